package com.dormelor.app.live.room

// Queues a single like for the room
class AddLikesTask(
    private val roomId: String,
    private val fragment: LiveUIFragment
) {
    suspend fun run() {
        // Each call emits exactly one like, as the pair (roomId, 1).
        fragment.likeMerger.emit(roomId to 1)
    }
}
