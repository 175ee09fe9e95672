/*
 * Converts SellerTransferResp to and from JSON with keys amount, time, from and to. One Long
 * adapter serves amount and time, and one User adapter serves from and to, so nested user objects
 * go through whatever adapter Moshi supplies for User. fromJson requires all four keys and rejects
 * nulls; toJson writes them back in the same order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SellerTransferRespJsonAdapter(moshi: Moshi) : JsonAdapter<SellerTransferResp>() {
  /**
   * Branch numbers 0 to 3 in fromJson follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "time", "from", "to")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "amount")

  private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "from")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("SellerTransferResp").append(')') }

  override fun fromJson(reader: JsonReader): SellerTransferResp {
    var amount: Long? = null
    var time: Long? = null
    var from: User? = null
    var to: User? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> amount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
            reader)

        // The number is taken as is; this adapter does no unit or date conversion.
        1 -> time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
        2 -> from = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from", "from", reader)
        3 -> to = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "to", reader)
        -1 -> {
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any missing key throws missingProperty. For example, a body with amount, time and from but
    // no to fails at the last argument.
    return SellerTransferResp(
      amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
      time = time ?: throw Util.missingProperty("time", "time", reader),
      from = from ?: throw Util.missingProperty("from", "from", reader),
      to = to ?: throw Util.missingProperty("to", "to", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SellerTransferResp?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    } else {
      writer.beginObject()
      writer.name("amount")
      this.longAdapter.toJson(writer, value.amount)
      writer.name("time")
      this.longAdapter.toJson(writer, value.time)
      writer.name("from")
      this.userAdapter.toJson(writer, value.from)
      writer.name("to")
      this.userAdapter.toJson(writer, value.to)
      writer.endObject()
    }
  }
}
