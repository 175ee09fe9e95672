/*
 * Converts between Packet objects and the wire layout. That layout is a 16-byte header of four
 * little-endian unsigned ints (length, type, seq, flag) followed by the payload bytes.
 */
package app.data.stream

import app.stream.websocket.readLittleEndianUInt
import app.stream.websocket.writeLittleEndianUInt
import java.nio.ByteBuffer

internal class PacketCodec {
    companion object {
        /**
         * The header length is written as packet.length, not computed here, so the caller must set
         * it to payload capacity plus 16, as sendPacket does. The payload is copied from its
         * backing array up to capacity, regardless of its position.
         */
        fun encode(packet: Packet): ByteBuffer {
            val bf = ByteBuffer.allocate(packet.payload.capacity() + 16)
            writeLittleEndianUInt(bf, packet.length)
            writeLittleEndianUInt(bf, packet.type)
            writeLittleEndianUInt(bf, packet.seq)
            writeLittleEndianUInt(bf, packet.flag)
            bf.put(packet.payload.array(), 0, packet.payload.capacity())
            // Sets position to 0 and the limit to the bytes written, so the socket reads the frame
            // from the start.
            bf.flip()
            return bf
        }

        fun decode(packet: ByteBuffer): Packet {
            if (packet.remaining() < 16) {
                throw PacketException()
            }
            val length = readLittleEndianUInt(packet)
            val type = readLittleEndianUInt(packet)
            val seq = readLittleEndianUInt(packet)
            val flag = readLittleEndianUInt(packet)
            // Length counts the header, so a length of 20 leaves a 4-byte payload. Using Long
            // keeps a length of 10 at -6 rather than wrapping as a UInt. Bytes left beyond the
            // length are not read.
            val payloadSize = length.toLong() - 16L
            if (payloadSize < 0L || payloadSize > packet.remaining().toLong()) {
                throw PacketException()
            }
            val payload = ByteBuffer.allocate(payloadSize.toInt())
            packet.get(payload.array(), 0, payload.capacity())
            return Packet(length, type, seq, flag, payload)
        }

    }
}
