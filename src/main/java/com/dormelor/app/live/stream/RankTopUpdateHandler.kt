/*
 * Handles a rank-top update from the message stream: it may queue a rank effect for the current
 * room and forwards first-place updates to the rank-top controller.
 */
package com.dormelor.app.live.stream

import com.dormelor.app.core.AssetManager
import com.dormelor.app.data.model.NotifyRankTopUpdate
import app.common.Logger2

class RankTopUpdateHandler(
    private val message: Any,
    private val fragment: LiveStreamingUiFragment,
) {
    fun run() {
        try {
            val notify = message as NotifyRankTopUpdate
            Logger2.info("LiveStreamingUiFragment", "messageStream NotifyRankTopUpdate=" + notify)
            // The effect plays only in the room the update names; the rank-top check below runs
            // for updates from any room.
            if (notify.roomId == fragment.liveRoomViewModel.getRoomId()) {
                AssetManager.findEffect(notify.effectId)?.let {
                    fragment.animationController.enqueueEffect(it, null, "rank")
                }
            }
            if ((notify.rankType == 1 || notify.rankType == 2) && notify.rank == 1) {
                fragment.rankTopController.submitUpdate(notify, false)
            }
        } catch (e: Exception) {
            Logger2.error("MessageStream", "Error in message callback", e)
        }
    }
}
