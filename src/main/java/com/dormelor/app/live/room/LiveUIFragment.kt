package com.dormelor.app.live.room

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.binding.PayConfirmDialogBinding
import chat.MessageAdapter
import app.live.chat.RoomMessageFactory
import com.dormelor.app.core.AssetManager
import com.dormelor.app.data.model.GiftComboFinishNotify
import com.dormelor.app.data.model.GlobalUserLuckDrawNotify
import com.dormelor.app.data.model.JoinRoomNotify
import com.dormelor.app.data.model.RoomChatNotify
import com.dormelor.app.data.model.RoomChatStickerNotify
import com.dormelor.app.data.model.User
import app.common.Logger2
import app.common.isTrue
import kotlinx.coroutines.flow.FlowCollector
import app.prefs.FeatureFlags
import app.prefs.PrefKey
import app.prefs.fragmentPrefs
import app.res.StringIds
import app.ui.sheet.BaseAlertDialog
import kotlin.coroutines.Continuation

class LiveUIFragment : Fragment() {
    /**
     * ViewModels resolved through this store belong to the activity, so they are shared with other
     * fragments in it. requireActivity throws IllegalStateException if the fragment is not
     * attached.
     */
    class ActivityViewModelStoreGetter(private val fragment: Fragment) :
        kotlin.jvm.functions.Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore {
            val owner = fragment.requireActivity()
            return owner.viewModelStore
        }
    }

    class ActivityViewModelStoreProvider3(private val fragment: Fragment) :
        kotlin.jvm.functions.Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore {
            val owner = fragment.requireActivity()
            return owner.viewModelStore
        }
    }

    class CreationExtrasProvider(
        private val extrasProducer: (() -> CreationExtras?)?,
        private val fragment: Fragment
    ) : kotlin.jvm.functions.Function0<CreationExtras> {
        override fun invoke(): CreationExtras {
            val producer = extrasProducer
            // Falls back to the activity's default extras when no producer is given or the
            // producer returns null.
            return producer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
        }
    }

    class DefaultViewModelFactoryProvider(private val fragment: Fragment) :
        kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelProvider.Factory> {
        override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
            // Uses the activity's factory, matching the activity-scoped store above.
            return fragment.requireActivity().defaultViewModelProviderFactory
        }
    }

    class CancelClickListener(
        private val continuation: Continuation<Boolean>,
        private val dialog: PayConfirmDialog
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            // The waiting caller receives false, meaning the user declined; the continuation is
            // resumed before the dialog closes.
            continuation.resumeWith(Result.success(false))
            dialog.cancel()
        }
    }

    class ConfirmClickListener(
        private val binding: PayConfirmDialogBinding,
        private val fragment: LiveUIFragment,
        private val continuation: Continuation<Boolean>,
        private val dialog: PayConfirmDialog
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            // Remember that the user asked not to see this confirmation again
            if (binding.cbAgree.isChecked) {
                // The flag is written before the continuation resumes, so the caller already sees
                // the saved choice when it continues.
                fragment.fragmentPrefs.set(PrefKey.liveMessagesTipShowedKey, true)
            }
            // The waiting caller receives true and proceeds with the paid action.
            continuation.resumeWith(Result.success(true))
            dialog.dismiss()
        }
    }

    class GiftComboFinishCollector(private val fragment: LiveUIFragment) :
        FlowCollector<GiftComboFinishNotify> {
        override suspend fun emit(value: GiftComboFinishNotify) {
            handleGiftComboFinish(value)
        }

        private suspend fun handleGiftComboFinish(notify: GiftComboFinishNotify) {
            getMessageControllerStatic(fragment).addMessage(RoomMessageFactory.giftComboMessage(notify))
        }
    }

    class GiftComboFinishObserver(private val fragment: LiveUIFragment) {
        suspend fun observe() {
            getMessageViewModel(fragment).giftComboFinishFlow().collect(
                GiftComboFinishCollector(fragment)
            )
        }
    }

    class JoinRoomCollector(private val fragment: LiveUIFragment) : FlowCollector<JoinRoomNotify> {
        override suspend fun emit(value: JoinRoomNotify) {
            handleJoinRoomNotify(value)
        }

        private suspend fun handleJoinRoomNotify(notify: JoinRoomNotify) {
            Logger2.info("LiveUIFragment", "joinRoomNotify: $notify")
            // Type 0 only adds a chat line; every other type also shows the join presenter and may
            // play the vehicle effect.
            if (notify.type == 0) {
                getMessageControllerStatic(fragment).addMessage(RoomMessageFactory.joinRoomMessage(notify))
                return
            }
            getMessageControllerStatic(fragment).addMessage(RoomMessageFactory.joinRoomMessage(notify))
            getJoinRoomPresenterStatic(fragment).show(notify)
            val vehicle = notify.vehicle
            // Play the vehicle's entrance effect when it has one and the feature is on
            if (vehicle?.effectId != null && FeatureFlags.isJoinEffectEnabled()) {
                val assetEffect = AssetManager.findEffect(vehicle.effectId)
                // An effect id with no local asset is skipped without logging.
                if (assetEffect != null) {
                    getInputPresenterStatic(fragment).playEffect(
                        assetEffect,
                        null,
                        "join"
                    )
                }
            }
        }
    }

    class JoinRoomObserver(private val fragment: LiveUIFragment) {
        suspend fun observe() {
            getMessageViewModel(fragment).joinRoomFlow().collect(JoinRoomCollector(fragment))
        }
    }

    class GlobalLuckDrawCallback(private val data: Any, private val fragment: LiveUIFragment) {
        fun onEvent() {
            try {
                // A payload that is not a GlobalUserLuckDrawNotify throws ClassCastException here,
                // which the catch below logs, so the event is dropped instead of crashing the
                // caller.
                val obj = data as GlobalUserLuckDrawNotify
                val streamValue = getRoomViewModel(fragment).getStream().value
                // A null stream value also passes this check, so draws are shown when no stream is
                // loaded yet; only streams marked forGame suppress them.
                if (streamValue?.forGame != true) {
                    val streamValue2 = getRoomViewModel(fragment).getStream().value
                    val forTest1 = streamValue2?.forTest
                    val forTest2 = obj.forTest
                    val isTest2 = isTrue(forTest2)
                    // Only show draws from a stream of the same kind (test or live)
                    if (isTrue(forTest1) == isTest2) {
                        getLuckDrawPresenterStatic(fragment).show(obj)
                    }
                }
            } catch (e: Exception) {
                Logger2.error("MessageStream", "Error in message callback", e)
            }
        }
    }

    class RoomChatCollector(private val fragment: LiveUIFragment) :
        FlowCollector<RoomChatNotify> {
        override suspend fun emit(value: RoomChatNotify) {
            handleRoomChat(value)
        }

        private suspend fun handleRoomChat(notify: RoomChatNotify) {
            // A null level counts as 0, so only levels above 0 reach the chat presenter; every
            // chat is still added to the message list below.
            if ((notify.level ?: 0) > 0) {
                getBinding(fragment).chatPresenter.show(notify)
            }
            getMessageControllerStatic(fragment).addMessage(RoomMessageFactory.chatMessage(notify))
        }
    }

    class RoomChatObserver(private val fragment: LiveUIFragment) {
        suspend fun observe() {
            getMessageViewModel(fragment).roomChatFlow().collect(RoomChatCollector(fragment))
        }
    }

    class RoomChatStickerCollector(private val fragment: LiveUIFragment) :
        FlowCollector<RoomChatStickerNotify> {
        override suspend fun emit(value: RoomChatStickerNotify) {
            handleRoomChatSticker(value)
        }

        private suspend fun handleRoomChatSticker(notify: RoomChatStickerNotify) {
            getMessageControllerStatic(fragment).addMessage(RoomMessageFactory.stickerMessage(notify))
        }
    }

    class RoomChatStickerObserver(private val fragment: LiveUIFragment) {
        suspend fun observe() {
            getMessageViewModel(fragment).roomChatStickerFlow().collect(
                RoomChatStickerCollector(fragment)
            )
        }
    }

    class UserActionHandler(private val fragment: LiveUIFragment) : MessageAdapter.UserActionCallback {
        private fun dispatchUserAction(fragment: LiveUIFragment, user: User) {
            getGiftViewModelStatic(fragment).selectUser(user)
        }

        private fun openUserProfile(fragment: LiveUIFragment, user: User) {
            openUserProfileStatic(fragment, user)
        }

        override fun onUserClick(user: User) {
            // The lock is checked when the click happens, not when the posted action runs 50 ms
            // later.
            if (getRoomControllerStatic(fragment).isLocked()) {
                return
            }
            // Selection runs 50 ms after the click rather than inline.
            fragment.postDelayedToRootAt({ dispatchUserAction(fragment, user) }, 50L)
        }

        override fun onUserAvatarClick(user: User) {
            if (getRoomControllerStatic(fragment).isLocked()) {
                return
            }
            fragment.postDelayedToRootAt({ openUserProfile(fragment, user) }, 50L)
        }

        /**
         * Delegated to the fragment on every read, so the adapter always sees the current panel
         * state.
         */
        override val isPanelOpen: Boolean
            get() = isPanelOpenStatic(fragment)
    }

    class PayConfirmDialog(
        private val fragment: LiveUIFragment,
        private val count: Int,
        private val continuation: Continuation<Boolean>,
        context: Context?
    ) : BaseAlertDialog<PayConfirmDialogBinding>(context!!) {
        override fun createViewBinding(layoutInflater: LayoutInflater): PayConfirmDialogBinding {
            return PayConfirmDialogBinding.inflate(layoutInflater)
        }

        override fun onBindingReady(binding: PayConfirmDialogBinding) {
            super.onBindingReady(binding)
            binding.tvMessage.text =
                fragment.getString(StringIds.live_message_pay_confirm_message, count)
            binding.btnCancel.setOnClickListener(
                CancelClickListener(continuation, this@PayConfirmDialog)
            )
            binding.btnConfirm.setOnClickListener(
                ConfirmClickListener(binding, fragment, continuation, this@PayConfirmDialog)
            )
        }
    }
}
