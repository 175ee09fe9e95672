/*
 * Converts RedPacketProfileCoinPacket to and from a JSON object through Moshi. fromJson reads the
 * object's names in one pass and matches each against options by index. It decodes each value with
 * the adapter for that field's type and keeps it in a nullable local. After the closing brace it
 * checks that all five fields were seen, then builds the object. toJson writes the same five keys
 * in a fixed order through the same adapters, which are fetched from the Moshi instance once, when
 * the adapter is built.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RedPacketProfileCoinPacketJsonAdapter(moshi: Moshi) :
    JsonAdapter<RedPacketProfileCoinPacket>() {

    /**
     * The string order sets the indices that selectName returns: coins is 0 and value is 4.
     * Reordering these strings means renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("coins", "counts", "supportCondition", "supportGlobalNotify",
            "value")

    /**
     * Used for both Int fields, coins and value.
     */
    private val nullableIntAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "coins")

    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> = moshi.adapter(Types.newParameterizedType(
        List::class.java, Int::class.javaObjectType), emptySet(), "counts")

    /**
     * Used for both Boolean fields, supportCondition and supportGlobalNotify.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.java,
        emptySet(), "supportCondition")

    
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("RedPacketProfileCoinPacket").append(')')
    }

    override fun fromJson(reader: JsonReader): RedPacketProfileCoinPacket {
        // Null means "not seen yet". If a key appears twice, the later value overwrites the
        // earlier one.
        var coins: Int? = null
        var counts: List<Int>? = null
        var supportCondition: Boolean? = null
        var supportGlobalNotify: Boolean? = null
        var value_: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the matching index in options. For any other name it returns -1 and leaves
            // the name unconsumed.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here at once. A key that is simply absent is
                    // only caught after the loop.
                    coins = nullableIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coins",
                        "coins", reader)
                }

                1 -> {
                    counts = nullableListOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("counts",
                        "counts", reader)
                }

                2 -> {
                    supportCondition = nullableBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportCondition",
                        "supportCondition", reader)
                }

                3 -> {
                    supportGlobalNotify = nullableBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportGlobalNotify",
                        "supportGlobalNotify", reader)
                }

                4 -> {
                    value_ = nullableIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                        "value", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well, or the next selectName would land on it
                    // instead of on a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked in order, so the first missing key wins: {"coins":5} alone throws
        // for counts.
        return RedPacketProfileCoinPacket(
            coins = coins ?: throw Util.missingProperty("coins", "coins", reader),
            counts = counts ?: throw Util.missingProperty("counts", "counts", reader),
            supportCondition = supportCondition ?: throw Util.missingProperty("supportCondition",
            "supportCondition", reader),
            supportGlobalNotify = supportGlobalNotify ?: throw Util.missingProperty("supportGlobalNotify",
            "supportGlobalNotify", reader),
            value = value_ ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    /**
     * Writes every key even when a list is empty, so empty counts comes out as [].
     */
    override fun toJson(writer: JsonWriter, value_: RedPacketProfileCoinPacket?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coins")
        nullableIntAdapter.toJson(writer, value_.coins)
        writer.name("counts")
        nullableListOfIntAdapter.toJson(writer, value_.counts)
        writer.name("supportCondition")
        nullableBooleanAdapter.toJson(writer, value_.supportCondition)
        writer.name("supportGlobalNotify")
        nullableBooleanAdapter.toJson(writer, value_.supportGlobalNotify)
        writer.name("value")
        nullableIntAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
