/*
 * One-shot signal: close marks the trigger closed and offers Unit; awaitSignal returns at once
 * when closed, else suspends receiving.
 */
package app.common

import kotlinx.coroutines.channels.Channel

class OnceTrigger(
    private val channel: Channel<Unit> = Channel(0)
) {
    private var closed: Boolean = false

    fun close() {
        if (closed) return
        closed = true
        channel.trySend(Unit)
    }

    suspend fun awaitSignal() {
        if (closed) return
        channel.receive()
    }
}
