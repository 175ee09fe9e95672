/*
 * Reads any JSON object into a new Empty by skipping every key it contains, and writes an Empty
 * back as an empty object.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EmptyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Empty>() {
    /**
     * With no names listed, selectName returns -1 for every key, so the loop only skips.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): Empty {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Builds a new instance rather than returning INSTANCE. Equality still holds through
        // Empty.equals.
        return Empty()
    }

    override fun toJson(
        writer: JsonWriter,
        empty: Empty?,
    ) {
        if (empty == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Always produces {} with no keys.
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String = buildString(27) { append("GeneratedJsonAdapter(").append("Empty").append(')') }
}
