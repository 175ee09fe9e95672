package com.dormelor.app.live.room

import android.graphics.Bitmap
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.dormelor.app.data.model.FeedItem
import com.dormelor.app.data.model.GiftComboFinishNotify
import com.dormelor.app.data.model.JoinRoomNotify
import com.dormelor.app.data.model.RoomChatNotify
import com.dormelor.app.data.model.RoomChatStickerNotify
import com.dormelor.app.data.model.UserMuteStatusNotify
import app.common.Logger2
import app.common.safeApiCall
import extensions.showToast
import gift.ChatViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import com.dormelor.app.data.api.ApiClient
import app.res.StringIds
import com.dormelor.app.data.model.ResponseUtils
class LiveActivity : ComponentActivity() {
    private var feedItem: FeedItem? = null
    private var inputEnabled = false

    private val chatPayloadViewModel by viewModels<ChatPayloadViewModel>()
    private val liveViewModel by viewModels<LiveViewModel>()

    private val messageStream get() = MessageStream.orDefault()

    private fun initUi() {
        lifecycleScope.launch {
            liveViewModel.uiState.collect { state ->
                inputEnabled = state.active && liveViewModel.isFullscreen.value == false
            }
        }
        lifecycleScope.launch {
            liveViewModel.uiAction.collect { action ->
                when (action) {
                    ChatViewModel.UiAction.Exit -> finish()
                    ChatViewModel.UiAction.SwipeToNext -> exitOrSwitchRoomFromLambda()
                    ChatViewModel.UiAction.SwitchToGameRoom -> trySwitchToGameRoom()
                    else -> {}
                }
            }
        }
        lifecycleScope.launch {
            liveViewModel.muteStatus.collect(MuteStatusObserver())
        }
    }

    /** Forwards room notifications to the view model, but only those for the room currently shown. */
    private fun initMessageStream() {
        messageStream.registerEventCallback<JoinRoomNotify> { event ->
            lifecycleScope.launch {
                // A bad payload or a failed cast is only logged; an exception escaping this
                // coroutine would otherwise crash the activity.
                try {
                    val notify = event as JoinRoomNotify
                    // Notifications for any other room, or arriving while feedItem is still null,
                    // are dropped so a previous room's traffic never reaches the current chat.
                    if (notify.roomId == feedItem?.roomId) {
                        Logger2.info("LiveActivity", "messageStream NotifyRoomEnter=$notify")
                        chatPayloadViewModel.onJoinRoom(notify)
                    }
                } catch (e: Exception) {
                    Logger2.error("MessageStream", "Error in message callback", e)
                }
            }
        }
        messageStream.registerEventCallback<GiftComboFinishNotify> { event ->
            lifecycleScope.launch {
                try {
                    val notify = event as GiftComboFinishNotify
                    if (notify.roomId == feedItem?.roomId) {
                        Logger2.info("LiveActivity", "messageStream GiftComboFinishNotify=$notify")
                        chatPayloadViewModel.onGiftComboFinish(notify)
                    }
                } catch (e: Exception) {
                    Logger2.error("MessageStream", "Error in message callback", e)
                }
            }
        }
        messageStream.registerEventCallback<RoomChatNotify> { event ->
            lifecycleScope.launch {
                try {
                    val notify = event as RoomChatNotify
                    if (notify.roomId == feedItem?.roomId) {
                        Logger2.info("LiveActivity", "messageStream RoomChatNotify=$notify")
                        chatPayloadViewModel.onRoomChat(notify)
                    }
                } catch (e: Exception) {
                    Logger2.error("MessageStream", "Error in message callback", e)
                }
            }
        }
        messageStream.registerEventCallback<RoomChatStickerNotify> { event ->
            lifecycleScope.launch {
                try {
                    val notify = event as RoomChatStickerNotify
                    if (notify.roomId == feedItem?.roomId) {
                        chatPayloadViewModel.onRoomChatSticker(notify)
                    }
                } catch (e: Exception) {
                    Logger2.error("MessageStream", "Error in message callback", e)
                }
            }
        }
    }

    /** Looks the room up by whichever identifier the scheme supplied, in order of preference. */
    private suspend fun requestRoomExtended(roomId: String?, userId: String?, chatUserId: String?) = safeApiCall {
        // Order sets precedence: roomId wins over userId, which wins over chatUserId. With all
        // three null the throw happens inside the safeApiCall block.
        when {
            roomId != null -> ApiClient.service.liveRoomExtended(roomId)
            userId != null -> ApiClient.service.liveRoomExtendedByUserId(userId)
            chatUserId != null -> ApiClient.service.liveRoomExtendedByChatUserId(chatUserId)
            else -> throw IllegalArgumentException()
        }
    }

    private inner class MuteStatusObserver : FlowCollector<UserMuteStatusNotify> {
        override suspend fun emit(value: UserMuteStatusNotify) {
            if (value.mute) {
                // One toast per emitted status.
                showToast(getString(StringIds.user_room_muted))
            } else {
                showToast(getString(StringIds.user_room_unmuted))
            }
        }
    }

    companion object {
        private var refreshJob: Job? = null
        private var refreshingItem: FeedItem? = null

        /** Refreshes the room data of [item] before opening it; the room only opens if the refresh succeeds. */
        fun launchWithRefresh(
            activity: ComponentActivity,
            withTransition: Boolean,
            fromSwipe: Boolean,
            position: Int,
            cover: Bitmap?,
            item: FeedItem
        ) {
            // Runs in the caller's scope, so if that activity is destroyed before the response
            // arrives, the room is never opened.
            activity.lifecycleScope.launch {
                val resp = safeApiCall {
                    // The refresh is looked up by the host's user id, not by the item's room id.
                    ApiClient.service.liveRoomExtendedByUserId(item.host().userId)
                }
                // On failure nothing opens and nothing is shown to the user.
                if (ResponseUtils.isSuccess(resp)) {
                    val data = ResponseUtils.requireData(resp)
                    val refreshedItem = data.room.applyExtended(data.me)
                    start(activity, refreshedItem, withTransition, fromSwipe, position, cover)
                }
                // Cleared after success and failure alike; these companion fields are shared by
                // every caller.
                refreshJob = null
                refreshingItem = null
            }
        }
    }
}
