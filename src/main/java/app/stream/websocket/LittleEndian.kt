/*
 * Reads and writes unsigned 32-bit little-endian values, advancing the buffer four bytes.
 */
package app.stream.websocket

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Leaves the buffer's byte order set to little-endian.
 */
internal fun readLittleEndianUInt(buffer: ByteBuffer): UInt = buffer
    .order(ByteOrder.LITTLE_ENDIAN)
    .getInt()
    .toUInt()

internal fun writeLittleEndianUInt(buffer: ByteBuffer, value: UInt) {
    buffer.order(ByteOrder.LITTLE_ENDIAN).putInt(value.toInt())
}
