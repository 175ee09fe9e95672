/*
 * Converts between JSON objects and AnchorLive values with Moshi, and requires all twelve keys in
 * the options table. fromJson reads the object key by key, matches each name against the options
 * table and keeps the value in a local nullable variable. It builds AnchorLive only after the
 * closing brace, once all twelve locals are set. toJson writes the same twelve keys in the same
 * fixed order. Eleven fields share one Long adapter and period uses a String adapter, both taken
 * from the Moshi instance passed to the constructor.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AnchorLiveJsonAdapter(moshi: Moshi) : JsonAdapter<AnchorLive>() {

    /**
     * selectName returns each name's position in this list, and the when branches in fromJson test
     * those positions, so inserting or reordering a name shifts every branch after it; for example
     * "period" is index 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "audCount",
        "duration",
        "giftDiamond",
        "totalGiftIncome",
        "giftUserCount",
        "income",
        "luckDiamond",
        "newFanCount",
        "period",
        "salary",
        "validDay",
        "validDuration"
    )

    /**
     * The same adapter instance decodes all eleven Long fields, even though it was requested under
     * the name audCount.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(), "audCount"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "period"
    )

    override fun fromJson(reader: JsonReader): AnchorLive {
        reader.beginObject()
        // Each local starts null, so after the loop a null means the key never appeared; an
        // explicit JSON null is rejected earlier, inside the loop.
        var audCount: Long? = null
        var duration: Long? = null
        var giftDiamond: Long? = null
        var totalGiftIncome: Long? = null
        var giftUserCount: Long? = null
        var income: Long? = null
        var luckDiamond: Long? = null
        var newFanCount: Long? = null
        var period: String? = null
        var salary: Long? = null
        var validDay: Long? = null
        var validDuration: Long? = null

        // If a key repeats in the object, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that is present with a null value fails here through unexpectedNull, while
                // a key that is missing altogether fails later through missingProperty; the reader
                // is passed so the error can report where parsing stopped.
                0 -> audCount = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("audCount", "audCount", reader)
                1 -> duration = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("duration", "duration", reader)
                2 -> giftDiamond = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("giftDiamond", "giftDiamond", reader)
                3 -> totalGiftIncome = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("totalGiftIncome", "totalGiftIncome", reader)
                4 -> giftUserCount = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("giftUserCount", "giftUserCount", reader)
                5 -> income = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("income", "income", reader)
                6 -> luckDiamond = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("luckDiamond", "luckDiamond", reader)
                7 -> newFanCount = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("newFanCount", "newFanCount", reader)
                8 -> period = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("period", "period", reader)
                9 -> salary = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("salary", "salary", reader)
                10 -> validDay = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("validDay", "validDay", reader)
                11 -> validDuration = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("validDuration", "validDuration", reader)
            }
        }
        reader.endObject()
        // Construction happens only after the whole object is consumed, so with several keys
        // missing, the first one in this argument order is the one reported.
        return AnchorLive(
            audCount = audCount ?: throw Util.missingProperty("audCount", "audCount", reader),
            duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
            giftDiamond = giftDiamond ?: throw Util.missingProperty("giftDiamond", "giftDiamond", reader),
            totalGiftIncome = totalGiftIncome ?: throw Util.missingProperty("totalGiftIncome", "totalGiftIncome", reader),
            giftUserCount = giftUserCount ?: throw Util.missingProperty("giftUserCount", "giftUserCount", reader),
            income = income ?: throw Util.missingProperty("income", "income", reader),
            luckDiamond = luckDiamond ?: throw Util.missingProperty("luckDiamond", "luckDiamond", reader),
            newFanCount = newFanCount ?: throw Util.missingProperty("newFanCount", "newFanCount", reader),
            period = period ?: throw Util.missingProperty("period", "period", reader),
            salary = salary ?: throw Util.missingProperty("salary", "salary", reader),
            validDay = validDay ?: throw Util.missingProperty("validDay", "validDay", reader),
            validDuration = validDuration ?: throw Util.missingProperty("validDuration", "validDuration", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AnchorLive?) {
        if (value_ == null) {
            // null is refused rather than written as JSON null; Moshi's nullSafe() adds that
            // handling around this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in the same order as the options table, and each name is followed directly
        // by its value, as JsonWriter requires.
        writer.beginObject()
        writer.name("audCount")
        longAdapter.toJson(writer, value_.audCount)
        writer.name("duration")
        longAdapter.toJson(writer, value_.duration)
        writer.name("giftDiamond")
        longAdapter.toJson(writer, value_.giftDiamond)
        writer.name("totalGiftIncome")
        longAdapter.toJson(writer, value_.totalGiftIncome)
        writer.name("giftUserCount")
        longAdapter.toJson(writer, value_.giftUserCount)
        writer.name("income")
        longAdapter.toJson(writer, value_.income)
        writer.name("luckDiamond")
        longAdapter.toJson(writer, value_.luckDiamond)
        writer.name("newFanCount")
        longAdapter.toJson(writer, value_.newFanCount)
        writer.name("period")
        stringAdapter.toJson(writer, value_.period)
        writer.name("salary")
        longAdapter.toJson(writer, value_.salary)
        writer.name("validDay")
        longAdapter.toJson(writer, value_.validDay)
        writer.name("validDuration")
        longAdapter.toJson(writer, value_.validDuration)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 32 is the exact length of "GeneratedJsonAdapter(AnchorLive)", which is 21 + 10
        // + 1 characters, so the builder never has to grow.
        return StringBuilder(32).apply {
            append("GeneratedJsonAdapter(")
            append("AnchorLive")
            append(')')
        }.toString()
    }
}
