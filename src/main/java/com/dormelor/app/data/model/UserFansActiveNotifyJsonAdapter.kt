/*
 * Converts UserFansActiveNotify to and from JSON with the keys id, roomId, user and roomUser. One
 * Moshi string adapter serves both id and roomId, while the nested user and roomUser objects go to
 * whatever adapters Moshi resolves for User and RoomUser. fromJson loops over the keys once,
 * skipping unknown ones, then requires all four values to be present. toJson writes them back in
 * the same key order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserFansActiveNotifyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserFansActiveNotify>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "roomId", "user", "roomUser")

  /**
   * Looked up once and reused for both string fields, id and roomId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

  private val roomUserAdapter: JsonAdapter<RoomUser> =
      moshi.adapter(RoomUser::class.java, emptySet(), "roomUser")

  override fun fromJson(reader: JsonReader): UserFansActiveNotify {
    reader.beginObject()
    var id: String? = null
    var roomId: String? = null
    var user: User? = null
    var roomUser: RoomUser? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          roomId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomId", "roomId", reader)
        }
        2 -> {
          // userAdapter reads the nested object completely, so the loop resumes at the next key of
          // this object.
          user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
        }
        3 -> {
          roomUser = roomUserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomUser", "roomUser", reader)
        }
      }
    }
    reader.endObject()
    // A key repeated in the input keeps its last value, because each branch overwrites the local;
    // two roomId entries "a" then "b" give roomId "b".
    return UserFansActiveNotify(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        roomId = roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
        user = user ?: throw Util.missingProperty("user", "user", reader),
        roomUser = roomUser ?: throw Util.missingProperty("roomUser", "roomUser", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserFansActiveNotify?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("roomId")
    stringAdapter.toJson(writer, value_.roomId)
    writer.name("user")
    userAdapter.toJson(writer, value_.user)
    writer.name("roomUser")
    roomUserAdapter.toJson(writer, value_.roomUser)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("UserFansActiveNotify").append(')') }
}
