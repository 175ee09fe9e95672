/*
 * Relays navigation requests (open chat room, live, user) from UI callers to collectors through
 * three shared flows. It also wraps the IM SDK's paged conversation query as a suspending call.
 * markAllAsRead calls the unread-ignore API, then pages through conversations and marks each
 * unread one as read.
 */
package com.dormelor.app.messager.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormelor.app.data.api.ApiClient
import com.bytedance.im.core.api.enums.BIMErrorCode
import com.bytedance.im.core.api.interfaces.BIMSimpleCallback
import com.bytedance.im.core.api.model.BIMConversationListResult
import com.dormelor.app.data.model.User
import app.common.safeApiCall
import app.im2.ImManager
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MessagerViewModel : ViewModel() {

    /**
     * 聊天室信息
     */
    private val chatRoomInfoFlow =
        MutableSharedFlow<ChatRoomViewModel.ChatRoomInfo>()
    /**
     * The MutableSharedFlows use default settings, with no replay or buffer. An emit waits for
     * current collectors and is lost if none are subscribed.
     */
    private val chatRoomInfoState = chatRoomInfoFlow.asSharedFlow()
    val chatRoomInfo: SharedFlow<ChatRoomViewModel.ChatRoomInfo>
        get() = chatRoomInfoState

    private val userFlow = MutableSharedFlow<User>()
    private val userState = userFlow.asSharedFlow()
    val userInfoFlow: SharedFlow<User>
        get() = userState

    private val liveUserFlow = MutableSharedFlow<User>()
    private val liveUserState = liveUserFlow.asSharedFlow()
    val user2LiveFlow: SharedFlow<User>
        get() = liveUserState

    /**
     * Suspends until ConversationListCallback resumes. SDK errors arrive as Result.failure, not as
     * thrown exceptions. Pages hold at most count items, 20 by default.
     */
    suspend fun getConversationList(
        cursor: Long,
        count: Int = 20
    ) = suspendCoroutine<Result<BIMConversationListResult>> { con ->
        ImManager.client.getConversationList(cursor, count, ConversationListCallback(con))
    }

    /**
     * Launched in viewModelScope so non-suspending callers can trigger an emit. The emit is
     * cancelled if the ViewModel is cleared first.
     */
    fun openChatRoom(chatRoomInfo: ChatRoomViewModel.ChatRoomInfo) {
        viewModelScope.launch {
            chatRoomInfoFlow.emit(chatRoomInfo)
        }
    }

    fun openLive(user: User) {
        viewModelScope.launch {
            liveUserFlow.emit(user)
        }
    }

    fun openUser(user: User) {
        viewModelScope.launch {
            userFlow.emit(user)
        }
    }

    fun markAllAsRead() {
        viewModelScope.launch {
            // The server-side call finishes before any IM conversation is touched.
            safeApiCall { ApiClient.service.interactiveUnreadIgnore() }
            withContext(Dispatchers.IO) {
                // Cursor 0 requests the first page.
                var cursor = 0L
                do {
                    // A failed page ends the loop silently. Conversations on earlier pages stay
                    // marked.
                    val result = getConversationList(cursor).getOrNull() ?: break
                    result.conversationList.forEach {
                        // Only conversations with unread messages are marked. The callbacks ignore
                        // the outcome, so marking is neither awaited nor checked.
                        if (it.unReadCount > 0L)
                            ImManager.client.markConversationRead(
                                it.conversationID,
                                object : BIMSimpleCallback() {
                                    override fun onSuccess() {
                                    }

                                    override fun onFailed(code: BIMErrorCode?) {
                                    }
                                })
                    }
                    // Advances to the SDK-supplied cursor. For example, three pages with isHasMore
                    // true, true, false make three queries.
                    cursor = result.nextCursor
                } while (result.isHasMore)
            }
        }
    }
}
