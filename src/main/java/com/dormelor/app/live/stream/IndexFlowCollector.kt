/*
 * Forwards each gift panel index from the flow to the fragment.
 */
package com.dormelor.app.live.stream

import kotlinx.coroutines.flow.FlowCollector

class IndexFlowCollector(private val fragment: LiveStreamingUiFragment) :
    FlowCollector<Int?> {
    override suspend fun emit(value: Int?) = onIndex(value)
    suspend fun onIndex(index: Int?) {
        // A null index becomes -1 before reaching the fragment's gift panel opener.
        fragment.openGiftPanelFromState(index ?: -1)
    }
}
