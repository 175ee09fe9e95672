/*
 * Converts between a JSON object with the keys "inactive" and "level" and a FansClub value,
 * decoding each key through a primitive boolean or int adapter taken from the Moshi instance.
 * fromJson reads every key once and builds FansClub only after endObject, so a missing key is
 * reported once the whole object has been consumed. toJson writes both keys in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class FansClubJsonAdapter(moshi: Moshi): JsonAdapter<FansClub>() {
    /**
     * selectName returns a key's position in this list, so the order must match the when branches:
     * 0 is inactive, 1 is level.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("inactive", "level")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "inactive")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "level")

    override fun fromJson(reader: JsonReader): FansClub {
        reader.beginObject()

        var inactive: Boolean? = null
        var level: Int? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> inactive = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("inactive", "inactive", reader)
                1 -> level = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level",
                        reader)
            }
        }
        reader.endObject()
        return FansClub(
                inactive = inactive ?: throw Util.missingProperty("inactive", "inactive", reader),
                level = level ?: throw Util.missingProperty("level", "level", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FansClub?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("inactive")
        booleanAdapter.toJson(writer, value_.inactive)
        writer.name("level")
        intAdapter.toJson(writer, value_.level)
        writer.endObject()
    }

    /**
     * Capacity 30 is the exact result length: 21 for "GeneratedJsonAdapter(", 8 for FansClub and 1
     * for the closing paren.
     */
    override fun toString(): String = StringBuilder(30)
            .append("GeneratedJsonAdapter(").append("FansClub").append(')')
            .toString()
}
