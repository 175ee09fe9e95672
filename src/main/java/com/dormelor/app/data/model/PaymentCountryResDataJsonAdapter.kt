/*
 * Reads and writes PaymentCountryResData JSON, whose single required property, list, holds
 * PaymentCountry objects. Both directions delegate the list to an adapter Moshi builds for
 * List<PaymentCountry>, so each element passes through the PaymentCountry adapter's null and
 * missing-id rules.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [PaymentCountryResData].
 */
class PaymentCountryResDataJsonAdapter(moshi: Moshi) :
        JsonAdapter<PaymentCountryResData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    private val listOfPaymentCountryAdapter: JsonAdapter<List<PaymentCountry>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PaymentCountry::class.java),
            emptySet(), "list")

    /**
     * The capacity 43 is 21 prefix characters, 21 for the class name and the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("PaymentCountryResData").append(')')
    }

    override fun fromJson(reader: JsonReader): PaymentCountryResData {
        var list: List<PaymentCountry>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null list throws here, and a repeated list key replaces the
                    // earlier value.
                    list = listOfPaymentCountryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list",
                            "list", reader)
                }


                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // list has no default, so an object without it throws missingProperty instead of yielding
        // an empty list.
        return PaymentCountryResData(
                list ?: throw Util.missingProperty("list", "list", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PaymentCountryResData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfPaymentCountryAdapter.toJson(writer, value_.list)
        writer.endObject()
    }
}
