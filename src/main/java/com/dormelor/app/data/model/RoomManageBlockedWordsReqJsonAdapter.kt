/*
 * Maps RoomManageBlockedWordsReq to a JSON object holding a roomId string and a words array. The
 * list adapter is requested for the parameterized type List<String>, so Moshi resolves a String
 * adapter for the elements. fromJson requires both keys, and toJson writes roomId and then words.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RoomManageBlockedWordsReqJsonAdapter(moshi: Moshi) : JsonAdapter<RoomManageBlockedWordsReq>() {

    val options: JsonReader.Options = JsonReader.Options.of("roomId", "words")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "roomId")
    /**
     * Types.newParameterizedType keeps the String element type, which List::class.java alone would
     * lose to erasure.
     */
    val listAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "words"
    )

    override fun fromJson(reader: JsonReader): RoomManageBlockedWordsReq {
        reader.beginObject()
        var roomId: String? = null
        var words: List<String>? = null
        while (reader.hasNext()) {
            // Index 0 is roomId and 1 is words; any other key gives -1 and is skipped.
            when (reader.selectName(options)) {
                0 -> roomId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomId", "roomId", reader)
                // An empty array yields an empty list and passes; a JSON null for the whole value
                // throws here.
                1 -> words = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("words", "words", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Both keys must have appeared; a body with only roomId throws missingProperty for words.
        return RoomManageBlockedWordsReq(
            roomId = roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
            words = words ?: throw Util.missingProperty("words", "words", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RoomManageBlockedWordsReq?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("roomId"); stringAdapter.toJson(writer, value.roomId)
        writer.name("words"); listAdapter.toJson(writer, value.words)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RoomManageBlockedWordsReq)"
}
