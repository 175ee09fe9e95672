/*
 * Converts BGamingGameEntry to and from a JSON object whose only key is "gameId", skipping any
 * other keys when reading. gameId is required, so both an explicit null and a missing key end in a
 * JsonDataException built by Moshi's Util.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class BGamingGameEntryJsonAdapter(moshi: Moshi) : JsonAdapter<BGamingGameEntry>() {

    private val options: JsonReader.Options = JsonReader.Options.of("gameId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "gameId")

    override fun fromJson(reader: JsonReader): BGamingGameEntry {
        reader.beginObject()

        var gameId: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A null value fails here, at the key, before the rest of the object is read.
                0 -> gameId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("gameId", "gameId", reader)
            }
        }

        reader.endObject()

        // A key that never appeared fails only after endObject, so the error reports a missing
        // property rather than a null.
        return BGamingGameEntry(
            gameId = gameId ?: throw Util.missingProperty("gameId", "gameId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BGamingGameEntry?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gameId")
        stringAdapter.toJson(writer, value.gameId)
        writer.endObject()
    }

    /**
     * 38 is the exact length of the built string: 20 + 2 + 16.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter").append('(').append("BGamingGameEntry").append(')')
    }
}
