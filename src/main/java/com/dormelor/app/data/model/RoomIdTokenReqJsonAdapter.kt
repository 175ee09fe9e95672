/*
 * Converts RoomIdTokenReq to and from a JSON object with two required string keys, roomId and
 * token. fromJson accepts the keys in any order and skips unknown ones. It builds the object only
 * after endObject and throws if either key was null or absent. toJson always writes roomId before
 * token.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class RoomIdTokenReqJsonAdapter(moshi: Moshi) : JsonAdapter<RoomIdTokenReq>() {
  private val options: JsonReader.Options = JsonReader.Options.of("roomId", "token")

  /**
   * Both keys use this adapter because both are String; the "roomId" argument only labels the
   * lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "roomId")

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("RoomIdTokenReq").append(')') }

  public override fun fromJson(reader: JsonReader): RoomIdTokenReq {
    var roomId: String? = null
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is roomId and 1 is token, following the order in options; -1 marks any other key.
      when (reader.selectName(options)) {
        0 -> roomId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("roomId", "roomId",
            reader)
        1 -> token = stringAdapter.fromJson(reader) ?: throw unexpectedNull("token", "token",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RoomIdTokenReq(
        roomId = roomId ?: throw missingProperty("roomId", "roomId", reader),
        token = token ?: throw missingProperty("token", "token", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: RoomIdTokenReq?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("roomId")
    stringAdapter.toJson(writer, value.roomId)
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.endObject()
  }
}
