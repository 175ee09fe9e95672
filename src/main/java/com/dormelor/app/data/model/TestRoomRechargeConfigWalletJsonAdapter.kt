/*
 * Converts TestRoomRechargeConfigWallet to and from JSON with Moshi. Both properties are nullable
 * with defaults, so fromJson only records in a mask which of them were present. If both were, it
 * calls the constructor directly; otherwise it fills the gaps through the cached default-argument
 * constructor.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class TestRoomRechargeConfigWalletJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TestRoomRechargeConfigWallet>() {
    val options: JsonReader.Options = JsonReader.Options.of("payments", "scene")

    /**
     * Built from a parameterized List of RechargePayment, so each element is decoded by that
     * type's adapter rather than read as an untyped list.
     */
    val paymentsAdapter: JsonAdapter<List<RechargePayment>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, RechargePayment::class.java),
            emptySet(),
            "payments"
        )

    val sceneAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "scene")

    @Volatile
    var constructorRef: Constructor<TestRoomRechargeConfigWallet>? = null

    override fun fromJson(reader: JsonReader): TestRoomRechargeConfigWallet {
        var payments: List<RechargePayment>? = null
        var scene: String? = null
        // payments clears bit 0 (value 1) and scene clears bit 1 (value 2), so once both are seen
        // the mask is -1 minus 1 minus 2, which is -4.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    payments = paymentsAdapter.fromJson(reader)
                    mask = mask and -2
                }
                1 -> {
                    scene = sceneAdapter.fromJson(reader)
                    // A JSON null still clears the bit, giving an explicit null that matches the
                    // default.
                    mask = mask and -3
                }
            }
        }
        reader.endObject()

        if (mask == -4) {
            return TestRoomRechargeConfigWallet(
                payments = payments,
                scene = scene,
            )
        }

        // An empty object leaves mask at -1, so both properties take their null defaults through
        // this path.
        var ctor = constructorRef
        if (ctor == null) {
            // Only the erased List class appears in the signature, because the element type
            // matters to the adapter, not to the lookup.
            ctor = TestRoomRechargeConfigWallet::class.java.getDeclaredConstructor(
                List::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        }

        return ctor.newInstance(
            payments,
            scene,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: TestRoomRechargeConfigWallet?) {
        // Null input is refused; writing a null value needs the nullSafe wrapper.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("payments")
        paymentsAdapter.toJson(writer, value_.payments)
        writer.name("scene")
        sceneAdapter.toJson(writer, value_.scene)
        writer.endObject()
    }

    /**
     * 50 is the exact result length: 21 for the prefix, 28 for the type name and 1 for the
     * bracket.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("TestRoomRechargeConfigWallet").append(')')
    }
}
