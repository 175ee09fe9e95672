/*
 * Reads and writes RechargePaymentMethodCurrency as a JSON object with code, name and symbol, all
 * required non-null strings. One String adapter serves all three fields. fromJson stores whatever
 * each key holds and skips unknown keys; once the object closes, it throws for any key left unset.
 * toJson writes the three keys in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class RechargePaymentMethodCurrencyJsonAdapter(moshi: Moshi) : JsonAdapter<RechargePaymentMethodCurrency>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code",
      "name", "symbol")

  /**
   * Shared by code, name and symbol; "code" is only the label passed to the lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): RechargePaymentMethodCurrency {
    var code: String? = null
    var name: String? = null
    var symbol: String? = null
    
    reader.beginObject()
    while (reader.hasNext()) {
      // The branch indices follow the order of options: 0 is code, 1 is name, 2 is symbol.
      when (reader.selectName(options)) {
        -1 -> { 
          reader.skipName()
          reader.skipValue()
        }
        0 -> 
          code = this.stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("code", "code", reader)
        1 -> 
          name = this.stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> 
          symbol = this.stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("symbol", "symbol", reader)
      }
    }

    reader.endObject()
    // No defaults exist, so a missing key throws; for example, an object with only code and name
    // fails on symbol.
    return RechargePaymentMethodCurrency(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        symbol = symbol ?: throw Util.missingProperty("symbol",
        "symbol", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_:
      RechargePaymentMethodCurrency?) {
    if (value_ == null) {
  		throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
	}
    writer.beginObject() 
    writer.name("code")
    this.stringAdapter.toJson(writer, value_.code)
    writer.name("name")
    this.stringAdapter.toJson(writer, value_.name)
    writer.name("symbol")
    this.stringAdapter.toJson(writer, value_.symbol)
    writer.endObject()
  }

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("RechargePaymentMethodCurrency")
      append(')')
    }
}
