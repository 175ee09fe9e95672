/*
 * Reads and writes ShareData as a JSON object with three required string keys, title, url and
 * thumb, all decoded by one shared string adapter. Keys may come in any order, and unknown ones
 * are skipped.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ShareDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShareData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "url", "thumb")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "title")

    /**
     * 31 matches the length of GeneratedJsonAdapter(ShareData): 21 + 9 + 1.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ShareData").append(')')
    }

    override fun fromJson(reader: JsonReader): ShareData {
      var title: String? = null
      var url: String? = null
      var thumb: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          -1 -> {
            reader.skipName()
            reader.skipValue()
          }
          0 -> {
            title = stringAdapter.fromJson(reader)
            // Each key fails fast on an explicit null, here and in the two branches below, and the
            // thrown JsonDataException names the key.
            if (title == null) {
              throw Util.unexpectedNull("title", "title", reader)
            }
          }
          1 -> {
            url = stringAdapter.fromJson(reader)
            if (url == null) {
              throw Util.unexpectedNull("url", "url", reader)
            }
          }
          2 -> {
            thumb = stringAdapter.fromJson(reader)
            if (thumb == null) {
              throw Util.unexpectedNull("thumb", "thumb", reader)
            }
          }
        }
      }
      reader.endObject()
      // Absence can only be detected after the whole object is read, so missing keys are checked
      // here. For {"title":"a","url":"b"}, the thumb check throws.
      return ShareData(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        thumb = thumb ?: throw Util.missingProperty("thumb", "thumb", reader)
      )
    }

    override fun toJson(writer: JsonWriter, value: ShareData?) {
      if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Writes the keys in the order title, url, thumb.
      writer.beginObject()
      writer.name("title")
      stringAdapter.toJson(writer, value.title)
      writer.name("url")
      stringAdapter.toJson(writer, value.url)
      writer.name("thumb")
      stringAdapter.toJson(writer, value.thumb)
      writer.endObject()
    }
}
