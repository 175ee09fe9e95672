/*
 * Reads and writes LiveRoomStatus with Moshi. fromJson reads keys into local variables, rejecting
 * a null or absent status or paused, accepting a null or absent mute, and recording in a bitmask
 * whether pkStatus and linkStatus appeared. When both appeared the constructor is called directly;
 * otherwise a cached default-arguments constructor lets the absent ones take the class defaults.
 * toJson always writes all five keys.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LiveRoomStatusJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LiveRoomStatus>() {
    /**
     * selectName indices are 0 status, 1 paused, 2 mute, 3 pkStatus, 4 linkStatus; the mask bits
     * below use the same positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("status", "paused", "mute", "pkStatus", "linkStatus"))

    private val statusAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "status")

    private val pausedAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "paused")

    /**
     * Boxed Boolean adapter, so mute can be read as null without error.
     */
    private val muteAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "mute")

    private val pkStatusAdapter: JsonAdapter<RoomPKStatusNotify?> = moshi.adapter(RoomPKStatusNotify::class.java, emptySet(), "pkStatus")

    private val linkStatusAdapter: JsonAdapter<RoomAudioLinkStatus?> = moshi.adapter(RoomAudioLinkStatus::class.java, emptySet(), "linkStatus")

    @Volatile
    private var constructorCache: Constructor<LiveRoomStatus>? = null

    override fun fromJson(reader: JsonReader): LiveRoomStatus {
        reader.beginObject()

        var status: Long? = null
        var paused: Boolean? = null
        var mute: Boolean? = null
        var pkStatus: RoomPKStatusNotify? = null
        var linkStatus: RoomAudioLinkStatus? = null
        // Starts at -1; clearing bit 3 (-9) for pkStatus and bit 4 (-17) for linkStatus leaves -25
        // when both were read.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    status = statusAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status", "status", reader)
                }
                1 -> {
                    paused = this.pausedAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("paused", "paused", reader)
                }
                2 -> {
                    // mute clears no mask bit: an absent mute is simply passed as null, since its
                    // parameter has no default.
                    mute = this.muteAdapter.fromJson(reader)
                }
                3 -> {
                    pkStatus = this.pkStatusAdapter.fromJson(reader)
                    // Even a JSON null clears the bit, so an explicit null is passed as is rather
                    // than replaced by the default.
                    mask = mask and -9
                }
                4 -> {
                    linkStatus = this.linkStatusAdapter.fromJson(reader)
                    mask = mask and -17
                }
            }
        }
        reader.endObject()

        // -25 means both optional keys were present, so the plain constructor suffices; required
        // fields are still checked for absence.
        return if (mask == -25) {
            LiveRoomStatus(
                status ?: throw Util.missingProperty("status", "status", reader),
                paused ?: throw Util.missingProperty("paused", "paused", reader),
                mute,
                pkStatus,
                linkStatus
            )
        } else {
            // Parameter types must match LiveRoomStatus exactly, with a boxed Boolean for the
            // nullable mute, followed by the Int mask and the marker; looked up once, then cached.
            val localConstructor = constructorCache ?: LiveRoomStatus::class.java
                .getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaObjectType,
                    RoomPKStatusNotify::class.java,
                    RoomAudioLinkStatus::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                .also { constructorCache = it }

            // If only pkStatus was read, mask is -9: bit 4 stays set and linkStatus takes its
            // default; a missing status or paused throws while arguments are evaluated, before
            // newInstance runs.
            localConstructor.newInstance(
                status ?: throw Util.missingProperty("status", "status", reader),
                paused ?: throw Util.missingProperty("paused", "paused", reader),
                mute,
                pkStatus,
                linkStatus,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LiveRoomStatus?) {
        // Null is rejected here; writing JSON null is left to a nullSafe() wrapper.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("status")
        this.statusAdapter.toJson(writer, value.status)
        writer.name("paused")
        this.pausedAdapter.toJson(writer, value.paused)
        writer.name("mute")
        this.muteAdapter.toJson(writer, value.mute)
        writer.name("pkStatus")
        this.pkStatusAdapter.toJson(writer, value.pkStatus)
        writer.name("linkStatus")
        this.linkStatusAdapter.toJson(writer, value.linkStatus)
        writer.endObject()
    }

    /**
     * 36 is the exact length: 21 prefix characters, 14 for the class name and one parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(")
        append("LiveRoomStatus")
        append(')')
    }
}
