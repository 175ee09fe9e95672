/*
 * Sends an audio-link message's reason to the view model's message stream only when the notice's
 * room matches the current room.
 */
package app.live.vm

import androidx.lifecycle.viewModelScope
import app.common.Logger2
import com.dormelor.app.data.model.AudioLinkMsgNotify
import kotlinx.coroutines.launch

class NotifyLinkMsgHandler(
    private val viewModel: LiveCommonViewModel,
    private val notify: AudioLinkMsgNotify,
) {
    suspend fun run() {
        try {
            if (notify.roomId == viewModel.room.value?.roomId) {
                Logger2.info(
                    "LiveCommonViewModel",
                    "messageStream NotifyLinkMsg=$notify"
                )
                // The emit is launched in its own coroutine, so run returns before the emit and
                // this catch does not see its errors.
                viewModel.viewModelScope.launch {
                    viewModel._message.emit(notify.reason)
                }
            }
        } catch (e: Exception) {
            Logger2.error("MessageStream", "Error in message callback", e)
        }
    }
}
