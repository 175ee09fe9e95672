/*
 * Reads and writes AudioLinkEmojiSendReq as a JSON object whose roomId, emojiId and userId keys
 * must all be present and non-null. fromJson fills nullable locals in whatever order the keys
 * arrive and constructs the request after endObject. toJson emits the keys in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.io.IOException

class AudioLinkEmojiSendReqJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AudioLinkEmojiSendReq>() {
    /**
     * The indexes 0, 1 and 2 in fromJson follow this key order.
     */
    val options: JsonReader.Options = JsonReader.Options.of("roomId", "emojiId", "userId")

    /**
     * Shared by the two text fields, roomId and userId.
     */
    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "roomId",
        )

    /**
     * Primitive int adapter, used only for emojiId.
     */
    val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(),
            "emojiId",
        )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AudioLinkEmojiSendReq {
        reader.beginObject()
        var roomId: String? = null
        var emojiId: Int? = null
        var userId: String? = null
        // The loop ends at the object's closing brace; if a key is repeated in the payload, its
        // last value is kept.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    roomId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("roomId", "roomId", reader)

                1 ->
                    emojiId =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("emojiId", "emojiId", reader)

                2 ->
                    userId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("userId", "userId", reader)

                -1 -> {
                    // Keys outside the three are skipped along with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each absent key throws missingProperty here; for example, a payload that lacks userId
        // fails even if the other two keys parsed.
        return AudioLinkEmojiSendReq(
            roomId = roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
            emojiId = emojiId ?: throw Util.missingProperty("emojiId", "emojiId", reader),
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        req: AudioLinkEmojiSendReq?,
    ) {
        // Null input is rejected instead of being written as JSON null.
        if (req == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("roomId")
        stringAdapter.toJson(writer, req.roomId)
        writer.name("emojiId")
        intAdapter.toJson(writer, req.emojiId)
        writer.name("userId")
        stringAdapter.toJson(writer, req.userId)
        writer.endObject()
    }

    /**
     * The initial capacity of 43 equals the length of the returned string.
     */
    override fun toString(): String =
        buildString(43) {
            append("GeneratedJsonAdapter(").append("AudioLinkEmojiSendReq").append(')')
        }
}
