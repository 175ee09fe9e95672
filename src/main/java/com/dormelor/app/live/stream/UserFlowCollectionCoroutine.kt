/*
 * Routes each user-card emission to UserFlowCollector, suspending while collection continues.
 */
package com.dormelor.app.live.stream

private suspend fun collectUserFlow(fragment: LiveStreamingUiFragment) {
    val collector = UserFlowCollector(fragment)
    fragment.liveRoomViewModel.userCard.collect(collector)
}
