/*
 * Converts LiveIntroData to and from a JSON object with the keys enable and text. fromJson keeps
 * each known key in a nullable local and skips any other name. A JSON null fails at once, and a
 * key that never appeared fails after endObject, so both fields must be present. toJson writes
 * enable first, then text.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveIntroDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LiveIntroData>() {

    /**
     * selectName gives 0 for enable and 1 for text, which matches the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("enable", "text")

    private val enableAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "enable"
    )

    private val textAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "text"
    )

    override fun fromJson(reader: JsonReader): LiveIntroData {
        // null here means the key has not been seen yet, because neither property has a default.
        var enable: Boolean? = null
        var text: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    enable = enableAdapter.fromJson(reader)
                    // A literal null is rejected immediately with the property name, instead of
                    // being reported as missing later.
                    if (enable == null) {
                        throw Util.unexpectedNull("enable", "enable",
                            reader)
                    }
                }
                1 -> {
                    text = textAdapter.fromJson(reader)
                    if (text == null) {
                        throw Util.unexpectedNull("text", "text", reader)
                    }
                }
            }
        }
        reader.endObject()
        // For example, {"enable":true} reaches this point with text still null, so it fails as a
        // missing property.
        return LiveIntroData(
            enable = enable ?: throw Util.missingProperty("enable", "enable",
                reader),
            text = text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LiveIntroData?) {
        // A null value is rejected here rather than written as a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enable")
        enableAdapter.toJson(writer, value_.enable)
        writer.name("text")
        textAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    /**
     * The capacity of 35 is 21 + 13 + 1, the exact length of the resulting string.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("LiveIntroData").append(')')
    }
}
