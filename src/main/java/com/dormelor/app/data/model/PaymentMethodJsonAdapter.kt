/*
 * Reads and writes a PaymentMethod as a JSON object whose currency, id, logo, name and price keys
 * are all required. fromJson collects each known key into a nullable local and skips unknown ones.
 * Only after the closing brace does it build the object, throwing missingProperty for any key it
 * never saw. toJson emits the five keys in the same fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaymentMethodJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PaymentMethod>() {
    /**
     * Positions 0–4 match the when branches in fromJson, so adding or reordering a key means
     * changing both.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "currency",
            "id",
            "logo",
            "name",
            "price",
        )

    /**
     * This one String adapter serves currency, id, logo and name.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "currency")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(
            Double::class.javaPrimitiveType!!,
            emptySet(),
            "price",
        )

    override fun fromJson(reader: JsonReader): PaymentMethod {
        reader.beginObject()

        var currency: String? = null
        var id: String? = null
        var logo: String? = null
        var name: String? = null
        // A boxed Double? tells an absent price apart from a real price of 0.0, which is kept as
        // is.
        var price: Double? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    currency =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency", reader)
                1 ->
                    id =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                2 ->
                    logo =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logo", "logo", reader)
                3 ->
                    name =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                4 ->
                    price =
                        doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so when several keys are missing, the first of
        // currency, id, logo, name and price is the one reported.
        return PaymentMethod(
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            logo = logo ?: throw Util.missingProperty("logo", "logo", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            price = price ?: throw Util.missingProperty("price", "price", reader),
        )
    }

    /**
     * A null value throws rather than writing JSON null; wrapping the adapter with nullSafe()
     * covers that case.
     */
    override fun toJson(writer: JsonWriter, value: PaymentMethod?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("logo")
        stringAdapter.toJson(writer, value.logo)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("price")
        doubleAdapter.toJson(writer, value.price)
        writer.endObject()
    }

    /**
     * 35 = 21 for "GeneratedJsonAdapter(" + 13 for "PaymentMethod" + 1 for ")".
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("PaymentMethod").append(')')
    }
}
