/*
 * Reads and writes TranslateData as a JSON object with two required strings, "sourceLang" and
 * "translation". One shared string adapter handles both. fromJson accepts the keys in any order,
 * skips unknown ones, and throws on a null or missing value. toJson writes sourceLang first.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class TranslateDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TranslateData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sourceLang", "translation")

    /**
     * Both fields use this one adapter; the "sourceLang" argument only labels the lookup and does
     * not restrict it to that field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sourceLang")

    override fun fromJson(reader: JsonReader): TranslateData {
        var sourceLang: String? = null
        var translation: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 and 1 follow the order of names in options, so reordering options needs
                // matching changes here.
                0 -> sourceLang = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceLang", "sourceLang", reader)
                1 -> translation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("translation", "translation", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing fields are checked in argument order, so if both are absent the error names
        // sourceLang.
        return TranslateData(
                    sourceLang = sourceLang ?: throw Util.missingProperty("sourceLang", "sourceLang", reader),
                    translation = translation ?: throw Util.missingProperty("translation", "translation", reader))
    }

    override fun toJson(writer: JsonWriter, value: TranslateData?) {
        // Writing a null value throws; wrap with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sourceLang")
        stringAdapter.toJson(writer, value.sourceLang)
        writer.name("translation")
        stringAdapter.toJson(writer, value.translation)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("TranslateData").append(')')
        }
}
