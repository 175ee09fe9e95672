/*
 * Maps UserFansLevelUpNotify to and from a JSON object with five required keys: id, roomId, user,
 * roomUser and show. The constructor asks Moshi once for string, User, RoomUser and primitive
 * boolean adapters, and fromJson routes each recognised key to one of them by its position in
 * options. Keys may arrive in any order and unknown ones are skipped. Once endObject succeeds,
 * each absent key throws a missingProperty error naming it, checked in constructor argument order.
 * toJson writes the keys in the options order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserFansLevelUpNotifyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserFansLevelUpNotify>() {
  /**
   * Positions 0 to 4 must match the when branches in fromJson, and reordering this list without
   * changing them would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "roomId", "user", "roomUser",
      "show")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

  private val roomUserAdapter: JsonAdapter<RoomUser> =
      moshi.adapter(RoomUser::class.java, emptySet(), "roomUser")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "show")

  override fun fromJson(reader: JsonReader): UserFansLevelUpNotify {
    reader.beginObject()
    var id: String? = null
    var roomId: String? = null
    var user: User? = null
    var roomUser: RoomUser? = null
    var show: Boolean? = null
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
          user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
        }
        3 -> {
          roomUser = roomUserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomUser", "roomUser", reader)
        }
        4 -> {
          // show accepts only JSON true or false, and a string such as "true" fails inside the
          // boolean adapter.
          show = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("show", "show", reader)
        }
      }
    }
    reader.endObject()
    // The checks run top to bottom, so input lacking both roomId and show reports roomId first.
    return UserFansLevelUpNotify(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        roomId = roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
        user = user ?: throw Util.missingProperty("user", "user", reader),
        roomUser = roomUser ?: throw Util.missingProperty("roomUser", "roomUser", reader),
        show = show ?: throw Util.missingProperty("show", "show", reader)
    )
  }

  /**
   * A null value throws before beginObject, so nothing is written for it.
   */
  override fun toJson(writer: JsonWriter, value_: UserFansLevelUpNotify?) {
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
    writer.name("show")
    booleanAdapter.toJson(writer, value_.show)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("UserFansLevelUpNotify").append(')') }
}
