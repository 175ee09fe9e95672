/*
 * Runs the ask-ready acknowledgement through safeApiCall, then logs the notice together with
 * whatever result comes back.
 */
package app.live.vm

import app.common.Logger2
import app.common.safeApiCall
import com.dormelor.app.data.model.AudioLinkAskReadyNotify

class AudioLinkAskReadyHandler(
    private val viewModel: LiveCommonViewModel,
    private val notify: AudioLinkAskReadyNotify,
) {
    suspend fun run() {
        val resp = safeApiCall {
            AskReadyAckRequest(viewModel, notify).invoke()
        }
        // This log is written only after the call finishes, so it records the call's result.
        Logger2.info(
            "LiveCommonViewModel",
            "messageStream NotifyLinkAskReady=$notify, resp=$resp"
        )
    }
}
