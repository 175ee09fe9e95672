/*
 * Converts JSON objects to and from JsInterfaceRechargeCallPayment, handing the nested iap and
 * wallet objects to adapters obtained from the same Moshi instance. fromJson requires an integer
 * type, accepts iap and wallet as nullable, and skips unknown keys. It clears a mask bit only for
 * iap and wallet, the two fields the mask tracks. The mask then picks either the plain constructor
 * or the defaults-aware one. toJson writes all three keys in a fixed order.
 */
package com.dormelor.app.web

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JsInterfaceRechargeCallPaymentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JsInterfaceRechargeCallPayment>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "iap", "wallet")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
      "type")

  private val iapAdapter: JsonAdapter<JsInterfaceRechargeCallPaymentIap?> =
      moshi.adapter(JsInterfaceRechargeCallPaymentIap::class.java, emptySet(), "iap")

  private val walletAdapter: JsonAdapter<JsInterfaceRechargeCallPaymentWallet?> =
      moshi.adapter(JsInterfaceRechargeCallPaymentWallet::class.java, emptySet(), "wallet")

  @Volatile
  private var constructorRef: Constructor<JsInterfaceRechargeCallPayment>? = null

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("JsInterfaceRechargeCallPayment").append(')') }

  override fun fromJson(reader: JsonReader): JsInterfaceRechargeCallPayment {
    var type: Int? = null
    var iap: JsInterfaceRechargeCallPaymentIap? = null
    var wallet: JsInterfaceRechargeCallPaymentWallet? = null

    // Each cleared bit marks a defaulted property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // type never touches the mask, and its absence is caught by missingProperty in either
          // branch.
          type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        1 -> {
          // An explicit JSON null is stored as null and still clears bit 1, so it does not fall
          // back to the default.
          iap = iapAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          wallet = walletAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
      }
    }
    reader.endObject()
    // Clearing bits 1 and 2 from -1 gives 0xfffffff9; bit 0 stays set because type is never
    // tracked.
    return if (mask0 == 0xfffffff9.toInt()) {
      JsInterfaceRechargeCallPayment(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        iap = iap,
        wallet = wallet
      )
    } else {
      // Missing properties take their defaults through the synthetic constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?:
          JsInterfaceRechargeCallPayment::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          JsInterfaceRechargeCallPaymentIap::class.java, JsInterfaceRechargeCallPaymentWallet::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // For example, if type and iap were read but not wallet, mask0 stays at 0xfffffffd. Bit 2
      // then asks the constructor to default wallet.
      localConstructor.newInstance(
          type ?: throw Util.missingProperty("type", "type", reader),
          iap,
          wallet,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: JsInterfaceRechargeCallPayment?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    intAdapter.toJson(writer, value.type)
    writer.name("iap")
    iapAdapter.toJson(writer, value.iap)
    writer.name("wallet")
    walletAdapter.toJson(writer, value.wallet)
    writer.endObject()
  }
}
