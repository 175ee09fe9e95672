/*
 * Handles push notices for the open room: status changes, kicks, mute changes, audio link invites
 * and ready checks. Each handler casts its untyped payload and drops notices whose room id differs
 * from the loaded room. It then either writes view model state directly or launches a collector on
 * viewModelScope. Any exception, a failed cast included, is caught and logged, so a bad message
 * does not escape the callback.
 */
package app.live.vm

import androidx.lifecycle.viewModelScope
import app.common.Logger2
import app.core.PermissionFlags
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.RoomStatusNotify
import com.dormelor.app.data.model.UserKickedNotify
import com.dormelor.app.data.model.AudioLinkInviteNotify
import com.dormelor.app.data.model.AudioLinkAskReadyNotify
import com.dormelor.app.data.model.UserMuteStatusNotify
import kotlinx.coroutines.launch

internal fun LiveCommonViewModel.roomStatusHandler(data: Any){
try {
val status = data as RoomStatusNotify
       val room  = _room.value
                // A status is handled only when its room id equals the loaded room's. With no room
                // loaded, room?.roomId is null.
                if (room?.roomId != status.roomId) {
                    Logger2.info(
                        "LiveCommonViewModel",
                        "messageStream NotifyRoomStatus ignore, data=$status"
                    )
                    return
                }
                // Reads the incoming status from this notify. No link users counts as not open.
                val isOpen = status.let {
                    // isOpen is true only when the signed-in user is among the linked users. A
                    // null link status or linked list falls through to false.
                    return@let it.linkStatus?.linked
                        ?.any { user -> user.user.userId == ProfileManager.requireInstance().getUserId() }
                } ?: false
                if (_isOpen.value != isOpen) {
                    _isOpen.value = isOpen
                }
                val currentStatus = roomStatus.value
                // The first matching status is stored as it is, whether live or not.
                if (currentStatus == null) {
                    updateRoomStatus(status)
                    return
                }
                val isInLive = PermissionFlags.hasBit0(status.status)
                // A live status replaces the stored one in two cases: when the stored status
                // belongs to another room, or when its session id matches the loaded room's
                // session.
                when {
                    isInLive && currentStatus.roomId != status.roomId -> {
                        updateRoomStatus(status)
                        return
                    }

                    isInLive && this.room.value?.sessionId == status.sessionId -> {
                        updateRoomStatus(status)
                        return
                    }

                    else -> {
                        // 其他情况，正常发送状态并且发送liveend
                        roomStatus.value?.let { updateRoomStatus(it.copy(status = status.status)) }

                        // This is reached when the status is not live, or is live under a
                        // different session. The stored status was just copied with the new status
                        // code, and the live end then runs with the incoming notice.
                        onLiveEnd(status)
                        return
                    }
                }
} catch (e: Exception) {
    // 捕获回调处理中的异常，防止崩溃
    Logger2.error("MessageStream", "Error in message callback", e)
}
}
internal fun LiveCommonViewModel.userKickedHandler(data: Any){
   try {
                val notify = data as UserKickedNotify
                // 如果提供了room_id，检查是否匹配当前房间
                if (notify.roomId.isNotEmpty()) {
                    if (notify.roomId != room.value?.roomId) {
                        return@userKickedHandler
                    }
                }
                Logger2.info("LiveCommonViewModel", "messageStream NotifyUserKicked=$notify")
                // An empty room id also reaches this point, so a kick without a room applies to
                // whichever room is open.
                _kicked.value = notify
            } catch (e: Exception) {
                // 捕获回调处理中的异常，防止崩溃
                Logger2.error("MessageStream", "Error in message callback", e)
            }
}
internal fun LiveCommonViewModel.userMuteHandler(data: Any){
   try {
                val notify = data as UserMuteStatusNotify
                // This log happens before the room check, so mutes for other rooms are logged too.
                Logger2.info("LiveCommonViewModel", "messageStream NotifyUserMuteStatus=$notify")

                // 检查是否是当前房间
                if (notify.roomId != room.value?.roomId) {
                    return@userMuteHandler
                }
                // The flag is set before the collector launches, so it shows the mute even before
                // that coroutine runs.
                chatBlocked = notify.mute
                viewModelScope.launch { UserMuteStatusCollector(this@userMuteHandler, notify).run() }
            } catch (e: Exception) {
                // 捕获回调处理中的异常，防止崩溃
                Logger2.error("MessageStream", "Error in message callback", e)
            }
}
internal fun LiveCommonViewModel.inviteLinkHandler(data: Any){
  try {
                val notify = data as AudioLinkInviteNotify
                if (notify.roomId != room.value?.roomId) {
                    return@inviteLinkHandler
                }
                Logger2.info("LiveCommonViewModel", "messageStream NotifyInviteLink=$notify")
                // The collector runs in viewModelScope, so it is cancelled when the view model is
                // cleared.
                viewModelScope.launch { AudioLinkInviteCollector(this@inviteLinkHandler, notify).run() }
            } catch (e: Exception) {
                // 捕获回调处理中的异常，防止崩溃
                Logger2.error("MessageStream", "Error in message callback", e)
            }
}
internal fun LiveCommonViewModel.askReadyHandler(data: Any){
try {
                val notify = data as AudioLinkAskReadyNotify
                if (notify.roomId != room.value?.roomId) {
                    return@askReadyHandler
                }
                // Unlike the invite path, this handler launches its collector without logging the
                // notice.
                viewModelScope.launch { AudioLinkAskReadyHandler(this@askReadyHandler, notify).run() }
            } catch (e: Exception) {
                // 捕获回调处理中的异常，防止崩溃
                Logger2.error("MessageStream", "Error in message callback", e)
            }
}
