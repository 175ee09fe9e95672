/*
 * Decodes and encodes BsMiniGameFullscreenFragment.GetConfigData as a flat JSON object whose
 * gameConfig key holds a nested object. Adapters for String, Long, Int and the nested GameConfig
 * are resolved once from Moshi and shared by both directions. fromJson records each recognised key
 * in a nullable local, then copies the non-null ones onto a new default instance. toJson emits all
 * nine keys in options order.
 */
package com.dormelor.app.minigame.vendor.baishun

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BsMiniGameFullscreenFragment_GetConfigDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BsMiniGameFullscreenFragment.GetConfigData>() {
  /**
   * selectName returns the position in this list, which must match the numbered branches below: 0
   * is appChannel, 1 is appId and 8 is gsp.
   */
  @JvmField
  val options: JsonReader.Options = JsonReader.Options.of("appChannel", "appId", "userId",
      "code", "roomId", "gameMode", "language", "gameConfig", "gsp")

  @JvmField
  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "appChannel")

  /**
   * appId is the only field read as a Long.
   */
  @JvmField
  val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "appId")

  /**
   * gameMode and gsp share this Int adapter.
   */
  @JvmField
  val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "gameMode")

  /**
   * Any nested gameConfig uses the adapter Moshi resolves for
   * BsMiniGameFullscreenFragment.GameConfig.
   */
  @JvmField
  val gameConfigAdapter: JsonAdapter<BsMiniGameFullscreenFragment.GameConfig> =
      moshi.adapter(BsMiniGameFullscreenFragment.GameConfig::class.java, emptySet(), "gameConfig")

  override fun fromJson(reader: JsonReader): BsMiniGameFullscreenFragment.GetConfigData {
    var appChannel: String? = null
    var appId: Long? = null
    var userId: String? = null
    var code: String? = null
    var roomId: String? = null
    var gameMode: Int? = null
    var language: String? = null
    var gameConfig: BsMiniGameFullscreenFragment.GameConfig? = null
    var gsp: Int? = null
    // beginObject fails unless the next token opens an object. If the same key appears twice, the
    // later value wins, because each branch simply reassigns its local.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // When the value is an explicit null, the elvis throws a data exception naming the field
        // and the JSON path.
        0 -> appChannel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appChannel",
            "appChannel", reader)
        1 -> appId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appId", "appId",
            reader)
        2 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
            "userId", reader)
        3 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        4 -> roomId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomId", "roomId",
            reader)
        5 -> gameMode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameMode",
            "gameMode", reader)
        6 -> language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language",
            "language", reader)
        // The nested object is decoded in full here, so an error inside it stops the whole read.
        7 -> gameConfig = gameConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameConfig", "gameConfig", reader)
        8 -> gsp = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gsp", "gsp", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Without skipValue the reader would still sit on the unknown key's value and the next
          // selectName would fail.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The elvis fallbacks keep constructor defaults for missing keys: {"roomId": "r1", "gsp": 3}
    // sets only roomId and gsp.
    return BsMiniGameFullscreenFragment.GetConfigData().apply {
      this.appChannel = appChannel ?: this.appChannel
      this.appId = appId ?: this.appId
      this.userId = userId ?: this.userId
      this.code = code ?: this.code
      this.roomId = roomId ?: this.roomId
      this.gameMode = gameMode ?: this.gameMode
      this.language = language ?: this.language
      this.gameConfig = gameConfig ?: this.gameConfig
      this.gsp = gsp ?: this.gsp
    }
  }

  override fun toJson(writer: JsonWriter, value: BsMiniGameFullscreenFragment.GetConfigData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output key order is fixed and does not depend on the order in which fields were read.
    writer.beginObject()
    writer.name("appChannel")
    stringAdapter.toJson(writer, value.appChannel)
    writer.name("appId")
    longAdapter.toJson(writer, value.appId)
    writer.name("userId")
    stringAdapter.toJson(writer, value.userId)
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("roomId")
    stringAdapter.toJson(writer, value.roomId)
    writer.name("gameMode")
    intAdapter.toJson(writer, value.gameMode)
    writer.name("language")
    stringAdapter.toJson(writer, value.language)
    writer.name("gameConfig")
    gameConfigAdapter.toJson(writer, value.gameConfig)
    writer.name("gsp")
    intAdapter.toJson(writer, value.gsp)
    writer.endObject()
  }


  /**
   * 64 is exactly 21 for "GeneratedJsonAdapter(", 42 for the type name and 1 for ')'.
   */
  override fun toString(): String = buildString(64) {
    append("GeneratedJsonAdapter(")
    append("BsMiniGameFullscreenFragment.GetConfigData")
    append(')')
  }
}
