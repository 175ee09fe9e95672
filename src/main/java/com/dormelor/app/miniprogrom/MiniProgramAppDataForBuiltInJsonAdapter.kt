/*
 * Converts MiniProgramAppDataForBuiltIn to and from a JSON object with the keys language, baseUrl
 * and headers. Each value goes through an adapter taken from the Moshi instance at construction.
 * fromJson reads keys in any order into nullable locals and skips unknown keys. It builds the
 * object only after endObject, while toJson always writes the three keys in fixed order. A JSON
 * null or a missing key for any of the three fields throws a JsonDataException through Util.
 */
package com.dormelor.app.miniprogrom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MiniProgramAppDataForBuiltInJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MiniProgramAppDataForBuiltIn>() {

    /**
     * selectName returns the index in this list (0 language, 1 baseUrl, 2 headers), so reordering
     * it requires matching changes in fromJson's when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "language", "baseUrl", "headers")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "language")

    /**
     * A parameterized Map<String, String> type makes Moshi resolve a map adapter with string keys
     * and values.
     */
    private val headersAdapter: JsonAdapter<Map<String, String>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(), "headers")

    override fun toString(): String {
        return buildString(50) {
                append("GeneratedJsonAdapter(").append("MiniProgramAppDataForBuiltIn")
                append(')')
            }
    }

    override fun fromJson(reader: JsonReader): MiniProgramAppDataForBuiltIn {
        reader.beginObject()
        var language: String? = null
        var baseUrl: String? = null
        var headers: Map<String, String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language", "language", reader)
                1 -> baseUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("baseUrl", "baseUrl", reader)
                2 -> headers = headersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headers", "headers", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that appears twice keeps its last value, because each branch simply overwrites its
        // local.
        return MiniProgramAppDataForBuiltIn(
                language = language ?: throw Util.missingProperty("language", "language", reader),
                baseUrl = baseUrl ?: throw Util.missingProperty("baseUrl", "baseUrl", reader), headers =
                        headers ?: throw Util.missingProperty("headers", "headers", reader)
            )
    }

    override fun toJson(writer: JsonWriter, value_: MiniProgramAppDataForBuiltIn?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("language")
        stringAdapter.toJson(writer, value_.language)
        writer.name("baseUrl")
        stringAdapter.toJson(writer, value_.baseUrl)
        writer.name("headers")
        headersAdapter.toJson(writer, value_.headers)
        writer.endObject()
    }
}
