/*
 * Reads and writes BsMiniGameFragment.GameConfig as a JSON object with two keys: sceneMode as an
 * Int and currencyIcon as a String. fromJson collects the values it finds into nullable locals and
 * applies only those over a default-constructed instance. toJson always emits both keys, in the
 * same order.
 */
package com.dormelor.app.minigame.vendor.baishun

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BsMiniGameFragment_GameConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BsMiniGameFragment.GameConfig>() {
  /**
   * Indexes 0 and 1 in this list select the branches in fromJson, so reordering the names means
   * renumbering those branches.
   */
  @JvmField
  val options: JsonReader.Options = JsonReader.Options.of("sceneMode", "currencyIcon")

  @JvmField
  val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "sceneMode")

  @JvmField
  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currencyIcon")

  override fun fromJson(reader: JsonReader): BsMiniGameFragment.GameConfig {
    var sceneMode: Int? = null
    var currencyIcon: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present but null sceneMode throws rather than falling back to the default.
        0 -> sceneMode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sceneMode",
            "sceneMode", reader)
        1 -> currencyIcon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currencyIcon", "currencyIcon", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped after its name so the reader stays aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys keep the constructor defaults; {"sceneMode": 2} changes only sceneMode.
    return BsMiniGameFragment.GameConfig().apply {
      this.sceneMode = sceneMode ?: this.sceneMode
      this.currencyIcon = currencyIcon ?: this.currencyIcon
    }
  }

  override fun toJson(writer: JsonWriter, value: BsMiniGameFragment.GameConfig?) {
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
   * 51 is 21 prefix characters, plus 29 for the type name, plus 1 for ')'.
   */
  override fun toString(): String = buildString(51) {
    append("GeneratedJsonAdapter(").append("BsMiniGameFragment.GameConfig").append(')')
  }
}
