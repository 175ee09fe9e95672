/*
 * Reads and writes LuckDrawConfig as a JSON object with the single key effectThreshold. fromJson
 * scans every key, keeps the last effectThreshold value and skips all others, then builds the
 * object after endObject. toJson writes that one key back.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LuckDrawConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LuckDrawConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("effectThreshold")

  private val effectThresholdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "effectThreshold")

  public override fun fromJson(reader: JsonReader): LuckDrawConfig {
    var effectThreshold: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for effectThreshold and -1 for any other key, so the when needs no
      // further branches.
      when (reader.selectName(options)) {
        0 -> {
          effectThreshold = effectThresholdAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("effectThreshold", "effectThreshold", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"other":1} the loop skips the key and effectThreshold stays null, so construction fails
    // as a missing property. An empty object fails the same way.
    return LuckDrawConfig(
        effectThreshold = effectThreshold ?: throw Util.missingProperty("effectThreshold",
            "effectThreshold", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LuckDrawConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("effectThreshold")
    effectThresholdAdapter.toJson(writer, value_.effectThreshold)
    writer.endObject()
  }

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("LuckDrawConfig").append(')')
    }
}
