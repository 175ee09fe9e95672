/*
 * Converts CreateOrderDataSourceItem to and from a JSON object with five named fields, handing
 * each field to its own Moshi adapter built once in the constructor. Reading collects values into
 * nullable locals in whatever order the keys arrive and skips unknown keys. The item is built only
 * after the object is closed, so a missing field is found only once the whole object has been
 * consumed. Writing always emits all five names in a fixed order. A JSON null or a missing field
 * ends in an exception, never a partial item.
 */
package com.dormelor.app.recharge

import com.dormelor.app.data.model.PaymentCreateOrderResp
import com.dormelor.app.data.model.RechargePaymentGoods
import com.dormelor.app.data.model.RechargePaymentMethod
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.recharge.RechargeSource

/**
 * moshi适配器
 */
class CreateOrderDataSourceItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateOrderDataSourceItem>() {
    /**
     * Name table matched by selectName: a key's index here is its branch number in fromJson, so
     * reordering these strings means reordering the when branches too.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("method", "goods", "from", "identifier", "payermaxOrderRespData")

    /**
     * Each sub-adapter comes from the shared Moshi instance with no qualifier annotations, and the
     * last argument is the field name Moshi uses in error messages.
     */
    private val methodAdapter: JsonAdapter<RechargePaymentMethod> =
        moshi.adapter(RechargePaymentMethod::class.java, emptySet(), "method")

    private val goodsAdapter: JsonAdapter<RechargePaymentGoods> =
        moshi.adapter(RechargePaymentGoods::class.java, emptySet(), "goods")

    private val fromAdapter: JsonAdapter<RechargeSource> =
        moshi.adapter(RechargeSource::class.java, emptySet(), "from")

    private val identifierAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "identifier")

    private val payermaxOrderRespDataAdapter: JsonAdapter<PaymentCreateOrderResp> =
        moshi.adapter(PaymentCreateOrderResp::class.java, emptySet(), "payermaxOrderRespData")

    /**
     * A duplicate key overwrites the earlier value, because each branch simply reassigns its
     * local.
     */
    override fun fromJson(reader: JsonReader): CreateOrderDataSourceItem {
        var methodTmp: RechargePaymentMethod? = null
        var goodsTmp: RechargePaymentGoods? = null
        var fromTmp: RechargeSource? = null
        var identifierTmp: String? = null
        var payermaxOrderRespDataTmp: PaymentCreateOrderResp? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns 0 to 4 for a known key and consumes the name, or returns -1 and leaves the
            // name unread.
            when (reader.selectName(options)) {
                // A JSON null throws here at once, without waiting for the missing-field check,
                // because the property is non-nullable.
                0 -> methodTmp =
                    methodAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "method",
                        "method",
                        reader
                    )

                1 -> goodsTmp =
                    goodsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "goods",
                        "goods",
                        reader
                    )

                2 -> fromTmp =
                    fromAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "from",
                        "from",
                        reader
                    )

                3 -> identifierTmp =
                    identifierAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "identifier",
                        "identifier",
                        reader
                    )

                4 -> payermaxOrderRespDataTmp =
                    payermaxOrderRespDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "payermaxOrderRespData",
                        "payermaxOrderRespData",
                        reader
                    )

                -1 -> {// Unknown name, skip it.
                    // Both calls are needed: selectName left the name unconsumed, and skipping
                    // only the name would leave the value to be read as the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Checked in declaration order, so an object lacking both goods and from reports goods
        // first.
        val method = methodTmp ?: throw Util.missingProperty("method", "method", reader)
        val goods = goodsTmp ?: throw Util.missingProperty("goods", "goods", reader)
        val from = fromTmp ?: throw Util.missingProperty("from", "from", reader)
        val identifier =
            identifierTmp ?: throw Util.missingProperty("identifier", "identifier", reader)
        val payermaxOrderRespData = payermaxOrderRespDataTmp ?: throw Util.missingProperty(
            "payermaxOrderRespData",
            "payermaxOrderRespData",
            reader
        )
        return CreateOrderDataSourceItem(
            method = method,
            goods = goods,
            from = from,
            identifier = identifier,
            payermaxOrderRespData = payermaxOrderRespData,
        )
    }

    /**
     * The null check rejects a null item because this adapter itself is not null-safe.
     */
    override fun toJson(writer: JsonWriter, value_: CreateOrderDataSourceItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("method")
        methodAdapter.toJson(writer, value_.method)
        writer.name("goods")
        goodsAdapter.toJson(writer, value_.goods)
        writer.name("from")
        fromAdapter.toJson(writer, value_.from)
        writer.name("identifier")
        identifierAdapter.toJson(writer, value_.identifier)
        writer.name("payermaxOrderRespData")
        payermaxOrderRespDataAdapter.toJson(writer, value_.payermaxOrderRespData)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CreateOrderDataSourceItem)"
}
