/*
 * Converts SellerTransferReq to and from JSON with keys amount, password and userId. Every
 * property is required and has no default, so fromJson needs no mask or reflective constructor. It
 * fills nullable locals while reading, then builds the object, throwing if any key never appeared.
 * toJson writes the three keys in declaration order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SellerTransferReqJsonAdapter(moshi: Moshi) : JsonAdapter<SellerTransferReq>() {
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "password",
      "userId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "amount")

  /**
   * Serves both password and userId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "password")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SellerTransferReq").append(')') }

  override fun fromJson(reader: JsonReader): SellerTransferReq {
    var amount: Long? = null
    var password: String? = null
    var userId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present key holding JSON null fails here with unexpectedNull. This is separate from
        // the missingProperty error raised after the loop for an absent key.
        0 -> amount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
            reader)

        1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
            "password", reader)

        2 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
            reader)

        -1 -> {
            // Unknown keys are consumed whole, including any nested values, so they never reach a
            // branch.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so when several keys are absent the error names amount
    // first, then password, then userId.
    return SellerTransferReq(
      amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
      password = password ?: throw Util.missingProperty("password", "password", reader),
      userId = userId ?: throw Util.missingProperty("userId", "userId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SellerTransferReq?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    } else {
      writer.beginObject()
      writer.name("amount")
      this.longAdapter.toJson(writer, value.amount)
      writer.name("password")
      this.stringAdapter.toJson(writer, value.password)
      writer.name("userId")
      this.stringAdapter.toJson(writer, value.userId)
      writer.endObject()
    }
  }
}
