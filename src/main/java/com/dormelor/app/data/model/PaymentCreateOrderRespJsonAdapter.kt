/*
 * Converts PaymentCreateOrderResp to and from a JSON object with the keys external, redirectUrl,
 * status and tradeNo. The Moshi instance passed in supplies per-type adapters once, at
 * construction. fromJson reads each known key into a local. After the closing brace it builds the
 * result with the plain constructor, or, when external was absent, with a cached reflective
 * constructor that lets the class default apply. toJson always writes all four keys in one fixed
 * order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentCreateOrderRespJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PaymentCreateOrderResp>() {
    /**
     * The position of each key here is the index selectName returns: 0 external, 1 redirectUrl, 2
     * status, 3 tradeNo. Reordering this list means renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "external",
            "redirectUrl",
            "status",
            "tradeNo",
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "external",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "redirectUrl")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "status")

    @Volatile
    private var constructorRef: Constructor<PaymentCreateOrderResp>? = null

    override fun fromJson(reader: JsonReader): PaymentCreateOrderResp {
        reader.beginObject()

        // This false is only a placeholder: on the reflective path, bit 0 of mask0 tells the
        // constructor to ignore it and use the default.
        var external: Boolean = false
        // -1 has every bit set, meaning "use the default" for each defaultable parameter. Only bit
        // 0 is ever cleared, so this ends as -1 (external absent) or -2 (present).
        var mask0 = -1
        var redirectUrl: String? = null
        var status: Int? = null
        var tradeNo: String? = null

        while (reader.hasNext()) {
            // Yields an index into options, or -1 for an unlisted key; a repeated key overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    external =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "external_",
                            "external",
                            reader,
                        )
                    // Bit 0 cleared: "external" was present in the JSON.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 ->
                    redirectUrl =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "redirectUrl",
                            "redirectUrl",
                            reader,
                        )
                2 ->
                    status =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "status",
                            "status",
                            reader,
                        )
                3 ->
                    tradeNo =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "tradeNo",
                            "tradeNo",
                            reader,
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe.toInt() is -2. For example,
        // {"external":true,"redirectUrl":"u","status":1,"tradeNo":"t"} ends with mask0 = -2 and
        // takes this direct path; without "external", mask0 stays -1 and control falls through.
        if (mask0 == 0xfffffffe.toInt()) {
            return PaymentCreateOrderResp(
                external = external,
                redirectUrl =
                    redirectUrl ?: throw Util.missingProperty(
                        "redirectUrl",
                        "redirectUrl",
                        reader,
                    ),
                status =
                    status ?: throw Util.missingProperty(
                        "status",
                        "status",
                        reader,
                    ),
                tradeNo =
                    tradeNo ?: throw Util.missingProperty(
                        "tradeNo",
                        "tradeNo",
                        reader,
                    ),
            )
        }
        // "external" was absent: use the synthetic constructor so its default value applies.
        val localConstructor: Constructor<PaymentCreateOrderResp> =
            this.constructorRef
                ?: PaymentCreateOrderResp::class.java
                    .getDeclaredConstructor(
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
        // Arguments follow the parameter order, then the mask and null for the marker parameter.
        // Required fields still throw missingProperty here, so a missing redirectUrl fails on
        // either path.
        return localConstructor.newInstance(
            external,
            redirectUrl ?: throw Util.missingProperty(
                "redirectUrl",
                "redirectUrl",
                reader,
            ),
            status ?: throw Util.missingProperty(
                "status",
                "status",
                reader,
            ),
            tradeNo ?: throw Util.missingProperty(
                "tradeNo",
                "tradeNo",
                reader,
            ),
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: PaymentCreateOrderResp?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // external is always written, so re-encoding an object decoded without it emits the
        // default explicitly.
        writer.beginObject()
        writer.name("external")
        booleanAdapter.toJson(writer, value.external)
        writer.name("redirectUrl")
        stringAdapter.toJson(writer, value.redirectUrl)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("tradeNo")
        stringAdapter.toJson(writer, value.tradeNo)
        writer.endObject()
    }

    /**
     * A capacity of 44 is the exact label length: 21 for "GeneratedJsonAdapter(", 22 for the class
     * name and 1 for ")".
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("PaymentCreateOrderResp").append(')')
    }
}
