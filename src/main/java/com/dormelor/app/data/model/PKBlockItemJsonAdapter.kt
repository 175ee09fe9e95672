/*
 * Moshi adapter for PKBlockItem as a JSON object with the keys user and exp. fromJson reads the
 * keys in any order, skips unknown ones and requires both to be present and non-null. toJson
 * writes user and then exp.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PKBlockItemJsonAdapter(moshi: Moshi) : JsonAdapter<PKBlockItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("user", "exp")

    private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "exp")

    /**
     * Capacity 33 is the label's exact length: 21 prefix characters, 11 for PKBlockItem and one
     * parenthesis.
     */
    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(").append("PKBlockItem").append(')') }

    override fun fromJson(reader: JsonReader): PKBlockItem {
        var user: User? = null
        var exp: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
                // exp is read as a Long; a null value throws, just as a missing one does.
                1 -> exp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exp", "exp", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If either key is missing from the object, this throws after endObject.
        return PKBlockItem(
            user = user ?: throw Util.missingProperty("user", "user", reader),
            exp = exp ?: throw Util.missingProperty("exp", "exp", reader)
        )
    }

    /**
     * Null input throws instead of writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: PKBlockItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.name("exp")
        longAdapter.toJson(writer, value_.exp)
        writer.endObject()
    }
}
