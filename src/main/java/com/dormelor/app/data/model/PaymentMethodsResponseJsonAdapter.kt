/*
 * Maps PaymentMethodsResponse to and from a JSON object whose only known key is list, an array of
 * PaymentMethod objects. Elements are handled by the adapter Moshi returns for
 * List<PaymentMethod>, which relies on PaymentMethod's own adapter for each entry. Other keys are
 * skipped, and a missing or null list is an error.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PaymentMethodsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PaymentMethodsResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("list")

    /**
     * Building the parameterized type keeps the element type, so Moshi can resolve the
     * PaymentMethod adapter for the elements instead of treating them as a raw List.
     */
    private val listAdapter: JsonAdapter<List<PaymentMethod>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PaymentMethod::class.java),
            emptySet(),
            "list",
        )

    override fun fromJson(reader: JsonReader): PaymentMethodsResponse {
        reader.beginObject()

        var list: List<PaymentMethod>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    list =
                        listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty array yields an empty list and passes; only an absent key reaches
        // missingProperty.
        return PaymentMethodsResponse(
            list = list ?: throw Util.missingProperty("list", "list", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: PaymentMethodsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    /**
     * 44 = 21 for "GeneratedJsonAdapter(" + 22 for "PaymentMethodsResponse" + 1 for ")".
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("PaymentMethodsResponse").append(')')
    }
}
