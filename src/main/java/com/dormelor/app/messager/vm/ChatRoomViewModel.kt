/*
 * Holds the state of one chat room screen: the other user's info, whether that user is
 * blacklisted, and the IM conversation. It also builds the bottom-sheet menu for that
 * conversation. bindChatRoomInfo publishes the info and asks the IM contact service about the
 * blacklist; BlacklistCallback writes the answer into blocked. showMenu does nothing until
 * bindConversation has stored a conversation, and it wires the MenuDialog rows to handlers in the
 * companion object. Block and unblock go through ApiClient and then update blocked, while mute,
 * stick-top and delete go through ImManager.client callbacks; caller lambdas hear about block
 * changes and deletion.
 */
package com.dormelor.app.messager.vm

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormelor.app.data.model.isError
import com.dormelor.app.data.model.showError
import com.bytedance.im.core.api.enums.BIMErrorCode
import com.bytedance.im.core.api.interfaces.BIMResultCallback
import com.bytedance.im.core.api.interfaces.BIMSimpleCallback
import com.bytedance.im.core.api.model.BIMConversation
import com.bytedance.im.user.BIMContactExpandService
import app.binding.ConversationMenuBinding
import app.common.Logger2
import app.common.safeApiCall
import com.dormelor.app.data.model.User
import com.dormelor.app.data.model.UserIdReq
import app.im2.ImManager
import com.dormelor.app.report.ReportActivity
import app.res.ColorIds
import app.res.Drawables
import app.res.StringIds
import app.res.StyleIds
import app.ui.sheet.BaseBottomSheetDialog
import app.ui.sheet.SimpleBottomSheetMenuDialog
import com.squareup.moshi.JsonClass
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import com.dormelor.app.data.api.ApiClient

/**
 * Both the blocked flag and the conversation live here so that MenuDialog and the companion
 * handlers can read and change them through the view model reference they receive.
 */
class ChatRoomViewModel : ViewModel() {

    /**
     * Moshi generates a JSON adapter for this class, so it can be serialized, for example to pass
     * it to the screen as a string. isSystemNotice defaults to false when the JSON lacks it.
     */
    @JsonClass(generateAdapter = true)
    data class ChatRoomInfo(
        val user: User,
        val isSystemNotice: Boolean = false
    )

    // User profile navigation
    private val userPageEvents = MutableSharedFlow<User>()
    /**
     * This is a shared flow with default settings and no replay, so a user emitted while nothing
     * is collecting is dropped rather than kept for a later collector.
     */
    val userPageFlow: SharedFlow<User> = userPageEvents.asSharedFlow()

    fun openUserPage(user: User) {
        /**
         * emit can suspend while collectors are busy, so it runs in viewModelScope, and
         * openUserPage can be called from a plain click handler.
         */
        viewModelScope.launch { userPageEvents.emit(user) }
    }

    // Chat room info
    private val mutableChatRoomInfo = MutableLiveData<ChatRoomInfo>()
    /**
     * This is set only by bindChatRoomInfo.
     */
    val chatRoomInfo: LiveData<ChatRoomInfo> = mutableChatRoomInfo

    // Blocked status
    private val mutableBlocked = MutableLiveData<Boolean>()
    /**
     * This stays null until the blacklist check answers or setBlocked is called. Every reader here
     * treats null the same as not blocked.
     */
    val blocked: LiveData<Boolean> = mutableBlocked

    /**
     * showMenu returns early while this is null, and MenuDialog leaves its action rows unwired, so
     * bindConversation must run before the menu can do anything.
     */
    var conversation: BIMConversation? = null
        private set

    fun bindConversation(conversation: BIMConversation) {
        this.conversation = conversation
    }

    fun setBlocked(value: Boolean) {
        mutableBlocked.value = value
    }

    /**
     * The info is published first and the blacklist query follows. The query answers
     * asynchronously, so blocked may still be null right after this returns.
     */
    fun bindChatRoomInfo(chatRoomInfo: ChatRoomInfo) {
        mutableChatRoomInfo.value = chatRoomInfo
        checkBlacklist(chatRoomInfo.user.numId)
    }

    /**
     * The query is keyed by numId, while block and unblock below send userId through UserIdReq.
     */
    private fun checkBlacklist(userId: Long) {
        ImManager.client.getService(BIMContactExpandService::class.java)
            .checkUserInBlackList(listOf(userId), BlacklistCallback(userId, this))
    }

