/*
 * Converts AudioLinkInviteNotify to and from JSON and hands the nested anchor object to the User
 * adapter that Moshi supplies. id, anchor and roomId are required and non-null, while reissue may
 * be null or absent. fromJson fills nullable locals and builds the object after the closing brace.
 * toJson writes all four keys in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.io.IOException

class AudioLinkInviteNotifyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AudioLinkInviteNotify>() {
    /**
     * This key order sets the indexes 0 to 3 that fromJson matches.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "anchor", "roomId", "reissue")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "anchor")

    /**
     * Boxed Boolean type, so this adapter accepts and produces null, unlike a primitive-type
     * adapter.
     */
    val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "reissue",
        )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AudioLinkInviteNotify {
        reader.beginObject()
        var id: String? = null
        var anchor: User? = null
        var roomId: String? = null
        var reissue: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    id =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)

                // userAdapter reads the whole nested anchor object; a JSON null there is rejected.
                1 ->
                    anchor =
                        userAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("anchor", "anchor", reader)

                2 ->
                    roomId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "roomId",
                                "roomId",
                                reader,
                            )

                // There is no null check here: a JSON null leaves reissue null, the same result as
                // an absent key.
                3 -> reissue = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unrecognised keys are skipped with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // reissue is passed through as read, so only the three required fields can throw
        // missingProperty.
        return AudioLinkInviteNotify(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            anchor = anchor ?: throw Util.missingProperty("anchor", "anchor", reader),
            roomId = roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
            reissue = reissue,
        )
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        notify: AudioLinkInviteNotify?,
    ) {
        // Null input is refused before anything is written.
        if (notify == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, notify.id)
        writer.name("anchor")
        userAdapter.toJson(writer, notify.anchor)
        writer.name("roomId")
        stringAdapter.toJson(writer, notify.roomId)
        // reissue is written even when it is null, and the boxed adapter handles the null value.
        writer.name("reissue")
        booleanAdapter.toJson(writer, notify.reissue)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(43) {
            append("GeneratedJsonAdapter(").append("AudioLinkInviteNotify").append(')')
        }
}
