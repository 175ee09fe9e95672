/*
 * Shows the audio link invite dialog for an incoming message.
 */
package com.dormelor.app.live.room

import com.dormelor.app.data.model.AudioLinkConfirmNotify
import app.common.Logger2

class AudioLinkConfirmHandler(
    private val message: Any,
    private val fragment: LiveUIFragment
) {
    suspend operator fun invoke() {
        try {
            // A message of any other type throws ClassCastException, which the catch below logs
            // instead of propagating.
            val notify = message as AudioLinkConfirmNotify
            fragment.showAudioLinkInviteDialog(notify)
        } catch (e: Exception) {
            Logger2.error("MessageStream", "Error in message callback", e)
        }
    }
}
