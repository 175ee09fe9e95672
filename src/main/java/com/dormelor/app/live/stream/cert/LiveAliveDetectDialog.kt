/*
 * Shows a confirmation dialog asking the user to start the liveness check, taking its title,
 * message and button text from the host fragment. Confirming calls startLiveCheck on the host and
 * then dismisses the dialog. Cancelling only dismisses it. The views are filled in onBindingReady,
 * after the base class has inflated the layout through createViewBinding.
 */
package com.dormelor.app.live.stream.cert

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.binding.SimpleDialogBinding
import app.common.setTextColorRes
import app.res.ColorIds
import app.res.StringIds
import app.ui.sheet.BaseAlertDialog

internal class LiveAliveDetectDialog(
    private val hostFragment: DialogHostCertStarter, context: Context, themeResId: Int,
) : BaseAlertDialog<SimpleDialogBinding>(context, themeResId) {
    override fun createViewBinding(layoutInflater: LayoutInflater): SimpleDialogBinding {
        return SimpleDialogBinding.inflate(layoutInflater)
    }

    override fun onBindingReady(binding: SimpleDialogBinding) {
        binding.tvTitle.text = hostFragment.getString(StringIds.live_alive_detect_dialog_title)
        binding.tvMessage.text = hostFragment.getString(StringIds.live_alive_detect_dialog_message)
        binding.confirmButton.text = hostFragment.getString(StringIds.live_alive_detect_dialog_confirm)
        binding.confirmButton.setTextColorRes(ColorIds.btn_primary_bg)

        // The method references keep both handlers inside the dialog, and the clicked view is
        // ignored.
        binding.cancelButton.setOnClickListener(this::onCancelClicked)
        binding.confirmButton.setOnClickListener(this::onConfirmClicked)
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onConfirmClicked(view: View) {
        hostFragment.startLiveCheck()
        dismiss()
    }
}
