/*
 * Feeds RtcPlaybackManager's state into the audio switch and suspends until the flow ends or the
 * caller is cancelled.
 */
package com.dormelor.app.live.room

import app.anchor.RtcPlaybackManager

class RoomStateFlowCollector(private val fragment: LiveUIFragment) {
    suspend operator fun invoke() {
        RtcPlaybackManager.stateFlow.collect(RoomStateCollector(fragment))
    }
}
