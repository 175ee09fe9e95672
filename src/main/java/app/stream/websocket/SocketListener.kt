/*
 * Callbacks a socket uses to deliver messages, a close code with optional reason, and errors.
 */
package app.stream.websocket

import java.nio.ByteBuffer

interface SocketListener {
    fun onMessage(buffer: ByteBuffer)
    fun onClose(code: Short, reason: String?)
    fun onError(exception: Exception)
}
