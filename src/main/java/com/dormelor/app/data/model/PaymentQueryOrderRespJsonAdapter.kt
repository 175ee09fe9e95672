/*
 * Decodes and encodes PaymentQueryOrderResp as {"status": <int>}. The single key must be present
 * and non-null, and unknown keys around it are skipped. Encoding writes status alone.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaymentQueryOrderRespJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PaymentQueryOrderResp>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("status")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "status")

    override fun fromJson(reader: JsonReader): PaymentQueryOrderResp {
        reader.beginObject()

        // A boxed Int? keeps "key absent" apart from a real status of 0; a status of 0 passes the
        // check below.
        var status: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    status =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // missingProperty fires only after endObject, so the reader has already consumed the whole
        // object when the error is raised.
        return PaymentQueryOrderResp(
            status = status ?: throw Util.missingProperty("status", "status", reader),
        )
    }

    /**
     * The adapter refuses null rather than writing JSON null; wrap it with nullSafe() where null
     * must be accepted.
     */
    override fun toJson(writer: JsonWriter, value: PaymentQueryOrderResp?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * 43 = 21 for "GeneratedJsonAdapter(" + 21 for "PaymentQueryOrderResp" + 1 for ")".
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("PaymentQueryOrderResp").append(')')
    }
}
