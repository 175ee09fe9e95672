/*
 * Converts LiveMomentResp to and from JSON objects keyed hidden, notice and sessions. Reading
 * matches each key against the options table and decodes both flags through one shared nullable
 * Boolean adapter. It decodes the list through a List<LiveMomentSession> adapter and records in a
 * bitmask which keys appeared. If any key is absent, it builds the object through the defaults
 * constructor, which is cached in constructorRef after the first reflective lookup. Writing emits
 * all three keys in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LiveMomentRespJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LiveMomentResp>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("hidden", "notice", "sessions")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "hidden",
        )

    private val sessionsAdapter: JsonAdapter<List<LiveMomentSession>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, LiveMomentSession::class.java),
            emptySet(),
            "sessions",
        )

    @Volatile
    private var constructorRef: Constructor<LiveMomentResp>? = null

    override fun fromJson(reader: JsonReader): LiveMomentResp {
        var hidden: Boolean? = null
        var notice: Boolean? = null
        var sessions: List<LiveMomentSession>? = null
        // Starts with every bit set, and bits 0, 1 and 2 stand for hidden, notice and sessions. A
        // key given as JSON null still clears its bit, so only a missing key keeps its bit set.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    hidden = this.nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    notice = this.nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    sessions = this.sessionsAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // body do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each property read clears its bit; -8 means all were present, otherwise defaults fill the rest.
        if (mask == -8) {
            return LiveMomentResp(hidden, notice, sessions)
        } else {
            // Example: a body with only hidden gives -1 and 1.inv() = -2. Bits 1 and 2 stay set,
            // so the constructor fills notice and sessions from their defaults. The lookup result
            // is kept in the volatile field. Two threads racing here may each do the lookup, which
            // only repeats the work.
            val localConstructor = this.constructorRef ?: LiveMomentResp::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // The mask tells the constructor which parameters to default. The trailing null fills
            // its marker parameter.
            return localConstructor.newInstance(hidden, notice, sessions, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: LiveMomentResp?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("hidden")
            this.nullableBooleanAdapter.toJson(writer, value.hidden)
            writer.name("notice")
            this.nullableBooleanAdapter.toJson(writer, value.notice)
            writer.name("sessions")
            this.sessionsAdapter.toJson(writer, value.sessions)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LiveMomentResp)"
    }
}
