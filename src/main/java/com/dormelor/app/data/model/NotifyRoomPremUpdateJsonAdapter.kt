/*
 * Maps NotifyRoomPremUpdate to and from a JSON object with the keys roomId, userId, perm and
 * oldPerm, each required and non-null. Reading collects each recognised key into a nullable local
 * and skips unknown keys. Only after endObject does it check that all four keys arrived. Writing
 * emits the four keys in declaration order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NotifyRoomPremUpdateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotifyRoomPremUpdate>() {
    /**
     * Indices 0 to 3 in the when below follow this order, so perm is 2 and oldPerm is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "roomId", "userId", "perm", "oldPerm"
    )
    /**
     * Shared by roomId and userId; the Int adapter below likewise serves both perm and oldPerm.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "roomId")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "perm")

    override fun fromJson(reader: JsonReader): NotifyRoomPremUpdate {
        reader.beginObject()
        
        var roomId: String? = null
        var userId: String? = null
        var perm: Int? = null
        var oldPerm: Int? = null
        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> roomId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomId", "roomId", reader)
                1 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                2 -> perm = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("perm", "perm", reader)
                3 -> oldPerm = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oldPerm", "oldPerm", reader)
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so both the name and its
                    // whole value, including a nested object or array, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // For input {"roomId":"r","perm":1}, userId is the first missing key checked, so it is the
        // one reported.
        return NotifyRoomPremUpdate(
            roomId = roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
            perm = perm ?: throw Util.missingProperty("perm", "perm", reader),
            oldPerm = oldPerm ?: throw Util.missingProperty("oldPerm", "oldPerm", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NotifyRoomPremUpdate?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("roomId")
        stringAdapter.toJson(writer, value.roomId)
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.name("perm")
        intAdapter.toJson(writer, value.perm)
        writer.name("oldPerm")
        intAdapter.toJson(writer, value.oldPerm)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NotifyRoomPremUpdate)"
}
