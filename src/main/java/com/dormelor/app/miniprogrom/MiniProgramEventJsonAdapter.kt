/*
 * Reads and writes MiniProgramEvent as a JSON object with type and payload keys, skipping unknown
 * keys when reading. Type must be present and non-null or a JsonDataException is thrown. Payload
 * may be absent or null, and then stays null.
 */
package com.dormelor.app.miniprogrom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MiniProgramEventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MiniProgramEvent>() {

    /**
     * selectName returns 0 for type and 1 for payload, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "payload")

    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    private val payloadAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "payload")

    override fun toString(): String {
        return buildString(38) {
                append("GeneratedJsonAdapter(").append("MiniProgramEvent")
                append(')')
            }
    }

    override fun fromJson(reader: JsonReader): MiniProgramEvent {
        reader.beginObject()
        var type: String? = null
        var payload: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                // Unlike type, there is no null check here, so a JSON null or an absent payload
                // gives payload = null.
                1 -> payload = payloadAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MiniProgramEvent(type = type ?: throw Util.missingProperty("type", "type", reader), payload =
                payload)
    }

    override fun toJson(writer: JsonWriter, value_: MiniProgramEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("payload")
        // A null payload is still passed to the writer under its name, and the writer's
        // serializeNulls setting decides whether it appears.
        payloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }
}
