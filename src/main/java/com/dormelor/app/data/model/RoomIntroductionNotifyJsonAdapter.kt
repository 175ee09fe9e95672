/*
 * Converts RoomIntroductionNotify to and from a JSON object with four required keys: id, roomId,
 * user and msg. fromJson accepts the keys in any order and sends each value to the String adapter
 * or the User adapter. It rejects explicit nulls as they are read and absent keys after endObject;
 * toJson writes the four keys in a fixed order. userAdapter parses the whole nested user object.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class RoomIntroductionNotifyJsonAdapter(moshi: Moshi) :
    JsonAdapter<RoomIntroductionNotify>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "roomId", "user", "msg")

  /**
   * id, roomId and msg all use this String adapter; the "id" argument only labels the lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

  /**
   * The capacity 44 matches the result: 21 characters for "GeneratedJsonAdapter(", 22 for
   * "RoomIntroductionNotify" and 1 for ")".
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("RoomIntroductionNotify").append(')') }

  public override fun fromJson(reader: JsonReader): RoomIntroductionNotify {
    var id: String? = null
    var roomId: String? = null
    var user: User? = null
    var msg: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> roomId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("roomId", "roomId",
            reader)
        2 -> user = userAdapter.fromJson(reader) ?: throw unexpectedNull("user", "user", reader)
        3 -> msg = stringAdapter.fromJson(reader) ?: throw unexpectedNull("msg", "msg", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The object is closed before the checks below, so a missing key is reported only after the
    // whole object has been consumed.
    reader.endObject()
    return RoomIntroductionNotify(
        id = id ?: throw missingProperty("id", "id", reader),
        roomId = roomId ?: throw missingProperty("roomId", "roomId", reader),
        user = user ?: throw missingProperty("user", "user", reader),
        msg = msg ?: throw missingProperty("msg", "msg", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: RoomIntroductionNotify?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("roomId")
    stringAdapter.toJson(writer, value.roomId)
    writer.name("user")
    userAdapter.toJson(writer, value.user)
    writer.name("msg")
    stringAdapter.toJson(writer, value.msg)
    writer.endObject()
  }
}
