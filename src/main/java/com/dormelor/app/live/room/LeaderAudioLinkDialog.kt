/*
 * Shows a bottom sheet that asks the room leader to accept or reject an audio link, then posts the
 * answer for the notify's room id and token. Both the countdown and the request are launched in
 * the fragment's viewLifecycleScope, and each of them ends by dismissing the sheet.
 */
package com.dormelor.app.live.room

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import app.binding.AudioLinkAskProtagonistDialogBinding
import app.common.safeApiCall
import com.dormelor.app.data.model.AudioLinkConfirmNotify
import com.dormelor.app.data.model.AudioLinkConfirmReq
import app.res.StringIds
import app.ui.sheet.BaseBottomSheetDialog
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.isSuccess
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LeaderAudioLinkDialog(
    private val fragment: LiveUIFragment,
    private val notify: AudioLinkConfirmNotify,
    context: Context,
    themeResId: Int,
) : BaseBottomSheetDialog<AudioLinkAskProtagonistDialogBinding>(context, themeResId) {
    override fun createViewBinding(layoutInflater: LayoutInflater): AudioLinkAskProtagonistDialogBinding {
        return AudioLinkAskProtagonistDialogBinding.inflate(layoutInflater)
    }

    override fun onViewBound(
        binding: AudioLinkAskProtagonistDialogBinding,
        dialog: DialogInterface
    ) {
        val button = binding.btnReject
        // Count down on the reject button, then close the dialog
        fragment.viewLifecycleScope.launch {
            // Counts from 10 down to 1, putting each number into the reject text and then waiting
            // one second, so the sheet closes about ten seconds after binding; this closing path
            // does not call confirmAudioLink.
            for (i in 10 downTo 1) {
                button.setText(
                    fragment.getString(
                        StringIds.audio_link_invite_dialog_reject,
                        i
                    )
                )
                delay(1_000)
            }
            dismiss()
        }
        binding.btnReject.setOnClickListener(::onRejectClick)
        binding.btnAccept.setOnClickListener(::onConfirmClick)
    }

    private fun onRejectClick(view: View) {
        confirmAudioLink(false)
    }

    private fun onConfirmClick(view: View) {
        confirmAudioLink(true)
    }

    /**
     * Posts the answer through the API. On success, handleResp runs with fragment as receiver and
     * any message it passes is shown as a toast; the sheet is dismissed on success and on failure
     * alike.
     */
    fun confirmAudioLink(accept: Boolean) {
        fragment.viewLifecycleScope.launch {
            val resp = safeApiCall {
                ApiClient.service.linkPartyGuestLeaderConfirm(
                    AudioLinkConfirmReq(notify.roomId, notify.token, accept)
                )
            }
            if (resp.isSuccess()) {
                with(fragment) { resp.handleResp { fragment.showToast(it) } }
                dismiss()
            } else {
                dismiss()
            }
        }
    }
}
