/*
 * Converts GiftStickerSendReq to and from a JSON object whose keys giftId, roomId and yidunToken
 * are all required and non-null. fromJson collects the values into nullable locals, skips unknown
 * keys and builds the request only after the object closes. toJson writes the three keys in a
 * fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GiftStickerSendReqJsonAdapter(moshi: Moshi) : JsonAdapter<GiftStickerSendReq>() {
    /**
     * Positions 0 to 2 here are the when branches in fromJson; selectName yields -1 for any other
     * name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "giftId", "roomId", "yidunToken"
    )
    private val giftIdAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "giftId")
    /**
     * Shared by roomId and yidunToken; the "roomId" argument only labels lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "roomId")

    override fun fromJson(reader: JsonReader): GiftStickerSendReq {
        reader.beginObject()
        var giftId: Int? = null
        var roomId: String? = null
        var yidunToken: String? = null
        // A repeated key overwrites the earlier value, and a JSON null for any key throws at once.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    giftId = giftIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("giftId", "giftId", reader)
                1 ->
                    roomId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("roomId", "roomId", reader)
                2 ->
                    yidunToken = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("yidunToken", "yidunToken", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are positional, so their order must follow the constructor: giftId,
        // roomId, yidunToken. The first absent key in that order is the one reported.
        return GiftStickerSendReq(
            giftId
                ?: throw Util.missingProperty("giftId", "giftId", reader),
            roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
            yidunToken
                ?: throw Util.missingProperty("yidunToken", "yidunToken", reader)
        )
    }

    override fun toJson(writer: JsonWriter, req: GiftStickerSendReq?) {
        if (req == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("giftId")
        giftIdAdapter.toJson(writer, req.giftId)
        writer.name("roomId")
        stringAdapter.toJson(writer, req.roomId)
        writer.name("yidunToken")
        stringAdapter.toJson(writer, req.yidunToken)
        writer.endObject()
    }

    override fun toString(): String {
        // 40 is the exact length of "GeneratedJsonAdapter(GiftStickerSendReq)": 21 + 18 + 1.
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("GiftStickerSendReq").append(')')
        }
    }
}
