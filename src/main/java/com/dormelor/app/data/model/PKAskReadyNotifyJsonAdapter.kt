/*
 * Moshi adapter that reads and writes PKAskReadyNotify as a JSON object with the keys sessionId,
 * source and from. fromJson matches keys by index against options, parses each value with its
 * typed adapter and skips unknown keys. It fails if any of the three keys is null or missing.
 * toJson writes the keys in that same order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PKAskReadyNotifyJsonAdapter(moshi: Moshi) : JsonAdapter<PKAskReadyNotify>() {
    /**
     * Indices 0 to 2 follow this key order and the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sessionId", "source", "from")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sessionId")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "source")
    private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "from")

    /**
     * Capacity 38 is the label's exact length: 21 prefix characters, 16 for PKAskReadyNotify and
     * one parenthesis.
     */
    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(").append("PKAskReadyNotify").append(')') }

    override fun fromJson(reader: JsonReader): PKAskReadyNotify {
        var sessionId: String? = null
        var source: Int? = null
        var from: User? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any of the three keys throws instead of being stored.
                0 -> sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId", "sessionId", reader)
                1 -> source = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source", "source", reader)
                2 -> from = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from", "from", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // None of the fields has a default, so any key that never appeared throws here.
        return PKAskReadyNotify(
            sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
            source = source ?: throw Util.missingProperty("source", "source", reader),
            from = from ?: throw Util.missingProperty("from", "from", reader)
        )
    }

    /**
     * Writing null throws; wrap the adapter in nullSafe to allow it.
     */
    override fun toJson(writer: JsonWriter, value_: PKAskReadyNotify?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sessionId")
        stringAdapter.toJson(writer, value_.sessionId)
        writer.name("source")
        intAdapter.toJson(writer, value_.source)
        writer.name("from")
        userAdapter.toJson(writer, value_.from)
        writer.endObject()
    }
}
