package app.common

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.selects.select

class CancelableDelay {
    /**
     * Conflated, so several signals sent between delays merge into one, and a stored signal makes
     * the next delay return at once.
     */
    private val tickChannel = Channel<Unit>(Channel.CONFLATED)

    fun signal() {
        tickChannel.trySend(Unit)
    }

    // Returns once the time has passed or a signal arrives, whichever comes first
    suspend fun delay(time: Long) {
        select<Unit> {
            onTimeout(time) { }
            tickChannel.onReceive { }
        }
    }

    fun cancel() {
        // This wakes a suspended delay. With no waiter, the receive drops the stored signal, so
        // the next delay runs its full time.
        tickChannel.trySend(Unit)
        tickChannel.tryReceive()
    }
}
