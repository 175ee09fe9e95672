/*
 * Converts SendGiftDeltaNotify to and from a JSON object with eight keys, using one delegate
 * adapter per value kind, each taken from the Moshi instance at construction. fromJson reads keys
 * in any order into nullable locals, then builds the notification after endObject, checking that
 * the five non-nullable fields appeared and were not null. The three optional fields pass through
 * their adapters unchecked, so both a missing key and a JSON null give null. toJson writes all
 * eight keys in declaration order, including nulls for the optional fields.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SendGiftDeltaNotifyJsonAdapter(moshi: Moshi) :
    JsonAdapter<SendGiftDeltaNotify>() {
    /**
     * selectName returns the position in this list, so the indices 0 to 7 in fromJson must match
     * this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "roomId", "comboId", "giftCount", "totalCount", "sourceId", "luckyScore", "prizes")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Shared by giftCount and totalCount, just as stringAdapter is shared by the three required
     * string keys.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "giftCount")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "sourceId")
    private val luckyScoreAdapter: JsonAdapter<LuckyScore?> =
        moshi.adapter(LuckyScore::class.java, emptySet(), "luckyScore")
    /**
     * Builds the List<LuckDrawPrize> type at runtime, because a class literal alone cannot carry
     * the element type.
     */
    private val prizesAdapter: JsonAdapter<List<LuckDrawPrize>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LuckDrawPrize::class.java), emptySet(), "prizes")

    override fun fromJson(reader: JsonReader): SendGiftDeltaNotify {
        reader.beginObject()
        var id: String? = null
        var roomId: String? = null
        var comboId: String? = null
        var giftCount: Int? = null
        var totalCount: Int? = null
        var sourceId: String? = null
        var luckyScore: LuckyScore? = null
        var prizes: List<LuckDrawPrize>? = null

        while (reader.hasNext()) {
            // For example, {"id":"a","extra":1} skips "extra" through the -1 branch, sets id, and
            // then fails at construction because roomId never appeared.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> roomId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("roomId", "roomId", reader)
                2 -> comboId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("comboId", "comboId", reader)
                3 -> giftCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("giftCount", "giftCount", reader)
                4 -> totalCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("totalCount", "totalCount", reader)
                // No null check here: a JSON null leaves the field null, the same as a missing
                // key.
                5 -> sourceId = nullableStringAdapter.fromJson(reader)
                6 -> luckyScore = luckyScoreAdapter.fromJson(reader)
                7 -> prizes = prizesAdapter.fromJson(reader)
                else -> {
                }
            }
        }
        reader.endObject()
        // Required fields still unset after the loop throw missingProperty; a key repeated in the
        // input keeps its last value.
        return SendGiftDeltaNotify(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            roomId = roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
            comboId = comboId ?: throw Util.missingProperty("comboId", "comboId", reader),
            giftCount = giftCount ?: throw Util.missingProperty("giftCount", "giftCount", reader),
            totalCount = totalCount ?: throw Util.missingProperty("totalCount", "totalCount", reader),
            sourceId = sourceId,
            luckyScore = luckyScore,
            prizes = prizes,
        )
    }

    override fun toJson(writer: JsonWriter, value: SendGiftDeltaNotify?) {
        // A null value throws instead of writing JSON null; a caller that needs null output wraps
        // the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("roomId")
        stringAdapter.toJson(writer, value.roomId)
        writer.name("comboId")
        stringAdapter.toJson(writer, value.comboId)
        writer.name("giftCount")
        intAdapter.toJson(writer, value.giftCount)
        writer.name("totalCount")
        intAdapter.toJson(writer, value.totalCount)
        writer.name("sourceId")
        nullableStringAdapter.toJson(writer, value.sourceId)
        writer.name("luckyScore")
        luckyScoreAdapter.toJson(writer, value.luckyScore)
        writer.name("prizes")
        prizesAdapter.toJson(writer, value.prizes)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder(41)
            .append("GeneratedJsonAdapter(")
            .append("SendGiftDeltaNotify")
            .append(')')
            .toString()
}
