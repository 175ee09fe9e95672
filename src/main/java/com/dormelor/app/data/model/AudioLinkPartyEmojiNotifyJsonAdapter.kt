/*
 * Converts AudioLinkPartyEmojiNotify to and from a JSON object with the keys id, roomId, from, to
 * and emojiId. fromJson reads the object once and stores each recognised key in a nullable local.
 * It builds the result only after endObject, so every absent field is caught in one place. toJson
 * writes the same five keys in a fixed order, and both directions refuse null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

import java.io.IOException

class AudioLinkPartyEmojiNotifyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AudioLinkPartyEmojiNotify>() {
    /**
     * The position of each name is its branch number in fromJson, so reordering this list means
     * renumbering the when branches.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "roomId", "from", "to",
        "emojiId")
    /**
     * This single string adapter serves id, roomId, from and to, even though it is requested under
     * the name id.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "id")
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(), "emojiId")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AudioLinkPartyEmojiNotify {
        var emojiId: Int? = null
        var id: String? = null
        var roomId: String? = null
        var from: String? = null
        var to: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, while an absent key fails later as a
                // missing property. If a key repeats, the later value overwrites the earlier one.
                0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> roomId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("roomId",
                    "roomId", reader)
                2 -> from = stringAdapter.fromJson(reader) ?: throw unexpectedNull("from", "from",
                    reader)
                3 -> to = stringAdapter.fromJson(reader) ?: throw unexpectedNull("to", "to", reader)
                // The int adapter rejects values that are not whole numbers in Int range, for
                // example 3.5.
                4 -> emojiId = intAdapter.fromJson(reader) ?: throw unexpectedNull("emojiId",
                    "emojiId", reader)
                -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":"a","roomId":"r","from":"u1","to":"u2"} reaches this point with emojiId
        // still null, so missingProperty is thrown for emojiId.
        return AudioLinkPartyEmojiNotify(
      	    id = id ?: throw missingProperty("id", "id", reader),
      	    roomId = roomId ?: throw missingProperty("roomId", "roomId", reader),
      	    from = from ?: throw missingProperty("from", "from", reader),
      	    to = to ?: throw missingProperty("to", "to", reader),
      	    emojiId = emojiId ?: throw missingProperty("emojiId", "emojiId", reader)
        )
    }

    override fun toJson(writer: JsonWriter,
            value_: AudioLinkPartyEmojiNotify?) {
        // Callers with a nullable value must wrap this adapter with nullSafe(), which writes JSON
        // null instead of reaching this throw.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("roomId")
        stringAdapter.toJson(writer, value_.roomId)
        writer.name("from")
        stringAdapter.toJson(writer, value_.from)
        writer.name("to")
        stringAdapter.toJson(writer, value_.to)
        writer.name("emojiId")
        intAdapter.toJson(writer, value_.emojiId)
        writer.endObject()
    }

    /**
     * 47 is exactly the length of "GeneratedJsonAdapter(AudioLinkPartyEmojiNotify)": 21 + 25 + 1.
     */
    override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(").append("AudioLinkPartyEmojiNotify").append(')') }
}
