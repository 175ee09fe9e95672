/*
 * Reads and writes ZaldavanText as a JSON object with the string keys text and color, both
 * required. Reading accepts the keys in any order and skips unknown ones. An explicit null is
 * rejected at once, and a missing key only after the object ends. Writing emits text, then color.
 */
package com.dormelor.app.core.zaldavan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ZaldavanTextJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ZaldavanText>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text", "color")

  /**
   * One string adapter serves both properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  @Suppress("")
  public override fun fromJson(reader: JsonReader): ZaldavanText {
    reader.beginObject()
    var text: String? = null
    var color: String? = null
    // For {"color":"red","text":"Hi"}, selectName yields 1 and then 0, giving
    // ZaldavanText(text=Hi, color=red).
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          text = stringAdapter.fromJson(reader)
          if (text == null) {
            throw Util.unexpectedNull("text", "text", reader)
          }
        }
        1 -> {
          color = stringAdapter.fromJson(reader)
          if (color == null) {
            throw Util.unexpectedNull("color", "color", reader)
          }
        }
      }
    }
    reader.endObject()
    // text is checked first, so an empty object reports text as the missing property.
    if (text == null) {
      throw Util.missingProperty("text", "text", reader)
    }
    if (color == null) {
      throw Util.missingProperty("color", "color", reader)
    }
    // Both values are known to be non-null after the checks above, as the constructor requires.
    return ZaldavanText(
        text = text,
        color = color
    )
  }

  public override fun toJson(writer: JsonWriter, text: ZaldavanText?) {
    if (text == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, text.text)
    writer.name("color")
    stringAdapter.toJson(writer, text.color)
    writer.endObject()
  }

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ZaldavanText").append(')') }
}
