/*
 * Reacts to gift notifications in the live room. Each emission goes to handleGiftNotify, which
 * updates the lucky score, posts a luck-draw chat message when the sender is the signed-in user
 * and prizes exist, and queues the gift's animation effect.
 */
package com.dormelor.app.live.room

import app.live.chat.RoomMessageFactory
import com.dormelor.app.core.AssetManager
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.SendGiftNotify
import app.common.Logger2
import app.core.GiftManager
import kotlinx.coroutines.flow.FlowCollector
import app.prefs.FeatureFlags

class GiftNotifyCollector(private val fragment: LiveUIFragment) : FlowCollector<SendGiftNotify?> {
    override suspend fun emit(data: SendGiftNotify?) {
        // A null emission throws NullPointerException here, which ends the collection.
        fragment.handleGiftNotify(data!!)
    }
}

private suspend fun LiveUIFragment.handleGiftNotify(notify: SendGiftNotify) {
    val score = notify.luckyScore
    if (score != null) {
        distribution.updateScore(score)
    }
    // Only the user who sent the gift sees its luck-draw result message.
    if (notify.prizes != null && notify.user.userId == ProfileManager.requireInstance().getUserId()) {
        messages.showItem(RoomMessageFactory.luckDrawMessage(notify))
    }

    // An effect is queued only while resumed, when the gift has an effect.
    if (isResumed) {
        val gift = with(GiftManager) { notify.giftId.getGiftOrUnknown() }
        // If the gift has no matching effect asset, nothing is queued.
        val effect = AssetManager.findEffect(gift.effectId)
        if (effect != null) {
            Logger2.info(
                "LiveUIFragment",
                "animationViewsController.enqueue: $gift, $effect"
            )
            effectAnim.enqueueEffect(effect, notify.sourceId, "gift")
        }
    }
}
