package app.stream.websocket

import app.common.Logger2
import com.dormelor.app.data.api.ApiClient
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.plugins.websocket.webSocket
import io.ktor.websocket.Frame
import io.ktor.websocket.readReason
import java.io.EOFException
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Connection initializing a WebSocket connection that exchanges binary frames
 * through an outgoing and an incoming queue.
 */
class WebSocketStream internal constructor(private val url: String, private val token: String) :
    SocketConnection {
    /**
     * Assigned only once a session opens, so it is null before then and close() then has nothing
     * to cancel; the read job cancels the write job when reading ends.
     */
    private var readJob: Job? = null
    private var writeJob: Job? = null
    /**
     * Both capacities count queued buffers, not bytes; when a queue is full, trySend fails and the
     * connection is closed.
     */
    private val outgoing: Channel<ByteBuffer> = Channel(capacity = 256 * 1024)
    private val incoming: Channel<ByteBuffer> = Channel(capacity = 256 * 1024)
    private var callback: SocketListener? = null

    /**
     * Suspends until the session coroutine ends. The receive job delivers queued incoming buffers
     * to the listener, while the session job runs the read and write loops and then tears
     * everything down.
     */
    override suspend fun runOnScope(scope: CoroutineScope) {
        val client = HttpClient(OkHttp) {
            engine {
                preconfigured = ApiClient.httpClientBuilder()
                    .connectTimeout(5, TimeUnit.SECONDS).build()
            }
            install(WebSockets)
        }

        // A listener exception is logged per message, so one failing callback does not stop
        // delivery of later buffers; the loop only ends when the session job cancels it during
        // cleanup.
        val receiveJob = scope.launch {
            try {
                for (e in incoming) {
                    try {
                        if (callback != null) callback!!.onMessage(e)
                    } catch (error: Exception) {
                        Logger2.error(TAG, "receiveChannelHandler error", error)
                    }
                }
            } finally {
                Logger2.info(TAG, "receiveChannelHandler end")
            }
        }

        val sessionUrl = "$url?token=$token"
        val channelJob = scope.launch {
            // the session URL carries the token, so only the plain URL is logged
            Logger2.info(TAG, "start run: $url")
            // Reset on every run so a previous close() does not make the new write loop stop after
            // its first send.
            closing = false
            try {
                try {
                    // With an empty token no connection is tried; after 3 seconds the thrown
                    // exception reaches the generic catch below and is reported through
                    // notifyError.
                    if (token.isEmpty()) {
                        delay(3000)
                        throw IllegalArgumentException("Token is empty")
                    }

                    client.webSocket(sessionUrl) {
                        Logger2.info(TAG, "enter session: $url")
                        writeJob = launch { writeLoop(this@webSocket) }
                        // When the read loop returns, for example on a Close frame, cancelling the
                        // writer lets the writeJob join below complete.
                        readJob = launch {
                            readLoop(this@webSocket)
                            writeJob?.cancel()
                        }
                        writeJob?.join()
                        // Covers the opposite order: if the writer finishes first (closing flag or
                        // send error), the reader is still running and must be stopped before the
                        // session block can exit.
                        readJob?.cancelAndJoin()
                    }
                } catch (ignored: CancellationException) {
                    Logger2.info(TAG, "Exiting by cancellation")
                } catch (ex: Exception) {
                    notifyError(ex)
                    Logger2.error(TAG, "Error while run: " + ex.localizedMessage)
                }
            } finally {
                // NonCancellable lets this cleanup suspend and finish even when the session
                // coroutine itself is being cancelled.
                withContext(NonCancellable) {
                    writeJob?.cancelAndJoin()
                    receiveJob.cancelAndJoin()
                    client.close()
                }
            }

            Logger2.info(TAG, "Connection closed. Goodbye!")
        }
        channelJob.join()
    }

    override fun setListener(callback: SocketListener) {
        this.callback = callback
    }

    private fun notifyClose(code: Short, reason: String?) {
        callback?.onClose(code, reason)
    }

    private fun notifyError(e: Exception) {
        e.localizedMessage
        callback?.onError(e)
    }

    private var closing = false


    /**
     * Non-suspending, so it can be called from any thread; a full outgoing queue closes the
     * connection and returns false rather than waiting.
     */
    override fun write(buffer: ByteBuffer): Boolean {
        val result = outgoing.trySend(buffer)
        
        val success = result.isSuccess
        if (!success) {
            close()
        }
        return success
    }

    private fun enqueueIncoming(buffer: ByteBuffer) {
        val result = incoming.trySend(buffer)
        if (result.isFailure) {
            Logger2.warn(TAG, "receiveChannel trySend error: " + result.exceptionOrNull())
            close()
        }
    }

    /**
     * Only cancels the loops; the session then ends through the read/write teardown in runOnScope.
     */
    override fun close() {
        Logger2.warn(TAG, "close")
        // if we don't set close this can start a different code path
        closing = true
        writeJob?.cancel()
        readJob?.cancel()
    }

    /**
     * Reports close codes: the peer's own code (or -1 when the Close frame has no reason), -2 for
     * a user close or cancellation, -3 for a non-binary frame or EOF while not closing, and -1 for
     * other errors. For example, a text frame arriving with closing false gives -3 "Closed by
     * remote".
     */
    private suspend fun readLoop(session: DefaultClientWebSocketSession) {
        try {
            for (message in session.incoming) {
                if (message is Frame.Binary) {
                    enqueueIncoming(message.buffer)
                } else if (message is Frame.Close) {
                    closing = true
                    val reason = message.readReason()
                    notifyClose(reason?.code ?: (-1).toShort(), reason?.message)
                    return
                } else if (closing) {
                    closing = true
                    notifyClose((-2).toShort(), "Closed by user")
                    return
                } else {
                    closing = true
                    notifyClose((-3).toShort(), "Closed by remote")
                    return
                }
            }
        } catch (e: EOFException) {
            Logger2.error(TAG, "EOF while receiving", e)
            closing = true
            notifyClose((-3).toShort(), "EOF")
        } catch (e: CancellationException) {
            notifyClose((-2).toShort(), "Closed by user")
            // Rethrown so the read coroutine still finishes as cancelled after the listener is
            // told.
            throw e
        } catch (e: Exception) {
            Logger2.warn(TAG, "Error while receiving", e)
            notifyClose((-1).toShort(), e.toString())
        }
    }

    /**
     * Waits on the outgoing queue. Each send is limited to 5 seconds, and a send that times out is
     * skipped without an error, so the loop moves on to the next buffer.
     */
    private suspend fun writeLoop(session: DefaultClientWebSocketSession) {
        try {
            while (true) {
                val data = outgoing.receive()

                withTimeoutOrNull(5000) {
                    session.send(Frame.Binary(true, data))
                }

                // Checked after the send, so a buffer taken before close() was called is still
                // sent before the loop exits.
                if (closing) return
            }
        } catch (ignored: CancellationException) {
            // write coroutine cancels when leaving session
        } catch (e: Exception) {
            Logger2.error(TAG, "writeLoop Error while sending: $e")
        }
    }


    companion object {
        private const val TAG = "WebSocketStream"
    }
}
