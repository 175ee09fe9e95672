/*
 * Moshi adapter for GiftInteractionRocketSendReq. fromJson reads the two required string fields
 * and skips any others; toJson always writes both. One String adapter serves both fields.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GiftInteractionRocketSendReqJsonAdapter(moshi: Moshi) :
    JsonAdapter<GiftInteractionRocketSendReq>() {
    private val options: JsonReader.Options = JsonReader.Options.of("roomId", "yidunToken")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "roomId")

    override fun fromJson(reader: JsonReader): GiftInteractionRocketSendReq {
        var roomId: String? = null
        var yidunToken: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for either field throws unexpectedNull at once, while an
                // omitted field is only caught after endObject.
                0 -> roomId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "roomId",
                    "roomId",
                    reader
                )
                1 -> yidunToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "yidunToken",
                    "yidunToken",
                    reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // When both fields are missing, only the roomId error is reported, because it is checked
        // first.
        if (roomId == null) throw Util.missingProperty("roomId", "roomId", reader)
        if (yidunToken == null) throw Util.missingProperty("yidunToken", "yidunToken", reader)

        return GiftInteractionRocketSendReq(roomId, yidunToken)
    }

    override fun toJson(writer: JsonWriter, value: GiftInteractionRocketSendReq?) {
        // A nullable request has to be written through nullSafe(), since this adapter throws on
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("roomId")
        stringAdapter.toJson(writer, value.roomId)
        writer.name("yidunToken")
        stringAdapter.toJson(writer, value.yidunToken)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 50 is 21 + 28 + 1, the exact output length.
        return buildString(50) {
            append("GeneratedJsonAdapter(").append("GiftInteractionRocketSendReq").append(')')
        }
    }
}
