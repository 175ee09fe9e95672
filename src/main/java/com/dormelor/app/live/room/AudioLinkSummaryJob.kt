/*
 * Opens the audio link scoring summary dialog when a summary notification arrives for the room
 * currently on screen. Notifications for other rooms are dropped, and exceptions such as a failed
 * cast or a dialog error are logged.
 */
package com.dormelor.app.live.room

import app.common.Logger2
import com.dormelor.app.data.model.AudioLinkSummaryNotify
import com.dormelor.app.live.room.audiolink.AudioLinkViewerScoredDialog

internal class AudioLinkSummaryJob(
    private val event: Any,
    private val fragment: LiveUIFragment,
) {
    fun run() {
        try {
            val notify = event as AudioLinkSummaryNotify
            if (notify.roomId == fragment.currentFeed?.roomId) {
                val dialog = AudioLinkViewerScoredDialog.newInstance(notify.summary)
                // The dialog is attached to the child fragment manager, so it belongs to this
                // fragment rather than the activity.
                dialog.show(fragment.childFragmentManager, "AudioLinkViewerScoredDialog")
            }
        } catch (e: Exception) {
            Logger2.error("MessageStream", "Error in message callback", e)
        }
    }
}
