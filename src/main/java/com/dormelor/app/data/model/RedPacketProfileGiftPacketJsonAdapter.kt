/*
 * Converts RedPacketProfileGiftPacket to and from JSON with Moshi. fromJson reads names in any
 * order, decodes each value into a nullable local, and builds the packet only once the object is
 * closed and all six fields are present. Nested gifts are decoded by the list adapter Moshi
 * supplies for RedPacketProfileGiftItem, so every item's own required fields are checked during
 * the same pass. toJson writes the six keys in a fixed order using the same adapters.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RedPacketProfileGiftPacketJsonAdapter(moshi: Moshi) :
    JsonAdapter<RedPacketProfileGiftPacket>() {

    /**
     * selectName returns positions in this list: counts is 0 and value is 5. The when branches in
     * fromJson rely on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("counts", "gifts", "id", "supportCondition", "supportGlobalNotify",
            "value")

    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> = moshi.adapter(Types.newParameterizedType(
        List::class.java, Int::class.javaObjectType), emptySet(), "counts")

    /**
     * The element adapter comes from the Moshi instance, so each gift object is decoded with the
     * same null and missing-key checks as RedPacketProfileGiftItem.
     */
    private val nullableListOfRedPacketProfileGiftItemAdapter: JsonAdapter<List<RedPacketProfileGiftItem>?>
            = moshi.adapter(Types.newParameterizedType(List::class.java,
        RedPacketProfileGiftItem::class.java), emptySet(), "gifts")

    /**
     * Used for both Int fields, id and value.
     */
    private val nullableIntAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * Used for both supportCondition and supportGlobalNotify.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.java,
        emptySet(), "supportCondition")

    
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("RedPacketProfileGiftPacket").append(')')
    }

    override fun fromJson(reader: JsonReader): RedPacketProfileGiftPacket {
        // All six locals start null, meaning unseen. A key that occurs twice keeps its later
        // value.
        var counts: List<Int>? = null
        var gifts: List<RedPacketProfileGiftItem>? = null
        var id: Int? = null
        var supportCondition: Boolean? = null
        var supportGlobalNotify: Boolean? = null
        var value_: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    counts = nullableListOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("counts",
                        "counts", reader)
                }

                1 -> {
                    // Any bad gift item throws from inside this call, before the rest of the
                    // packet is read.
                    gifts = nullableListOfRedPacketProfileGiftItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gifts",
                        "gifts", reader)
                }

                2 -> {
                    // An explicit null id throws here. An absent id is reported after the loop
                    // instead.
                    id = nullableIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }

                3 -> {
                    supportCondition = nullableBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportCondition",
                        "supportCondition", reader)
                }

                4 -> {
                    supportGlobalNotify = nullableBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportGlobalNotify",
                        "supportGlobalNotify", reader)
                }

                5 -> {
                    value_ = nullableIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                        "value", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value keeps the reader positioned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The six checks run in argument order. With {"id":1} alone, the first error reported is
        // for counts.
        return RedPacketProfileGiftPacket(
            counts = counts ?: throw Util.missingProperty("counts", "counts", reader),
            gifts = gifts ?: throw Util.missingProperty("gifts", "gifts", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            supportCondition = supportCondition ?: throw Util.missingProperty("supportCondition",
            "supportCondition", reader),
            supportGlobalNotify = supportGlobalNotify ?: throw Util.missingProperty("supportGlobalNotify",
            "supportGlobalNotify", reader),
            value = value_ ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    /**
     * Lists are written in full, including empty ones. A null packet throws a
     * NullPointerException.
     */
    override fun toJson(writer: JsonWriter, value_: RedPacketProfileGiftPacket?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("counts")
        nullableListOfIntAdapter.toJson(writer, value_.counts)
        writer.name("gifts")
        nullableListOfRedPacketProfileGiftItemAdapter.toJson(writer, value_.gifts)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("supportCondition")
        nullableBooleanAdapter.toJson(writer, value_.supportCondition)
        writer.name("supportGlobalNotify")
        nullableBooleanAdapter.toJson(writer, value_.supportGlobalNotify)
        writer.name("value")
        nullableIntAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
