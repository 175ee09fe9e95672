package com.dormelor.app.live.stream

/**
 * =================================================================================
 * Helper Class: Handling Message Collection Task (MessageCollectJob)
 * Collects messages (toast) from the view model
 * =================================================================================
 */
internal class MessageCollectJob(private val fragment: LiveStreamingUiFragment) {
    suspend fun run() {
        // This suspends until the flow completes or the calling coroutine is cancelled, so run
        // does not return early.
        fragment.liveRoomViewModel.message.collect(
            ToastMessageCollector(fragment)
        )
    }
}
