/*
 * Alert asking to confirm a forced leave; confirming calls the host fragment's live-start flow
 * with forceLeave set, while cancel only closes the dialog.
 */
package com.dormelor.app.live.stream

import android.content.Context
import android.view.LayoutInflater
import app.binding.SimpleDialogBinding
import app.res.StringIds
import app.ui.sheet.BaseAlertDialog

internal class ForceLeaveDialog(
    private val fragment: LiveStreamStartFragment,
    context: Context
) : BaseAlertDialog<SimpleDialogBinding>(context) {
    override fun createViewBinding(layoutInflater: LayoutInflater): SimpleDialogBinding = SimpleDialogBinding.inflate(layoutInflater).apply {
        tvTitle.setText(StringIds.guild_force_leave_process_title)
        tvMessage.setText(StringIds.guild_force_leave_process_live_message)
        cancelButton.setOnClickListener { dismiss() }
        confirmButton.setOnClickListener {
            // Dismiss runs only after this call returns, so an exception thrown here leaves the
            // dialog open.
            fragment.startLiveDelegate(null, forceLeave = true)
            dismiss()
        }
    }
}
