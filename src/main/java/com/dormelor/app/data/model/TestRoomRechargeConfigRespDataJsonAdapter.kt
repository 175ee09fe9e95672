/*
 * Converts TestRoomRechargeConfigRespData to and from JSON with Moshi, handing the nested iap and
 * wallet objects to their own adapters. fromJson tracks in a mask which of the two defaulted
 * properties were present. When both were present, it calls the constructor directly; otherwise it
 * uses the cached default-argument constructor, which it finds by reflection.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class TestRoomRechargeConfigRespDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TestRoomRechargeConfigRespData>() {
    val options: JsonReader.Options = JsonReader.Options.of("iap", "type", "wallet")

    /**
     * These adapters are nullable, so a JSON null for iap or wallet is accepted and still counts
     * as present.
     */
    val iapAdapter: JsonAdapter<TestRoomRechargeIap?> =
        moshi.adapter(TestRoomRechargeIap::class.java, emptySet(), "iap")

    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

    val walletAdapter: JsonAdapter<TestRoomRechargeConfigWallet?> =
        moshi.adapter(TestRoomRechargeConfigWallet::class.java, emptySet(), "wallet")

    @Volatile
    var constructorRef: Constructor<TestRoomRechargeConfigRespData>? = null

    override fun fromJson(reader: JsonReader): TestRoomRechargeConfigRespData {
        var iap: TestRoomRechargeIap? = null
        // Boxed, so that an absent type can be told apart from 0 and reported by missingProperty
        // after the loop.
        var type: Int? = null
        var wallet: TestRoomRechargeConfigWallet? = null
        // iap clears bit 0 (value 1) and wallet clears bit 2 (value 4). Bit 1, which belongs to
        // type, is never cleared because type has no default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    iap = iapAdapter.fromJson(reader)
                    mask = mask and -2
                }
                1 -> {
                    type = intAdapter.fromJson(reader)
                    // A JSON null for type fails here at once instead of reaching the constructor.
                    if (type == null) throw Util.unexpectedNull("type", "type", reader)
                }
                2 -> {
                    wallet = walletAdapter.fromJson(reader)
                    mask = mask and -5
                }
            }
        }
        reader.endObject()

        // -6 is -1 minus 1 and 4, meaning both iap and wallet were present.
        if (mask == -6) {
            return TestRoomRechargeConfigRespData(
                iap = iap,
                type = type ?: throw Util.missingProperty("type", "type", reader),
                wallet = wallet,
            )
        }

        // For example, an object holding only type leaves mask at -1, so the synthetic constructor
        // defaults both iap and wallet to null.
        var ctor = constructorRef
        if (ctor == null) {
            // The parameter list mirrors the synthetic signature: the three properties, then the
            // int mask, then the marker.
            ctor = TestRoomRechargeConfigRespData::class.java.getDeclaredConstructor(
                TestRoomRechargeIap::class.java,
                Int::class.javaPrimitiveType,
                TestRoomRechargeConfigWallet::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        }

        return ctor.newInstance(
            iap,
            type ?: throw Util.missingProperty("type", "type", reader),
            wallet,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: TestRoomRechargeConfigRespData?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("iap")
        iapAdapter.toJson(writer, value_.iap)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("wallet")
        walletAdapter.toJson(writer, value_.wallet)
        writer.endObject()
    }

    /**
     * 52 is the exact result length: 21 for the prefix, 30 for the type name and 1 for the
     * bracket.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("TestRoomRechargeConfigRespData").append(')')
    }
}
