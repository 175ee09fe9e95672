/*
 * Mirrors the ClientLogStatus adapter for the request body ClientLogStatusSetReq. A single integer
 * key, status, is read with Moshi's int adapter and written back the same way. Unknown keys are
 * skipped, a repeated status keeps the last value, and an absent or null status fails the read.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClientLogStatusSetReqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClientLogStatusSetReq>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("status")

    private val statusAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): ClientLogStatusSetReq {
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
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing key is reported through missingProperty only after the whole object has been
        // consumed.
        return ClientLogStatusSetReq(
            status = status
                ?: throw Util.missingProperty(
                    "status", "status",
                    reader
                )
        )
    }

    /**
     * Writes exactly one key, so for DEFAULT the output is an object with status 2.
     */
    override fun toJson(writer: JsonWriter, req: ClientLogStatusSetReq?) {
        if (req == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("status")
        this.statusAdapter.toJson(writer, req.status)
        writer.endObject()
    }

    /**
     * Capacity 43 is 21 + 21 + 1, the exact length of the text.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ClientLogStatusSetReq")
        append(')')
    }

}
