/*
 * Runs items one at a time through onProcess on the coroutine that processor() launches: it offers
 * a signal, waits for an item, processes it, then signals again. Both channels are rendezvous, so
 * send suspends until that loop is receiving.
 */
package app.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.SelectClause1

class ChannelProcessor<E>(val onProcess: suspend (E) -> Unit) {
    private val signalChannel = Channel<Unit>(Channel.RENDEZVOUS)
    private val itemChannel = Channel<E>(Channel.RENDEZVOUS)
    val signalReceiver: SelectClause1<Unit> = signalChannel.onReceive

    fun CoroutineScope.processor() {
        launch {
            signalChannel.send(Unit)
            while (true) {
                val item = itemChannel.receive()
                onProcess(item)
                signalChannel.send(Unit)
            }
        }
    }

    suspend fun send(item: E) {
        itemChannel.send(item)
    }

    fun close() {
        itemChannel.cancel()
        signalChannel.cancel()
    }
}