    /**
     * Holds the queried id so that onSuccess can pick that entry out of the result map.
     */
    private class BlacklistCallback(
        private val userId: Long,
        private val model: ChatRoomViewModel
    ) : BIMResultCallback<Map<Long, Boolean>>() {

        override fun onFailed(bimErrorCode: BIMErrorCode?) {
            Logger2.warn("ChatRoomViewModel", "checkUserInBlackList: onFailed, $bimErrorCode")
        }

        override fun onSuccess(map: Map<Long, Boolean>?) {
            // A null map, a missing entry or a null value all count as false. For example, a map
            // of {42 to true} with userId 42 gives true, and an empty map gives false.
            model.setBlocked(map?.get(userId) == true)
        }
    }

    /**
     * Builds and shows the conversation menu. onBlockedChanged fires only after a block or unblock
     * request succeeds, and onConversationOver fires only after the conversation has been deleted.
     */
    fun showMenu(context: Context, user: User, onBlockedChanged: (Boolean) -> Unit, onConversationOver: () -> Unit) {
        if (conversation == null) return

        val contactExpandService by lazy {
            ImManager.client.getService(BIMContactExpandService::class.java)
        }

        // Block confirmation dialog, created on first use
        val blockDialog = lazy {
            // Wrapped in lazy, so this dialog is built only when block is tapped while the user is
            // not blocked. Because every showMenu call creates a new lazy, the dialog is reused
            // only within one menu.
            val dialog = SimpleBottomSheetMenuDialog(context, StyleIds.ShadowBottomSheetDialogTheme2)

            dialog.addItem(dialog.createStyledItem(StringIds.conversation_menu_block_title))
            dialog.addItem(dialog.createDividerItem(1))
            dialog.addItem(dialog.createColoredItem(StringIds.conversation_menu_block_confirm, context.getResources().getColor(ColorIds.text_warning, null)) {
                // The coroutine runs in viewModelScope, so the request keeps going after the
                // dialog is dismissed on the line below. It stops only if the view model is
                // cleared.
                viewModelScope.launch {
                    val response = safeApiCall { ApiClient.service.userBlacklistAdd(UserIdReq(user.userId)) }
                    // On an error the message goes to a toast, and blocked and onBlockedChanged
                    // are left untouched.
                    if (response.isError()) {
                        response.showError(context.resources) { showToast(context, it) }
                        return@launch
                    }
                    // The local flag is updated only after the server accepts the block, so the
                    // next menu shows "unblock".
                    setBlocked(true)
                    onBlockedChanged(true)
                }
                dialog.dismiss()
            })
            dialog.addItem(dialog.createDividerItem(8))
            dialog.addItem(dialog.createColoredItem(StringIds.cancel) {})
            dialog
        }

        // The lazy itself is handed over, not its value, so onBlockClicked decides whether the
        // confirmation dialog ever gets built.
        MenuDialog(context, user, this, blockDialog, onBlockedChanged, onConversationOver, theme = StyleIds.ShadowBottomSheetDialogTheme2).show()
    }

