/*
 * Reads and writes LangItemData as a JSON object with the keys locale and displayLang, passing
 * each value to an adapter taken from the given Moshi instance. Reading accepts the two keys in
 * any order and skips unknown keys. It builds the object only after the closing brace, and throws
 * if either field is JSON null or absent. Writing emits both keys in a fixed order and throws on a
 * null value instead of writing JSON null.
 */
package com.dormelor.app.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Locale

class LangItemDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LangItemData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("locale", "displayLang")

    private val localeAdapter: JsonAdapter<Locale> = moshi.adapter(Locale::class.java, setOf(), "locale")

    private val displayLangAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, setOf(), "displayLang")

    override fun fromJson(reader: JsonReader): LangItemData {
        reader.beginObject()
        var locale: Locale? = null
        var displayLang: String? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, 0 for locale and 1 for displayLang,
            // or -1 for any other name, whose name and value are then skipped.
            when (reader.selectName(options)) {
                0 -> locale = localeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale", "locale",
                        reader)
                1 -> displayLang = displayLangAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayLang", "displayLang", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A duplicate key leaves the last value read, and a missing one throws here rather than
        // while reading.
        return LangItemData(
                locale = locale ?: throw Util.missingProperty("locale", "locale", reader),
                displayLang = displayLang ?: throw Util.missingProperty("displayLang", "displayLang", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LangItemData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("locale")
        localeAdapter.toJson(writer, value.locale)
        writer.name("displayLang")
        displayLangAdapter.toJson(writer, value.displayLang)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LangItemData)"

}
