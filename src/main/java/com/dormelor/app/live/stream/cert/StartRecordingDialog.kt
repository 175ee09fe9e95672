/*
 * Bottom sheet shown before recording starts, offering a beauty option and a start button that
 * both call back into the host fragment. Its message is filled in while the binding is created,
 * and the dialog is stored on the fragment once the view is bound. The click handlers live in the
 * companion and receive the fragment explicitly.
 */
package com.dormelor.app.live.stream.cert

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import app.binding.HostCertRecordingStartBinding
import app.res.StringIds
import app.ui.sheet.BaseBottomSheetDialog

class StartRecordingDialog(
    private val fragment: HostCertRecordingFragment,
    ctx: Context?,
    themeResId: Int,
) : BaseBottomSheetDialog<HostCertRecordingStartBinding>(ctx!!, themeResId) {
    override fun createViewBinding(layoutInflater: LayoutInflater): HostCertRecordingStartBinding {
        return HostCertRecordingStartBinding.inflate(layoutInflater).also {
            // The message template takes the view model's maxDuration as its format argument.
            it.tvMessage.text = fragment.getString(
                StringIds.dialog_host_cert_start_recording_message,
                fragment.viewModel.maxDuration,
            )
        }
    }

    override fun onViewBound(binding: HostCertRecordingStartBinding, dialog: DialogInterface) {
        fragment.dialog = dialog

        binding.flLiveStartBeauty.setOnClickListener { onBeautyClick(fragment, it) }
        binding.btnStartRecording.setOnClickListener { onNoneClick(fragment, it) }
    }

    companion object {
        private fun onBeautyClick(fragment: HostCertRecordingFragment, view: View) {
            fragment.performAction(HostCertRecordingFragment.RecordingAction.BEAUTY)
        }

        private fun onNoneClick(fragment: HostCertRecordingFragment, view: View) {
            // Beauty settings are reset before the NONE action is performed.
            fragment.resetBeauty()
            fragment.performAction(HostCertRecordingFragment.RecordingAction.NONE)
        }
    }
}
