/*
 * Maps LiveWarningBanReq to and from a JSON object with the required keys seconds and userId.
 * fromJson reads them in any order and skips other keys. It throws on an explicit null at once,
 * and on a missing key only after the object ends. toJson always writes seconds first, then
 * userId.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveWarningBanReqJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LiveWarningBanReq>() {
  /**
   * In the when branches below, index 0 is seconds and index 1 is userId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("seconds", "userId")

  private val secondsAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "seconds")

  private val userIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  override fun fromJson(reader: JsonReader): LiveWarningBanReq {
    var seconds: Int? = null
    var userId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // Example: {"seconds":60,"userId":"u1"} gives LiveWarningBanReq(60, "u1"). A null
            // seconds throws here, while omitting seconds throws missingProperty at construction.
            seconds = secondsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seconds", "seconds", reader)
        }
        1 -> {
            userId = userIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LiveWarningBanReq(
        seconds = seconds ?: throw Util.missingProperty("seconds", "seconds", reader),
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader)
    )
  }

  /**
   * Throws NullPointerException on a null value instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value: LiveWarningBanReq?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("seconds")
    secondsAdapter.toJson(writer, value.seconds)
    writer.name("userId")
    userIdAdapter.toJson(writer, value.userId)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("LiveWarningBanReq").append(')')
  }
}
