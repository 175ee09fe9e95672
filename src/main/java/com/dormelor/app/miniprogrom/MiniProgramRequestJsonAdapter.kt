/*
 * Converts MiniProgramRequest to and from a JSON object keyed type, seq and payload, each value
 * handled by an adapter fetched from Moshi at construction. fromJson accepts keys in any order and
 * skips unknown ones. Type and seq must both appear with non-null values or a JsonDataException
 * results, whereas payload defaults to null.
 */
package com.dormelor.app.miniprogrom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MiniProgramRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MiniProgramRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("type", "seq", "payload")

    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    /**
     * Primitive int adapter; its result is boxed into a nullable local so that absence can still
     * be detected.
     */
    private val seqAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "seq")

    private val payloadAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "payload")

    override fun toString(): String {
        return buildString(40) {
                append("GeneratedJsonAdapter(").append("MiniProgramRequest")
                append(')')
            }
    }

    override fun fromJson(reader: JsonReader): MiniProgramRequest {
        reader.beginObject()
        var type: String? = null
        // Kept nullable so that a missing seq can be told apart from seq = 0 after the loop.
        var seq: Int? = null
        var payload: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> seq = seqAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seq", "seq", reader)
                2 -> payload = payloadAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"type":"x","seq":3} gives MiniProgramRequest(type=x, seq=3, payload=null),
        // while dropping seq throws missingProperty.
        return MiniProgramRequest(type = type ?: throw Util.missingProperty("type", "type", reader), seq =
                seq ?: throw Util.missingProperty("seq", "seq", reader), payload = payload)
    }

    override fun toJson(writer: JsonWriter, value_: MiniProgramRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("seq")
        seqAdapter.toJson(writer, value_.seq)
        writer.name("payload")
        payloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }
}
