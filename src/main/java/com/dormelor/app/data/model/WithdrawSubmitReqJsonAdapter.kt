/*
 * Reads and writes WithdrawSubmitReq, whose two properties have no defaults, so no mask or
 * reflective constructor is needed. fromJson collects both values and then throws missingProperty
 * for an absent key before it calls the constructor. An explicit null for either key throws
 * unexpectedNull inside the loop. toJson writes amount, then yidunToken.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi 生成的适配器
 */
@Suppress("ReplaceGetOrSet", "unused", "UNCHECKED_CAST")
class WithdrawSubmitReqJsonAdapter(moshi: Moshi) : JsonAdapter<WithdrawSubmitReq>() {
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "yidunToken")

  private val amountAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
      emptySet(), "amount")

  private val yidunTokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "yidunToken")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("WithdrawSubmitReq").append(')') }

  override fun fromJson(reader: JsonReader): WithdrawSubmitReq {
    // Null here means the key has not been seen yet, because both properties must appear in the
    // JSON.
    var amount: Long? = null
    var yidunToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys and their values are skipped.
          reader.skipName()
          reader.skipValue()
        }
        0 -> amount = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
        1 -> yidunToken = yidunTokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("yidunToken",
            "yidunToken", reader)
        else -> {}
      }
    }
    reader.endObject()
    // amount is checked first, so a body lacking both keys reports amount.
    if (amount == null) {
      throw Util.missingProperty("amount", "amount", reader)
    }
    if (yidunToken == null) {
      throw Util.missingProperty("yidunToken", "yidunToken", reader)
    }
    return WithdrawSubmitReq(
      amount = amount,
      yidunToken = yidunToken
    )
  }

  override fun toJson(writer: JsonWriter, value_: WithdrawSubmitReq?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    amountAdapter.toJson(writer, value_.amount)
    writer.name("yidunToken")
    yidunTokenAdapter.toJson(writer, value_.yidunToken)
    writer.endObject()
  }
}
