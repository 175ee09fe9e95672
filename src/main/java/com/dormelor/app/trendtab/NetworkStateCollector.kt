/*
 * Receives (isConnected, connectionType) pairs and acts only while followState is true and the
 * current moment has type 3. It logs each change and, on reconnect with a non-empty video URL,
 * loads the video when no player exists or prepares the existing player.
 */
package com.dormelor.app.trendtab

import kotlinx.coroutines.flow.FlowCollector
import app.common.Logger2

class NetworkStateCollector(private val content: FragmentTrendContent) :
    FlowCollector<Pair<Boolean, String>> {
    override suspend fun emit(value: Pair<Boolean, String>) {
        handleNetworkState(value)
    }

    suspend fun handleNetworkState(value: Pair<Boolean, String>) {
        // Disconnects are only logged, and nothing here stops playback.
        val (isConnected, connectionType) = value
        if (content.followState.value == true &&
            content.currentItem?.momentType == 3
        ) {
            Logger2.info(
                "FragmentTrendContent",
                "networkObserver, isConnected: $isConnected, connectionType: $connectionType"
            )
            // Resume the video once the connection comes back
            if (isConnected &&
                content.currentItem?.momentType == 3 &&
                !content.currentItem?.videoInfo?.videoUrl.isNullOrEmpty()
            ) {
                // A missing player means the video was never loaded, so it is loaded from its URL
                // instead of prepared.
                if (content.mediaPlayer == null) {
                    content.loadVideo(content.currentItem?.videoInfo?.videoUrl!!)
                } else {
                    content.mediaPlayer?.prepare()
                }
            }
        }
    }
}
