/*
 * Converts SecurityCheckData to and from a JSON object with a single string key "url". fromJson
 * skips any other key, throws when "url" holds null, and throws after the object ends if "url"
 * never appeared. toJson refuses a null object and always writes the one key.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SecurityCheckDataJsonAdapter(moshi: Moshi) : JsonAdapter<SecurityCheckData>() {
    /**
     * selectName returns 0 for "url" and -1 for any other key, which is then skipped together with
     * its value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url")
    private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): SecurityCheckData {
        reader.beginObject()
        var url: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If the key appears more than once, the last value wins, because each match
                // overwrites the local.
                0 -> url = urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
            }
        }
        reader.endObject()
        // The presence check runs only after endObject, so the whole object has been consumed
        // before a missing key is reported.
        if (url == null) {
            throw Util.missingProperty("url", "url", reader)
        }
        return SecurityCheckData(url = url)
    }

    override fun toJson(writer: JsonWriter, value_: SecurityCheckData?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(39)
        sb.append("GeneratedJsonAdapter(")
        sb.append("SecurityCheckData")
        sb.append(')')
        return sb.toString()
    }
}
