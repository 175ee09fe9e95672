/*
 * Shows a bottom sheet with reject and accept buttons for the given notify and sends the user's
 * choice through VideoConfirmCallApi. A countdown on the reject label closes the sheet after about
 * ten seconds. Accepting first requires camera permission.
 */
package com.dormelor.app.live.room

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import app.binding.DialogAudioLinkAskVideoBinding
import app.res.StringIds
import app.ui.sheet.BaseBottomSheetDialog
import com.dormelor.app.data.model.AudioLinkConfirmNotify
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class AudioLinkConfirmDialog(
    private val fragment: LiveUIFragment,
    private val notify: AudioLinkConfirmNotify,
    context: Context,
    theme: Int,
) :
    BaseBottomSheetDialog<DialogAudioLinkAskVideoBinding>(context, theme) {
    override fun createViewBinding(layoutInflater: LayoutInflater): DialogAudioLinkAskVideoBinding {
        return DialogAudioLinkAskVideoBinding.inflate(layoutInflater)
    }

    override fun onViewBound(binding: DialogAudioLinkAskVideoBinding, dialog: DialogInterface) {
        val declineBtn = binding.btnReject
        // Counts down on the reject button and closes the dialog when it runs out
        fragment.viewLifecycleScope.launch {
            // Ten ticks of one second each: the label shows 10, 9, down to 1, and dismiss runs
            // about ten seconds after binding.
            var countDown = 10
            while (countDown > 0) {
                declineBtn.text = fragment.getString(
                    StringIds.audio_link_invite_dialog_reject,
                    countDown
                )
                delay(1000)
                countDown--
            }
            // Runs whether or not a choice was already made, because nothing in this coroutine
            // stops it after a tap.
            dismiss()
        }
        binding.apply {
            btnReject.setOnClickListener {
                handleChoice(false)
            }
            btnAccept.setOnClickListener {
                // Without camera permission, this tap only launches the permission request and
                // sends no choice.
                if (!fragment.hasPermission(Manifest.permission.CAMERA)) {
                    fragment.permissionLauncher.launch(arrayOf(Manifest.permission.CAMERA))
                    return@setOnClickListener
                }
                handleChoice(true)
            }
        }
    }

    private fun handleChoice(isAccepted: Boolean) {
        // This dialog is passed in with the notify and the flag, so the call has access to the
        // sheet as well as the answer.
        fragment.viewLifecycleScope.launch {
            VideoConfirmCallApi(
                fragment = fragment,
                dialog = this@AudioLinkConfirmDialog,
                notify = notify,
                accept = isAccepted
            ).run()
        }
    }
}
