/*
 * Converts PKConfirmResultNotify to and from a JSON object with four required keys: id, sessionId,
 * user and result. The constructor gets one adapter per value type from the given Moshi instance,
 * and both directions reuse those adapters. fromJson collects values into nullable locals while
 * walking the keys, then checks that each one was found before building the object. toJson writes
 * the four keys in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PKConfirmResultNotifyJsonAdapter(moshi: Moshi) : JsonAdapter<PKConfirmResultNotify>() {
    /**
     * The position of each name is the index that selectName returns, so the branches 0 to 3 in
     * fromJson must keep the same order as this list.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "sessionId", "user", "result")
    /**
     * This single String adapter is used for both id and sessionId.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "id")

    val userAdapter: JsonAdapter<User> = moshi.adapter(
        User::class.java, emptySet(), "user")

    /**
     * The adapter is resolved for primitive int because result is never null in the model.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "result")

    override fun fromJson(reader: JsonReader): PKConfirmResultNotify {
        reader.beginObject()
        // Each local starts as null, so a null left after the loop means that key never appeared
        // in the object.
        var id: String? = null
        var sessionId: String? = null
        var user: User? = null
        var result: Int? = null
        while (reader.hasNext()) {
            // A repeated known key overwrites the earlier value, so {"id":"a","id":"b"} ends with
            // id "b".
            when (reader.selectName(options)) {
                // An explicit JSON null for a known key throws at once instead of being treated as
                // an absent key.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId",
                        "sessionId", reader)
                2 -> user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user",
                        reader)
                3 -> result = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result",
                        reader)
                -1 -> {
                    /**
                     * Unknown name, skip it.
                     */
                    reader.skipName()
                    // skipValue drops the entire value, including nested objects or arrays, so
                    // extra keys from the other side do not stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Any local still null here means its key was absent, and the first missing one in
        // argument order causes the throw.
        return PKConfirmResultNotify(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
                user = user ?: throw Util.missingProperty("user", "user", reader),
                result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PKConfirmResultNotify?) {
        if (value_ == null) {
            // The adapter refuses null instead of writing JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("sessionId")
        stringAdapter.toJson(writer, value_.sessionId)

        writer.name("user")
        userAdapter.toJson(writer, value_.user)

        writer.name("result")
        intAdapter.toJson(writer, value_.result)

        writer.endObject()
    }

    /**
     * The 43 is only the builder's starting capacity, and it equals the result's length:
     * "GeneratedJsonAdapter(" is 21 characters, the type name is 21 and the closing ')' is 1.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("PKConfirmResultNotify").append(')')
    }
}
