/*
 * Converts RechargeConfigResp to and from a JSON object with the keys customized, default and
 * payments, handing each value to a Moshi adapter built once in the constructor. fromJson gathers
 * the values into locals. It then builds the object through the primary constructor, or, when
 * payments never appeared, through Kotlin's defaults constructor, which is found by reflection and
 * cached in constructorRef. customized and default are required and may not be null, while
 * payments accepts null. toJson always writes all three keys in that order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class RechargeConfigRespJsonAdapter(moshi: Moshi) : JsonAdapter<RechargeConfigResp>() {
  /**
   * The index of a name in this list is what selectName returns, so the when branches below must
   * keep the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("customized",
      "default", "payments")

  private val customizedAdapter: JsonAdapter<RechargeConfigRespCustomized> =
      moshi.adapter(RechargeConfigRespCustomized::class.java, emptySet(), "customized")

  private val defaultAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "default")

  private val paymentsAdapter: JsonAdapter<List<RechargePayment>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RechargePayment::class.java), emptySet(), "payments")

  /**
   * Cached lookup of the defaults constructor; it is volatile so other threads see it once stored,
   * and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<RechargeConfigResp>? = null

  @Throws(IOException::class)
  override fun fromJson(reader:
      JsonReader): RechargeConfigResp {
    // Each set bit marks a constructor parameter that keeps its default value
    var result: Int = -1
    var customized: RechargeConfigRespCustomized? = null
    var _default: List<Int>? = null
    var payments: List<RechargePayment>? = null
    
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys give -1 and are skipped together with their value; a repeated key overwrites
      // the earlier value.
      when (reader.selectName(options)) {
        -1 -> { 
          reader.skipName()
          reader.skipValue()
        }
        0 -> 
          customized = this.customizedAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("customized", "customized", reader)
        1 -> 
          _default = this.defaultAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("default", "default", reader)
        2 -> { 
          payments = this.paymentsAdapter.fromJson(reader)
          // Clears bit 2, the third parameter (payments), so the constructor uses the parsed
          // value, even an explicit null.
          result = result and 0xfffffffb.toInt()
        }
      }
    }

    reader.endObject()
    // Equal only when payments was read, that is -1 with bit 2 cleared; then no default is needed
    // and the plain constructor is called.
    if (result == 0xfffffffb.toInt()) {
      return RechargeConfigResp(
        customized ?: throw Util.missingProperty("customized", "customized", reader),
        _default ?: throw Util.missingProperty("default", "default", reader),
        payments
      )
    }
    // The parameter types are the three fields, then the Int mask and the marker, matching
    // Kotlin's synthetic constructor for default arguments.
    val constructorRef = this.constructorRef ?:
        RechargeConfigResp::class.java.getDeclaredConstructor(RechargeConfigRespCustomized::class.java,
        List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it}
    return constructorRef.newInstance(
      customized ?: throw Util.missingProperty("customized", "customized", reader),
      _default ?: throw Util.missingProperty("default", "default", reader),
      payments,
      result,
      null
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: RechargeConfigResp?) {
    if (value_ == null) {
  		throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
	}
    writer.beginObject() 
    writer.name("customized")
    this.customizedAdapter.toJson(writer, value_.customized)
    writer.name("default")
    this.defaultAdapter.toJson(writer, value_.default)
    writer.name("payments")
    this.paymentsAdapter.toJson(writer, value_.payments)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("RechargeConfigResp")
      append(')')
    }
}
