/*
 * Reads and writes WithdrawCurrency as a JSON object of three non-null strings. fromJson rejects
 * explicit nulls and records in mask0 which of the three names appeared. If all three did, it
 * builds through the primary constructor. Otherwise it uses the cached Kotlin defaults
 * constructor, so absent names take the class defaults. toJson writes name, symbol and code in
 * that order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WithdrawCurrencyJsonAdapter(moshi: Moshi) :
    JsonAdapter<WithdrawCurrency>() {
  /**
   * Indexes 0, 1 and 2 pair with mask bits 0, 1 and 2 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "symbol", "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Looked up on the first object that lacks a name and reused afterwards. A race between threads
   * only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<WithdrawCurrency>? = null

  public override fun fromJson(reader: JsonReader): WithdrawCurrency {
    reader.beginObject()
    var name: String? = null
    var symbol: String? = null
    var code: String? = null
    // Each bit still set marks a property that was absent from the JSON
    var mask0 = -1

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null value is refused even though the property has a default; only an absent name
          // falls back to the default.
          name = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        1 -> {
          symbol = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("symbol", "symbol", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
          code = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("code", "code", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with bits 0 to 2 cleared. Example: for {"name": "x"}, mask0 ends as
    // 0xfffffffe, so symbol and code come from their defaults. The casts in this branch hold
    // because a cleared bit means that local got a non-null string.
    if (mask0 == 0xfffffff8.toInt()) {
      // Every property was present, so the primary constructor can be called directly
      return WithdrawCurrency(
          name = name as String,
          symbol = symbol as String,
          code = code as String
      )
    } else {
      // Let the synthetic defaults constructor fill in the absent properties
      val localConstructor: Constructor<WithdrawCurrency> = this.constructorRef
          ?: WithdrawCurrency::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Locals whose bits are still set are passed as null, and the mask makes the constructor use
      // the defaults for those slots. The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          name,
          symbol,
          code,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, `value`: WithdrawCurrency?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)

    writer.name("symbol")
    stringAdapter.toJson(writer, value.symbol)

    writer.name("code")
    stringAdapter.toJson(writer, value.code)

    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(WithdrawCurrency)"
}
