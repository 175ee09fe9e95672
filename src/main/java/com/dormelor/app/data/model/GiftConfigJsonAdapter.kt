/*
 * Reads and writes GiftConfig with Moshi. fastSendDuration is mandatory, so parsing fails if it is
 * null or missing; unknown names are skipped.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class GiftConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GiftConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("fastSendDuration")

  /**
   * The adapter is for primitive long; a JSON null comes back as null, which the ?: throw turns
   * into an unexpectedNull error.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
      emptySet(), "fastSendDuration")

  /**
   * 32 is the length of GeneratedJsonAdapter(GiftConfig).
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter").append('(').append("GiftConfig").append(')') }

  override fun fromJson(reader: JsonReader): GiftConfig {
    var fastSendDuration: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> fastSendDuration = longAdapter.fromJson(reader) ?: throw
            unexpectedNull("fastSendDuration", "fastSendDuration", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing field is only detected here, after the whole object is read, so an object with
    // only unknown fields fails with missingProperty.
    return GiftConfig(
        fastSendDuration = fastSendDuration ?: throw missingProperty("fastSendDuration",
            "fastSendDuration", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: GiftConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fastSendDuration")
    longAdapter.toJson(writer, value_.fastSendDuration)
    writer.endObject()
  }
}
