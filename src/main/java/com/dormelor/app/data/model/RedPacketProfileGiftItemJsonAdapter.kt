/*
 * Reads and writes RedPacketProfileGiftItem as a two-key JSON object. fromJson collects count and
 * giftId into nullable locals while walking the names, then requires both before building the
 * item. toJson writes them back in the same order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RedPacketProfileGiftItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<RedPacketProfileGiftItem>() {

    /**
     * Index 0 is count and index 1 is giftId, which must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("count", "giftId")

    /**
     * Used for both fields, since count and giftId are both Int.
     */
    private val nullableIntAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "count")

    
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("RedPacketProfileGiftItem").append(')')
    }

    override fun fromJson(reader: JsonReader): RedPacketProfileGiftItem {
        // These stay null until their key is read. A repeated key keeps its last value.
        var count: Int? = null
        var giftId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for count or giftId throws rather than being treated as missing.
                    count = nullableIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count",
                        "count", reader)
                }

                1 -> {
                    giftId = nullableIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("giftId",
                        "giftId", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If either key never appeared, this throws. For example, {"giftId":3} fails on count.
        return RedPacketProfileGiftItem(
            count = count ?: throw Util.missingProperty("count", "count", reader),
            giftId = giftId ?: throw Util.missingProperty("giftId", "giftId", reader)
        )
    }

    /**
     * A null item throws a NullPointerException instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: RedPacketProfileGiftItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        nullableIntAdapter.toJson(writer, value_.count)
        writer.name("giftId")
        nullableIntAdapter.toJson(writer, value_.giftId)
        writer.endObject()
    }
}
