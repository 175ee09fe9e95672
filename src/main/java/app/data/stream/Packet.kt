/*
 * Holds one frame: four unsigned header fields and a byte payload, read as UTF-8 text on demand.
 */
package app.data.stream

import java.nio.ByteBuffer

data class Packet(
    val length: UInt,
    val type: UInt,
    val seq: UInt,
    val flag: UInt,
    val payload: ByteBuffer,
    private var text: String? = null
) {
    val payloadText: String get() {
        // Cached because decoding moves the buffer's position to its end.
        if (text != null) return text!!
        text = Charsets.UTF_8.decode(payload).toString()
        return text!!
    }

    override fun toString(): String {
        return "Packet(length=$length, type=$type, seq=$seq, flag=$flag, payload=$payloadText)"
    }
}
