/*
 * Reads and writes AudioLinkThemeAsset JSON through Moshi delegates for Int, String and Boolean.
 * fromJson scans the object once, storing each recognised key's value in a nullable local and
 * skipping any other key. It then requires all four fields; none has a default, so the data class
 * constructor is called directly. toJson refuses a null model and emits id, name, url and display
 * in that order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AudioLinkThemeAssetJsonAdapter(moshi: Moshi) :
    JsonAdapter<AudioLinkThemeAsset>() {
  /**
   * This order sets the selectName indices 0 to 3 used in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "name", "url", "display")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * Shared by both String fields, name and url.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "display")

  public override fun fromJson(reader: JsonReader): AudioLinkThemeAsset {
    var id: Int? = null
    var name: String? = null
    var url: String? = null
    var display: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unrecognised keys are skipped with their values instead of failing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for any field throws at once, and a later duplicate key replaces the
          // earlier value.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        2 -> {
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        }
        3 -> {
          display = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("display", "display",
              reader)
        }
      }
    }
    reader.endObject()
    // Missing keys are detected only here, after the whole object has been consumed.
    return AudioLinkThemeAsset(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        display = display ?: throw Util.missingProperty("display", "display", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AudioLinkThemeAsset?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("display")
    booleanAdapter.toJson(writer, value_.display)
    writer.endObject()
  }

  /**
   * Capacity 41 equals the length of the built string.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("AudioLinkThemeAsset").append(')')
  }
}
