/*
 * Converts UserPlayingGameNotify to and from a JSON object with the required keys id, roomId,
 * user, roomUser and game, each handled by a value adapter taken from Moshi at construction.
 * fromJson accepts keys in any order, collects values in nullable locals and checks that each is
 * present only after the closing brace. toJson writes the five keys in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class UserPlayingGameNotifyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserPlayingGameNotify>() {
  /**
   * The index of each key here is what selectName returns, so the branches 0 to 4 in fromJson must
   * follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "roomId", "user", "roomUser",
      "game")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

  private val roomUserAdapter: JsonAdapter<RoomUser> =
      moshi.adapter(RoomUser::class.java, emptySet(), "roomUser")

  private val gameInfoAdapter: JsonAdapter<GameSingleGameInfo> =
      moshi.adapter(GameSingleGameInfo::class.java, emptySet(), "game")

  public override fun fromJson(reader: JsonReader): UserPlayingGameNotify {
    var id: String? = null
    var roomId: String? = null
    var user: User? = null
    var roomUser: RoomUser? = null
    var game: GameSingleGameInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
          if (id == null) {
            // An explicit JSON null fails here at once and names the key, instead of failing later
            // as a missing property.
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          roomId = stringAdapter.fromJson(reader)
          if (roomId == null) {
            throw Util.unexpectedNull("roomId", "roomId", reader)
          }
        }
        2 -> {
          user = userAdapter.fromJson(reader)
          if (user == null) {
            throw Util.unexpectedNull("user", "user", reader)
          }
        }
        3 -> {
          roomUser = roomUserAdapter.fromJson(reader)
          if (roomUser == null) {
            throw Util.unexpectedNull("roomUser", "roomUser", reader)
          }
        }
        4 -> {
          game = gameInfoAdapter.fromJson(reader)
          if (game == null) {
            throw Util.unexpectedNull("game", "game", reader)
          }
        }
        -1 -> {
          // selectName returns -1 without consuming an unknown name, so both the name and its
          // whole value, nested objects included, are skipped to keep the reader aligned.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (id == null) {
      throw Util.missingProperty("id", "id", reader)
    }
    if (roomId == null) {
      throw Util.missingProperty("roomId", "roomId", reader)
    }
    if (user == null) {
      throw Util.missingProperty("user", "user", reader)
    }
    if (roomUser == null) {
      throw Util.missingProperty("roomUser", "roomUser", reader)
    }
    if (game == null) {
      throw Util.missingProperty("game", "game", reader)
    }
    return UserPlayingGameNotify(
      id = id,
      roomId = roomId,
      user = user,
      roomUser = roomUser,
      game = game,
    )
  }

  public override fun toJson(writer: JsonWriter, value: UserPlayingGameNotify?) {
    if (value == null) {
      // Null values are rejected rather than written as JSON null; wrapping the adapter with
      // nullSafe() adds null support.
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
    writer.name("game")
    gameInfoAdapter.toJson(writer, value.game)
    writer.endObject()
  }

  /**
   * Capacity 43 equals the result length: 21 for the prefix, 21 for the class name and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("UserPlayingGameNotify").append(')')
  }
}
