/*
 * Pushes the red packet list from each live poll into the red packet view model; other poll fields
 * are ignored here.
 */
package com.dormelor.app.live.stream

import com.dormelor.app.data.model.LivePollData
import kotlinx.coroutines.flow.FlowCollector

class PollDataCollector(private val fragment: LiveStreamingUiFragment) :
    FlowCollector<LivePollData> {
    override suspend fun emit(value: LivePollData) = onPollData(value)
    suspend fun onPollData(data: LivePollData) {
        fragment.redPacketViewModel.updateRedPackets(data.redpacket2.list)
    }
}
