/*
 * Reads and writes JsInterfaceRechargeCall as a JSON object with the keys "packet", "payment" and
 * "successRedirectUrl", handing the two nested objects to the adapters Moshi returns for their
 * classes. fromJson uses a bit mask to record which of the two defaulted properties arrived. When
 * both did, it calls the primary constructor; otherwise a cached reflective default-argument
 * constructor fills in the rest. No key is required, so an empty object yields all three
 * properties null.
 */
package com.dormelor.app.web

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JsInterfaceRechargeCallJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<JsInterfaceRechargeCall>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "packet",
        "payment",
        "successRedirectUrl",
    )

    private val packetAdapter: JsonAdapter<JsInterfaceRechargeCallPacket?> = moshi.adapter(
        JsInterfaceRechargeCallPacket::class.java,
        emptySet(),
        "packet",
    )

    private val paymentAdapter: JsonAdapter<JsInterfaceRechargeCallPayment?> = moshi.adapter(
        JsInterfaceRechargeCallPayment::class.java,
        emptySet(),
        "payment",
    )

    private val successRedirectUrlAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "successRedirectUrl",
    )

    @Volatile
    private var constructor: Constructor<JsInterfaceRechargeCall>? = null

    override fun fromJson(reader: JsonReader): JsInterfaceRechargeCall {
        var packet: JsInterfaceRechargeCallPacket? = null
        var payment: JsInterfaceRechargeCallPayment? = null
        var successRedirectUrl: String? = null
        // Bit 0 stands for packet and bit 1 for payment. successRedirectUrl has no default in the
        // class, so it has no bit and is passed as read, or null when absent.
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    packet = packetAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    payment = paymentAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    successRedirectUrl = successRedirectUrlAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // 0xFFFFFFFC is -1 with bits 0 and 1 cleared. It is reached only when both the packet and
        // payment keys appeared, even if their values were null.
        if (mask == 0xFFFFFFFC.toInt()) {
            return JsInterfaceRechargeCall(
                packet = packet,
                payment = payment,
                successRedirectUrl = successRedirectUrl,
            )
        }

        // For {"payment":{...}} the mask is 0xFFFFFFFE with bit 0 still set, so this constructor
        // is used and packet takes its default.
        val ctor = constructor ?: JsInterfaceRechargeCall::class.java
            .getDeclaredConstructor(
                JsInterfaceRechargeCallPacket::class.java,
                JsInterfaceRechargeCallPayment::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
            .also { constructor = it }

        // The trailing null is the marker argument. The mask tells the constructor which of the
        // first two arguments to replace with defaults.
        return ctor.newInstance(packet, payment, successRedirectUrl, mask, null)
    }

    override fun toJson(writer: JsonWriter, call: JsInterfaceRechargeCall?) {
        if (call == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Keys are written in a fixed order, whatever order they were read in.
        writer.name("packet")
        packetAdapter.toJson(writer, call.packet)
        writer.name("payment")
        paymentAdapter.toJson(writer, call.payment)
        writer.name("successRedirectUrl")
        successRedirectUrlAdapter.toJson(writer, call.successRedirectUrl)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 45 is the exact length of the result: 21 + 23 + 1 characters.
        return StringBuilder(45)
            .append("GeneratedJsonAdapter(")
            .append("JsInterfaceRechargeCall")
            .append(')')
            .toString()
    }
}
