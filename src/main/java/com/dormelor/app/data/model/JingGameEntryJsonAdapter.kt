/*
 * Converts JingGameEntry to and from a JSON object with one required string key, url. Reading
 * skips any other key and throws if url is null or absent. Writing emits only url and refuses a
 * null entry.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JingGameEntryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<JingGameEntry>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "url")

    override fun fromJson(reader: JsonReader): JingGameEntry {
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
        // Index 0 is url, the only name in options. A JSON null throws here, while an absent url
        // is caught after the loop.
        0 ->
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    // Unknown name: skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With {} as input the loop never assigns url, so this throws missingProperty.
        if (url == null) {
            throw Util.missingProperty("url", "url", reader)
        }

        return JingGameEntry(url)
    }

    override fun toJson(writer: JsonWriter, value: JingGameEntry?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    /**
     * Capacity 35 equals the 21-character prefix, plus 13 for JingGameEntry, plus 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("JingGameEntry")
        append(')')
    }
}
