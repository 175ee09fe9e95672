/*
 * Reads and writes PKInviterCancelNotify as a JSON object with the required keys id, sessionId and
 * user. fromJson fills nullable locals as it meets known keys, skips unknown ones, and after
 * endObject throws if any key was never seen. toJson writes the three keys in a fixed order
 * through the same adapters.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PKInviterCancelNotifyJsonAdapter(moshi: Moshi) : JsonAdapter<PKInviterCancelNotify>() {
    /**
     * selectName returns positions in this list, which the when branches 0 to 2 rely on.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "sessionId", "user")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "id")

    val userAdapter: JsonAdapter<User> = moshi.adapter(
        User::class.java, emptySet(), "user")

    override fun fromJson(reader: JsonReader): PKInviterCancelNotify {
        reader.beginObject()
        var id: String? = null
        var sessionId: String? = null
        var user: User? = null
        // Keys may come in any order, and a repeated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId",
                        "sessionId", reader)
                // A user value of JSON null fails here, before the missing-key checks run.
                2 -> user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user",
                        reader)
                -1 -> {
                    /**
                     * Unknown name, skip it.
                     */
                    reader.skipName()
                    // Both calls are needed so the reader moves past the key and its whole value,
                    // however deeply nested.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Each null here means its key was absent, and the first one in argument order is
        // reported.
        return PKInviterCancelNotify(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
                user = user ?: throw Util.missingProperty("user", "user", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PKInviterCancelNotify?) {
        // A null value is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("sessionId")
        stringAdapter.toJson(writer, value_.sessionId)

        writer.name("user")
        userAdapter.toJson(writer, value_.user)

        writer.endObject()
    }

    /**
     * A capacity of 43 matches the output length: 21 for the prefix, 21 for the type name and 1
     * for ')'.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("PKInviterCancelNotify").append(')')
    }
}
