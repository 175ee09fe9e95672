/*
 * Bottom sheet offering room moderation for one user card: promote or configure admin, block or
 * unblock, mute or unmute. onCreate picks which rows show from showManage and the viewer's room
 * rights, and labels each toggle from the card's current restriction flags. Admin choices are
 * handed to the fragment, while block and mute call the room manage API in the dialog's lifecycle
 * scope, report failures through the fragment, then dismiss.
 */
package com.dormelor.app.live.common

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import app.common.safeApiCall
import com.dormelor.app.data.model.RoomIdUserIdReq
import com.dormelor.app.data.model.UserCard
import app.ui.sheet.BaseBottomSheetDialog
import com.dormelor.app.data.api.ApiClient
import util.GuildMemberUtil
import com.dormelor.app.data.model.ResponseUtils
import util.RoleUtil
import kotlinx.coroutines.launch
import app.binding.DialogUserCardManageMenuBinding
import app.res.StringIds

internal class ManageMenuDialog(
    private val card: UserCard,
    private val showManage: Boolean,
    private val fragment: UserCardFragment,
    private val roomId: String,
    context: Context
) : BaseBottomSheetDialog<DialogUserCardManageMenuBinding>(context) {

    override fun createViewBinding(layoutInflater: LayoutInflater): DialogUserCardManageMenuBinding {
        return DialogUserCardManageMenuBinding.inflate(layoutInflater)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val binding = getBinding()
        binding.tvMessage.text = card.nickname
        if (showManage) {
            // An existing admin gets the configure row and any other user the promote row, so with
            // showManage exactly one of the two is visible.
            if (RoleUtil.isAdmin(card.roomAccess.perm)) {
                binding.flSetAdmin.visibility = android.view.View.GONE
                binding.flConfigAdmin.visibility = android.view.View.VISIBLE
            } else {
                binding.flSetAdmin.visibility = android.view.View.VISIBLE
                binding.flConfigAdmin.visibility = android.view.View.GONE
            }
            binding.btnSetAdmin.setOnClickListener { view ->
                onSetAdminClick(view)
            }
            binding.btnConfigAdmin.setOnClickListener { view ->
                onConfigAdminClick(view)
            }
        } else {
            binding.flSetAdmin.visibility = android.view.View.GONE
            binding.flConfigAdmin.visibility = android.view.View.GONE
        }
        // showManage alone enables blocking; otherwise RoleUtil.canBlock on the current room
        // value, which may be null, decides, and the row is hidden when neither holds.
        if (showManage || RoleUtil.canBlock(fragment.streamViewModel.room.value)) {
            // Flag 2 set means the user is already blacklisted, so the button offers unblock and
            // the click removes them.
            binding.btnBlock.setText(
                if (card.roomAccess.hasRestrictionFlag2()) StringIds.conversation_menu_unblock else StringIds.conversation_menu_block
            )
            binding.btnBlock.setOnClickListener { view ->
                onBlockClick(view)
            }
        } else {
            binding.flBlock.visibility = android.view.View.GONE
        }
        if (showManage || RoleUtil.canMute(fragment.streamViewModel.room.value)) {
            // Flag 1 plays the same role for mute: when set, the label reads unmute and the click
            // removes the mute.
            binding.btnMute.setText(
                if (card.roomAccess.hasRestrictionFlag1()) StringIds.user_manage_menu_unmute else StringIds.user_manage_menu_mute
            )
            binding.btnMute.setOnClickListener { view ->
                onMuteClick(view)
            }
        } else {
            binding.flMute.visibility = android.view.View.GONE
        }
        binding.btnCancel.setOnClickListener { view ->
            onCloseClick(view)
        }
    }

    fun onSetAdminClick(view: android.view.View) {
        // A fresh promotion sends permission 0, whereas the configure path sends the card's
        // existing perm.
        fragment.sendAdminAction(roomId, GuildMemberUtil.toUser(card), 0)
        dismiss()
    }

    fun onConfigAdminClick(view: android.view.View) {
        fragment.sendAdminAction(roomId, GuildMemberUtil.toUser(card), card.roomAccess.perm)
        dismiss()
    }

    fun onBlockClick(view: android.view.View) {
        // The toggle direction comes from the card snapshot the dialog was built with, not from a
        // fresh server read.
        lifecycleScope.launch {
            val blockResp = if (card.roomAccess.hasRestrictionFlag2()) {
                safeApiCall {
                    ApiClient.service.roomManageBlacklistRemove(RoomIdUserIdReq(roomId, card.userId))
                }
            } else {
                safeApiCall {
                    ApiClient.service.roomManageBlacklistAdd(RoomIdUserIdReq(roomId, card.userId))
                }
            }
            // Only failures are surfaced, through the fragment's response handler; a success shows
            // nothing here.
            if (ResponseUtils.isError(blockResp)) {
                fragment.handleResponse(blockResp) { message ->
                    fragment.showMessage(message)
                }
            }
            // Both this menu and the user card close after a block attempt, whether it succeeded
            // or failed.
            dismiss()
            fragment.dismiss()
        }
    }

    fun onMuteClick(view: android.view.View) {
        lifecycleScope.launch {
            val muteResp = if (card.roomAccess.hasRestrictionFlag1()) {
                safeApiCall {
                    ApiClient.service.roomManageMuteRemove(RoomIdUserIdReq(roomId, card.userId))
                }
            } else {
                safeApiCall {
                    ApiClient.service.roomManageMuteAdd(RoomIdUserIdReq(roomId, card.userId))
                }
            }
            if (ResponseUtils.isError(muteResp)) {
                fragment.handleResponse(muteResp) { message ->
                    fragment.showMessage(message)
                }
            }
            dismiss()
            // Unlike block, mute keeps the card open and resyncs the card user's state, using the
            // stream's room id, or an empty id when no room is loaded.
            fragment.syncRoomState(fragment.userCard.userId, fragment.streamViewModel.room.value?.roomId ?: "")
        }
    }

    fun onCloseClick(view: android.view.View) {
        dismiss()
    }
}
