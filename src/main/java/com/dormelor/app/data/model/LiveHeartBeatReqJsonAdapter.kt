/*
 * Converts LiveHeartBeatReq to and from a JSON object whose only key is stream. fromJson skips
 * unknown keys, rejects a null stream as soon as it is read, and rejects a missing stream after
 * the object closes. toJson writes the single key.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveHeartBeatReqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LiveHeartBeatReq>() {

    private val options: JsonReader.Options = JsonReader.Options.of("stream")

    private val streamAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "stream"
    )

    override fun fromJson(reader: JsonReader): LiveHeartBeatReq {
        // Stays null until the key is read, which is how a missing key is detected after the loop.
        var stream: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    stream = streamAdapter.fromJson(reader)
                    // A literal null fails here, naming the property, before the object is
                    // finished.
                    if (stream == null) {
                        throw Util.unexpectedNull("stream", "stream",
                            reader)
                    }
                }
            }
        }
        reader.endObject()
        // If the key is repeated, the last value read is the one used.
        return LiveHeartBeatReq(
            stream = stream ?: throw Util.missingProperty("stream", "stream",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LiveHeartBeatReq?) {
        // A null value is rejected here rather than written as a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stream")
        streamAdapter.toJson(writer, value_.stream)
        writer.endObject()
    }

    /**
     * The capacity of 38 is 21 + 16 + 1, the exact length of the resulting string.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("LiveHeartBeatReq").append(')')
    }
}
