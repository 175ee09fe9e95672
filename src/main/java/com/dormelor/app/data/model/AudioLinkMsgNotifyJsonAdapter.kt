/*
 * Converts AudioLinkMsgNotify to and from a JSON object with the required string keys id, roomId
 * and reason. One string adapter reads and writes all three fields. fromJson stores them in
 * nullable locals in arrival order and builds the object only once the closing brace is consumed.
 * toJson writes the keys in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.io.IOException

class AudioLinkMsgNotifyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AudioLinkMsgNotify>() {
    /**
     * The positions here are the selectName results 0, 1 and 2 handled below.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "roomId", "reason")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AudioLinkMsgNotify {
        reader.beginObject()
        var id: String? = null
        var roomId: String? = null
        var reason: String? = null
        while (reader.hasNext()) {
            // selectName returns -1 for any key that is not in options.
            when (reader.selectName(options)) {
                0 ->
                    id =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)

                1 ->
                    roomId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "roomId",
                                "roomId",
                                reader,
                            )

                2 ->
                    reason =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "reason",
                                "reason",
                                reader,
                            )

                -1 -> {
                    // Extra keys are skipped together with their values, so the parse tolerates
                    // added fields.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws missingProperty here; a key sent as null already threw
        // unexpectedNull in the loop.
        return AudioLinkMsgNotify(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            roomId = roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
            reason = reason ?: throw Util.missingProperty("reason", "reason", reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        notify: AudioLinkMsgNotify?,
    ) {
        // Null input throws instead of emitting JSON null.
        if (notify == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, notify.id)
        writer.name("roomId")
        stringAdapter.toJson(writer, notify.roomId)
        writer.name("reason")
        stringAdapter.toJson(writer, notify.reason)
        writer.endObject()
    }

    /**
     * The capacity of 40 is the exact length of the result.
     */
    override fun toString(): String =
        buildString(40) {
            append("GeneratedJsonAdapter(").append("AudioLinkMsgNotify").append(')')
        }
}
