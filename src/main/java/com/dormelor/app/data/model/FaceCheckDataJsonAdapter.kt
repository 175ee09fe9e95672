/*
 * Maps a JSON object with a single required "ticket" string to FaceCheckData and back. fromJson
 * skips unknown keys. An explicit null ticket fails inside the loop with unexpectedNull, while a
 * missing ticket fails after the loop with missingProperty, so either way no FaceCheckData is
 * built without one. toJson writes just that one key.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FaceCheckDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FaceCheckData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ticket")

    private val ticketAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "ticket",
        )

    override fun fromJson(reader: JsonReader): FaceCheckData {
        var ticket: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The value is checked here, as it is read, so a null never reaches the null-check
                // after the loop.
                0 -> ticket =
                    ticketAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ticket", "ticket", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after the whole object is consumed, so a missing ticket is reported once
        // the object has been fully read.
        return FaceCheckData(
            ticket =
                ticket ?: throw Util.missingProperty(
                    "ticket",
                    "ticket",
                    reader,
                ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        data: FaceCheckData?,
    ) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ticket")
        ticketAdapter.toJson(writer, data.ticket)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(").append("FaceCheckData").append(')') }
}
