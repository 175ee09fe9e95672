/*
 * Reads and writes RechargePaymentGoods as a JSON object keyed amount, original, price and sku,
 * with one Moshi adapter per field. fromJson fills nullable locals while scanning keys, checks
 * that amount, price and sku arrived non-null, and builds the object; original may be absent or
 * null. When original is absent its bit in the mask stays set, and the reflective defaults
 * constructor, cached in constructorRef, supplies the declared default. toJson writes all four
 * keys, original included even when null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class RechargePaymentGoodsJsonAdapter(moshi: Moshi) : JsonAdapter<RechargePaymentGoods>() {
  private val options: JsonReader.Options = JsonReader.Options.of("amount",
      "original", "price", "sku")

  private val amountAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "amount")

  /**
   * The boxed Double type lets this adapter read and return null for original.
   */
  private val originalAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "original")

  private val priceAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "price")

  private val skuAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sku")

  @Volatile
  private var constructorRef: Constructor<RechargePaymentGoods>? = null

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): RechargePaymentGoods {
    // Each set bit marks a constructor parameter that keeps its default value
    var result: Int = -1
    var amount: Int? = null
    var original: Double? = null
    var price: Double? = null
    var sku: String? = null
    
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> { 
          reader.skipName()
          reader.skipValue()
        }

        0 -> 
          amount = this.amountAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("amount", "amount", reader)
        1 -> { 
          original = this.originalAdapter.fromJson(reader)
          // 0xfffffffd is -1 with bit 1 cleared, which marks the second parameter, original, as
          // supplied.
          result = result and 0xfffffffd.toInt()
        }
        2 -> 
          price = this.priceAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("price", "price", reader)
        3 -> 
          sku = this.skuAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("sku", "sku", reader)
      }
    }

    reader.endObject()
    // Example: JSON with amount, original, price and sku leaves result at 0xfffffffd and takes the
    // direct call; without original, result stays -1 and control falls through to the reflective
    // path.
    if (result == 0xfffffffd.toInt()) {
      return RechargePaymentGoods(
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        original = original,
        price = price ?: throw Util.missingProperty("price", "price", reader),
        sku = sku ?: throw Util.missingProperty("sku", "sku", reader)
      )
    }
    // The parameter types must match the synthetic constructor exactly: amount as primitive int,
    // original boxed, price as primitive double, then sku, the mask and the marker.
    val constructorRef = this.constructorRef ?:
        RechargePaymentGoods::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        Double::class.javaObjectType, Double::class.javaPrimitiveType, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it}
    // The final null fills the marker slot, and result tells the constructor which defaults to
    // apply.
    return constructorRef.newInstance(
      amount ?: throw Util.missingProperty("amount", "amount", reader),
      original,
      price ?: throw Util.missingProperty("price", "price", reader),
      sku ?: throw Util.missingProperty("sku", "sku", reader),
      result,
      null
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: RechargePaymentGoods?) {
    // Null values are rejected rather than written; a nullSafe wrapper is needed to write them.
    if (value_ == null) {
  		throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
	}
    writer.beginObject() 
    writer.name("amount")
    this.amountAdapter.toJson(writer, value_.amount)
    writer.name("original")
    this.originalAdapter.toJson(writer, value_.original)
    writer.name("price")
    this.priceAdapter.toJson(writer, value_.price)
    writer.name("sku")
    this.skuAdapter.toJson(writer, value_.sku)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("RechargePaymentGoods")
      append(')')
    }
}
