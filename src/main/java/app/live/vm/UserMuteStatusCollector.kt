/*
 * Emits a user mute-status notice unchanged onto the view model's mute-status stream.
 */
package app.live.vm

import com.dormelor.app.data.model.UserMuteStatusNotify

class UserMuteStatusCollector(
    private val viewModel: LiveCommonViewModel,
    private val notify: UserMuteStatusNotify,
) {
    suspend fun run() {
        viewModel._muteStatus.emit(notify)
    }
}
