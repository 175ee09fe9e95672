/*
 * Reads and writes RoomAccess as a JSON object whose perm and restriction keys are both required
 * integers. Unknown keys are skipped, and a repeated key keeps its last value.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class RoomAccessJsonAdapter(moshi: Moshi) : JsonAdapter<RoomAccess>() {
    private val options: JsonReader.Options = JsonReader.Options.of("perm", "restriction")

    /**
     * One Int adapter serves both perm and restriction.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "perm")


    override fun fromJson(reader: JsonReader): RoomAccess? {
        var perm: Int? = null
        var restriction: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> perm = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("perm", "perm", reader)
                // A JSON null for either field fails while reading; a field that never appears
                // fails only after endObject, when the object is built.
                1 -> restriction = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("restriction", "restriction", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RoomAccess(
            perm = perm ?: throw Util.missingProperty("perm", "perm", reader),
            restriction = restriction ?: throw Util.missingProperty("restriction", "restriction", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RoomAccess?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes perm and then restriction; reading accepts the keys in any order.
        writer.beginObject()
        writer.name("perm")
        intAdapter.toJson(writer, value_.perm)
        writer.name("restriction")
        intAdapter.toJson(writer, value_.restriction)
        writer.endObject()
    }

    /**
     * Capacity 32 matches the output length: 21 + 10 + 1 characters.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("RoomAccess").append(')')
    }
}
