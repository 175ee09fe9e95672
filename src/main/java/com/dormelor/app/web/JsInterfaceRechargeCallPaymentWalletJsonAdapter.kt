/*
 * Converts JSON objects to and from JsInterfaceRechargeCallPaymentWallet. fromJson walks the
 * object once, reads each of the five known keys through a String adapter and skips any other key.
 * It clears one mask bit per key seen, from bit 0 for country up to bit 4 for sku. Only country
 * may be null; the other four throw on a JSON null. After the loop the mask chooses between the
 * plain constructor and the defaults-aware one. toJson writes all five keys in declaration order.
 */
package com.dormelor.app.web

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JsInterfaceRechargeCallPaymentWalletJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JsInterfaceRechargeCallPaymentWallet>() {
  private val options: JsonReader.Options = JsonReader.Options.of("country", "currency", "method",
      "scene", "sku")

  /**
   * Both fields hold a String adapter from Moshi. Nullable and non-null fields differ only in
   * whether fromJson checks for null after reading.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "country")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currency")

  /**
   * This constructor is cached after the first object that lacks some keys, using the same lookup
   * pattern as the sibling adapters.
   */
  @Volatile
  private var constructorRef: Constructor<JsInterfaceRechargeCallPaymentWallet>? = null

  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("JsInterfaceRechargeCallPaymentWallet").append(')') }

  override fun fromJson(reader: JsonReader): JsInterfaceRechargeCallPaymentWallet {
    var country: String? = null
    var currency: String? = null
    var method: String? = null
    var scene: String? = null
    var sku: String? = null

    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null keeps country null; only a missing key gives it the empty-string default.
          country = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          method = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("method", "method", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          scene = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scene", "scene", reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          sku = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sku", "sku", reader)
          mask0 = mask0 and 0x10.inv()
        }
      }
    }
    reader.endObject()
    // Clearing all five bits from -1 gives 0xffffffe0.
    return if (mask0 == 0xffffffe0.toInt()) {
      @Suppress("UNCHECKED_CAST")
      JsInterfaceRechargeCallPaymentWallet(
        country = country,
        currency = currency as String,
        method = method as String,
        scene = scene as String,
        sku = sku as String
      )
    } else {
      // Missing properties take their defaults through the synthetic constructor.
      val localConstructor = constructorRef ?:
          JsInterfaceRechargeCallPaymentWallet::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // For example, JSON holding only sku leaves mask0 at 0xffffffef, so country, currency,
      // method and scene take their empty-string defaults.
      localConstructor.newInstance(country, currency, method, scene, sku, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: JsInterfaceRechargeCallPaymentWallet?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("country")
    nullableStringAdapter.toJson(writer, value.country)
    writer.name("currency")
    stringAdapter.toJson(writer, value.currency)
    writer.name("method")
    stringAdapter.toJson(writer, value.method)
    writer.name("scene")
    stringAdapter.toJson(writer, value.scene)
    writer.name("sku")
    stringAdapter.toJson(writer, value.sku)
    writer.endObject()
  }
}
