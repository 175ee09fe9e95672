/*
 * Converts NinePatch to and from a JSON object whose three keys each hold an array of integers.
 * fromJson accepts the keys in any order and skips unknown names. It builds the object only after
 * all three lists are present. toJson writes the lists back as xDiv, yDiv and padding.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

public class NinePatchJsonAdapter(moshi: Moshi) : JsonAdapter<NinePatch>() {
  private val options: JsonReader.Options = JsonReader.Options.of("xDiv", "yDiv", "padding")

  /**
   * One List<Int> adapter handles all three keys; it is built from a parameterized type so that
   * Moshi sees the element type.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(),
      "xDiv")

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): NinePatch {
    var xDiv: List<Int>? = null
    var yDiv: List<Int>? = null
    var padding: List<Int>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for any list throws unexpectedNull here, which is distinct from
          // the missingProperty thrown after the loop when a key is absent.
          xDiv = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("xDiv", "xDiv", reader)
        }
        1 -> {
          yDiv = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("yDiv", "yDiv", reader)
        }
        2 -> {
          padding = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("padding", "padding", reader)
        }
      }
    }
    reader.endObject()
    // All three lists are required, so an object missing any one of them fails here, with the
    // checks running in the order xDiv, yDiv, padding.
    if (xDiv == null) {
      throw Util.missingProperty("xDiv", "xDiv", reader)
    }
    if (yDiv == null) {
      throw Util.missingProperty("yDiv", "yDiv", reader)
    }
    if (padding == null) {
      throw Util.missingProperty("padding", "padding", reader)
    }
    return NinePatch(
      xDiv = xDiv,
      yDiv = yDiv,
      padding = padding
    )
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value: NinePatch?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("xDiv")
    listOfIntAdapter.toJson(writer, value.xDiv)
    writer.name("yDiv")
    listOfIntAdapter.toJson(writer, value.yDiv)
    writer.name("padding")
    listOfIntAdapter.toJson(writer, value.padding)
    writer.endObject()
  }

  /**
   * 31 is the exact length of the string that is built.
   */
  public override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("NinePatch").append(')')
  }
}
