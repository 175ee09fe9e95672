/*
 * Reads and writes RecentGame as a JSON object with the keys id and icon. Both keys go through one
 * shared String adapter. fromJson throws unexpectedNull on an explicit null and skips any other
 * key. After the object closes, it throws missingProperty if either key never appeared.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecentGameJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RecentGame>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "icon")

  /**
   * One adapter serves both id and icon, since both are non-null Strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  override fun fromJson(reader: JsonReader): RecentGame {
    var id: String? = null
    var icon: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Required checks run after endObject, so a duplicated key keeps the last value read.
    reader.endObject()
    return RecentGame(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: RecentGame?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("icon")
    stringAdapter.toJson(writer, value_.icon)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("RecentGame").append(')')
  }
}
