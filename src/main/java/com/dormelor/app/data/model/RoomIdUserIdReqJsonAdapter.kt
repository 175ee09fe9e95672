/*
 * Converts RoomIdUserIdReq to and from a JSON object in which roomId is required and userId may be
 * null or absent. fromJson matches keys through options, skips unknown ones and checks roomId only
 * after endObject; toJson writes both keys in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class RoomIdUserIdReqJsonAdapter(moshi: Moshi) : JsonAdapter<RoomIdUserIdReq>() {
  private val options: JsonReader.Options = JsonReader.Options.of("roomId", "userId")

  private val roomIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "roomId")

  /**
   * Typed String? so that a JSON null for userId is accepted rather than failing, unlike
   * roomIdAdapter.
   */
  private val userIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("RoomIdUserIdReq").append(')') }

  public override fun fromJson(reader: JsonReader): RoomIdUserIdReq {
    var roomId: String? = null
    var userId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> roomId = roomIdAdapter.fromJson(reader) ?: throw unexpectedNull("roomId", "roomId",
            reader)
        // No null check or missing check applies here: {"roomId":"r"} and
        // {"roomId":"r","userId":null} both give userId = null.
        1 -> userId = userIdAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RoomIdUserIdReq(
        roomId = roomId ?: throw missingProperty("roomId", "roomId", reader),
        userId = userId
    )
  }

  public override fun toJson(writer: JsonWriter, value: RoomIdUserIdReq?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("roomId")
    roomIdAdapter.toJson(writer, value.roomId)
    // The userId key is written on every call, and a null value is passed on to userIdAdapter.
    writer.name("userId")
    userIdAdapter.toJson(writer, value.userId)
    writer.endObject()
  }
}
