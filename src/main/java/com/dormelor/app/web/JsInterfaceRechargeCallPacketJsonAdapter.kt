/*
 * Reads and writes JsInterfaceRechargeCallPacket as a JSON object with the numeric keys "coins",
 * "original" and "price". All three are optional because the class gives each a default of zero.
 * fromJson clears one mask bit per key it reads, and when all three were read it calls the primary
 * constructor directly. Otherwise it passes the collected values and the mask to Kotlin's
 * default-argument constructor, which is looked up by reflection once and cached. A JSON null for
 * any key is rejected instead of being treated as absent.
 */
package com.dormelor.app.web

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JsInterfaceRechargeCallPacketJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<JsInterfaceRechargeCallPacket>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "coins",
        "original",
        "price",
    )

    private val coinsAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "coins",
    )

    /**
     * One adapter serves both original and price because they share the type and have no
     * qualifiers. The "original" name only labels it.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType!!,
        emptySet(),
        "original",
    )

    @Volatile
    private var constructor: Constructor<JsInterfaceRechargeCallPacket>? = null

    override fun fromJson(reader: JsonReader): JsInterfaceRechargeCallPacket {
        // Starting at the same zeros as the class defaults keeps every local non-null. As a
        // result, the !! calls below cannot throw, and the reflective call never receives null for
        // a primitive parameter, which would fail.
        var coins: Int? = 0
        var original: Double? = 0.0
        var price: Double? = 0.0
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    coins = coinsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "coins",
                        "coins",
                        reader,
                    )
                    // Bit 0 is coins, bit 1 is original and bit 2 is price. A key repeated in the
                    // input only overwrites the value, since its bit is already clear.
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    original = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "original",
                        "original",
                        reader,
                    )
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    price = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "price",
                        "price",
                        reader,
                    )
                    mask = mask and 0x00000004.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // 0xFFFFFFF8 is -1 with bits 0 to 2 cleared, which means every key was present.
        if (mask == 0xFFFFFFF8.toInt()) {
            return JsInterfaceRechargeCallPacket(
                coins = coins!!,
                original = original!!,
                price = price!!,
            )
        }

        // For {"coins":5} the mask is 0xFFFFFFFE, so bits 1 and 2 stay set. This constructor then
        // ignores the zeros passed for original and price and applies the declared defaults
        // instead.
        val ctor = constructor ?: JsInterfaceRechargeCallPacket::class.java
            .getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
            .also { constructor = it }

        return ctor.newInstance(coins, original, price, mask, null)
    }

    override fun toJson(writer: JsonWriter, call: JsInterfaceRechargeCallPacket?) {
        if (call == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("coins")
        coinsAdapter.toJson(writer, call.coins)
        writer.name("original")
        doubleAdapter.toJson(writer, call.original)
        writer.name("price")
        doubleAdapter.toJson(writer, call.price)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 51 is the exact length of the result: 21 + 29 + 1 characters.
        return StringBuilder(51)
            .append("GeneratedJsonAdapter(")
            .append("JsInterfaceRechargeCallPacket")
            .append(')')
            .toString()
    }
}
