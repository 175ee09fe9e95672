/*
 * Passes each poll data emission to the fragment, which loads red packets into the room activity
 * ViewModel and refreshes the poll widgets.
 */
package com.dormelor.app.live.room

import com.dormelor.app.data.model.LivePollData
import kotlinx.coroutines.flow.FlowCollector

class PollDataCollector(private val fragment: LiveUIFragment) : FlowCollector<LivePollData?> {
    override suspend fun emit(data: LivePollData?) {
        fragment.handlePollData(data)
    }
}

suspend fun LiveUIFragment.handlePollData(data: LivePollData?) {
    // Null data throws here.
    roomActivityViewModel.onRedPacketsLoaded(data!!.redpacket2.list)
    // Missing widget data is passed on as an empty map.
    shortTimeReach.updateLivePolls(data.lWidget ?: emptyMap())
}
