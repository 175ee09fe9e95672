/*
 * Wraps a suspend update function as a shared flow that reruns it on a fixed interval or on
 * demand. The upstream flow emits once, then loops waiting on either the trigger channel or a
 * timeout. shareIn runs it in the given scope only while collectors exist, stops it after
 * stopTimeoutMillis, and replays the latest values to new collectors.
 */
package app.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.selects.select
import kotlin.coroutines.coroutineContext

class TimedUpdatesSharedFlow<T>(
    scope: CoroutineScope,
    private val intervalMillis: Long = 1000L,
    stopTimeoutMillis: Long = 0L,
    replay: Int = 1,
    private val updateFunction: suspend () -> T
) : Flow<T> {
    /**
     * Rendezvous channel: requestUpdate's trySend delivers only while the loop waits in select; a
     * request made while updateFunction runs is not kept.
     */
    private val trigger = Channel<Unit>()

    private val internalFlow = flow {
        if(!coroutineContext.isActive) return@flow
        emit(updateFunction())

        while (true) {
            // Wait for either a requested update or the interval to pass
            select<Unit> {
                trigger.onReceive { }
                onTimeout(intervalMillis) { }
            }

            // Stops emitting if the sharing coroutine was cancelled during the wait.
            if(!coroutineContext.isActive) return@flow
            val newData = updateFunction()
            emit(newData)
        }
    }.shareIn(scope, SharingStarted.WhileSubscribed(stopTimeoutMillis), replay)

    fun requestUpdate() { trigger.trySend(Unit) }

    override suspend fun collect(collector: FlowCollector<T>) {
        internalFlow.collect(collector)
    }
}
