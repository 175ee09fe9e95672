/*
 * Converts LivePollWidgetProgressData to and from JSON, and both cur and max must be present.
 * fromJson reads keys into nullable locals and builds the object only after the whole JSON object
 * is consumed. As a result, an explicit null fails at once, while a missing key fails at the end.
 * toJson writes cur, then max.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LivePollWidgetProgressDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LivePollWidgetProgressData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cur", "max")

    /**
     * One non-null Int adapter serves both fields.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.java, emptySet(), "cur")

    override fun fromJson(reader: JsonReader): LivePollWidgetProgressData {
        var cur: Int? = null
        var max: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws here instead of leaving cur unset; for example
                // {"cur":null,"max":5} fails on cur before max is read.
                0 -> cur = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cur", "cur", reader)
                1 -> max = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("max", "max", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run after endObject, so {"cur":2} reads cleanly and then fails with max
        // reported missing.
        return LivePollWidgetProgressData(
            cur = cur ?: throw Util.missingProperty("cur", "cur", reader),
            max = max ?: throw Util.missingProperty("max", "max", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: LivePollWidgetProgressData?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("cur")
        intAdapter.toJson(writer, value_.cur)
        writer.name("max")
        intAdapter.toJson(writer, value_.max)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(48) {
            append("GeneratedJsonAdapter(").append("LivePollWidgetProgressData").append(')')
        }
}
