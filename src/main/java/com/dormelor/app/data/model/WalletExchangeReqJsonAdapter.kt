/*
 * Converts WalletExchangeReq to and from a JSON object with the numeric keys amount, from and to,
 * all three required and none nullable. One Long adapter reads and writes every field. fromJson
 * stores each value as it meets it, skips unknown keys and builds the request only after
 * endObject. It throws for any key still missing, checked in the order amount, from, to. toJson
 * writes the keys in that same order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WalletExchangeReqJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WalletExchangeReq>() {
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "from", "to")

  private val amountAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet<Annotation>(),
      "amount")

  override fun fromJson(reader: JsonReader): WalletExchangeReq {
    var amount: Long? = null
    var from: Long? = null
    var to: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is amount, 1 is from and 2 is to, as in options. A repeated key overwrites the
      // earlier value.
      when (reader.selectName(options)) {
        0 -> {
          amount = amountAdapter.fromJson(reader)
          if (amount == null) {
            // A JSON null is refused here at once instead of surfacing later as a missing
            // property.
            throw Util.unexpectedNull("amount", "amount", reader)
          }
        }
        1 -> {
          from = amountAdapter.fromJson(reader)
          if (from == null) {
            throw Util.unexpectedNull("from", "from", reader)
          }
        }
        2 -> {
          to = amountAdapter.fromJson(reader)
          if (to == null) {
            throw Util.unexpectedNull("to", "to", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"amount":10,"to":2} fails here on from.
    return WalletExchangeReq(
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        from = from ?: throw Util.missingProperty("from", "from", reader),
        to = to ?: throw Util.missingProperty("to", "to", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: WalletExchangeReq?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    amountAdapter.toJson(writer, value_.amount)
    writer.name("from")
    amountAdapter.toJson(writer, value_.from)
    writer.name("to")
    amountAdapter.toJson(writer, value_.to)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(" + "WalletExchangeReq" + ")"
}
