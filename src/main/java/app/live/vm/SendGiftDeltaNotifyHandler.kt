/*
 * Hands a gift-delta notice to the view model and logs any exception that handler raises, so it
 * does not propagate.
 */
package app.live.vm

import app.common.Logger2
import com.dormelor.app.data.model.SendGiftDeltaNotify

class SendGiftDeltaNotifyHandler(
    private val viewModel: LiveCommonViewModel,
    private val notify: SendGiftDeltaNotify,
) {
    suspend fun run() {
        try {
            viewModel.onGiftDelta(notify)
        } catch (e: Exception) {
            Logger2.error("MessageStream", "Error in message callback", e)
        }
    }
}
