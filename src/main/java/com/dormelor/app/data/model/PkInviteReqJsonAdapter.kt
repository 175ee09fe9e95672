/*
 * Converts PkInviteReq to and from a JSON object with the keys "userId" and "source", using
 * Moshi's string adapter and primitive int adapter. fromJson reads the keys in any order and skips
 * unknown ones. It fails if either key is missing or has a null value. toJson always writes both
 * keys.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PkInviteReqJsonAdapter(moshi: Moshi) : JsonAdapter<PkInviteReq>() {
    /**
     * selectName returns these positions: 0 for "userId", 1 for "source", and -1 for any other
     * key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "source")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "userId"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "source")

    @Suppress("DEPRECATION")
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("PkInviteReq").append(')')
    }

    /**
     * A repeated key overwrites the earlier value. A null value throws as soon as it is read,
     * while a key that never appears throws only after the whole object has been consumed.
     */
    override fun fromJson(reader: JsonReader): PkInviteReq {
        var userId: String? = null
        var source: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "userId", reader)
                1 -> source = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source",
                        "source", reader)
            }
        }
        reader.endObject()
        return PkInviteReq(
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
            source = source ?: throw Util.missingProperty("source", "source", reader)
        )
    }

    /**
     * Null is rejected instead of being written as JSON null, so callers that need to write null
     * must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: PkInviteReq?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("source")
        intAdapter.toJson(writer, value_.source)
        writer.endObject()
    }
}
