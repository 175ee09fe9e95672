/*
 * Forwards a fan club activity notification to the anchor info view, but only when its roomId
 * matches the current feed's room. Other rooms are ignored, and exceptions such as a failed cast
 * are logged.
 */
package com.dormelor.app.live.room

import app.common.Logger2
import com.dormelor.app.data.model.UserFansActiveNotify

internal class FansActiveNotifyJob(
    private val event: Any,
    private val fragment: LiveUIFragment,
) {
    fun run() {
        try {
            val notify = event as UserFansActiveNotify
            if (notify.roomId == fragment.currentFeed?.roomId) {
                fragment.anchorInfo.onFanClubChanged(notify.user, notify.roomUser)
            }
        } catch (e: Exception) {
            Logger2.error("MessageStream", "Error in message callback", e)
        }
    }
}
