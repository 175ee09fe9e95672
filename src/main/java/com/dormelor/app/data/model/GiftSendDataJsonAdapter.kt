/*
 * Converts GiftSendData to and from a JSON object with six required keys. fromJson reads the
 * object once, matching each key against options and decoding its value with the String, Int or
 * List<String> adapter that the Moshi instance supplies at construction. Only after the closing
 * brace does it check that every property arrived, and then it builds the object. toJson writes
 * all six keys in a fixed order. Unknown keys are skipped, and a null value or an absent key
 * raises an error that names the property.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GiftSendDataJsonAdapter(moshi: Moshi) : JsonAdapter<GiftSendData>() {
    /**
     * The index order here must match the when branches in fromJson: selectName returns 0 for
     * "roomId" through 5 for "yidunToken", and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "roomId", "giftId", "giftCount", "comboId", "receivers", "yidunToken"
    )
    /**
     * One String adapter serves roomId, comboId and yidunToken; the "roomId" argument only labels
     * lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "roomId")
    /**
     * Requested with the primitive int type and shared by giftId and giftCount.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "giftId")
    private val stringListAdapter: JsonAdapter<List<String>> =
        moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "receivers")

    override fun fromJson(reader: JsonReader): GiftSendData {
        reader.beginObject()
        var roomId: String? = null
        var giftId: Int? = null
        var giftCount: Int? = null
        var comboId: String? = null
        var receivers: List<String>? = null
        var yidunToken: String? = null
        // If a key repeats in the input, its value is decoded again and the later value overwrites
        // the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    roomId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("roomId", "roomId", reader)
                1 ->
                    giftId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("giftId", "giftId", reader)
                2 ->
                    giftCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("giftCount", "giftCount", reader)
                3 ->
                    comboId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("comboId", "comboId", reader)
                4 ->
                    receivers = stringListAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("receivers", "receivers", reader)
                5 ->
                    yidunToken = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("yidunToken", "yidunToken", reader)
                -1 -> {
                    // For an unknown key both the name and the value are consumed, so the reader
                    // stays positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local that is still null here means its key never appeared. The checks run in argument
        // order, so {"roomId":"r","giftId":1} is reported as missing giftCount.
        return GiftSendData(
            roomId = roomId
                ?: throw Util.missingProperty("roomId", "roomId", reader),
            giftId = giftId
                ?: throw Util.missingProperty("giftId", "giftId", reader),
            giftCount = giftCount
                ?: throw Util.missingProperty("giftCount", "giftCount", reader),
            comboId = comboId
                ?: throw Util.missingProperty("comboId", "comboId", reader),
            receivers = receivers ?: throw Util.missingProperty("receivers", "receivers", reader),
            yidunToken = yidunToken
                ?: throw Util.missingProperty("yidunToken", "yidunToken", reader)
        )
    }

    override fun toJson(writer: JsonWriter, data: GiftSendData?) {
        // This adapter cannot write null itself; callers that need null output must wrap it with
        // nullSafe(), as the message says.
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("roomId")
        stringAdapter.toJson(writer, data.roomId)
        writer.name("giftId")
        intAdapter.toJson(writer, data.giftId)
        writer.name("giftCount")
        intAdapter.toJson(writer, data.giftCount)
        writer.name("comboId")
        stringAdapter.toJson(writer, data.comboId)
        writer.name("receivers")
        stringListAdapter.toJson(writer, data.receivers)
        writer.name("yidunToken")
        stringAdapter.toJson(writer, data.yidunToken)
        writer.endObject()
    }

    override fun toString(): String {
        // 34 is the exact length of "GeneratedJsonAdapter(GiftSendData)": 21 + 12 + 1.
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("GiftSendData").append(')')
        }
    }
}
