/*
 * Reads and writes PopupItem as a JSON object with the keys type, id, interval and content.
 * Content is always a string. fromJson collects known keys into locals and skips unknown ones.
 * Each of the four keys must be present and non-null, or it throws. toJson writes the four keys in
 * a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PopupItemJsonAdapter(moshi: Moshi) : JsonAdapter<PopupItem>() {
    /**
     * The key order sets the selectName indices 0 to 3 used by the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "interval", "content")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

    /**
     * This one adapter serves both id and content, since both are strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "interval")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("PopupItem").append(')')
    }

    public override fun fromJson(reader: JsonReader): PopupItem {
        var type: Int? = null
        var id: String? = null
        var interval: Long? = null
        var content: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for any key throws unexpectedNull. A key seen twice keeps its last
                // value.
                0 -> type = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> interval = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("interval", "interval", reader)
                // Content reuses stringAdapter instead of a separate adapter.
                3 -> content = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("content", "content", reader)
                else -> continue
            }
        }
        reader.endObject()

        // Any key still null here was absent from the input, so missingProperty throws.
        return PopupItem(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                interval = interval ?: throw Util.missingProperty("interval", "interval", reader),
                content = content ?: throw Util.missingProperty("content", "content", reader)
            )
    }

    public override fun toJson(writer: JsonWriter, value_: PopupItem?) {
        // A null value throws; wrap the adapter with nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        intAdapter.toJson(writer, value_.type)

        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("interval")
        longAdapter.toJson(writer, value_.interval)

        writer.name("content")
        stringAdapter.toJson(writer, value_.content)

        writer.endObject()
    }
}
