/*
 * Converts LiveLikeReq to and from a JSON object with the keys count and roomId. fromJson scans
 * the object once and skips names it does not know. It fails at once on a JSON null, or after
 * endObject if either key never appeared. toJson writes count first, then roomId.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveLikeReqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LiveLikeReq>() {

    /**
     * selectName maps count to 0 and roomId to 1. Reordering this list would require reordering
     * the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("count", "roomId")

    private val countAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "count"
    )

    private val roomIdAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "roomId"
    )

    override fun fromJson(reader: JsonReader): LiveLikeReq {
        // Both locals start as null so that an absent key can be detected after the loop.
        var count: Int? = null
        var roomId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    count = countAdapter.fromJson(reader)
                    // A literal null count fails here, naming the property, rather than later as
                    // missing.
                    if (count == null) {
                        throw Util.unexpectedNull("count", "count",
                            reader)
                    }
                }
                1 -> {
                    roomId = roomIdAdapter.fromJson(reader)
                    if (roomId == null) {
                        throw Util.unexpectedNull("roomId", "roomId",
                            reader)
                    }
                }
            }
        }
        reader.endObject()
        // A repeated key keeps its last value. For example, {"roomId":"a"} with no count fails
        // here as a missing count.
        return LiveLikeReq(
            count = count ?: throw Util.missingProperty("count", "count",
                reader),
            roomId = roomId ?: throw Util.missingProperty("roomId", "roomId",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LiveLikeReq?) {
        // A null value is rejected here rather than written as a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        countAdapter.toJson(writer, value_.count)
        writer.name("roomId")
        roomIdAdapter.toJson(writer, value_.roomId)
        writer.endObject()
    }

    /**
     * The capacity of 33 is 21 + 11 + 1, the exact length of the resulting string.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("LiveLikeReq").append(')')
    }
}
