/*
 * Converts LiveConfig to and from a JSON object with four boolean keys. One Boolean adapter serves
 * every key in both directions. fromJson fills one nullable local per key and skips unknown names.
 * It builds LiveConfig only after the object closes, so key order in the input does not matter.
 * toJson writes the four keys in declaration order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveConfigJsonAdapter(moshi: Moshi) : JsonAdapter<LiveConfig>() {
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter").append('(').append("LiveConfig").append(')') 
  }

  private val options: JsonReader.Options = JsonReader.Options.of("giftAnimation", "joinAnimation",
      "track", "multiplierAnimation")

  /**
   * Shared by all four keys, since they all have the Boolean type.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "giftAnimation")

  public override fun fromJson(reader: JsonReader): LiveConfig {
    var giftAnimation: Boolean? = null
    var joinAnimation: Boolean? = null
    var track: Boolean? = null
    var multiplierAnimation: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here rather than counting as missing; if a key is repeated,
        // its last value is kept.
        0 -> giftAnimation = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("giftAnimation",
            "giftAnimation", reader)
        1 -> joinAnimation = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("joinAnimation",
            "joinAnimation", reader)
        2 -> track = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("track", "track",
            reader)
        3 -> multiplierAnimation = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "multiplierAnimation", "multiplierAnimation", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key never seen leaves its local null and throws missingProperty, e.g. input
    // {"track":true} fails on giftAnimation first.
    return LiveConfig(
        giftAnimation = giftAnimation ?: throw Util.missingProperty("giftAnimation", "giftAnimation",
            reader),
        joinAnimation = joinAnimation ?: throw Util.missingProperty("joinAnimation", "joinAnimation",
            reader),
        track = track ?: throw Util.missingProperty("track", "track", reader),
        multiplierAnimation = multiplierAnimation ?: throw Util.missingProperty("multiplierAnimation",
            "multiplierAnimation", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LiveConfig?) {
    // Null input throws; callers must wrap this adapter with nullSafe() to write nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("giftAnimation")
    booleanAdapter.toJson(writer, value_.giftAnimation)
    writer.name("joinAnimation")
    booleanAdapter.toJson(writer, value_.joinAnimation)
    writer.name("track")
    booleanAdapter.toJson(writer, value_.track)
    writer.name("multiplierAnimation")
    booleanAdapter.toJson(writer, value_.multiplierAnimation)
    writer.endObject()
  }
}
