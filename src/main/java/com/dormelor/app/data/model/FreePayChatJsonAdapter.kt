/*
 * Reads and writes FreePayChat as a JSON object with keys "1", "2" and "3", which map to type1,
 * type2 and type3. fromJson collects each value into a nullable local and builds the object
 * directly. No field has a default, so no bitmask or reflective constructor is needed.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class FreePayChatJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FreePayChat>() {
    /**
     * Index order 0, 1, 2 matches the when branches in fromJson. A key outside this table returns
     * -1 and is skipped along with its value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("1", "2", "3")

    /**
     * A single primitive Int adapter is shared by all three fields for both reading and writing.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
            setOf(), "type1")

    override fun fromJson(reader: JsonReader): FreePayChat {
        var type1: Int? = null
        var type2: Int? = null
        var type3: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A duplicate key overwrites the earlier value, so the last occurrence wins.
                0 -> {
                    type1 = intAdapter.fromJson(reader)
                    if (type1 == null) {
                        throw Util.unexpectedNull("type1", "1", reader)
                    }
                }
                1 -> {
                    type2 = intAdapter.fromJson(reader)
                    if (type2 == null) {
                        throw Util.unexpectedNull("type2", "2", reader)
                    }
                }
                2 -> {
                    type3 = intAdapter.fromJson(reader)
                    if (type3 == null) {
                        throw Util.unexpectedNull("type3", "3", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Any key absent from the JSON leaves its local null, and the elvis throws a
        // missing-property error that names both the Kotlin field and its JSON key. For example,
        // {"1":5,"2":6} fails on type3 / "3".
        return FreePayChat(
                type1 = type1 ?: throw Util.missingProperty("type1", "1", reader),
                type2 = type2 ?: throw Util.missingProperty("type2", "2", reader),
                type3 = type3 ?: throw Util.missingProperty("type3", "3", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FreePayChat?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Output always carries all three keys, in the order 1, 2, 3.
        writer.name("1")
        intAdapter.toJson(writer, value_.type1)
        writer.name("2")
        intAdapter.toJson(writer, value_.type2)
        writer.name("3")
        intAdapter.toJson(writer, value_.type3)
        writer.endObject()
    }

    override fun toString() = buildString(33) {
        append("GeneratedJsonAdapter(").append("FreePayChat").append(')') }
}
