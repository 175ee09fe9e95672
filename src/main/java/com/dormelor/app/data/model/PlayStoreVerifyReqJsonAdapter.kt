/*
 * Converts PlayStoreVerifyReq to and from a JSON object with two required string fields, productId
 * and receipt. fromJson reads the whole object in one pass, holding each field in a nullable
 * local, and builds the request only after the object closes. toJson writes both fields in a fixed
 * order. One string adapter serves both fields.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class PlayStoreVerifyReqJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlayStoreVerifyReq>() {
  private val options: JsonReader.Options = JsonReader.Options.of("productId",
      "receipt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "productId")

  override fun fromJson(reader: JsonReader): PlayStoreVerifyReq {
    var productId: String? = null
    var receipt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for productId, 1 for receipt, and -1 for any other name, which is
      // skipped along with its value. A repeated key overwrites the earlier value.
      when (reader.selectName(this.options)) {
      -1 -> {
        reader.skipName()
        reader.skipValue()
      }
      0 -> productId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
          "productId", reader)
      1 -> receipt = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receipt",
          "receipt", reader)
      }
    }
    reader.endObject()
    // A key given as JSON null has already failed inside the loop, so only keys that never
    // appeared fail here with missingProperty.
    return PlayStoreVerifyReq(
        productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
        receipt = receipt ?: throw Util.missingProperty("receipt", "receipt", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PlayStoreVerifyReq?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productId")
    this.stringAdapter.toJson(writer, value_.productId)
    writer.name("receipt")
    this.stringAdapter.toJson(writer, value_.receipt)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PlayStoreVerifyReq").append(')')
  }
}
