/*
 * Converts PopupContentImage to and from a JSON object with two required strings, imageUrl and
 * linkUrl. fromJson matches names against a prebuilt options table and creates the object only
 * after the whole object is read. toJson writes imageUrl then linkUrl. One string adapter handles
 * both fields.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class PopupContentImageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PopupContentImage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("imageUrl",
      "linkUrl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "imageUrl")

  override fun fromJson(reader: JsonReader): PopupContentImage {
    var imageUrl: String? = null
    var linkUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is imageUrl and 1 is linkUrl. Unknown names (-1) are skipped together with their
      // values, so extra keys in the content JSON are harmless. A repeated key keeps its last
      // value.
      when (reader.selectName(this.options)) {
      -1 -> {
        reader.skipName()
        reader.skipValue()
      }
      0 -> imageUrl = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "imageUrl",
          reader)
      1 -> linkUrl = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("linkUrl", "linkUrl",
          reader)
      }
    }
    reader.endObject()
    // Absent keys fail here, while explicit JSON nulls have already failed in the loop with
    // unexpectedNull.
    return PopupContentImage(
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
        linkUrl = linkUrl ?: throw Util.missingProperty("linkUrl", "linkUrl", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PopupContentImage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("imageUrl")
    this.stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("linkUrl")
    this.stringAdapter.toJson(writer, value_.linkUrl)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PopupContentImage").append(')')
  }
}
