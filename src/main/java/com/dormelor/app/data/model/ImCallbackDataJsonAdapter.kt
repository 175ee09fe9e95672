/*
 * Converts between ImCallbackData and a JSON object holding a boolean "deny" and an integer
 * "reason". Each field has its own adapter for the primitive type, fetched from Moshi once at
 * construction. fromJson collects both values in nullable locals, skips unknown keys, and requires
 * both after endObject. toJson always writes both keys in the same order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImCallbackDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ImCallbackData>() {
    /**
     * Index 0 is "deny", 1 is "reason", and -1 is any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deny", "reason")

    /**
     * The adapter is requested for the primitive boolean type, matching the non-null Kotlin
     * property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "deny",
        )

    /**
     * The adapter is requested for the primitive int type, so "reason" must be a JSON number that
     * fits an Int.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(),
            "reason",
        )

    override fun fromJson(reader: JsonReader): ImCallbackData {
        var deny: Boolean? = null
        var reason: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 ->
                    deny =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "deny",
                                "deny",
                                reader,
                            )

                // A JSON null for "reason" is rejected, not replaced by 0.
                1 ->
                    reason =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "reason",
                                "reason",
                                reader,
                            )

                -1 -> {
                    // Unknown keys are discarded together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are required, so {"deny":true} fails on "reason" and {} fails on "deny".
        return ImCallbackData(
            deny = deny ?: throw Util.missingProperty("deny", "deny", reader),
            reason = reason ?: throw Util.missingProperty("reason", "reason", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ImCallbackData?,
    ) {
        // Writing null is refused, and nullSafe() must wrap this adapter for that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deny")
        booleanAdapter.toJson(writer, value_.deny)
        writer.name("reason")
        intAdapter.toJson(writer, value_.reason)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ImCallbackData)"
}
