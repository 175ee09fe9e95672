/*
 * Converts PKMatchReadyReq to and from a JSON object with the required keys ready and sessionId.
 * fromJson reads into nullable locals, skips unknown keys, and throws if either key is null or
 * absent. toJson writes ready first and then sessionId.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PKMatchReadyReqJsonAdapter(moshi: Moshi) : JsonAdapter<PKMatchReadyReq>() {
    val options: JsonReader.Options = JsonReader.Options.of("ready", "sessionId")
    /**
     * Resolved for primitive boolean because ready cannot be null in the model.
     */
    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!, emptySet(), "ready")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "sessionId")

    override fun fromJson(reader: JsonReader): PKMatchReadyReq {
        reader.beginObject()
        var ready: Boolean? = null
        var sessionId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The local is Boolean?, so a JSON false still counts as present and only a
                // missing key reaches missingProperty.
                0 -> ready = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ready",
                        "ready", reader)
                1 -> sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId",
                        "sessionId", reader)
                -1 -> {
                    /**
                     * Unknown name, skip it.
                     */
                    reader.skipName()
                    // Skipping the unknown key together with its value keeps the reader aligned on
                    // the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both keys must have appeared, and the order they came in does not matter.
        return PKMatchReadyReq(
                ready = ready ?: throw Util.missingProperty("ready", "ready", reader),
                sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PKMatchReadyReq?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ready")
        booleanAdapter.toJson(writer, value_.ready)

        writer.name("sessionId")
        stringAdapter.toJson(writer, value_.sessionId)

        writer.endObject()
    }

    /**
     * 37 equals the output length: 21 for the prefix, 15 for "PKMatchReadyReq" and 1 for ')'.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("PKMatchReadyReq").append(')')
    }
}
