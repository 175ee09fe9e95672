/*
 * Converts LiveStartError to and from a JSON object with the required string keys title and
 * content. fromJson reads keys in any order into nullable locals and skips unknown ones. It then
 * checks that both were present before constructing the value. toJson writes title then content,
 * using the single String adapter obtained from moshi.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveStartErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LiveStartError>() {
    /**
     * selectName maps title to 0 and content to 1, the same numbers the branches below switch on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "content")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "title",
        )

    override fun fromJson(reader: JsonReader): LiveStartError {
        reader.beginObject()
        var title: String? = null
        var content: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(
                options
            )) {
                -1 -> {
                    // Unknown keys are discarded along with their values, so extra fields in an
                    // error payload do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->
                    title =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "title", reader)
                1 ->
                    content =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("content", "content", reader)
            }
        }
        reader.endObject()
        // Either key being absent throws missingProperty with the reader's path. An explicit null
        // was already rejected by unexpectedNull while reading.
        return LiveStartError(
            title =
                title ?: throw Util.missingProperty("title", "title", reader),
            content =
                content ?: throw Util.missingProperty("content", "content", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: LiveStartError?,
    ) {
        // A null value is refused with NullPointerException. Wrapping the adapter in nullSafe() is
        // the way to write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.endObject()
    }

    /**
     * 36 covers the 21 prefix characters, 14 for LiveStartError and the closing parenthesis.
     */
    override fun toString(): String =
        buildString(36) {
            append("GeneratedJsonAdapter(").append("LiveStartError").append(')')
        }
}
