/*
 * Converts LiveRoomWidget0Info to and from a JSON object with the string keys id, icon and url.
 * fromJson takes the keys in any order and gathers them into nullable locals, then builds the
 * object after the closing brace. toJson writes the same three keys in a fixed order. A single
 * String adapter, obtained from moshi at construction, reads and writes all three values.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveRoomWidget0InfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LiveRoomWidget0Info>() {
    /**
     * The position of each name here is the index selectName returns, so the 0, 1 and 2 branches
     * in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "icon", "url")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "id",
        )

    override fun fromJson(reader: JsonReader): LiveRoomWidget0Info {
        reader.beginObject()
        var id: String? = null
        var icon: String? = null
        var url: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(
                options
            )) {
                -1 -> {
                    // An unrecognised key yields -1, and both its name and value are skipped so
                    // the reader moves to the next key. Extra fields in the payload are therefore
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->
                    id =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                1 ->
                    icon =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("icon", "icon", reader)
                2 ->
                    url =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("url", "url", reader)
            }
        }
        reader.endObject()
        // This check runs only after endObject, so a key that never appeared fails here with
        // missingProperty. An explicit JSON null fails earlier through unexpectedNull. If a key
        // appears twice, its later value wins, because each branch reassigns its local.
        return LiveRoomWidget0Info(
            id =
                id ?: throw Util.missingProperty("id", "id", reader),
            icon =
                icon ?: throw Util.missingProperty("icon", "icon", reader),
            url =
                url ?: throw Util.missingProperty("url", "url", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: LiveRoomWidget0Info?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(41) {
            append("GeneratedJsonAdapter(").append("LiveRoomWidget0Info").append(')')
        }
}