    internal class MenuDialog(
        private val hostContext: Context,
        private val user: User,
        private val chatRoomViewModel: ChatRoomViewModel,
        private val blockDialog: Lazy<SimpleBottomSheetMenuDialog>,
        private val onBlockedChanged: (Boolean) -> Unit,
        private val onConversationOver: () -> Unit,
        theme: Int
    ) : BaseBottomSheetDialog<ConversationMenuBinding>(hostContext, theme) {

        /**
         * The header shows nickname and showId even without a conversation. The row titles, icons
         * and click listeners are set only once the null check below passes.
         */
        override fun createViewBinding(layoutInflater: LayoutInflater): ConversationMenuBinding {
            val binding = ConversationMenuBinding.inflate(layoutInflater)
            binding.run {
                tvNickname.text = user.nickname
                tvId.text = hostContext.getString(StringIds.momo_id_s, user.showId)
                // A tap on the header only logs the user and does not call openUserPage.
                root.setOnClickListener { onUserClicked(user, it) }

                // Leaves the run block, not the function, so the binding is still returned with
                // its action rows unwired.
                val conversation = chatRoomViewModel.conversation ?: return@run

                // The mute and top labels offer the opposite of the current state. For example, a
                // muted conversation shows "unmute" with the bell icon.
                flMute.title.setText(if (conversation.isMute) StringIds.conversation_menu_unmute else StringIds.conversation_menu_mute)
                flTop.title.setText(if (conversation.isStickTop) StringIds.conversation_menu_untop else StringIds.conversation_menu_top)
                flBlock.title.setText(StringIds.conversation_menu_block)
                flDelete.title.setText(StringIds.conversation_menu_delete)
                flReport.title.setText(StringIds.conversation_menu_report)

                flMute.icon.setImageResource(if (conversation.isMute) Drawables.ic_bell else Drawables.ic_bell_mute)
                flTop.icon.setImageResource(if (conversation.isStickTop) Drawables.ic_top_cancel else Drawables.ic_top)
                flBlock.icon.setImageResource(Drawables.ic_ban)
                flDelete.icon.setImageResource(Drawables.ic_recycle)
                flReport.icon.setImageResource(Drawables.icon_report)

                flReport.root.setOnClickListener { onReportClicked(hostContext, user, this@MenuDialog, it) }
                // This is read when the menu is built, so a blacklist answer that arrives later is
                // not shown until the menu is opened again.
                flBlock.title.setText(if (chatRoomViewModel.mutableBlocked.value == true) StringIds.conversation_menu_unblock else StringIds.conversation_menu_block)
                flBlock.root.setOnClickListener { onBlockClicked(chatRoomViewModel, this@MenuDialog, blockDialog, hostContext, onBlockedChanged, user, it) }
                flMute.root.setOnClickListener { onMuteClicked(conversation, this@MenuDialog, binding, it) }
                flTop.root.setOnClickListener { onStickTopClicked(conversation, this@MenuDialog, binding, it) }
                flDelete.root.setOnClickListener { onDeleteClicked(hostContext, this@MenuDialog, conversation, onConversationOver, it) }
            }
            return binding
        }
    }

