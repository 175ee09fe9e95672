/*
 * Handles a user joining the fan club in the room currently shown. It updates the anchor panel
 * when the joiner is the signed-in user, posts a join chat line, and queues an entrance effect
 * when one is known.
 */
package com.dormelor.app.live.room

import com.dormelor.app.core.AssetManager
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.UserJoinFansclubNotify
import app.common.Logger2
import app.live.chat.RoomMessageFactory

class FansclubJoinHandler(
    private val message: Any,
    private val fragment: LiveUIFragment
) {
    suspend operator fun invoke() {
        try {
            val notify = message as UserJoinFansclubNotify
            if (notify.roomId == fragment.currentFeed?.roomId) {
                if (notify.user.userId == ProfileManager.requireInstance().getUserId()) {
                    fragment.anchorInfo.onFanClubChanged(notify.user, notify.roomUser)
                }
                fragment.messages.showItem(RoomMessageFactory.fanClubJoinMessage(notify))
                // An unknown effectId makes findEffect yield null, which skips only the animation,
                // since the chat line is already posted.
                AssetManager.findEffect(notify.effectId)?.also {
                    fragment.effectAnim.enqueueEffect(it, null, "join_fansclub")
                }
            }
        } catch (e: Exception) {
            Logger2.error("MessageStream", "Error in message callback", e)
        }
    }
}
