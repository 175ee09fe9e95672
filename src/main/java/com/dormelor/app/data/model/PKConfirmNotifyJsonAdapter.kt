/*
 * Moshi adapter for PKConfirmNotify, a JSON object whose only known key is sessionId; any other
 * key is skipped. Reading requires sessionId to be present and non-null, and writing emits just
 * that key.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PKConfirmNotifyJsonAdapter(moshi: Moshi) : JsonAdapter<PKConfirmNotify>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sessionId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sessionId")

    /**
     * Capacity 37 is the label's exact length: 21 prefix characters, 15 for PKConfirmNotify and
     * the parenthesis.
     */
    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(").append("PKConfirmNotify").append(')') }

    override fun fromJson(reader: JsonReader): PKConfirmNotify {
        var sessionId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId", "sessionId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without sessionId throws here, even if it had other keys.
        return PKConfirmNotify(
            sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader)
        )
    }

    /**
     * A null value throws; wrap the adapter in nullSafe to write null.
     */
    override fun toJson(writer: JsonWriter, value_: PKConfirmNotify?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sessionId")
        stringAdapter.toJson(writer, value_.sessionId)
        writer.endObject()
    }
}
