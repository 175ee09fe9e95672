package uuid

/**
 * Copies bytes of value into dst from dstOffset, limited to startIndex until endIndex.
 */
public fun putLong(value: Long, dst: ByteArray, dstOffset: Int, startIndex: Int, endIndex: Int) {
    formatBytesInto(value, dst, dstOffset, startIndex, endIndex)
}

/**
 * Returns a serialization proxy; deserializing it yields a Uuid again through readResolve.
 */
public fun serialized(uuid: Uuid): Any {
    return SerializedUuid(uuid.mostSignificantBits, uuid.leastSignificantBits)
}

/**
 * Parses a UUID from its hex string form.
 */
public fun toUuid(hexString: String): Uuid {
    return parseHex(hexString)
}

/**
 * Parses a UUID from its dash-separated hex string form.
 */
public fun toUuidFromDashed(hexDashString: String): Uuid {
    return parseHexDash(hexDashString)
}
