/*
 * Reads and writes GiftGroup with Moshi in one pass. Names are matched by index to count or text
 * and any others are skipped. Each value is checked for null as it is read, and for absence once
 * the object ends.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class GiftGroupJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GiftGroup>() {
  /**
   * Index 0 is count and index 1 is text, matching the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("count", "text")

  private val countAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "count")

  private val textAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "text")

  /**
   * 31 is the length of GeneratedJsonAdapter(GiftGroup).
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter").append('(').append("GiftGroup").append(')') }

  override fun fromJson(reader: JsonReader): GiftGroup {
    var count: Int? = null
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> count = countAdapter.fromJson(reader) ?: throw unexpectedNull("count", "count", reader)
        1 -> text = textAdapter.fromJson(reader) ?: throw unexpectedNull("text", "text", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both properties are required, so {"count": 3} fails with missingProperty for text; a
    // repeated key keeps its last value.
    return GiftGroup(
        count = count ?: throw missingProperty("count", "count", reader),
        text = text ?: throw missingProperty("text", "text", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: GiftGroup?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes count and then text, the same order as options.
    writer.beginObject()
    writer.name("count")
    countAdapter.toJson(writer, value_.count)
    writer.name("text")
    textAdapter.toJson(writer, value_.text)
    writer.endObject()
  }
}
