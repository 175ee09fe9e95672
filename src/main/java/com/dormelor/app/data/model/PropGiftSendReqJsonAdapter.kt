/*
 * Maps PropGiftSendReq to and from a JSON object with the keys comboId, count, propId, roomId and
 * yidunToken, all required and non-null. fromJson collects each value into a nullable local while
 * scanning keys in any order and skipping unknown ones. Once the object is closed, it builds the
 * result with the primary constructor. No bitmask or reflective constructor is needed because no
 * field has a default. toJson writes all five keys in declaration order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated adapter for [PropGiftSendReq]: a non-null combination consisting of four
 * `String`s and one `Int`.
 */
class PropGiftSendReqJsonAdapter(moshi: Moshi) : JsonAdapter<PropGiftSendReq>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("comboId", "count", "propId", "roomId", "yidunToken")

    /**
     * This one String adapter serves all four String fields: comboId, propId, roomId and
     * yidunToken.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "comboId")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "count")

    override fun fromJson(reader: JsonReader): PropGiftSendReq {
        reader.beginObject()
        var comboId: String? = null
        var count: Int? = null
        var propId: String? = null
        var roomId: String? = null
        var yidunToken: String? = null
        // Keys may come in any order. A repeated key overwrites the earlier value, so the last one
        // wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A key present with JSON null fails here with unexpectedNull. This is separate
                // from the missingProperty error raised after the loop for a key that never
                // appeared.
                0 -> comboId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comboId", "comboId", reader)
                1 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
                2 -> propId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("propId", "propId", reader)
                3 -> roomId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomId", "roomId", reader)
                4 -> yidunToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("yidunToken", "yidunToken", reader)
            }
        }
        reader.endObject()
        // Arguments are checked left to right, so when several keys are missing, the error names
        // the first one in this order, comboId before count and so on.
        return PropGiftSendReq(
            comboId = comboId ?: throw Util.missingProperty("comboId", "comboId", reader),
            count = count ?: throw Util.missingProperty("count", "count", reader),
            propId = propId ?: throw Util.missingProperty("propId", "propId", reader),
            roomId = roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
            yidunToken = yidunToken ?: throw Util.missingProperty("yidunToken", "yidunToken", reader),
        )
    }

    /**
     * Every field is non-null, so each key is always written with a real value, never JSON null.
     */
    override fun toJson(writer: JsonWriter, value: PropGiftSendReq?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("comboId")
        stringAdapter.toJson(writer, value.comboId)
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.name("propId")
        stringAdapter.toJson(writer, value.propId)
        writer.name("roomId")
        stringAdapter.toJson(writer, value.roomId)
        writer.name("yidunToken")
        stringAdapter.toJson(writer, value.yidunToken)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PropGiftSendReq)"
}
