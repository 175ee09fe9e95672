/*
 * Reads and writes STSTokenSuffix as a JSON object whose single required key is "image". Unknown
 * keys are skipped on read, and only that key is written back.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class STSTokenSuffixJsonAdapter(
  moshi: Moshi
) : JsonAdapter<STSTokenSuffix>() {
  val options: JsonReader.Options = JsonReader.Options.of("image")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "image")

  /**
   * If "image" is absent, missingProperty throws after endObject. An explicit null throws
   * unexpectedNull straight away, and a repeated "image" keeps the last value.
   */
  override fun fromJson(reader: JsonReader): STSTokenSuffix {
    var image: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> image = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("image", "image", reader)
      }
    }
    reader.endObject()
    return STSTokenSuffix(
        image = image ?: throw Util.missingProperty("image", "image", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: STSTokenSuffix?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image")
    stringAdapter.toJson(writer, value.image)
    writer.endObject()
  }

  /**
   * 36 is 21 prefix characters, plus 14 for "STSTokenSuffix", plus 1 for the parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("STSTokenSuffix").append(')')
    }
}
