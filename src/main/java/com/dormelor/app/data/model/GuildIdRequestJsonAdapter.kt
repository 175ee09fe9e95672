/*
 * Converts GuildIdRequest to and from JSON with the single key numId. The property has no default,
 * so no mask or reflective constructor is needed. A missing key fails with one error, and a JSON
 * null fails with another.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class GuildIdRequestJsonAdapter(moshi: Moshi) : JsonAdapter<GuildIdRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("numId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "numId")

    override fun fromJson(reader: JsonReader): GuildIdRequest {
        // Starting at null tells apart a key that never appeared and one that was read. If the key
        // repeats, the last value wins.
        var numId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    numId = intAdapter.fromJson(reader)
                    if (numId == null) {
                        throw Util.unexpectedNull("numId", "numId", reader)
                    }
                }
            }
        }
        reader.endObject()
        // An absent numId throws a missing-property error here. A JSON null has already thrown
        // above.
        return GuildIdRequest(
            numId = numId ?: throw Util.missingProperty("numId", "numId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GuildIdRequest?) {
        // A null value throws. To write null, wrap the adapter with nullSafe.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("numId")
        intAdapter.toJson(writer, value.numId)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("GuildIdRequest").append(')')
    }
}
