/*
 * Carries a UUID's two 64-bit halves through Java serialization: both externalizable methods
 * stream the most significant long first, then the least significant, and readResolve then swaps
 * the holder for a Uuid built from them.
 */
package uuid

import java.io.Externalizable
import java.io.IOException
import java.io.ObjectInput
import java.io.ObjectOutput
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

public class SerializedUuid(
    private var mostSignificantBits: Long,
    private var leastSignificantBits: Long,
) : Externalizable {

    /**
     * Externalizable needs a public no-argument constructor; deserialization builds the instance
     * through it before readExternal overwrites both zero halves.
     */
    public constructor() : this(0L, 0L)

    /**
     * Serializes class instance.
     */
    @Throws(IOException::class)
    override fun writeExternal(out: ObjectOutput) {
        with(out) {
            writeLong(mostSignificantBits)
            writeLong(leastSignificantBits)
        }
    }

    /**
     * Deserializes class instance.
     */
    @Throws(IOException::class)
    override fun readExternal(input: ObjectInput) {
        with(input) {
            mostSignificantBits = readLong()
            leastSignificantBits = readLong()
        }
    }

    @OptIn(ExperimentalUuidApi::class)
    private fun readResolve(): Any {
        return Uuid.fromLongs(mostSignificantBits, leastSignificantBits)
    }

    public companion object
}
