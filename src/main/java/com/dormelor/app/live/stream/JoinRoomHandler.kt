/*
 * Reacts to a user entering the room: each join adds a chat entry, and joins whose type2 is
 * nonzero also go to the important-info controller and may queue an arrival effect.
 */
package com.dormelor.app.live.stream

import app.live.chat.RoomMessageFactory
import com.dormelor.app.core.AssetManager
import com.dormelor.app.data.model.JoinRoomNotify
import app.common.Logger2
import app.prefs.FeatureFlags

class JoinRoomHandler(
    private val message: Any,
    private val fragment: LiveStreamingUiFragment,
) {
    fun run() {
        try {
            val notify = message as JoinRoomNotify
            Logger2.info("LiveStreamingUiFragment", "messageStream NotifyRoomEnter=" + notify)
            if (notify.type2 == 0) {
                fragment.messageListController.showItem(RoomMessageFactory.joinRoomMessage(notify))
            } else {
                fragment.messageListController.showItem(RoomMessageFactory.joinRoomMessage(notify))
                fragment.importantInfoController.showJoinRoom(notify)
                // The effect is queued, tagged "join", only when a vehicle effect id exists, the
                // joinAnimation flag is on and the asset manager resolves that id.
                notify.vehicle?.effectId?.let { effectId ->
                    if (FeatureFlags.joinAnimation) {
                        AssetManager.findEffect(effectId)?.let {
                            fragment.animationController.enqueueEffect(it, null, "join")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger2.error("MessageStream", "Error in message callback", e)
        }
    }
}
