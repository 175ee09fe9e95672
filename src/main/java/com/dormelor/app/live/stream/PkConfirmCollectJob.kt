/*
 * Collects PK confirm results, suspending until the flow ends or is cancelled.
 */
package com.dormelor.app.live.stream

class PkConfirmCollectJob(private val fragment: LiveStreamingUiFragment) {
    suspend fun run() {
        fragment.pkViewModel.confirmResultEvents.collect(PkConfirmResultCollector(fragment))
    }
}
