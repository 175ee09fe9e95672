/*
 * Wraps a SocketConnection to exchange Packets. Incoming bytes are decoded and handed to onPacket,
 * while close and error events go to onStatus and onError. sendPacket numbers each outgoing packet
 * and encodes it. Any event that arrives while its callback is null is dropped, so set callbacks
 * before calling run. run suspends until the job running runOnScope finishes.
 */
package app.data.stream

import app.common.Logger2
import app.stream.websocket.SocketConnection
import app.stream.websocket.SocketListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.nio.ByteBuffer

class PacketStream constructor(private val streamIO: SocketConnection) {
    private var sequence: UInt = 0u
    var onPacket: ((pkt: Packet) -> Unit)? = null
    var onError: ((e: Exception) -> Unit)? = null
    var onStatus: ((code: Short, message: String?) -> Unit)? = null

    init {
        streamIO.setListener(object : SocketListener {
            override fun onClose(code: Short, message: String?) {
                onStatus?.let {
                    it(code, message)
                }
            }

            override fun onError(e: Exception) {
                onError?.let {
                    it(e)
                }
            }

            override fun onMessage(bytes: ByteBuffer) {
                onPacket?.let {
                    // decode can throw PacketException for a short or inconsistent frame, and
                    // nothing here catches it.
                    it(PacketCodec.decode(bytes))
                }
            }
        })
    }

    fun close() {
        streamIO.close()
    }

    suspend fun run() {
        CoroutineScope(Dispatchers.IO).launch {
            streamIO.runOnScope(this)
        }.join()
        Logger2.warn(TAG, "run exit")
    }

    fun send(packet: Packet): Boolean {
        val buff = PacketCodec.encode(packet)
        return streamIO.write(buff)
    }

    fun sendPacket(type: UInt, payload: ByteBuffer): UInt {
        // Reset happens before the increment, so the first seq is 1 and the one after MAX_VALUE is
        // also 1.
        if (sequence == UInt.MAX_VALUE) {
            sequence = 0u
        }
        sequence += 1u
        val pkt = Packet((payload.capacity() + 16).toUInt(), type, sequence, FLAGS, payload)
        send(pkt)
        return pkt.seq
    }

    companion object {
        const val TAG = "PacketStream"
        const val FLAGS = 0u
    }
}
