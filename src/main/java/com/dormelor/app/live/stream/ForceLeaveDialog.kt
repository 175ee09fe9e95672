package com.dormelor.app.live.stream

import android.content.Context
import android.view.LayoutInflater
import app.binding.DialogSimpleBinding
import app.res.StringIds
import app.ui.sheet.BaseAlertDialog

internal class ForceLeaveDialog(
    private val fragment: LiveStreamStartFragment,
    context: Context
) : BaseAlertDialog<DialogSimpleBinding>(context) {
    override fun createViewBinding(layoutInflater: LayoutInflater): DialogSimpleBinding = DialogSimpleBinding.inflate(layoutInflater).apply {
        titleText.setText(StringIds.guild_force_leave_process_title)
        messageText.setText(StringIds.guild_force_leave_process_live_message)
        cancelButton.setOnClickListener { dismiss() }
        // Confirming retries the start with a null first argument and forceLeave set to true;
        // cancelling makes no call to the fragment.
        confirmButton.setOnClickListener {
            fragment.startLiveDelegate(null, forceLeave = true)
            dismiss()
        }
    }
}
