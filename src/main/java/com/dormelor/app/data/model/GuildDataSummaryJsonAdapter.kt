/*
 * Converts GuildDataSummary to and from a JSON object with eleven keys. Ten of the keys are Long
 * amounts and counts that share one Long adapter, and the eleventh is a nullable Int stored under
 * the JSON name _dateNum. fromJson clears one mask bit for each key it reads. If every key
 * arrived, it calls the primary constructor. If any key is absent, it calls the reflective
 * default-argument constructor, which fills the missing parameters from their Kotlin defaults.
 * toJson always writes all eleven keys in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class GuildDataSummaryJsonAdapter(moshi: Moshi) : JsonAdapter<GuildDataSummary>() {
    /**
     * Each name's position becomes the index that selectName returns, and that index is also the
     * mask bit the name clears. For example, amount is 3 and _dateNum is 10. The JSON key _dateNum
     * fills the property dateNum.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("incomes","time","agencyIncome","amount","anchorIncome","luckDiamond","giftDiamond","validDuration","liveDayCount","validDayCount","_dateNum")

    /**
     * One Long adapter serves all ten Long properties. It yields non-null values, so a JSON null
     * is caught by the checks below.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "incomes")

    /**
     * A boxed Int adapter is used here, so _dateNum may be JSON null.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "_dateNum")

    /**
     * The reflective constructor is looked up the first time it is needed. After that, later calls
     * reuse it from this field.
     */
    @Volatile
    private var constructorRef: Constructor<GuildDataSummary>? = null

    override fun fromJson(reader: JsonReader): GuildDataSummary {
        var incomes: Long? = 0L
        var time: Long? = 0L
        var agencyIncome: Long? = 0L
        var amount: Long? = 0L
        var anchorIncome: Long? = 0L
        var luckDiamond: Long? = 0L
        var giftDiamond: Long? = 0L
        var validDuration: Long? = 0L
        var liveDayCount: Long? = 0L
        var validDayCount: Long? = 0L
        var dateNum: Int? = null
        // Every bit starts set, which means use the default. Bits 0 to 10 follow the order of the
        // names in options.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // Each Long case rejects a JSON null and then clears its own bit. Case 0 uses and
                // -2 to clear bit 0, case 1 uses -3 for bit 1, and the pattern continues up to
                // -513 for bit 9.
                0 -> {
                    incomes = longAdapter.fromJson(reader)
                    if (incomes == null) {
                        throw Util.unexpectedNull("incomes", "incomes", reader)
                    }
                    mask0 = mask0 and -2
                }
                1 -> {
                    time = longAdapter.fromJson(reader)
                    if (time == null) {
                        throw Util.unexpectedNull("time", "time", reader)
                    }
                    mask0 = mask0 and -3
                }
                2 -> {
                    agencyIncome = longAdapter.fromJson(reader)
                    if (agencyIncome == null) {
                        throw Util.unexpectedNull("agencyIncome", "agencyIncome", reader)
                    }
                    mask0 = mask0 and -5
                }
                3 -> {
                    amount = longAdapter.fromJson(reader)
                    if (amount == null) {
                        throw Util.unexpectedNull("amount", "amount", reader)
                    }
                    mask0 = mask0 and -9
                }
                4 -> {
                    anchorIncome = longAdapter.fromJson(reader)
                    if (anchorIncome == null) {
                        throw Util.unexpectedNull("anchorIncome", "anchorIncome", reader)
                    }
                    mask0 = mask0 and -17
                }
                5 -> {
                    luckDiamond = longAdapter.fromJson(reader)
                    if (luckDiamond == null) {
                        throw Util.unexpectedNull("luckDiamond", "luckDiamond", reader)
                    }
                    mask0 = mask0 and -33
                }
                6 -> {
                    giftDiamond = longAdapter.fromJson(reader)
                    if (giftDiamond == null) {
                        throw Util.unexpectedNull("giftDiamond", "giftDiamond", reader)
                    }
                    mask0 = mask0 and -65
                }
                7 -> {
                    validDuration = longAdapter.fromJson(reader)
                    if (validDuration == null) {
                        throw Util.unexpectedNull("validDuration", "validDuration", reader)
                    }
                    mask0 = mask0 and -129
                }
                8 -> {
                    liveDayCount = longAdapter.fromJson(reader)
                    if (liveDayCount == null) {
                        throw Util.unexpectedNull("liveDayCount", "liveDayCount", reader)
                    }
                    mask0 = mask0 and -257
                }
                9 -> {
                    validDayCount = longAdapter.fromJson(reader)
                    if (validDayCount == null) {
                        throw Util.unexpectedNull("validDayCount", "validDayCount", reader)
                    }
                    mask0 = mask0 and -513
                }
                10 -> {
                    // No null check is made here. An explicit JSON null is stored, and bit 10 is
                    // still cleared, so the null is passed in instead of the property's default.
                    dateNum = intAdapter.fromJson(reader)
                    mask0 = mask0 and -1025
                }
            }
        }
        reader.endObject()
        // With all eleven bits cleared, the mask is -1 with bits 0 to 10 off, which is -2048. If
        // only amount is missing, bit 3 stays set: -2048 plus 8 is -2040. That mask takes the
        // reflective path, where amount gets its default.
        return if (mask0 == -2048) {
            GuildDataSummary(
                incomes = incomes!!,
                time = time!!,
                agencyIncome = agencyIncome!!,
                amount = amount!!,
                anchorIncome = anchorIncome!!,
                luckDiamond = luckDiamond!!,
                giftDiamond = giftDiamond!!,
                validDuration = validDuration!!,
                liveDayCount = liveDayCount!!,
                validDayCount = validDayCount!!,
                dateNum = dateNum
            )
        } else {
            // The parameter types are ten primitive longs, a boxed Integer for dateNum, the int
            // mask, and the marker type. They must match the order of the properties exactly, or
            // the lookup fails.
            val localConstructor: Constructor<GuildDataSummary> = this.constructorRef ?:
            GuildDataSummary::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType, Int::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The bits still set in the mask tell the constructor which arguments to ignore in
            // favour of defaults. The final argument is a null marker.
            localConstructor.newInstance(
                incomes,
                time,
                agencyIncome,
                amount,
                anchorIncome,
                luckDiamond,
                giftDiamond,
                validDuration,
                liveDayCount,
                validDayCount,
                dateNum,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: GuildDataSummary?) {
        // A null value throws. To write null, wrap the adapter with nullSafe.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("incomes")
        longAdapter.toJson(writer, value.incomes)
        writer.name("time")
        longAdapter.toJson(writer, value.time)
        writer.name("agencyIncome")
        longAdapter.toJson(writer, value.agencyIncome)
        writer.name("amount")
        longAdapter.toJson(writer, value.amount)
        writer.name("anchorIncome")
        longAdapter.toJson(writer, value.anchorIncome)
        writer.name("luckDiamond")
        longAdapter.toJson(writer, value.luckDiamond)
        writer.name("giftDiamond")
        longAdapter.toJson(writer, value.giftDiamond)
        writer.name("validDuration")
        longAdapter.toJson(writer, value.validDuration)
        writer.name("liveDayCount")
        longAdapter.toJson(writer, value.liveDayCount)
        writer.name("validDayCount")
        longAdapter.toJson(writer, value.validDayCount)
        writer.name("_dateNum")
        intAdapter.toJson(writer, value.dateNum)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("GuildDataSummary").append(')')
    }
}
