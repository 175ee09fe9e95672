/*
 * Reports audio link as on only when the room status's connect setting mode is 1; a null LiveData,
 * value, status or setting gives false.
 */
package audiolink.ui

import androidx.lifecycle.LiveData
import com.dormelor.app.data.model.RoomStatusNotify

object AudioLinkChecker {

    fun isLiveAudioLinkOn(data: LiveData<RoomStatusNotify>?): Boolean {
        val value = data?.value
        return value != null && isAudioLinkOn(value)
    }

    fun isAudioLinkOn(notify: RoomStatusNotify): Boolean {
        return notify.linkStatus?.connectSetting?.mode == 1
    }
}
