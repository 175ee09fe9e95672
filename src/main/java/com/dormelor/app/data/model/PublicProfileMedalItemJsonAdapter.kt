/*
 * Reads and writes a PublicProfileMedalItem as a JSON object with three string keys, iconUrl, id
 * and name, all through one shared String adapter. fromJson needs no mask or cached constructor:
 * each key must be present and non-null, and the only result comes from the primary constructor.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PublicProfileMedalItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PublicProfileMedalItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("iconUrl", "id", "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "iconUrl")

  /**
   * Skips unknown keys. A JSON null for any key throws at once via unexpectedNull, while an absent
   * key throws only after endObject, via missingProperty.
   */
  override fun fromJson(reader: JsonReader): PublicProfileMedalItem {
    reader.beginObject()

    var iconUrl: String? = null
    var id: String? = null
    var name: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          iconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl", "iconUrl",
              reader)
        }
        1 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        2 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
      }
    }
    reader.endObject()
    return PublicProfileMedalItem(
      iconUrl = iconUrl ?: throw Util.missingProperty("iconUrl", "iconUrl", reader),
      id = id ?: throw Util.missingProperty("id", "id", reader),
      name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  /**
   * Writes the keys in options order. A null item throws rather than emitting JSON null.
   */
  override fun toJson(writer: JsonWriter, value: PublicProfileMedalItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("iconUrl")
    stringAdapter.toJson(writer, value.iconUrl)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  /**
   * 44 is the exact length of GeneratedJsonAdapter(PublicProfileMedalItem).
   */
  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("PublicProfileMedalItem").append(')')
  }
}
