/*
 * Converts RoomFollowNotify to and from a JSON object with the keys id, roomId, user, roomUser and
 * follow, all required and non-null. fromJson reads the object once, matching each key against
 * options and passing its value to the adapter for that type, then builds the result after
 * endObject. toJson writes the five keys in a fixed order. The adapters come from Moshi once, in
 * the constructor, and every call reuses them.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class RoomFollowNotifyJsonAdapter(moshi: Moshi) :
    JsonAdapter<RoomFollowNotify>() {
  /**
   * selectName returns a key's position in this list, so the indexes 0 to 4 in fromJson must
   * follow this order; for example "user" gives 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "roomId", "user",
      "roomUser", "follow")

  /**
   * Both id and roomId use this String adapter; the "id" argument only labels the lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

  private val roomUserAdapter: JsonAdapter<RoomUser> = moshi.adapter(RoomUser::class.java,
      emptySet(), "roomUser")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "follow")

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("RoomFollowNotify").append(')') }

  public override fun fromJson(reader: JsonReader): RoomFollowNotify {
    // Each local starts null so that, after the loop, null means the key never appeared; a
    // repeated key overwrites the earlier value, so the last one wins.
    var id: String? = null
    var roomId: String? = null
    var user: User? = null
    var roomUser: RoomUser? = null
    var follow: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> roomId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("roomId", "roomId",
            reader)
        2 -> user = userAdapter.fromJson(reader) ?: throw unexpectedNull("user", "user", reader)
        3 -> roomUser = roomUserAdapter.fromJson(reader) ?: throw unexpectedNull("roomUser",
            "roomUser", reader)
        4 -> follow = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("follow", "follow",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the whole value, even a nested object, leaves the reader on
          // the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are reported here, after the whole object is read; an explicit JSON null was
    // already rejected inside the loop.
    return RoomFollowNotify(
        id = id ?: throw missingProperty("id", "id", reader),
        roomId = roomId ?: throw missingProperty("roomId", "roomId", reader),
        user = user ?: throw missingProperty("user", "user", reader),
        roomUser = roomUser ?: throw missingProperty("roomUser", "roomUser", reader),
        follow = follow ?: throw missingProperty("follow", "follow", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: RoomFollowNotify?) {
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
    writer.name("roomUser")
    roomUserAdapter.toJson(writer, value.roomUser)
    writer.name("follow")
    booleanAdapter.toJson(writer, value.follow)
    writer.endObject()
  }
}
