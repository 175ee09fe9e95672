package com.dormelor.app.live.stream

import app.binding.LiveUiInputBinding
import com.dormelor.app.core.ProfileManager

/**
 * =================================================================================
 * Helper Class: Handling Permission Check Job
 * Refreshes the profile and re-applies the selected pay chat option
 * =================================================================================
 */
internal class SendPermissionCheckJob(
    private val binding: LiveUiInputBinding,
    private val dialog: MessageInputDialog
) {
    suspend fun run() {
        val hasPermission = ProfileManager.requireInstance().maybeRefreshProfile(binding.root.context)
        // The option is re-applied only when the refresh reports true. A selected value of 0 is
        // left untouched.
        if (hasPermission && dialog.selectedPayChat != 0) {
            dialog.selectPayChat(binding, dialog.selectedPayChat)
        }
    }
}
