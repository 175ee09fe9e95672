/*
 * Converts JSON objects to and from JsInterfaceRechargeCallPaymentIap with Moshi. fromJson reads
 * the two known keys through one shared String adapter and skips any other key. It records in a
 * bit mask which of the two keys were seen. When both were seen it calls the plain constructor;
 * otherwise it passes the mask to the defaults-aware constructor, so missing fields take their
 * declared defaults. toJson always writes both keys.
 */
package com.dormelor.app.web

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JsInterfaceRechargeCallPaymentIapJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JsInterfaceRechargeCallPaymentIap>() {
  private val options: JsonReader.Options = JsonReader.Options.of("productId", "scene")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "productId")

  @Volatile
  private var constructorRef: Constructor<JsInterfaceRechargeCallPaymentIap>? = null

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("JsInterfaceRechargeCallPaymentIap").append(')') }

  override fun fromJson(reader: JsonReader): JsInterfaceRechargeCallPaymentIap {
    var productId: String? = null
    var scene: String? = null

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
          // A JSON null here throws instead of falling back to the default, and a repeated key
          // keeps its last value.
          productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "productId", reader)
          // Bit 0 tracks productId and bit 1 tracks scene.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          scene = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scene", "scene", reader)
          mask0 = mask0 and 2.inv()
        }
      }
    }
    reader.endObject()
    // Clearing bits 0 and 1 from -1 gives 0xfffffffc, so this branch means every field was read.
    return if (mask0 == 0xfffffffc.toInt()) {
      @Suppress("UNCHECKED_CAST")
      JsInterfaceRechargeCallPaymentIap(
        productId = productId as String,
        scene = scene as String
      )
    } else {
      // Missing properties take their defaults through the synthetic constructor.
      val localConstructor = constructorRef ?:
          JsInterfaceRechargeCallPaymentIap::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // Set bits mark the fields to default. For example, if only productId was read, mask0 is
      // 0xfffffffe and scene becomes an empty string. The trailing null fills the marker
      // parameter.
      localConstructor.newInstance(productId, scene, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: JsInterfaceRechargeCallPaymentIap?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productId")
    stringAdapter.toJson(writer, value.productId)
    writer.name("scene")
    stringAdapter.toJson(writer, value.scene)
    writer.endObject()
  }
}
