/*
 * Reads and writes YomiGameConfig with one String adapter shared by both keys. fromJson fills
 * merchantId and platform from the keys merchant_id and platform and skips unknown keys. An absent
 * key raises missingProperty after the object closes, and an explicit null raises unexpectedNull
 * at once.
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
class YomiGameConfigJsonAdapter(moshi: Moshi) : JsonAdapter<YomiGameConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("merchant_id", "platform")

  /**
   * One adapter serves both properties, since both are non-null Strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "merchant_id")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("YomiGameConfig").append(')') }

  override fun fromJson(reader: JsonReader): YomiGameConfig {
    var merchantId: String? = null
    var platform: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> merchantId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("merchant_id",
            "merchant_id", reader)
        1 -> platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform", "platform",
            reader)
        else -> {}
      }
    }
    reader.endObject()
    // Checked in declaration order, so merchant_id is reported when both keys are missing.
    if (merchantId == null) {
      throw Util.missingProperty("merchant_id", "merchant_id", reader)
    }
    if (platform == null) {
      throw Util.missingProperty("platform", "platform", reader)
    }
    return YomiGameConfig(
      merchant_id = merchantId,
      platform = platform
    )
  }

  override fun toJson(writer: JsonWriter, value_: YomiGameConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("merchant_id")
    stringAdapter.toJson(writer, value_.merchant_id)
    writer.name("platform")
    stringAdapter.toJson(writer, value_.platform)
    writer.endObject()
  }
}
