/*
 * Converts AudioLinkThemeEmoji to and from a JSON object with the keys id, url, animImage and
 * display, all required and non-null. Each delegate adapter is built once from the Moshi instance
 * passed to the constructor and reused on every call, and url and animImage share one string
 * adapter. fromJson collects values into nullable locals while it scans the object. It builds the
 * instance only after endObject, so a missing key is reported only once the whole object has been
 * read.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AudioLinkThemeEmojiJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AudioLinkThemeEmoji>() {
  /**
   * Option indexes 0 to 3 select the when branches in fromJson, so reordering these names without
   * changing the branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "url",
        "animImage",
        "display")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "url")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "display")

  override fun fromJson(reader: JsonReader): AudioLinkThemeEmoji {
    var id: Int? = null
    var url: String? = null
    var animImage: String? = null
    var display: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice overwrites the earlier value, so the last occurrence wins. An
      // explicit JSON null for any key throws at once instead of being treated as absent.
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)

        1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
            reader)

        2 -> animImage = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("animImage", "animImage", reader)

        3 -> display = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("display",
            "display", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AudioLinkThemeEmoji(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        animImage = animImage ?: throw Util.missingProperty("animImage", "animImage", reader),
        display = display ?: throw Util.missingProperty("display", "display", reader)
    )
  }

  /**
   * Keys are always written in the same fixed order. A null value is rejected with an exception
   * instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: AudioLinkThemeEmoji?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)

    writer.name("url")
    stringAdapter.toJson(writer, value_.url)

    writer.name("animImage")
    stringAdapter.toJson(writer, value_.animImage)

    writer.name("display")
    booleanAdapter.toJson(writer, value_.display)

    writer.endObject()
  }

  /**
   * Capacity 41 is the exact length of the result: 21 characters for the prefix, 19 for the type
   * name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(")
    append("AudioLinkThemeEmoji")
    append(')')
  }
}
