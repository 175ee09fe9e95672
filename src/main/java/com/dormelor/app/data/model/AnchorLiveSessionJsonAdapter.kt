/*
 * Converts AnchorLiveSession to and from a sixteen-key JSON object. fromJson reads the keys in any
 * order into locals and clears one mask bit for each defaulted property it sees. endTime and
 * startTime have no defaults, so their presence is tracked through null locals instead. A full
 * mask takes the direct constructor call. Any gap takes the reflective defaults constructor, which
 * is cached in constructorRef. On both paths, a missing endTime or startTime raises
 * Util.missingProperty. toJson writes every property back under the same names.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnchorLiveSessionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AnchorLiveSession>() {
    /**
     * The index of each name is both its when branch in fromJson and its bit position in mask0;
     * for example, salary is index 11 and clears bit 11.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "audCount",
            "cover",
            "duration",
            "validDuration",
            "endTime",
            "giftDiamond",
            "totalGiftIncome",
            "giftUserCount",
            "income",
            "luckDiamond",
            "newFanCount",
            "salary",
            "sessionId",
            "startTime",
            "title",
            "_dateNum",
        )

    /**
     * This single adapter serves all twelve Long properties, including the required endTime and
     * startTime.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(), "audCount")

    /**
     * Shared by the three String properties: cover, sessionId and title.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "cover")

    /**
     * A boxed Int adapter, so _dateNum can be read as null.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "_dateNum")

    /**
     * Written once after the first reflective lookup; volatile lets other threads see the cached
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AnchorLiveSession>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AnchorLiveSession)"

    override fun fromJson(reader: JsonReader): AnchorLiveSession {
        // These starting values only fill argument slots: an absent property's bit stays set, so
        // the constructor default is used instead of the local.
        var audCount = 0L
        var cover: String? = null
        var duration = 0L
        var validDuration = 0L
        // endTime and startTime start as null so that their absence after the loop can be reported
        // by Util.missingProperty.
        var endTime: Long? = null
        var giftDiamond = 0L
        var totalGiftIncome = 0L
        var giftUserCount = 0L
        var income = 0L
        var luckDiamond = 0L
        var newFanCount = 0L
        var salary = 0L
        var sessionId: String? = null
        var startTime: Long? = null
        var title: String? = null
        var dateNum: Int? = null
        // Starts with all 32 bits set; only bits 0 to 15 are ever cleared, and only for properties
        // with defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields in the JSON are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A null where a non-null Long is required raises Util.unexpectedNull, which
                    // names the property and the JSON name.
                    audCount =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("audCount", "audCount", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    // A JSON null is stored as null and still clears bit 1, so cover stays null
                    // instead of taking its default.
                    cover = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    duration =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration", "duration", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    validDuration =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validDuration", "validDuration", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    // No bit is cleared for endTime; the non-null local marks that it was read.
                    endTime =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "endTime", reader)
                }

                5 -> {
                    giftDiamond =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("giftDiamond", "giftDiamond", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    totalGiftIncome =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalGiftIncome", "totalGiftIncome", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    giftUserCount =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("giftUserCount", "giftUserCount", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    income =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("income", "income", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    luckDiamond =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("luckDiamond", "luckDiamond", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    newFanCount =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newFanCount", "newFanCount", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    salary =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("salary", "salary", reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    sessionId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    // Like endTime, startTime's presence is recorded only by its local becoming
                    // non-null.
                    startTime =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime", "startTime", reader)
                }

                14 -> {
                    title = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }

                15 -> {
                    // The JSON name _dateNum is read into the local dateNum and passed as the
                    // _dateNum argument.
                    dateNum = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
            }
        }
        reader.endObject()
        // endTime and startTime have no default, so their bits are never cleared.
        if (mask0 == 0xffff2010.toInt()) {
            return AnchorLiveSession(
                audCount = audCount,
                cover = cover,
                duration = duration,
                validDuration = validDuration,
                endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
                giftDiamond = giftDiamond,
                totalGiftIncome = totalGiftIncome,
                giftUserCount = giftUserCount,
                income = income,
                luckDiamond = luckDiamond,
                newFanCount = newFanCount,
                salary = salary,
                sessionId = sessionId,
                startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
                title = title,
                _dateNum = dateNum,
            )
        } else {
            // The parameter list mirrors the sixteen properties in declaration order, with
            // required endTime and startTime as primitive long, followed by the Int mask and the
            // marker type.
            val localConstructor: Constructor<AnchorLiveSession> =
                this.constructorRef ?: AnchorLiveSession::class.java
                    .getDeclaredConstructor(
                        Long::class.javaPrimitiveType,
                        String::class.java,
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        String::class.java,
                        Long::class.javaPrimitiveType,
                        String::class.java,
                        Int::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also {
                        this.constructorRef = it
                    }
            // The required properties are checked again here, so a missing endTime or startTime
            // fails on this path as well.
            return localConstructor.newInstance(
                audCount,
                cover,
                duration,
                validDuration,
                endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
                giftDiamond,
                totalGiftIncome,
                giftUserCount,
                income,
                luckDiamond,
                newFanCount,
                salary,
                sessionId,
                startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
                title,
                dateNum,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: AnchorLiveSession?,
    ) {
        // Null is rejected instead of written; nullable use needs the adapter wrapped with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names match the options list, including the leading underscore of _dateNum, so JSON
        // written here is read back by fromJson into the same properties.
        writer.beginObject()
        writer.name("audCount")
        longAdapter.toJson(writer, value.audCount)
        writer.name("cover")
        stringAdapter.toJson(writer, value.cover)
        writer.name("duration")
        longAdapter.toJson(writer, value.duration)
        writer.name("validDuration")
        longAdapter.toJson(writer, value.validDuration)
        writer.name("endTime")
        longAdapter.toJson(writer, value.endTime)
        writer.name("giftDiamond")
        longAdapter.toJson(writer, value.giftDiamond)
        writer.name("totalGiftIncome")
        longAdapter.toJson(writer, value.totalGiftIncome)
        writer.name("giftUserCount")
        longAdapter.toJson(writer, value.giftUserCount)
        writer.name("income")
        longAdapter.toJson(writer, value.income)
        writer.name("luckDiamond")
        longAdapter.toJson(writer, value.luckDiamond)
        writer.name("newFanCount")
        longAdapter.toJson(writer, value.newFanCount)
        writer.name("salary")
        longAdapter.toJson(writer, value.salary)
        writer.name("sessionId")
        stringAdapter.toJson(writer, value.sessionId)
        writer.name("startTime")
        longAdapter.toJson(writer, value.startTime)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("_dateNum")
        integerAdapter.toJson(writer, value._dateNum)
        writer.endObject()
    }
}
