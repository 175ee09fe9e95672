/*
 * Reads and writes MomentBaseReq as the one-field object {"mid": n}. A JSON null for mid fails at
 * once, and a missing mid fails after the object is read. Every other key is skipped.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MomentBaseReqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MomentBaseReq>() {
    private val options: JsonReader.Options = JsonReader.Options.of("mid")

    /**
     * The adapter is obtained for the primitive int type. Any null it returns is turned into an
     * unexpectedNull error below.
     */
    private val midAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "mid")

    override fun fromJson(reader: JsonReader): MomentBaseReq {
        var mid: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    mid = midAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mid", "mid",
                            reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"other": 1} reaches this line with mid still null and throws
        // missingProperty for "mid".
        return MomentBaseReq(
                mid = mid ?: throw Util.missingProperty("mid", "mid", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MomentBaseReq?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mid")
        midAdapter.toJson(writer, value.mid)
        writer.endObject()
    }

    /**
     * The capacity 35 is the exact length: 21 + 13 + 1.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("MomentBaseReq").append(')') }
}
