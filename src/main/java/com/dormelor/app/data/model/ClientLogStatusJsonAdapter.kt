/*
 * Reads and writes ClientLogStatus as a JSON object with one integer key, status, using an int
 * adapter from Moshi. fromJson keeps the last status seen, skips unknown keys, and fails if the
 * key is absent or its value is null. toJson writes the single key back.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClientLogStatusJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClientLogStatus>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("status")

    private val statusAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): ClientLogStatus {
        var status: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    status = statusAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "status",
                            "status", reader
                        )
                }
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so the name is skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Construction waits for endObject, so a later duplicate status overrides an earlier one.
        return ClientLogStatus(
            status = status
                ?: throw Util.missingProperty(
                    "status", "status",
                    reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value: ClientLogStatus?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("status")
        this.statusAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * Capacity 37 is 21 + 15 + 1, the exact length of the result.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ClientLogStatus").append(')')
    }

}
