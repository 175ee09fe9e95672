/*
 * Reads and writes AudioLinkConfirmNotify as a JSON object of three required strings, id, roomId
 * and token, through one shared String adapter. fromJson collects values into nullable locals as
 * keys arrive, ignores keys outside the options table, then constructs the object. toJson writes
 * the three names in the same order they are declared here.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AudioLinkConfirmNotifyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AudioLinkConfirmNotify>() {
    /**
     * Order matters: selectName returns 0 for id, 1 for roomId and 2 for token.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "roomId", "token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Sized to 44, the exact length: 21 for the prefix, 22 for AudioLinkConfirmNotify and 1 for
     * the paren.
     */
    override fun toString(): String =
        buildString(44) {
            append("GeneratedJsonAdapter(").append("AudioLinkConfirmNotify").append(')')
        }

    override fun fromJson(reader: JsonReader): AudioLinkConfirmNotify {
        var id: String? = null
        var roomId: String? = null
        var token: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names return -1 and are skipped; for example
            // {"id":"a","extra":1,"roomId":"b","token":"c"} parses with extra dropped.
            when (reader.selectName(options)) {
                0 ->
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader,
                    )
                1 ->
                    roomId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "roomId",
                        "roomId",
                        reader,
                    )
                2 ->
                    token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "token",
                        "token",
                        reader,
                    )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Any of the three still null here means its key never appeared, and missingProperty
        // throws naming that key.
        return AudioLinkConfirmNotify(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            roomId = roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
            token = token ?: throw Util.missingProperty("token", "token", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        notify: AudioLinkConfirmNotify?,
    ) {
        // Refuses null values; wrap the adapter with nullSafe() to serialize them.
        if (notify == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, notify.id)
        writer.name("roomId")
        stringAdapter.toJson(writer, notify.roomId)
        writer.name("token")
        stringAdapter.toJson(writer, notify.token)
        writer.endObject()
    }
}
