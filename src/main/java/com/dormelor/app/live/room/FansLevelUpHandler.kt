/*
 * Handles a fan club level-up message for the room currently shown and ignores messages for other
 * rooms; failures are logged, not thrown.
 */
package com.dormelor.app.live.room

import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.UserFansLevelUpNotify
import app.common.Logger2
import app.live.chat.RoomMessageFactory

class FansLevelUpHandler(
    private val message: Any,
    private val fragment: LiveUIFragment
) {
    suspend operator fun invoke() {
        try {
            val notify = message as UserFansLevelUpNotify
            if (notify.roomId == fragment.currentFeed?.roomId) {
                // Only the signed-in user's own level-up refreshes the anchor panel's fan club
                // state.
                if (notify.user.userId == ProfileManager.requireInstance().getUserId()) {
                    fragment.anchorInfo.onFanClubChanged(notify.user, notify.roomUser)
                }
                // The chat line depends on show alone, whoever leveled up.
                if (notify.show) {
                    fragment.messages.showItem(RoomMessageFactory.fanClubLevelUpMessage(notify))
                }
            }
        } catch (e: Exception) {
            Logger2.error("MessageStream", "Error in message callback", e)
        }
    }
}