    companion object {
        private fun onUserClicked(user: User, it: View) {
            Logger2.info("ChatRoomViewModel", "OnClick $user")
        }

        /**
         * The value 3 and the user are passed unchanged to ReportActivity.start, and the menu is
         * closed.
         */
        private fun onReportClicked(context: Context, user: User, menuDialog: MenuDialog, view: View) {
            ReportActivity.start(context, 3, user.userId, user)
            menuDialog.dismiss()
        }

        private fun onBlockClicked(
            chatRoomViewModel: ChatRoomViewModel,
            menuDialog: MenuDialog,
            blockDialog: Lazy<SimpleBottomSheetMenuDialog>,
            context: Context,
            onBlockedChanged: (Boolean) -> Unit,
            user: User,
            view: View
        ) {
            // When not blocked, this only opens the confirmation dialog, and the block call runs
            // from its confirm item. When blocked, unblock runs at once with no confirmation.
            if (chatRoomViewModel.mutableBlocked.value != true) {
                blockDialog.value.show()
            } else {
                chatRoomViewModel.viewModelScope.launch {
                    val response = safeApiCall { ApiClient.service.userBlacklistRemove(UserIdReq(user.userId)) }
                    if (response.isError()) {
                        // A failed unblock shows the error as a toast and keeps blocked set to
                        // true.
                        response.showError(context.resources) { showToast(context, it) }
                        return@launch
                    }
                    chatRoomViewModel.setBlocked(false)
                    onBlockedChanged(false)
                }
            }
            // The menu closes right away in both branches, before any request has finished.
            menuDialog.dismiss()
        }

        private fun onMuteClicked(
            conversation: BIMConversation,
            menuDialog: MenuDialog,
            binding: ConversationMenuBinding,
            it: View
        ) {
            // Asks for the opposite of the current mute state. The result arrives later in
            // MuteCallback.
            ImManager.client.muteConversation(conversation.conversationID, !conversation.isMute, MuteCallback(conversation, binding))
            menuDialog.dismiss()
        }

        private class MuteCallback(
            private val conversation: BIMConversation,
            private val binding: ConversationMenuBinding
        ) : BIMSimpleCallback() {

            override fun onFailed(bimErrorCode: BIMErrorCode?) {
                Logger2.debug("ChatroomViewModel", bimErrorCode.toString())
            }

            override fun onSuccess() {
                Logger2.debug("ChatroomViewModel", "Conversation mute: ${conversation.isMute}")
                // Flips the local setting to the requested value. For example, if isMute was
                // false, 1 is written, and the title then reads from the updated conversation.
                conversation.conversation.settingInfo.setMute(if (!conversation.isMute) 1 else 0)
                binding.flMute.title.setText(if (conversation.isMute) StringIds.conversation_menu_unmute else StringIds.conversation_menu_mute)
            }
        }

        private fun onStickTopClicked(
            conversation: BIMConversation,
            menuDialog: MenuDialog,
            binding: ConversationMenuBinding,
            it: View
        ) {
            Logger2.debug("ChatRoomViewModel", "Set top for ${conversation.conversationID}")
            // Works like mute: it requests the opposite of isStickTop, and StickTopCallback
            // updates the local setting.
            ImManager.client.stickTopConversation(conversation.conversationID, !conversation.isStickTop, StickTopCallback(conversation, binding))
            menuDialog.dismiss()
        }

        private class StickTopCallback(
            private val conversation: BIMConversation,
            private val binding: ConversationMenuBinding
        ) : BIMSimpleCallback() {

            override fun onFailed(bimErrorCode: BIMErrorCode?) {
                Logger2.debug("ChatroomViewModel", bimErrorCode.toString())
            }

            override fun onSuccess() {
                Logger2.debug("ChatroomViewModel", "Conversation stickTop: ${conversation.isStickTop}")
                // Writes 1 when isStickTop was false before the change, and 0 when it was true.
                conversation.conversation.settingInfo.setStickTop(if (!conversation.isStickTop) 1 else 0)
                binding.flTop.title.setText(if (conversation.isStickTop) StringIds.conversation_menu_untop else StringIds.conversation_menu_top)
            }
        }

        /**
         * Opens a separate confirmation sheet and closes the menu. Nothing is deleted unless the
         * user taps the delete item.
         */
        private fun onDeleteClicked(
            context: Context,
            menuDialog: MenuDialog,
            conversation: BIMConversation,
            onConversationOver: () -> Unit,
            it: View
        ) {
            SimpleBottomSheetMenuDialog(context, StyleIds.ShadowBottomSheetDialogTheme2).apply {
                addItem(createStyledItem(StringIds.conversation_menu_delete_title))
                addItem(createDividerItem(1))
                addItem(createColoredItem(StringIds.delete, context.getResources().getColor(ColorIds.text_warning, null)) {
                    deleteConversation(conversation, onConversationOver)
                })
                addItem(createDividerItem(8))
                addItem(createColoredItem(StringIds.cancel) {})
                show()
            }
            menuDialog.dismiss()
        }

        /**
         * Deletion runs in two steps: the conversation is first marked read, and only when that
         * succeeds is it deleted.
         */
        private fun deleteConversation(conversation: BIMConversation, onConversationOver: () -> Unit) {
            Logger2.debug("ChatRoomViewModel", "Deleting conversation ${conversation.conversationID}...")
            ImManager.client.markConversationRead(conversation.conversationID, MarkReadCallback(conversation, onConversationOver))
        }

        private class MarkReadCallback(
            private val conversation: BIMConversation,
            private val onDeleted: () -> Unit
        ) : BIMSimpleCallback() {

            /**
             * If marking read fails, the failure is only logged, the delete call is never made,
             * and onConversationOver is not called.
             */
            override fun onFailed(bimErrorCode: BIMErrorCode?) {
                Logger2.debug("ChatRoomViewModel", bimErrorCode.toString())
            }

            override fun onSuccess() {
                ImManager.client.deleteConversation(conversation.conversationID, DeleteCallback(onDeleted))
            }
        }

        /**
         * Carries only the completion lambda, which runs once the IM client reports a successful
         * deletion.
         */
        private class DeleteCallback(
            private val onDeleted: () -> Unit
        ) : BIMSimpleCallback() {

            override fun onFailed(bimErrorCode: BIMErrorCode) {
                Logger2.debug("ChatRoomViewModel", bimErrorCode.toString())
            }

            override fun onSuccess() {
                Logger2.debug("ChatRoomViewModel", "Conversation deleted!")
                onDeleted()
            }
        }

        /**
         * Uses the long duration for error messages from the block and unblock requests.
         */
        private fun showToast(context: Context, message: String) { Toast.makeText(context, message, Toast.LENGTH_LONG).show() }
    }
}
