/*
 * Reads and writes VegasGameEntry as a JSON object. fromJson matches keys by their position in
 * options, keeps each value in a local and builds the entry only after endObject. toJson writes
 * game_id, full_screen and half_screen in that fixed order. game_id is required and may not be
 * null, while either screen entry may be null or absent.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VegasGameEntryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VegasGameEntry>() {
  private val options: JsonReader.Options = JsonReader.Options.of("game_id", "full_screen",
      "half_screen")

  private val gameIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet<Annotation>(),
      "game_id")

  /**
   * Serves both full_screen and half_screen, because both hold VegasGameFileData.
   */
  private val fullScreenAdapter: JsonAdapter<VegasGameFileData?> = moshi.adapter(VegasGameFileData::class.java,
      emptySet<Annotation>(), "full_screen")

  override fun fromJson(reader: JsonReader): VegasGameEntry {
    var gameId: Int? = null
    var fullScreen: VegasGameFileData? = null
    var halfScreen: VegasGameFileData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options (0 game_id, 1 full_screen, 2 half_screen),
      // or -1 for any other key.
      when (reader.selectName(options)) {
        0 -> {
          gameId = gameIdAdapter.fromJson(reader)
          if (gameId == null) {
            // A JSON null for game_id fails here at once, while a missing game_id fails only after
            // the object ends.
            throw Util.unexpectedNull("game_id", "game_id", reader)
          }
        }
        1 -> fullScreen = fullScreenAdapter.fromJson(reader)
        2 -> halfScreen = fullScreenAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"game_id":7} builds an entry whose two screen fields are both null.
    return VegasGameEntry(
        game_id = gameId ?: throw Util.missingProperty("game_id", "game_id", reader),
        full_screen = fullScreen,
        half_screen = halfScreen,
    )
  }

  override fun toJson(writer: JsonWriter, value_: VegasGameEntry?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("game_id")
    gameIdAdapter.toJson(writer, value_.game_id)
    writer.name("full_screen")
    fullScreenAdapter.toJson(writer, value_.full_screen)
    writer.name("half_screen")
    fullScreenAdapter.toJson(writer, value_.half_screen)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(" + "VegasGameEntry" + ")"
}
