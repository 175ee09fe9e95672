/*
 * Hands a gift notice to the view model's gift handler and logs any exception, so it does not
 * escape.
 */
package app.live.vm

import app.common.Logger2
import com.dormelor.app.data.model.SendGiftNotify

class SendGiftNotifyHandler(
    private val viewModel: LiveCommonViewModel,
    private val notify: SendGiftNotify,
) {
    suspend fun run() {
        try {
            viewModel.onGiftNotify(notify)
        } catch (e: Exception) {
            Logger2.error("MessageStream", "Error in message callback", e)
        }
    }
}
