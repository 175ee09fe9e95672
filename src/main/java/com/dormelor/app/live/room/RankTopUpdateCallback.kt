/*
 * Handles a rank-top push message and does nothing for game or test rooms. It queues the update's
 * effect when the update targets the current room. It passes first-place updates of rank types 1
 * or 2 to the rank-top view. Any failure, including a payload of the wrong type, is only logged.
 */
package com.dormelor.app.live.room

import com.dormelor.app.core.AssetManager
import com.dormelor.app.data.model.NotifyRankTopUpdate
import app.common.Logger2
import app.common.isTrue

/**
 * 排行榜更新回调。
 */
internal class RankTopUpdateCallback(
    private val data: Any?,
    private val fragment: LiveUIFragment,
) {
    internal fun run() {
        try {
            val update = data as NotifyRankTopUpdate
            Logger2.info("LiveUIFragment", "messageStream NotifyRankTopUpdate=$update")
            if (!fragment.liveViewModel.room.value?.forGame.isTrue() && !fragment.liveViewModel.room.value?.forTest.isTrue()) {
                if (update.roomId == fragment.liveViewModel.getRoomId()) {
                    val asset = AssetManager.findEffect(update.effectId)
                    asset?.let { fragment.effectAnim.enqueueEffect(it, null, "rank") }
                }
                if ((update.rankType == 1 || update.rankType == 2) && update.rank == 1) {
                    // The king display is requested only when the ranked user is live and is not
                    // the user of the current feed.
                    val showKing = update.living && update.user.userId != fragment.currentFeed?.user?.userId
                    fragment.rankTop.submitUpdate(update, showKing)
                }
            }
        } catch (error: Exception) {
            Logger2.error("MessageStream", "Error in message callback", error)
        }
    }
}
