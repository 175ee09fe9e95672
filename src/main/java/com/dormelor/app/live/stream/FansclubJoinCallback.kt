package com.dormelor.app.live.stream

import app.live.chat.RoomMessageFactory
import com.dormelor.app.core.AssetManager
import com.dormelor.app.data.model.UserJoinFansclubNotify
import app.common.Logger2

private fun fansclubJoinCallback(value: Any, fragment: LiveStreamingUiFragment) {
    try {
        val cast = value as UserJoinFansclubNotify
        LiveStreamingUiFragment.messageListControllerOf(fragment)
            .addMessage(RoomMessageFactory.fanClubJoinMessage(cast))
        LiveStreamingUiFragment.giftTrayControllerOf(fragment).showFansclubJoin(cast)
        // The chat message and tray banner always show; the animation plays only when the effect
        // id is found, and an unknown id is skipped.
        AssetManager.instance.findEffect(cast.effectId)?.let {
            LiveStreamingUiFragment.animationControllerOf(fragment)
                .play(it, null, "join_fansclub")
        }
    } catch (e: Exception) {
        Logger2.error("MessageStream", "Error in message callback", e)
    }
}
