/*
 * Converts RechargeChannelItemData to and from a JSON object. Reading accepts keys in any order
 * and skips unknown ones. channelType must be present and non-null, while paymentMethod may be
 * null or missing, and either case yields null. Writing always emits both names, channelType
 * first.
 */
package com.dormelor.app.recharge

import com.dormelor.app.data.model.RechargePaymentMethod
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * moshi 适配器
 */
class RechargeChannelItemDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RechargeChannelItemData>() {
    private val options = JsonReader.Options.of("channelType", "paymentMethod")

    private val channelTypeAdapter: JsonAdapter<RechargeChannelType> =
        moshi.adapter(RechargeChannelType::class.java, emptySet(), "channelType")

    /**
     * Declared nullable so that an absent or null payment method passes through instead of
     * throwing.
     */
    private val paymentMethodAdapter: JsonAdapter<RechargePaymentMethod?> =
        moshi.adapter(RechargePaymentMethod::class.java, emptySet(), "paymentMethod")

    override fun fromJson(reader: JsonReader): RechargeChannelItemData {
        var channelTypeTmp: RechargeChannelType? = null
        var paymentMethodTmp: RechargePaymentMethod? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> channelTypeTmp =
                    channelTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "channelType",
                        "channelType",
                        reader
                    )

                // No null check here, unlike channelType, and a later duplicate key replaces an
                // earlier one.
                1 -> paymentMethodTmp = paymentMethodAdapter.fromJson(reader)
                -1 -> {// Unknown name, skip it.
                    // selectName returned -1 without consuming the name, so the name and then its
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Raised only after the whole object is read, so a parse error in a later field is
        // reported first.
        val channelType =
            channelTypeTmp ?: throw Util.missingProperty("channelType", "channelType", reader)
        return RechargeChannelItemData(channelType = channelType, paymentMethod = paymentMethodTmp)
    }

    override fun toJson(writer: JsonWriter, value_: RechargeChannelItemData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channelType")
        channelTypeAdapter.toJson(writer, value_.channelType)
        writer.name("paymentMethod")
        // A null paymentMethod is still passed to the adapter after its name is written.
        paymentMethodAdapter.toJson(writer, value_.paymentMethod)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RechargeChannelItemData)"
}
