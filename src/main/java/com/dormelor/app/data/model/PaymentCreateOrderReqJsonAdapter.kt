/*
 * Reads and writes PaymentCreateOrderReq JSON made of six required strings. One shared string
 * adapter handles every value. fromJson collects the values in any key order, skipping unknown
 * keys, then builds the request directly because no property has a default. A null value or a
 * missing key throws, so a parsed request always holds all six strings.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [PaymentCreateOrderReq].
 */
class PaymentCreateOrderReqJsonAdapter(moshi: Moshi) :
        JsonAdapter<PaymentCreateOrderReq>() {
    /**
     * selectName returns each name's position in this list, and the when branches below rely on
     * it, so reordering the names requires reordering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("country",
            "currency", "method", "scene", "sku", "yidunToken")

    /**
     * One adapter serves all six properties because they share the same type and carry no
     * qualifiers.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "country")

    /**
     * The capacity 43 is 21 prefix characters, 21 for the class name and the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("PaymentCreateOrderReq").append(')')
    }

    override fun fromJson(reader: JsonReader): PaymentCreateOrderReq {
        var country: String? = null
        var currency: String? = null
        var method: String? = null
        var scene: String? = null
        var sku: String? = null
        var yidunToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is rejected at once with unexpectedNull, and the five branches
                    // below follow the same rule. If a key repeats, the later value wins.
                    country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
                            "country", reader)
                }


                1 -> {
                    currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
                            "currency", reader)
                }


                2 -> {
                    method = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("method",
                            "method", reader)
                }


                3 -> {
                    scene = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scene",
                            "scene", reader)
                }


                4 -> {
                    sku = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sku", "sku",
                            reader)
                }


                5 -> {
                    yidunToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("yidunToken",
                            "yidunToken", reader)
                }


                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName drops the unmatched key and skipValue drops
                    // its value, which may be a whole nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are checked in order, so when several keys are missing the error names the
        // first one, country before currency and so on.
        return PaymentCreateOrderReq(
                country ?: throw Util.missingProperty("country", "country", reader),
                currency ?: throw Util.missingProperty("currency", "currency", reader),
                method ?: throw Util.missingProperty("method", "method", reader),
                scene ?: throw Util.missingProperty("scene", "scene", reader),
                sku ?: throw Util.missingProperty("sku", "sku", reader),
                yidunToken ?: throw Util.missingProperty("yidunToken", "yidunToken", reader)
        )
    }

    /**
     * Properties are written in this fixed order whatever order they were read in, and a null
     * request throws instead of being written.
     */
    override fun toJson(writer: JsonWriter, value_: PaymentCreateOrderReq?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("country")
        stringAdapter.toJson(writer, value_.country)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("method")
        stringAdapter.toJson(writer, value_.method)
        writer.name("scene")
        stringAdapter.toJson(writer, value_.scene)
        writer.name("sku")
        stringAdapter.toJson(writer, value_.sku)
        writer.name("yidunToken")
        stringAdapter.toJson(writer, value_.yidunToken)
        writer.endObject()
    }
}
