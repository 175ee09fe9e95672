/*
 * Turns a fan-club level-up notification into a chat list entry, shown only when the
 * notification's show flag is set.
 */
package com.dormelor.app.live.stream

import app.live.chat.RoomMessageFactory
import com.dormelor.app.data.model.UserFansLevelUpNotify
import app.common.Logger2

class FansLevelUpHandler(
    private val message: Any,
    private val fragment: LiveStreamingUiFragment,
) {
    fun run() {
        try {
            // A message of any other type throws here and is only logged.
            val notify = message as UserFansLevelUpNotify
            if (notify.show) {
                fragment.messageListController.showItem(RoomMessageFactory.fanClubLevelUpMessage(notify))
            }
        } catch (e: Exception) {
            Logger2.error("MessageStream", "Error in message callback", e)
        }
    }
}
