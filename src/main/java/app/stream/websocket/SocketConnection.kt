/*
 * Contract for a socket that sends buffers, closes, runs in a coroutine scope and takes a
 * listener.
 */
package app.stream.websocket

import java.nio.ByteBuffer
import kotlinx.coroutines.CoroutineScope

interface SocketConnection {
    fun write(buffer: ByteBuffer): Boolean
    fun close()
    suspend fun runOnScope(scope: CoroutineScope)
    fun setListener(listener: SocketListener)
}
