/*
 * Converts SystemMessageNotify to and from JSON with Moshi, treating id, roomId and msg as
 * required non-null strings. fromJson collects the three values in any order and then calls the
 * constructor directly, so it needs no default mask or reflection. toJson writes the values back
 * in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class SystemMessageNotifyJsonAdapter(moshi: Moshi) : JsonAdapter<SystemMessageNotify>() {

    val options: JsonReader.Options =
        JsonReader.Options.of("id", "roomId", "msg")

    /**
     * A single String adapter serves all three fields.
     */
    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): SystemMessageNotify {
        var id: String? = null
        var roomId: String? = null
        var msg: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names are skipped with their values. A known name whose value is null throws
            // unexpectedNull immediately, and a repeated name overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    roomId = stringAdapter.fromJson(reader)
                    if (roomId == null) throw Util.unexpectedNull("roomId", "roomId", reader)
                }
                2 -> {
                    msg = stringAdapter.fromJson(reader)
                    if (msg == null) throw Util.unexpectedNull("msg", "msg", reader)
                }
            }
        }
        reader.endObject()

        // If a field never appeared in the object, missingProperty throws here, checked in the
        // order id, roomId, msg.
        return SystemMessageNotify(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            roomId = roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
            msg = msg ?: throw Util.missingProperty("msg", "msg", reader),
        )
    }

    override fun toJson(writer: JsonWriter, notify: SystemMessageNotify?) {
        // Null input is refused rather than written as JSON null.
        if (notify == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, notify.id)
        writer.name("roomId")
        stringAdapter.toJson(writer, notify.roomId)
        writer.name("msg")
        stringAdapter.toJson(writer, notify.msg)
        writer.endObject()
    }

    /**
     * 41 is the exact result length: 21 for the prefix, 19 for the type name and 1 for the
     * bracket.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("SystemMessageNotify").append(')')
    }
}
