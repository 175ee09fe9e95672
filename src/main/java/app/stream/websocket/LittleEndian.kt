package app.stream.websocket

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * order() switches the buffer itself, so later reads and writes on it stay little-endian.
 */
internal fun ByteBuffer.readLittleEndianUInt(): Int = this
    .order(ByteOrder.LITTLE_ENDIAN)
    .getInt()
    .toUInt()
    .toInt()

internal fun ByteBuffer.writeLittleEndianUInt(value: Int) {
    order(ByteOrder.LITTLE_ENDIAN).putInt(value)
}
