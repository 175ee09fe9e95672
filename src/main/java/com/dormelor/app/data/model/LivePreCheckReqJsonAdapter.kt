/*
 * Converts LivePreCheckReq to and from JSON. fromJson collects the three keys into nullable
 * locals, skipping unknown keys, and builds the request once the object ends. Only title must be
 * present and non-null; ticket and revokeQuitAgency stay null when absent. toJson writes all three
 * keys in declaration order and needs a non-null value.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LivePreCheckReqJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LivePreCheckReq>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ticket", "title", "revokeQuitAgency")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "ticket")

    /**
     * Separate nullable and non-null String adapters let ticket accept null while title is
     * checked.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "title")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "revokeQuitAgency")

    override fun fromJson(reader: JsonReader): LivePreCheckReq {
        var ticket: String? = null
        var title: String? = null
        var revokeQuitAgency: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> ticket = nullableStringAdapter.fromJson(reader)
                // An explicit null title throws at once, before any later keys are read.
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> revokeQuitAgency = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A title that never appeared throws only here, after endObject; for example
        // {"ticket":"a"} reaches this point with title still null.
        return LivePreCheckReq(
            ticket = ticket,
            title = title ?: throw Util.missingProperty("title", "title", reader),
            revokeQuitAgency = revokeQuitAgency,
        )
    }

    override fun toJson(writer: JsonWriter, value_: LivePreCheckReq?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("ticket")
        nullableStringAdapter.toJson(writer, value_.ticket)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("revokeQuitAgency")
        nullableBooleanAdapter.toJson(writer, value_.revokeQuitAgency)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(").append("LivePreCheckReq").append(')')
        }
}
