/*
 * Converts between ImToken and a JSON object with a single string field "token". fromJson matches
 * names through the options table, parses the value with the shared String adapter, and skips
 * other keys. The missing-field check runs only after the object closes. toJson writes the one
 * field.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImTokenJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ImToken>() {
    /**
     * selectName gives 0 for "token" and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "token",
        )

    override fun fromJson(reader: JsonReader): ImToken {
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // {"token":null} throws at once, unlike a missing key, which is reported after the
                // loop.
                0 ->
                    token =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "token",
                                "token",
                                reader,
                            )

                -1 -> {
                    // The whole unknown member is skipped so the loop resumes on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "token" never appeared, construction fails here with a missing-property error.
        return ImToken(
            token = token ?: throw Util.missingProperty("token", "token", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ImToken?,
    ) {
        // Null input is rejected, and nullSafe() is needed to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ImToken)"
}
