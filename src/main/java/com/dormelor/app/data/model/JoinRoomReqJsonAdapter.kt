/*
 * Converts JoinRoomReq objects to and from JSON with Moshi. fromJson reads the keys in any order,
 * skips unknown ones, and after the closing brace requires roomId and streamer. toJson writes all
 * three keys, including silence, in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JoinRoomReqJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JoinRoomReq>() {
  private val options: JsonReader.Options = JsonReader.Options.of("roomId", "streamer", "silence")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "roomId")

  /**
   * A single Boolean adapter serves both streamer and silence.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "streamer")

  override fun fromJson(reader: JsonReader): JoinRoomReq {
    var roomId: String? = null
    var streamer: Boolean? = null
    // Starts at false to match the data class default, so an absent silence key yields false
    // rather than an error. An explicit JSON null for silence still throws in the loop below.
    var silence: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> roomId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomId", "roomId", reader)
        1 -> streamer = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("streamer", "streamer",
            reader)
        2 -> silence = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("silence", "silence",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only roomId and streamer are checked for absence, because silence already holds a value.
    return JoinRoomReq(
        roomId = roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
        streamer = streamer ?: throw Util.missingProperty("streamer", "streamer", reader),
        silence = silence
    )
  }

  override fun toJson(writer: JsonWriter, value: JoinRoomReq?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("roomId")
    stringAdapter.toJson(writer, value.roomId)
    writer.name("streamer")
    booleanAdapter.toJson(writer, value.streamer)
    writer.name("silence")
    booleanAdapter.toJson(writer, value.silence)
    writer.endObject()
  }

  /**
   * The capacity 33 is 21 characters for "GeneratedJsonAdapter(", 11 for "JoinRoomReq" and 1 for
   * ")".
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("JoinRoomReq").append(')') }
}
