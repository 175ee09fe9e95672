/*
 * Handles a fan-club join notice by posting a chat line, queueing a join notice in the gift tray
 * and, when the effect id resolves to an effect, queueing that animation under the "join_fansclub"
 * tag.
 */
package com.dormelor.app.live.stream

import app.live.chat.RoomMessageFactory
import com.dormelor.app.core.AssetManager
import com.dormelor.app.data.model.UserJoinFansclubNotify
import app.common.Logger2

internal fun fansclubJoinCallback(value: Any, fragment: LiveStreamingUiFragment) {
    try {
        // A value of any other type throws ClassCastException, which is caught below and only
        // logged.
        val cast = value as UserJoinFansclubNotify
        fragment.messageListController
            .showItem(RoomMessageFactory.fanClubJoinMessage(cast))
        fragment.giftTrayController.enqueueJoinNotice(cast)
        AssetManager.findEffect(cast.effectId)?.let {
            fragment.animationController
                .enqueueEffect(it, null, "join_fansclub")
        }
    } catch (e: Exception) {
        Logger2.error("MessageStream", "Error in message callback", e)
    }
}
