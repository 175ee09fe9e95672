/*
 * Converts WithdrawInfoResp to and from JSON, delegating currency, limit, payee and ratio to
 * adapters fetched once from Moshi. fromJson records which keys appeared in a four-bit presence
 * mask. With all four present it calls the constructor directly. Otherwise it uses the reflected
 * default-argument constructor, so absent fields take the class defaults of null or 0.0. toJson
 * writes the four properties in fixed order and rejects a null root value.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WithdrawInfoRespJsonAdapter(moshi: Moshi) : JsonAdapter<WithdrawInfoResp>() {

    /**
     * Index positions 0 to 3 correspond to the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currency", "limit", "payee",
            "ratio")

    private val currencyAdapter: JsonAdapter<WithdrawCurrency> =
            moshi.adapter(WithdrawCurrency::class.java, emptySet(), "currency")

    private val limitAdapter: JsonAdapter<WithdrawLimit> =
            moshi.adapter(WithdrawLimit::class.java, emptySet(), "limit")

    private val payeeAdapter: JsonAdapter<WithdrawPayee> =
            moshi.adapter(WithdrawPayee::class.java, emptySet(), "payee")

    private val doubleAdapter: JsonAdapter<Double> =
            moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "ratio")

    /**
     * Cached reflective constructor, set on the first read that lacks a field; volatile so other
     * threads see the stored value.
     */
    @Volatile
    private var constructorRef: Constructor<WithdrawInfoResp>? = null

    override fun toString(): String = "GeneratedJsonAdapter(WithdrawInfoResp)"

    /**
     * Unknown keys are skipped. Only ratio rejects JSON null, because the other three properties
     * are nullable.
     */
    override fun fromJson(reader: JsonReader): WithdrawInfoResp {
        var ratio = 0.0
        var mask = -1
        var currency: WithdrawCurrency? = null
        var limit: WithdrawLimit? = null
        var payee: WithdrawPayee? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null still counts as present and clears bit 0.
                    currency = currencyAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    limit = limitAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    payee = payeeAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    // ratio is a primitive double, so a null value throws instead of being stored.
                    ratio = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ratio",
                            "ratio", reader)
                    mask = mask and 8.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with bits 0 to 3 cleared. For {"ratio":1.5} the mask becomes -1 & ~8 = -9, so
        // currency, limit and payee come from their null defaults through the reflected
        // constructor.
        if (mask == -16) {
            return WithdrawInfoResp(currency = currency, limit = limit, payee = payee, ratio = ratio)
        } else {
            val constructor = constructorRef ?: kotlin.run {
                // Parameter list of Kotlin's default-argument constructor: the four property
                // types, then the int mask and the marker.
                val constructor = WithdrawInfoResp::class.java.getDeclaredConstructor(WithdrawCurrency::class.java,
                        WithdrawLimit::class.java, WithdrawPayee::class.java, java.lang.Double.TYPE,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
                constructor
            }
            // The null argument fills the marker parameter.
            return constructor.newInstance(currency, limit, payee, ratio, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: WithdrawInfoResp?) {
        // A null root value throws; wrap with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        currencyAdapter.toJson(writer, value.currency)
        writer.name("limit")
        limitAdapter.toJson(writer, value.limit)
        writer.name("payee")
        payeeAdapter.toJson(writer, value.payee)
        writer.name("ratio")
        doubleAdapter.toJson(writer, value.ratio)
        writer.endObject()
    }
}
