/*
 * Converts TestRoomRechargeIap to and from a JSON object whose only known key is "products",
 * handing the list itself to a Moshi adapter for List<IapRecharge>. While reading, a bit mask
 * records whether "products" appeared. If it did, the plain constructor is called. If not, a
 * defaults-aware constructor is looked up by reflection once, cached, and used so the declared
 * default applies.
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
class TestRoomRechargeIapJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TestRoomRechargeIap>() {
    private val options: JsonReader.Options = JsonReader.Options.of("products")

    private val productsAdapter: JsonAdapter<List<IapRecharge>> = moshi.adapter(Types.newParameterizedType(List::class.java, IapRecharge::class.java), emptySet(), "products")

    @Volatile
    private var constructor: Constructor<TestRoomRechargeIap>? = null

    override fun fromJson(reader: JsonReader): TestRoomRechargeIap {
        var products: List<IapRecharge>? = null
        // -1 has every bit set, which marks every parameter as "use default"; clearing bit 0 marks
        // "products" as supplied.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    products = productsAdapter.fromJson(reader)
                    // -2 clears only bit 0. An explicit JSON null also lands here, so null is
                    // passed on as is and the default is not used.
                    mask = -2
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask == -2) {
            return TestRoomRechargeIap(products)
        }
        // Missing properties go through the synthetic constructor so their defaults apply
        val localConstructor = this.constructor ?: TestRoomRechargeIap::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { 
                    // The lookup result is stored so later reads that lack "products" skip
                    // reflection.
                    this.constructor = it
                }
        // Example: {} leaves mask at -1, so bit 0 tells the constructor to ignore the null
        // products and use its default; the trailing null fills the marker slot.
        return localConstructor.newInstance(
                    products,
                    mask,
                    null)
    }

    override fun toJson(writer: JsonWriter, value: TestRoomRechargeIap?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("products")
        productsAdapter.toJson(writer, value.products)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("TestRoomRechargeIap").append(')')
        }
}
