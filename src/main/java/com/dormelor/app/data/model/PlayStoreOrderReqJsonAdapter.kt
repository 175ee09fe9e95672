/*
 * Reads and writes PlayStoreOrderReq as a JSON object holding three required strings: productId,
 * scene and yidunToken. All three share one string adapter. fromJson collects values by key index,
 * skips unknown keys, and throws when any field is null or absent. toJson emits the three fields
 * in a fixed order. A null or missing field fails while parsing, before any object is constructed.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlayStoreOrderReqJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlayStoreOrderReq>() {
  /**
   * The index order here is the branch order in fromJson: productId is 0, scene is 1 and
   * yidunToken is 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("productId", "scene", "yidunToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "productId")

  override fun fromJson(reader: JsonReader): PlayStoreOrderReq {
    var productId: String? = null
    var scene: String? = null
    var yidunToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Each branch rejects an explicit null at once and names the field, so a null in the JSON
        // never reaches the constructor.
        0 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
            "productId", reader)
        1 -> scene = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scene", "scene", reader)
        2 -> yidunToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("yidunToken",
            "yidunToken", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in argument order, so a body holding only scene reports productId
    // as missing.
    return PlayStoreOrderReq(
        productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
        scene = scene ?: throw Util.missingProperty("scene", "scene", reader),
        yidunToken = yidunToken ?: throw Util.missingProperty("yidunToken", "yidunToken", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PlayStoreOrderReq?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Field order in the output is fixed by these calls and does not depend on the order keys
    // arrived in.
    writer.beginObject()
    writer.name("productId")
    stringAdapter.toJson(writer, value_.productId)
    writer.name("scene")
    stringAdapter.toJson(writer, value_.scene)
    writer.name("yidunToken")
    stringAdapter.toJson(writer, value_.yidunToken)
    writer.endObject()
  }

  /**
   * 21 for the prefix, plus 17 for the class name, plus 1 gives 39.
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("PlayStoreOrderReq").append(')')
  }
}
