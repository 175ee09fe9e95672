/*
 * Reads and writes CertifiedHostVerify as a JSON object of seven keys, using four adapters shared
 * by value type rather than one per field. Only status and videoSeconds must be present and
 * non-null. The other five fields become null both when the key is missing and when its value is
 * JSON null. fromJson fills locals in any key order and builds the object after the closing brace;
 * toJson writes all seven names in declaration order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [CertifiedHostVerify].
 */
class CertifiedHostVerifyJsonAdapter(moshi: Moshi) : JsonAdapter<CertifiedHostVerify>() {

    /**
     * Each name's position is its branch number in fromJson, from 0 for status to 6 for extData;
     * reordering this list without the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "status", "dailyBonusString", "submitTime", "canReplenish", "hasFace", "videoSeconds", "extData"
    )

    /**
     * Serves both status and videoSeconds, the two required Int fields.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "status")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "dailyBonusString")

    /**
     * javaObjectType asks for the boxed Long, whose adapter accepts JSON null, so submitTime can
     * come back null without an error.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "submitTime")

    /**
     * The same boxed Boolean adapter reads both canReplenish and hasFace.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "canReplenish")

    public override fun fromJson(reader: JsonReader): CertifiedHostVerify {
        var status:           Int?     = null
        var dailyBonusString: String?  = null
        var submitTime:       Long?    = null
        var canReplenish:     Boolean? = null
        var hasFace:          Boolean? = null
        var videoSeconds:     Int?     = null
        var extData:          String?  = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status           = intAdapter.fromJson(reader)     ?: throw Util.unexpectedNull("status", "status", reader)
                1 -> dailyBonusString = stringAdapter.fromJson(reader)
                // The optional fields have no elvis check, so a null read simply stays null.
                2 -> submitTime       = longAdapter.fromJson(reader)
                3 -> canReplenish     = booleanAdapter.fromJson(reader)
                4 -> hasFace          = booleanAdapter.fromJson(reader)
                5 -> videoSeconds     = intAdapter.fromJson(reader)     ?: throw Util.unexpectedNull("videoSeconds", "videoSeconds", reader)
                6 -> extData          = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"status":1} throws missingProperty for videoSeconds, while
        // {"status":1,"videoSeconds":0} yields an object with the other five fields null.
        return CertifiedHostVerify(
            status           = status       ?: throw Util.missingProperty("status", "status", reader),
            dailyBonusString = dailyBonusString,
            submitTime       = submitTime,
            canReplenish     = canReplenish,
            hasFace          = hasFace,
            videoSeconds     = videoSeconds ?: throw Util.missingProperty("videoSeconds", "videoSeconds", reader),
            extData          = extData
        )
    }

    public override fun toJson(writer: JsonWriter, value: CertifiedHostVerify?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("dailyBonusString")
        stringAdapter.toJson(writer, value.dailyBonusString)
        writer.name("submitTime")
        longAdapter.toJson(writer, value.submitTime)
        writer.name("canReplenish")
        booleanAdapter.toJson(writer, value.canReplenish)
        writer.name("hasFace")
        booleanAdapter.toJson(writer, value.hasFace)
        writer.name("videoSeconds")
        intAdapter.toJson(writer, value.videoSeconds)
        writer.name("extData")
        stringAdapter.toJson(writer, value.extData)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(CertifiedHostVerify)"
}
