/*
 * Applies a permission update notice to the loaded room, but only when it names both that room and
 * the signed-in user.
 */
package app.live.vm

import app.common.Logger2
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.NotifyRoomPremUpdate

internal fun LiveCommonViewModel.premUpdateHandler(data : Any) {
        try {
            // A payload of any other type throws here, and the catch below only logs it.
            val notify = data as NotifyRoomPremUpdate
            _room.value.let { value ->
                if (value != null && value.roomId == notify.roomId && ProfileManager.requireInstance().getUserId() == notify.userId) {
                    // When the notice matches, the room value is replaced by a copy with the new
                    // manage permission. Notices for other rooms or other users change nothing.
                    Logger2.info(
                        "LiveCommonViewModel",
                        "messageStream NotifyRoomPermUpdate, data=$notify"
                    )
                    //本人
                    _room.value = value.copy(_managePerm = notify.perm)
                }
            }
        } catch (e: Exception) {
            // 捕获回调处理中的异常，防止崩溃
            Logger2.error("MessageStream", "Error in message callback", e)
        }
    }
