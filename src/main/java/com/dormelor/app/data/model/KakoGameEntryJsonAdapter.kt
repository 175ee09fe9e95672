/*
 * Reads and writes KakoGameEntry as a JSON object of four string fields, and one shared String
 * adapter handles all four keys. fromJson accepts the keys in any order and skips unknown ones; a
 * repeated key overwrites the earlier value. An explicit null fails at once, while an absent key
 * fails only after the object closes, so every returned entry has all four values. toJson writes
 * the keys in declaration order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KakoGameEntryJsonAdapter(moshi: Moshi) : JsonAdapter<KakoGameEntry>() {
  /**
   * Each name's position is the index that selectName returns, and the when branches match on it,
   * so reordering one means reordering the other.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("game_id", "game_version",
      "md5", "download_url")

  /**
   * One instance serves all four fields, because every field is a non-null String.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "game_id")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("KakoGameEntry").append(')') }

  override fun fromJson(reader: JsonReader): KakoGameEntry {
    var gameId: String? = null
    var gameVersion: String? = null
    var md5: String? = null
    var downloadUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> gameId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("game_id",
            "game_id", reader)
        1 -> gameVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("game_version",
            "game_version", reader)
        2 -> md5 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("md5", "md5", reader)
        3 -> downloadUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("download_url",
            "download_url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-key checks run in parameter order, so when several keys are absent the error
    // names game_id first.
    return KakoGameEntry(
      game_id = gameId ?: throw Util.missingProperty("game_id", "game_id", reader),
      game_version = gameVersion ?: throw Util.missingProperty("game_version", "game_version",
          reader),
      md5 = md5 ?: throw Util.missingProperty("md5", "md5", reader),
      download_url = downloadUrl ?: throw Util.missingProperty("download_url", "download_url",
          reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: KakoGameEntry?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("game_id")
    stringAdapter.toJson(writer, value_.game_id)
    writer.name("game_version")
    stringAdapter.toJson(writer, value_.game_version)
    writer.name("md5")
    stringAdapter.toJson(writer, value_.md5)
    writer.name("download_url")
    stringAdapter.toJson(writer, value_.download_url)
    writer.endObject()
  }
}
