/*
 * Converts JoinRoomData to and from a JSON object through Moshi, with both token and muted
 * required. Reading assigns by the index selectName returns and skips unlisted keys. It throws on
 * an explicit null inside the loop and on an absent key after it. Writing emits token then muted.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JoinRoomDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<JoinRoomData>() {
    /**
     * token is index 0 and muted is index 1; the when branches depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "muted")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "token")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "muted")

    override fun fromJson(reader: JsonReader): JoinRoomData {
        var token: Long? = null
        var muted: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
        0 ->
          {
            // A JSON null token throws immediately, so token is only ever assigned a real Long.
            token = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
                reader)
          }
                1 -> {
                    muted = booleanAdapter.fromJson(reader)
                    if (muted == null) {
                        throw Util.unexpectedNull(
                            "muted", "muted",
                            reader
                        )
                    }
                }
                -1 -> {
                    // Unknown name: skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null slot here means the key was absent. For {"token":7} only muted is reported
        // missing.
        if (token == null) {
            throw Util.missingProperty("token", "token", reader)
        }
        if (muted == null) {
            throw Util.missingProperty("muted", "muted", reader)
        }

        return JoinRoomData(token, muted)
    }

    override fun toJson(writer: JsonWriter, value: JoinRoomData?) {
        // Writing a possibly null JoinRoomData needs this adapter wrapped with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        longAdapter.toJson(writer, value.token)
        writer.name("muted")
        booleanAdapter.toJson(writer, value.muted)
        writer.endObject()
    }

    /**
     * Capacity 34 equals the 21-character prefix, plus 12 for JoinRoomData, plus 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("JoinRoomData")
        append(')')
    }
}
