/*
 * Converts LeaveRoomReq to and from a JSON object with a string roomId and a boolean streamer.
 * Both keys are required and non-null. fromJson skips unknown keys and rejects an explicit null as
 * soon as it is read, and it rejects a missing key after the object ends. toJson writes both keys
 * in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LeaveRoomReqJsonAdapter(moshi: Moshi) : JsonAdapter<LeaveRoomReq>() {
  private val options: JsonReader.Options = JsonReader.Options.of("roomId", "streamer")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "roomId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "streamer")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("LeaveRoomReq").append(')') }

  override fun fromJson(reader: JsonReader): LeaveRoomReq {
    var roomId: String? = null
    // This is nullable so that a false read from JSON can be told apart from a key that was never
    // read.
    var streamer: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> roomId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomId",
            "roomId", reader)
        1 -> streamer = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("streamer",
            "streamer", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // For example, {"roomId":"r1","x":1,"streamer":false} skips x and yields roomId r1 with
          // streamer false.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are checked in parameter order, so if both are missing the error names roomId.
    return LeaveRoomReq(
      roomId = roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
      streamer = streamer ?: throw Util.missingProperty("streamer", "streamer", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LeaveRoomReq?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("roomId")
    stringAdapter.toJson(writer, value_.roomId)
    writer.name("streamer")
    booleanAdapter.toJson(writer, value_.streamer)
    writer.endObject()
  }
}
