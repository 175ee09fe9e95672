/*
 * Forwards an audio-link invite notice to the view model's invite stream, holding reissued notices
 * back one second first.
 */
package app.live.vm

import com.dormelor.app.data.model.AudioLinkInviteNotify
import kotlinx.coroutines.delay

class AudioLinkInviteCollector(
    private val viewModel: LiveCommonViewModel,
    private val notify: AudioLinkInviteNotify,
) {
    suspend fun run() {
        if (notify.reissue == true) delay(1000L)
        viewModel._audioLinkInvite.emit(notify)
    }
}
