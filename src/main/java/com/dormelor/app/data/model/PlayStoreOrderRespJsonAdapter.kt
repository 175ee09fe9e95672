/*
 * Converts PlayStoreOrderResp to and from JSON with a required integer status and a required
 * string tradeNo. Separate int and string adapters are resolved when the adapter is built.
 * fromJson fills a local for each key in whatever order the keys arrive and constructs the
 * response only after the object closes. It fails on a null or missing field.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlayStoreOrderRespJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlayStoreOrderResp>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "tradeNo")

  /**
   * Looked up with the primitive int type; a JSON null for status is rejected by the throw on its
   * branch.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tradeNo")

  override fun fromJson(reader: JsonReader): PlayStoreOrderResp {
    var status: Int? = null
    var tradeNo: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // status and tradeNo may arrive in either order, and unknown keys between them are
        // skipped.
        0 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
        1 -> tradeNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tradeNo", "tradeNo",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When both fields are missing, status is checked first and is the one reported.
    return PlayStoreOrderResp(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        tradeNo = tradeNo ?: throw Util.missingProperty("tradeNo", "tradeNo", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PlayStoreOrderResp?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.name("tradeNo")
    stringAdapter.toJson(writer, value_.tradeNo)
    writer.endObject()
  }

  /**
   * 21 for the prefix, plus 18 for the class name, plus 1 gives 40.
   */
  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("PlayStoreOrderResp").append(')')
  }
}
