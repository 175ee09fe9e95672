/*
 * Reads and writes PayResultData JSON with three optional string properties. fromJson records in a
 * bitmask which keys appeared. When all three appear it calls the primary constructor. Otherwise
 * it calls a default-argument constructor found by reflection, so absent properties get the
 * class's empty-string defaults. toJson always emits all three names.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [PayResultData].
 */
class PayResultDataJsonAdapter(moshi: Moshi) : JsonAdapter<PayResultData>() {
    /**
     * The indexes 0, 1 and 2 that selectName returns match the when branches below and the bit
     * each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("outTradeNo",
            "tradeToken", "status")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "outTradeNo")
    /**
     * The constructor is looked up by reflection on first use and kept for later calls; it is
     * volatile so other threads see the stored value.
     */
    @Volatile
    private var constructor: Constructor<PayResultData>? = null

    /**
     * The capacity 35 is the exact length: 21 prefix characters, 13 for the class name and one
     * parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("PayResultData").append(')')
    }

    override fun fromJson(reader: JsonReader): PayResultData {
        var outTradeNo: String? = null
        var tradeToken: String? = null
        var status: String? = null
        // All bits start set, and a bit that stays set tells the default-argument constructor to
        // use that property's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    outTradeNo = stringAdapter.fromJson(reader)
                    // Bit 0 is cleared whatever value was read, so an explicit JSON null stays
                    // null rather than becoming the empty-string default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }


                1 -> {
                    tradeToken = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }


                2 -> {
                    status = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }


                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0 to 2 were all cleared. For example, {"status":"x"} leaves
        // 0xfffffffb, so outTradeNo and tradeToken fall back to empty strings through the other
        // branch.
        return if (mask0 == 0xfffffff8.toInt()) {
            // All parameters, no defaults.
            PayResultData(
                    outTradeNo,
                    tradeToken,
                    status
            )
        } else {
            val localConstructor = constructor
                    ?: PayResultData::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { constructor = it }

            // The trailing null fills the marker parameter that only the default-argument
            // constructor has.
            localConstructor.newInstance(
                    outTradeNo,
                    tradeToken,
                    status,
                    mask0,
                    null
            )
        }
    }

    /**
     * A null value is rejected outright instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: PayResultData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("outTradeNo")
        stringAdapter.toJson(writer, value_.outTradeNo)
        writer.name("tradeToken")
        stringAdapter.toJson(writer, value_.tradeToken)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
