package com.dormelor.app.live.room

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import com.dormelor.app.R
import com.dormelor.app.base.BindingFragment
import app.binding.AudioLinkInviteBinding
import app.binding.SimpleDialogBinding
import app.common.safeApiCall
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.AudioLinkInviteNotify
import com.dormelor.app.data.model.AudioLinkUserAcceptReq
import com.dormelor.app.data.model.Resp
import app.ui.sheet.BaseAlertDialog
import app.ui.sheet.BaseBottomSheetDialog
import com.dormelor.app.data.model.ResponseUtils
import kotlinx.coroutines.launch

class LiveUIFragment : BindingFragment() {

    // 房间 ViewModel，提供连麦邀请流
    private val roomViewModel: RoomViewModel by activityViewModels()

    // 权限请求：申请 RECORD_AUDIO 用于接麦
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { }

    private fun handleAudioLinkInvite(invite: AudioLinkInviteNotify) {
        val fragmentContext = this.requireContext()
        // Every invite builds a new dialog, so invites arriving while one is open stack up.
        val inviteDialog = InviteDialog(invite, this, fragmentContext, R.style.TransparentBottomSheetDialogTheme2)
        inviteDialog.show()
    }

    class InviteDialog(
        private val invite: AudioLinkInviteNotify,
        private val hostFragment: LiveUIFragment,
        context: Context,
        theme: Int
    ) : BaseBottomSheetDialog<AudioLinkInviteBinding>(
        context,
        theme
    ) {
        lateinit var dialog: BaseAlertDialog<SimpleDialogBinding>
        val selfDialog = this@InviteDialog

        override fun createViewBinding(layoutInflater: LayoutInflater): AudioLinkInviteBinding {
            return AudioLinkInviteBinding.inflate(layoutInflater)
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            // 先加载基本信息
            binding.avatar.load(invite.anchor)

            // Launched in the host fragment's scope rather than the dialog's, so dismissing the
            // dialog alone does not cancel it.
            hostFragment.viewLifecycleScope.launch {
                RejectCountdownTicker(binding.btnReject, hostFragment, selfDialog)
            }

            // 拒绝按钮：通知后端，成功后关闭弹窗，失败时提示错误
            binding.btnReject.setOnClickListener {
                onAcceptClick(it)
            }

            // 接受按钮：检查并请求录音权限，然后通知后端接受
            binding.btnAccept.setOnClickListener {
                onRejectClick(it)
            }
        }

        private fun showError(message: String) {
            hostFragment.showToast(message)
        }

        /**
         * Sends the reject request for this invite and is bound to btnReject. The dialog closes
         * only on success; otherwise the error text goes to a toast and the dialog stays open.
         */
        private fun onAcceptClick(view: View) {
            hostFragment.viewLifecycleScope.launch {
                val resp: Resp<*> = safeApiCall {
                    AudioLinkRejectRequest(invite, )
                }
                if (ResponseUtils.isSuccess(resp)) {
                    this@InviteDialog.dismiss()
                } else {
                    hostFragment.handleResp(resp) {
                        showError(it)
                    }
                }
            }
        }

        /**
         * Bound to btnAccept.
         */
        private fun onRejectClick(view: View) {
            // Without RECORD_AUDIO this only starts the permission request and returns. The result
            // callback is empty, so nothing is sent until the button is tapped again.
            if (!hostFragment.checkPermission(Manifest.permission.RECORD_AUDIO)) {
                hostFragment.permissionLauncher.launch(arrayOf(Manifest.permission.RECORD_AUDIO))
                return
            }
            hostFragment.viewLifecycleScope.launch {
                // First asks without forcing (false). A 17011 code leads to the force-leave
                // confirmation, and any other code, failures included, just closes the invite.
                val resp = safeApiCall {
                    ApiClient.service.audioLinkUserAccept(
                        AudioLinkUserAcceptReq(invite.roomId, false)
                    )
                } as Resp<*>

                // 17011：需要先确认强制离开后才能接受
                if (resp.code == 17011) {
                    val confirmDialog = ForceLeaveDialog(
                        hostFragment,
                        this@InviteDialog,
                        invite,
                        hostFragment.requireContext()
                    )
                    confirmDialog.show()
                    // Assigned only on the 17011 path, so reading dialog before that throws
                    // because it is lateinit.
                    dialog = confirmDialog
                } else {
                    this@InviteDialog.dismiss()
                }
            }
        }
    }

    class ForceLeaveDialog(
        private val hostFragment: LiveUIFragment,
        private val inviteDialog: InviteDialog,
        private val invite: AudioLinkInviteNotify,
        context: Context
    ) : BaseAlertDialog<SimpleDialogBinding>(context) {

        override fun createViewBinding(layoutInflater: LayoutInflater): SimpleDialogBinding {
            val binding = SimpleDialogBinding.inflate(layoutInflater)
            binding.titleText.setText(R.string.guild_force_leave_process_title)
            binding.messageText.setText(R.string.guild_force_leave_process_link_message)

            binding.cancelButton.setOnClickListener {
                onCancelClick(it)
            }
            binding.confirmButton.setOnClickListener {
                onConfirmClick(it)
            }

            return binding
        }

        private fun onCancelClick(view: View) {
            this@ForceLeaveDialog.dismiss()
        }

        private fun onConfirmClick(view: View) {
            // Sends the accept again with force set to true. The response is not checked, and this
            // dialog and the invite dialog both close either way.
            hostFragment.viewLifecycleScope.launch {
                safeApiCall {
                    ApiClient.service.audioLinkUserAccept(
                        AudioLinkUserAcceptReq(invite.roomId, true )
                    )}
                this@ForceLeaveDialog.dismiss()
                // selfDialog is the InviteDialog itself, so this closes the invite that opened the
                // confirmation.
                inviteDialog.selfDialog.dismiss()
            }
        }
    }

    /**
     * Suspends for as long as the flow keeps emitting, and each invite opens its own dialog.
     */
    private suspend fun collectInvites() {
        roomViewModel.inviteFlow()
            .collect { invite ->
                showInvite(invite)
            }
    }

    private fun showInvite(invite: AudioLinkInviteNotify) {
        handleAudioLinkInvite(invite)
    }

}
