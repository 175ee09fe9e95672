/*
 * Converts PaymentQueryOrderReq to and from the one-key object {"tradeNo": ...}. fromJson finds
 * the key among any others, which it skips, and requires it to be present and non-null. toJson
 * writes exactly that key.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaymentQueryOrderReqJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PaymentQueryOrderReq>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("tradeNo")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "tradeNo")

    override fun fromJson(reader: JsonReader): PaymentQueryOrderReq {
        reader.beginObject()

        // This stays null until the key is seen; a JSON null for tradeNo throws unexpectedNull in
        // the branch below instead of being stored.
        var tradeNo: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    tradeNo =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tradeNo", "tradeNo", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If tradeNo repeats, the last value wins. Absence is reported only after the whole object
        // has been consumed.
        return PaymentQueryOrderReq(
            tradeNo = tradeNo ?: throw Util.missingProperty("tradeNo", "tradeNo", reader),
        )
    }

    /**
     * A null value throws NullPointerException instead of producing JSON null; nullSafe() is the
     * way to allow null.
     */
    override fun toJson(writer: JsonWriter, value: PaymentQueryOrderReq?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tradeNo")
        stringAdapter.toJson(writer, value.tradeNo)
        writer.endObject()
    }

    /**
     * 42 = 21 for "GeneratedJsonAdapter(" + 20 for "PaymentQueryOrderReq" + 1 for ")".
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PaymentQueryOrderReq").append(')')
    }
}
