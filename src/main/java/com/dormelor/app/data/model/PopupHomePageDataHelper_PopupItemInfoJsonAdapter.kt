/*
 * Converts the PopupItemInfo show records kept in preferences to and from JSON objects with a
 * required string id and a required long lastShowTime. fromJson gathers both fields in one pass,
 * skipping unknown keys, and builds the record only after the object closes. toJson writes id then
 * lastShowTime.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class PopupHomePageDataHelper_PopupItemInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PopupHomePageDataHelper.PopupItemInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "lastShowTime")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(),
      "lastShowTime")

  override fun fromJson(reader: JsonReader): PopupHomePageDataHelper.PopupItemInfo {
    var id: String? = null
    var lastShowTime: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is id and 1 is lastShowTime. Any other name (-1) is skipped with its value, and a
      // repeated key keeps the last value.
      when (reader.selectName(this.options)) {
      -1 -> {
        reader.skipName()
        reader.skipValue()
      }
      0 -> id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
      1 -> lastShowTime = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastShowTime",
          "lastShowTime", reader)
      }
    }
    reader.endObject()
    // A stored record lacking either field throws here. filterShowablePopups catches that and
    // discards the whole saved history, not just the bad record.
    return PopupHomePageDataHelper.PopupItemInfo(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        lastShowTime = lastShowTime ?: throw Util.missingProperty("lastShowTime", "lastShowTime", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PopupHomePageDataHelper.PopupItemInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.stringAdapter.toJson(writer, value_.id)
    writer.name("lastShowTime")
    this.longAdapter.toJson(writer, value_.lastShowTime)
    writer.endObject()
  }

  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("PopupHomePageDataHelper.PopupItemInfo")
          .append(')')
  }
}
