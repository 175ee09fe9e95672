/*
 * Reads and writes MiniProgramParms as a single-key JSON object. Because data is nullable, neither
 * a missing nor a null value is an error: both give data = null, and other keys are skipped.
 */
package com.dormelor.app.miniprogrom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MiniProgramParmsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MiniProgramParms>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "data")

    override fun toString(): String {
        return buildString(38) {
                append("GeneratedJsonAdapter(").append("MiniProgramParms")
                append(')')
            }
    }

    override fun fromJson(reader: JsonReader): MiniProgramParms {
        reader.beginObject()
        var data: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated data key keeps the last value read.
                0 -> data = dataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MiniProgramParms(data = data)
    }

    /**
     * Passing a null MiniProgramParms throws, so callers needing nulls must use nullSafe(); a null
     * data field is written normally.
     */
    override fun toJson(writer: JsonWriter, value_: MiniProgramParms?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
