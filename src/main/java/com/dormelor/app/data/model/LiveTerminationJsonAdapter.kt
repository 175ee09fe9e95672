/*
 * Maps LiveTermination to and from a JSON object with a single required string, content. fromJson
 * walks the object, skips keys other than content, and builds the result only after endObject.
 * toJson rejects a null value and writes content alone.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveTerminationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LiveTermination>() {
  private val options: JsonReader.Options = JsonReader.Options.of("content")

  private val contentAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "content")

  override fun fromJson(reader: JsonReader): LiveTermination {
    var content: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null for content throws at once. A missing key, by contrast, fails
            // only after the whole object has been read.
            content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content",
                reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LiveTermination(
        content = content ?: throw Util.missingProperty("content", "content", reader)
    )
  }

  /**
   * Accepts only non-null values. Callers who want null written out must wrap the adapter with
   * nullSafe(), as the message says.
   */
  override fun toJson(writer: JsonWriter, value: LiveTermination?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    contentAdapter.toJson(writer, value.content)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("LiveTermination").append(')')
  }
}
