/*
 * Maps BsMiniGameFullscreenFragment.GameConfig to and from a two-key JSON object with sceneMode
 * and currencyIcon. Decoding buffers each recognised key in a nullable local, skips unrecognised
 * keys, and overlays the found values on a new default instance. Encoding writes both keys,
 * sceneMode first.
 */
package com.dormelor.app.minigame.vendor.baishun

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BsMiniGameFullscreenFragment_GameConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BsMiniGameFullscreenFragment.GameConfig>() {
  /**
   * Each name's position here is the number matched in fromJson's when.
   */
  @JvmField
  val options: JsonReader.Options = JsonReader.Options.of("sceneMode", "currencyIcon")

  @JvmField
  val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "sceneMode")

  @JvmField
  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currencyIcon")

  override fun fromJson(reader: JsonReader): BsMiniGameFullscreenFragment.GameConfig {
    var sceneMode: Int? = null
    var currencyIcon: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null in the JSON throws a data exception that carries the path instead of leaving
        // sceneMode unset.
        0 -> sceneMode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sceneMode",
            "sceneMode", reader)
        1 -> currencyIcon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currencyIcon", "currencyIcon", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the entire value, even a nested object, after skipName has consumed
          // the key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only keys that were actually read replace defaults; an empty object {} returns an untouched
    // default GameConfig.
    return BsMiniGameFullscreenFragment.GameConfig().apply {
      this.sceneMode = sceneMode ?: this.sceneMode
      this.currencyIcon = currencyIcon ?: this.currencyIcon
    }
  }

  /**
   * A null argument is refused before anything is written, so no partial object reaches the
   * writer.
   */
  override fun toJson(writer: JsonWriter, value: BsMiniGameFullscreenFragment.GameConfig?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sceneMode")
    intAdapter.toJson(writer, value.sceneMode)
    writer.name("currencyIcon")
    stringAdapter.toJson(writer, value.currencyIcon)
    writer.endObject()
  }

  /**
   * 61 is 21 for the prefix, 39 for the type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(61) {
    append("GeneratedJsonAdapter(").append("BsMiniGameFullscreenFragment.GameConfig").append(')')
  }
}
