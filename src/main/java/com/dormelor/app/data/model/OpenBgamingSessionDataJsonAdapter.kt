/*
 * Converts OpenBgamingSessionData to and from a JSON object with a single required string, url.
 * Reading walks every key, keeps only url and skips the rest. The model is built only after the
 * object closes, so a missing url is reported there rather than inside the loop.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OpenBgamingSessionDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OpenBgamingSessionData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): OpenBgamingSessionData {
        reader.beginObject()
        
        var url: String? = null
        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null url throws at once; if url appears twice, the later value replaces
                // the earlier one.
                0 -> url = stringAdapter.fromJson(reader) 
                    ?: throw Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        return OpenBgamingSessionData(
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: OpenBgamingSessionData?) {
        // Rejects a null model; wrap the adapter with nullSafe() to emit JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OpenBgamingSessionData)"
}
