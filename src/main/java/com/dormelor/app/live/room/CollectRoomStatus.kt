/*
 * Suspends while collecting room status values, handing each to RoomStatusCollector.
 */
package com.dormelor.app.live.room

suspend fun LiveUIFragment.collectRoomStatus() {
    liveViewModel.roomStatusFlow.collect(RoomStatusCollector(this))
}
