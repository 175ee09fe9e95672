/*
 * Reads and writes RoomManageAdminReq as a JSON object with roomId, userId and perm. One string
 * adapter serves both ids and an int adapter serves perm. fromJson fills nullable locals in any
 * key order and constructs the object only after endObject, so all three keys are required.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RoomManageAdminReqJsonAdapter(moshi: Moshi) : JsonAdapter<RoomManageAdminReq>() {

    val options: JsonReader.Options = JsonReader.Options.of("roomId", "userId", "perm")

    /**
     * Shared by roomId and userId.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "roomId")
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "perm")

    override fun fromJson(reader: JsonReader): RoomManageAdminReq {
        reader.beginObject()
        var roomId: String? = null
        var userId: String? = null
        var perm: Int? = null
        while (reader.hasNext()) {
            // Indexes follow the options list: 0 roomId, 1 userId, 2 perm, and -1 for any other
            // key, which is skipped.
            when (reader.selectName(options)) {
                0 -> roomId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomId", "roomId", reader)
                1 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                2 -> perm = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("perm", "perm", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // For example {"roomId":"r","perm":1} arrives here with userId still null and throws
        // missingProperty for userId.
        return RoomManageAdminReq(
            roomId = roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
            perm = perm ?: throw Util.missingProperty("perm", "perm", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RoomManageAdminReq?) {
        // Null is rejected; callers that need null output wrap the adapter with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("roomId"); stringAdapter.toJson(writer, value.roomId)
        writer.name("userId"); stringAdapter.toJson(writer, value.userId)
        writer.name("perm"); intAdapter.toJson(writer, value.perm)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RoomManageAdminReq)"
}
