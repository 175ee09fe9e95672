/*
 * Serializes MiniProgramResponse to a JSON object with the keys type, seq and payload in that
 * order, and parses such objects back with keys in any order. The parser stores each recognised
 * value in a nullable local and skips unrecognised keys with skipName and skipValue. After
 * endObject it throws a JsonDataException if type or seq never appeared, and an explicit JSON null
 * for either throws at once. Payload alone may be null or absent.
 */
package com.dormelor.app.miniprogrom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MiniProgramResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MiniProgramResponse>() {

    /**
     * Index 0 is type, 1 is seq and 2 is payload, and fromJson's when branches match on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "seq", "payload")

    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    private val seqAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "seq")

    private val payloadAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "payload")

    override fun toString(): String {
        return buildString(41) {
                append("GeneratedJsonAdapter(").append("MiniProgramResponse")
                append(')')
            }
    }

    override fun fromJson(reader: JsonReader): MiniProgramResponse {
        reader.beginObject()
        var type: String? = null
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
        return MiniProgramResponse(type = type ?: throw Util.missingProperty("type", "type", reader), seq =
                seq ?: throw Util.missingProperty("seq", "seq", reader), payload = payload)
    }

    override fun toJson(writer: JsonWriter, value_: MiniProgramResponse?) {
        // A null response object throws NullPointerException; wrapping the adapter with nullSafe()
        // allows it.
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
