/*
 * Cancelling the calling coroutine stops the countdown inside delay, so the dialog is not
 * dismissed.
 */
package com.dormelor.app.live.room

import androidx.appcompat.widget.AppCompatButton
import kotlinx.coroutines.delay
import app.res.StringIds

// Counts the reject button down from 10 seconds, then closes the invite dialog.
class RejectCountdownTicker(
    private val button: AppCompatButton,
    private val fragment: LiveUIFragment,
    private val inviteDialog: LiveUIFragment.InviteDialog
) {
    suspend operator fun invoke() {
        for (i in 10 downTo 1) {
            // The format argument i runs 10, 9, … 1, one step per second.
            button.text = fragment.getString(StringIds.audio_link_invite_dialog_reject, i)
            delay(1000)
        }
        // Closes the inner dialog, if present, then the invite dialog itself.
        inviteDialog.dialog?.dismiss()
        inviteDialog.dismiss()
    }
}
