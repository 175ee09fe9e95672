/*
 * Reads and writes CustomMessageData as a JSON object with the keys "type" and "data". The option
 * table, the two value adapters and the name-index branches in fromJson must stay in step.
 * fromJson accepts keys in any order, skips unknown keys, and throws if either key is missing or
 * null. toJson always writes both keys.
 */
package com.dormelor.app.messager.utils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class CustomMessageDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CustomMessageData>() {
    /**
     * selectName returns 0 for "type" and 1 for "data". The when branches in fromJson rely on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "type"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "data"
    )

    override fun fromJson(reader: JsonReader): CustomMessageData {
        reader.beginObject()
        // Null here means the key has not been seen yet. The check after the loop depends on it.
        var type: Int? = null
        var data: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears more than once, the last value wins.
                0 -> type = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)

                1 -> data = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data_", "data", reader)

                else -> {
                    // Unknown keys are ignored. For example, {"type":1,"data":"x","extra":2}
                    // yields (1, "x").
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that never appeared fails here. For example, {"type":1} throws a missing-property
        // error for "data".
        return CustomMessageData(
            type = type
                ?: throw Util.missingProperty("type", "type", reader),
            data = data
                ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CustomMessageData?) {
        // A null value is rejected. Callers that need to write null must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("data")
        stringAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CustomMessageData)"
}
