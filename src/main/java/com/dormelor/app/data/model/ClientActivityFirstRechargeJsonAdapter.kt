/*
 * Converts a ClientActivityFirstRecharge to and from a JSON object with one numeric key, expireAt,
 * read and written through a long adapter obtained from Moshi at construction. fromJson keeps the
 * last expireAt it sees, skips any other key, and builds the object only after the closing brace.
 * toJson writes the same single key back.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClientActivityFirstRechargeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClientActivityFirstRecharge>() {
    private val options: JsonReader.Options = 
            JsonReader.Options.of("expireAt")

        private val expireAtAdapter: JsonAdapter<Long> = 
            moshi.adapter(Long::class.java,
        emptySet(), "expireAt")

    override fun fromJson(reader: JsonReader): ClientActivityFirstRecharge {
        var expireAt: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 without consuming the name, so
            // the unknown branch must skip the name before it skips the value.
            when (reader.selectName(this.options)) {
                0 -> {
                    expireAt = 
                        expireAtAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("expireAt",
                            "expireAt", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ClientActivityFirstRecharge(
            expireAt = expireAt ?: throw Util.missingProperty("expireAt", "expireAt", reader)
    )
    }

    override fun toJson(writer: JsonWriter, value: ClientActivityFirstRecharge?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("expireAt")
        this.expireAtAdapter.toJson(writer, value.expireAt)
        writer.endObject()
    }

    /**
     * Capacity 49 is exactly the text's length: 21 for the prefix, 27 for the class name and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("ClientActivityFirstRecharge")
        append(')')
    }

}
