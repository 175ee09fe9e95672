/*
 * Reads and writes AudioLinkMuteStatusNotify as a JSON object with required id and roomId strings
 * and a required mute boolean. fromJson gathers values into nullable locals in any key order.
 * After the closing brace it either fails on the first absent key or builds the notification.
 * toJson writes the three keys in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.io.IOException

class AudioLinkMuteStatusNotifyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AudioLinkMuteStatusNotify>() {
    /**
     * The options order defines index 0 for id, 1 for roomId and 2 for mute.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "roomId", "mute")

    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    /**
     * Primitive boolean adapter, so mute cannot be null when it is read or written.
     */
    val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "mute",
        )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AudioLinkMuteStatusNotify {
        reader.beginObject()
        var id: String? = null
        var roomId: String? = null
        // mute starts as null so that a missing key can be detected; false is a real value, not a
        // default.
        var mute: Boolean? = null
        while (reader.hasNext()) {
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
                    mute =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("mute", "mute", reader)

                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The properties are checked in the order id, roomId, mute, so if several are absent the
        // error names id first.
        return AudioLinkMuteStatusNotify(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            roomId = roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
            mute = mute ?: throw Util.missingProperty("mute", "mute", reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        notify: AudioLinkMuteStatusNotify?,
    ) {
        // Null input is rejected before the object is opened.
        if (notify == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, notify.id)
        writer.name("roomId")
        stringAdapter.toJson(writer, notify.roomId)
        writer.name("mute")
        booleanAdapter.toJson(writer, notify.mute)
        writer.endObject()
    }

    /**
     * The capacity of 47 is the length of the returned string.
     */
    override fun toString(): String =
        buildString(47) {
            append("GeneratedJsonAdapter(").append("AudioLinkMuteStatusNotify").append(')')
        }
}
