/*
 * Maps AdmCenterOverviewSeller to and from JSON with Moshi. fromJson reads an optional balance and
 * tracks its presence in bit 0 of a mask. When balance is present, it uses the primary
 * constructor; otherwise it uses the cached synthetic defaults constructor, which supplies 0.
 * toJson always writes balance.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdmCenterOverviewSellerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdmCenterOverviewSeller>() {
    private val options: JsonReader.Options = JsonReader.Options.of("balance")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            setOf(), "balance")

    @Volatile
    private var constructor: Constructor<AdmCenterOverviewSeller>? = null

    /**
     * 45 is the exact length of the result: 21 for the prefix, 23 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("AdmCenterOverviewSeller").append(')')
    }

    override fun fromJson(reader: JsonReader): AdmCenterOverviewSeller {
        // Starts at 0L, not null, because newInstance needs a value for the primitive long
        // parameter even when the default is used.
        var balance: Long? = 0L
        // bit 0 stays set while the defaulted balance is absent from the JSON
        var mask0 = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    balance = longAdapter.fromJson(reader)
                    if (balance == null) {
                        throw Util.unexpectedNull("balance", "balance", reader)
                    }
                    // Plain assignment acts like and-ing here, since bit 0 is the only tracked
                    // bit; a repeated balance key leaves the same mask.
                    mask0 = 0xfffffffe.toInt()
                }

                // unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffe.toInt()) {
            return AdmCenterOverviewSeller(
                balance = balance!!
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor = this.constructor
            if (localConstructor == null) {
                localConstructor = AdmCenterOverviewSeller::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructor = localConstructor
            }
            // Example: {} leaves mask0 at 0xffffffff with bit 0 set, so the constructor ignores
            // the passed 0L and uses the default 0. The trailing null fills the marker parameter.
            return localConstructor.newInstance(balance, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AdmCenterOverviewSeller?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("balance")
        longAdapter.toJson(writer, value.balance)
        writer.endObject()
    }
}
