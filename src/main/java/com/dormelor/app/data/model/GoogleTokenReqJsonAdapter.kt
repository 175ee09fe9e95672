/*
 * Reads and writes GoogleTokenReq as a JSON object with two required string fields, token and
 * yidunToken. fromJson skips unknown keys and throws on a null or missing value. toJson rejects a
 * null request and writes the fields in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GoogleTokenReqJsonAdapter(moshi: Moshi) : JsonAdapter<GoogleTokenReq>() {
    private val options = JsonReader.Options.of("token", "yidunToken")
    /**
     * One String adapter serves both fields, since they share a type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

    override fun fromJson(reader: JsonReader): GoogleTokenReq {
        var token: String? = null
        var yidunToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is token and 1 is yidunToken, following the options order; a repeated key
            // keeps its last value.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                1 -> yidunToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("yidunToken", "yidunToken", reader)
            }
        }
        reader.endObject()
        // Keys that never appeared are still null here and are reported once the whole object has
        // been read.
        return GoogleTokenReq(
            token ?: throw Util.missingProperty("token", "token", reader),
            yidunToken ?: throw Util.missingProperty("yidunToken", "yidunToken", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GoogleTokenReq?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token"); stringAdapter.toJson(writer, value_.token)
        writer.name("yidunToken"); stringAdapter.toJson(writer, value_.yidunToken)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "GoogleTokenReq" + ')'
}
