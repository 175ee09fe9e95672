/*
 * Converts LiveMomentSession to and from JSON objects keyed endTime, startTime and title. Both
 * times go through a single nullable Long adapter and the title through a nullable String adapter.
 * A bitmask tracks which keys the reader met. If all three appear, the plain constructor is
 * called. Otherwise the defaults constructor, found once by reflection and kept in constructorRef,
 * receives the mask so that absent fields get their defaults.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LiveMomentSessionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LiveMomentSession>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("endTime", "startTime", "title")

    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "endTime",
        )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "title",
        )

    @Volatile
    private var constructorRef: Constructor<LiveMomentSession>? = null

    override fun fromJson(reader: JsonReader): LiveMomentSession {
        var endTime: Long? = null
        var startTime: Long? = null
        var title: String? = null
        // Bits 0, 1 and 2 belong to endTime, startTime and title. A key read as JSON null still
        // clears its bit.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    endTime = this.longAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    startTime = this.longAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    title = this.stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Keys outside the options table are dropped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each property read clears its bit; -8 means all were present, otherwise defaults fill the rest.
        if (mask == -8) {
            return LiveMomentSession(endTime, startTime, title)
        } else {
            // Example: with startTime and title present and endTime absent, -1 and 2.inv() and
            // 4.inv() gives -7. Only bit 0 remains set, so the constructor supplies endTime's
            // default. The trailing null passed below fills the marker parameter.
            val localConstructor = this.constructorRef ?: LiveMomentSession::class.java.getDeclaredConstructor(
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            return localConstructor.newInstance(endTime, startTime, title, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: LiveMomentSession?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("endTime")
            // endTime and startTime share longAdapter, so both are written through the same
            // nullable Long handling.
            this.longAdapter.toJson(writer, value.endTime)
            writer.name("startTime")
            this.longAdapter.toJson(writer, value.startTime)
            writer.name("title")
            this.stringAdapter.toJson(writer, value.title)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LiveMomentSession)"
    }
}
