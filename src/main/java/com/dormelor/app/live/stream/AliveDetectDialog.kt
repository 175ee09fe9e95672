/*
 * Shows a confirm/cancel alert whose text comes from the host fragment's strings; confirming asks
 * the fragment to pause and then closes the dialog.
 */
package com.dormelor.app.live.stream

import android.content.Context
import android.view.LayoutInflater
import app.common.runSafely
import app.common.setTextColorRes
import app.binding.SimpleDialogBinding
import app.res.ColorIds
import app.res.StringIds
import app.ui.sheet.BaseAlertDialog

internal class AliveDetectDialog(
    private val fragment: LiveStreamStartFragment,
    context: Context,
    themeResId: Int
) : BaseAlertDialog<SimpleDialogBinding>(context, themeResId) {
    override fun createViewBinding(layoutInflater: LayoutInflater): SimpleDialogBinding = SimpleDialogBinding.inflate(layoutInflater)

    override fun onBindingReady(binding: SimpleDialogBinding) {
        // The host fragment is gone, so only close the dialog
        if (!fragment.isAdded) {
            runSafely { dismiss() }
            return
        }
        binding.run {
            // Fragment.getString needs an attached fragment and throws otherwise, which is why the
            // isAdded check above must come first.
            tvTitle.text = fragment.getString(StringIds.live_alive_detect_dialog_title)
            tvMessage.text = fragment.getString(StringIds.live_alive_detect_dialog_message)
            confirmButton.text = fragment.getString(StringIds.live_alive_detect_dialog_confirm)
            confirmButton.setTextColorRes(ColorIds.btn_primary_bg)
            cancelButton.setOnClickListener { dismiss() }
            // Pause is requested before dismiss, so the fragment acts while the dialog is still
            // showing; cancel only closes it.
            confirmButton.setOnClickListener {
                fragment.onPauseRequired()
                dismiss()
            }
        }
    }
}
