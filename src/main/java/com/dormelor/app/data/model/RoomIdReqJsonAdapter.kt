/*
 * Reads and writes RoomIdReq as a JSON object with the single required key roomId. fromJson leaves
 * unknown keys out of the result by skipping them. It rejects a null roomId as soon as it is read
 * and a missing one after the object closes; toJson refuses a null RoomIdReq.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class RoomIdReqJsonAdapter(moshi: Moshi) : JsonAdapter<RoomIdReq>() {
  private val options: JsonReader.Options = JsonReader.Options.of("roomId")

  private val roomIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "roomId")

  /**
   * The capacity 31 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(",
   * 9 for "RoomIdReq" and 1 for ")".
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("RoomIdReq").append(')') }

  public override fun fromJson(reader: JsonReader): RoomIdReq {
    var roomId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> roomId = roomIdAdapter.fromJson(reader) ?: throw unexpectedNull("roomId", "roomId",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RoomIdReq(
        roomId = roomId ?: throw missingProperty("roomId", "roomId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: RoomIdReq?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("roomId")
    roomIdAdapter.toJson(writer, value.roomId)
    writer.endObject()
  }
}
