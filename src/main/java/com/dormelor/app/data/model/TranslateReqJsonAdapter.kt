/*
 * Reads and writes TranslateReq as a JSON object with three required strings: "text", "toLanguage"
 * and "excludes". All three go through one shared string adapter. fromJson fills nullable locals
 * in whatever order the keys arrive and skips unknown keys. It throws if any value is null or
 * absent, and toJson writes all three in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class TranslateReqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TranslateReq>() {
    /**
     * selectName returns 0, 1 or 2 by position in this list, and -1 for any other key; the when
     * branches below rely on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "toLanguage", "excludes")

    /**
     * The single adapter is reused for every field; "text" only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

    override fun fromJson(reader: JsonReader): TranslateReq {
        var text: String? = null
        var toLanguage: String? = null
        var excludes: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                1 -> toLanguage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("toLanguage", "toLanguage", reader)
                // "excludes" is required and non-null like the others, so even a present JSON null
                // throws here.
                2 -> excludes = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("excludes", "excludes", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in argument order. For {"excludes":"x"} the error names text,
        // even though toLanguage is also missing.
        return TranslateReq(
                    text = text ?: throw Util.missingProperty("text", "text", reader),
                    toLanguage =
                    toLanguage ?: throw Util.missingProperty("toLanguage", "toLanguage", reader),
                    excludes =
                    excludes ?: throw Util.missingProperty("excludes", "excludes", reader))
    }

    override fun toJson(writer: JsonWriter, value: TranslateReq?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output order is always text, toLanguage, excludes, whatever order the input had.
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("toLanguage")
        stringAdapter.toJson(writer, value.toLanguage)
        writer.name("excludes")
        stringAdapter.toJson(writer, value.excludes)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("TranslateReq").append(')')
        }
}
