/*
 * Converts HiveGameEntry to and from JSON, with four required ints and four nullable strings.
 * fromJson reads keys in any order into nullable locals and rejects null or absent ints. The
 * strings may stay null when they are null or missing, and then the entry is built. The Kotlin
 * property screenHeight is read from and written to the key safeHeight, so options, error messages
 * and toJson all use that name. One Int adapter and one String adapter are shared across their
 * fields.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class HiveGameEntryJsonAdapter(moshi: Moshi) : JsonAdapter<HiveGameEntry>() {
  /**
   * Index 3 is safeHeight, the JSON name for screenHeight, and the list order must match the when
   * branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appId", "gameId", "screenWidth",
      "safeHeight", "fullScreenUrlZip", "halfScreenUrlZip", "fullScreenKeyZip",
      "halfScreenKeyZip")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "appId")

  /**
   * This is a nullable String adapter, so it returns null for a JSON null instead of throwing.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "fullScreenUrlZip")

  override fun fromJson(reader: JsonReader): HiveGameEntry {
    var appId: Int? = null
    var gameId: Int? = null
    var screenWidth: Int? = null
    var screenHeight: Int? = null
    var fullScreenUrlZip: String? = null
    var halfScreenUrlZip: String? = null
    var fullScreenKeyZip: String? = null
    var halfScreenKeyZip: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            appId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appId", "appId",
                reader)
        }
        1 -> {
            gameId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameId", "gameId",
                reader)
        }
        2 -> {
            screenWidth = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("screenWidth",
                "screenWidth", reader)
        }
        3 -> {
            // Errors name both the property and the JSON key, so a failure reports screenHeight
            // alongside safeHeight.
            screenHeight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("screenHeight",
                "safeHeight", reader)
        }
        // There is no null check, so a null or absent zip string leaves the local null, which the
        // constructor accepts.
        4 -> fullScreenUrlZip = stringAdapter.fromJson(reader)
        5 -> halfScreenUrlZip = stringAdapter.fromJson(reader)
        6 -> fullScreenKeyZip = stringAdapter.fromJson(reader)
        7 -> halfScreenKeyZip = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the four ints can throw missingProperty here, and the strings pass through as read.
    return HiveGameEntry(
        appId = appId ?: throw Util.missingProperty("appId", "appId", reader),
        gameId = gameId ?: throw Util.missingProperty("gameId", "gameId", reader),
        screenWidth = screenWidth ?: throw Util.missingProperty("screenWidth", "screenWidth",
            reader),
        screenHeight = screenHeight ?: throw Util.missingProperty("screenHeight", "safeHeight",
            reader),
        fullScreenUrlZip = fullScreenUrlZip,
        halfScreenUrlZip = halfScreenUrlZip,
        fullScreenKeyZip = fullScreenKeyZip,
        halfScreenKeyZip = halfScreenKeyZip
    )
  }

  override fun toJson(writer: JsonWriter, value: HiveGameEntry?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appId")
    intAdapter.toJson(writer, value.appId)
    writer.name("gameId")
    intAdapter.toJson(writer, value.gameId)
    writer.name("screenWidth")
    intAdapter.toJson(writer, value.screenWidth)
    // Written back as safeHeight, matching what fromJson expects, so a round trip keeps the value.
    writer.name("safeHeight")
    intAdapter.toJson(writer, value.screenHeight)
    writer.name("fullScreenUrlZip")
    stringAdapter.toJson(writer, value.fullScreenUrlZip)
    writer.name("halfScreenUrlZip")
    stringAdapter.toJson(writer, value.halfScreenUrlZip)
    writer.name("fullScreenKeyZip")
    stringAdapter.toJson(writer, value.fullScreenKeyZip)
    writer.name("halfScreenKeyZip")
    stringAdapter.toJson(writer, value.halfScreenKeyZip)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) { 
      append("GeneratedJsonAdapter(").append("HiveGameEntry").append(')') 
    }
}
