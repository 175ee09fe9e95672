/*
 * Reads and writes LiveRecordData as a JSON object with Moshi. fromJson matches each key against a
 * fixed name table, decodes values with three shared per-type adapters and collects them in local
 * nullable variables; required fields fail on JSON null or when absent. A bitmask records whether
 * termination was read: if so the primary constructor is called directly, otherwise a
 * default-arguments constructor, found by reflection and cached in a volatile field, lets any
 * default the class declares for termination apply. toJson writes all thirteen fields in a fixed
 * order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LiveRecordDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LiveRecordData>() {
    /**
     * The position in this table is what selectName returns, so the when branches in fromJson
     * depend on this exact order: 0 is audCount, 9 is roomId, 12 is termination; keys not listed
     * yield -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "audCount",
        "duration",
        "endTime",
        "pauseDuration",
        "giftDiamond",
        "giftUserCount",
        "likeCount",
        "luckDiamond",
        "newFanCount",
        "roomId",
        "sessionId",
        "startTime",
        "termination",
    )

    /**
     * Primitive Long adapter shared by all ten Long fields, not only audCount; fromJson still
     * guards each result against null.
     */
    private val audCountAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "audCount")

    /**
     * Shared by roomId and sessionId, the two String fields.
     */
    private val roomIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "roomId")

    /**
     * Its result is stored without a null check, so termination is the one field that may end up
     * null.
     */
    private val terminationAdapter: JsonAdapter<LiveTermination> = moshi.adapter(LiveTermination::class.java, emptySet(), "termination")

    /**
     * Holds the default-arguments constructor after its first reflective lookup; volatile so a
     * value stored by one thread is seen by others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorCache: Constructor<LiveRecordData>? = null

    override fun fromJson(reader: JsonReader): LiveRecordData {
        reader.beginObject()

        var audCount: Long? = null
        var duration: Long? = null
        var endTime: Long? = null
        var pauseDuration: Long? = null
        var giftDiamond: Long? = null
        var giftUserCount: Long? = null
        var likeCount: Long? = null
        var luckDiamond: Long? = null
        var newFanCount: Long? = null
        var roomId: String? = null
        var sessionId: String? = null
        var startTime: Long? = null
        var termination: LiveTermination? = null
        // Kotlin default-arguments mask, where each set bit asks the synthetic constructor to use
        // the declared default for that parameter position; it starts at -1 (all bits set), and
        // reading termination, parameter 12, clears bit 12 to give -4097.
        var i = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both name and value of an unlisted key must be consumed so the next
                    // selectName starts at the following key.
                    reader.skipName()
                    reader.skipValue()
                }
                // Each required field throws unexpectedNull as soon as it reads as null; a
                // duplicate key overwrites the earlier value.
                0 -> audCount = audCountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("audCount", "audCount", reader)
                1 -> duration = audCountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration", "duration", reader)
                2 -> endTime = audCountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "endTime", reader)
                3 -> pauseDuration = audCountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pauseDuration", "pauseDuration", reader)
                4 -> giftDiamond = audCountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("giftDiamond", "giftDiamond", reader)
                5 -> giftUserCount = audCountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("giftUserCount", "giftUserCount", reader)
                6 -> likeCount = audCountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likeCount", "likeCount", reader)
                7 -> luckDiamond = audCountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("luckDiamond", "luckDiamond", reader)
                8 -> newFanCount = audCountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newFanCount", "newFanCount", reader)
                9 -> roomId = roomIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomId", "roomId", reader)
                10 -> sessionId = roomIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId", "sessionId", reader)
                11 -> startTime = audCountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime", "startTime", reader)
                12 -> {
                    // JSON null is accepted and still clears the bit, so an explicit null reaches
                    // the constructor instead of a default.
                    termination = terminationAdapter.fromJson(reader)
                    i = -4097 // 0xffffefff
                }
            }
        }

        reader.endObject()
        // -4097 means termination was present, so every argument is known and the plain
        // constructor needs no reflection.
        if (i == -4097) {
            // Absent required keys are checked in argument order, so with both duration and roomId
            // missing the error names duration.
            return LiveRecordData(
                audCount = audCount ?: throw Util.missingProperty("audCount", "audCount", reader),
                duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
                endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
                pauseDuration = pauseDuration ?: throw Util.missingProperty("pauseDuration", "pauseDuration", reader),
                giftDiamond = giftDiamond ?: throw Util.missingProperty("giftDiamond", "giftDiamond", reader),
                giftUserCount = giftUserCount ?: throw Util.missingProperty("giftUserCount", "giftUserCount", reader),
                likeCount = likeCount ?: throw Util.missingProperty("likeCount", "likeCount", reader),
                luckDiamond = luckDiamond ?: throw Util.missingProperty("luckDiamond", "luckDiamond", reader),
                newFanCount = newFanCount ?: throw Util.missingProperty("newFanCount", "newFanCount", reader),
                roomId = roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
                sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
                startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
                termination = termination,
            )
        }

        // Signature of the synthetic constructor: the thirteen declared parameter types, then the
        // Int mask and the DefaultConstructorMarker; any mismatch with LiveRecordData's parameters
        // makes the lookup throw NoSuchMethodException.
        val constructor = this.constructorCache ?: LiveRecordData::class.java.getDeclaredConstructor(
            Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            Long::class.javaPrimitiveType,
            LiveTermination::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.constructorCache = it }

        // Here i is still -1, so termination's bit is set and the constructor substitutes its
        // default; the trailing null fills the marker slot.
        return constructor.newInstance(
            audCount ?: throw Util.missingProperty("audCount", "audCount", reader),
            duration ?: throw Util.missingProperty("duration", "duration", reader),
            endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
            pauseDuration ?: throw Util.missingProperty("pauseDuration", "pauseDuration", reader),
            giftDiamond ?: throw Util.missingProperty("giftDiamond", "giftDiamond", reader),
            giftUserCount ?: throw Util.missingProperty("giftUserCount", "giftUserCount", reader),
            likeCount ?: throw Util.missingProperty("likeCount", "likeCount", reader),
            luckDiamond ?: throw Util.missingProperty("luckDiamond", "luckDiamond", reader),
            newFanCount ?: throw Util.missingProperty("newFanCount", "newFanCount", reader),
            roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
            sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
            startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
            termination,
            i,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: LiveRecordData?) {
        // Null is rejected here; writing JSON null is left to a nullSafe() wrapper.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()

        // All thirteen keys are written every time, in the same order as the options table,
        // reusing the shared adapters as fromJson does.
        writer.name("audCount")
        this.audCountAdapter.toJson(writer, value.audCount)

        writer.name("duration")
        this.audCountAdapter.toJson(writer, value.duration)

        writer.name("endTime")
        this.audCountAdapter.toJson(writer, value.endTime)

        writer.name("pauseDuration")
        this.audCountAdapter.toJson(writer, value.pauseDuration)

        writer.name("giftDiamond")
        this.audCountAdapter.toJson(writer, value.giftDiamond)

        writer.name("giftUserCount")
        this.audCountAdapter.toJson(writer, value.giftUserCount)

        writer.name("likeCount")
        this.audCountAdapter.toJson(writer, value.likeCount)

        writer.name("luckDiamond")
        this.audCountAdapter.toJson(writer, value.luckDiamond)

        writer.name("newFanCount")
        this.audCountAdapter.toJson(writer, value.newFanCount)

        writer.name("roomId")
        this.roomIdAdapter.toJson(writer, value.roomId)

        writer.name("sessionId")
        this.roomIdAdapter.toJson(writer, value.sessionId)

        writer.name("startTime")
        this.audCountAdapter.toJson(writer, value.startTime)

        writer.name("termination")
        this.terminationAdapter.toJson(writer, value.termination)

        writer.endObject()
    }

    /**
     * Capacity 36 is the exact result length: 21 prefix characters, 14 for the class name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(")
        append("LiveRecordData")
        append(')')
    }
}
