/*
 * Converts RoomManagerItem to and from a JSON object with the fields "user" and "perm", handing
 * each value to an adapter that Moshi supplies. Reading matches each name against the options
 * list, skips unknown names, and builds the item only after the object closes. Writing always
 * emits both fields in the same order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RoomManagerItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RoomManagerItem>() {
    /**
     * selectName returns each name's position in this list, so 0 is "user" and 1 is "perm", and
     * the when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user", "perm")

    private val userAdapter: JsonAdapter<User> = moshi.adapter<User>(User::class.java,
        emptySet(), "user")

    private val permAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
        emptySet(), "perm")

    /**
     * Fields may arrive in any order. A repeated field overwrites the earlier value. An explicit
     * JSON null fails at once through unexpectedNull, while an absent field fails only after
     * endObject through missingProperty. For example, {"perm":2,"x":1} skips "x" and then throws
     * because "user" is missing.
     */
    override fun fromJson(reader: JsonReader): RoomManagerItem {
        reader.beginObject()
        var user: User? = null
        var perm: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // user
                    user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user",
                            "user", reader)
                }
                1 -> {
                    // perm
                    perm = permAdapter.fromJson(reader) ?: throw Util.unexpectedNull("perm",
                            "perm", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RoomManagerItem(
            user = user ?: throw Util.missingProperty("user", "user", reader),
            perm = perm ?: throw Util.missingProperty("perm", "perm", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RoomManagerItem?) {
        // A null item cannot be written here, so callers that need null output must wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        userAdapter.toJson(writer, value.user)
        writer.name("perm")
        permAdapter.toJson(writer, value.perm)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("RoomManagerItem").append(')') }
}
