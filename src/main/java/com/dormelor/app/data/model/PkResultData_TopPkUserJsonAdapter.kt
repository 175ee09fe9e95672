/*
 * Reads and writes a TopPkUser entry, the ranked row of a PK result. It carries an Int rank, a
 * Long score, and RoomUser and User values, each handled by its own Moshi adapter. Reading gathers
 * values by key in any order and builds the object only after the closing brace, and all four keys
 * are required. Writing emits the keys in option-table order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class PkResultData_TopPkUserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PkResultData.TopPkUser>() {
  /**
   * Indices 0 to 3 in this list map directly to the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rank", "roomUser", "score", "user")

  private val rankAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "rank")

  private val roomUserAdapter: JsonAdapter<RoomUser> = moshi.adapter(RoomUser::class.java, emptySet(),
      "roomUser")

  private val scoreAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "score")

  private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

  override fun fromJson(reader: JsonReader): PkResultData.TopPkUser {
    // The locals start as null so that a missing key can be told apart from a value that was
    // decoded.
    var rank: Int? = null
    var roomUser: RoomUser? = null
    var score: Long? = null
    var user: User? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          rank = rankAdapter.fromJson(reader)
          if (rank == null) {
            throw Util.unexpectedNull("rank", "rank", reader)
          }
        }
        1 -> {
          // The RoomUser adapter reads the whole nested value before the loop moves on to the next
          // key.
          roomUser = roomUserAdapter.fromJson(reader)
          if (roomUser == null) {
            throw Util.unexpectedNull("roomUser", "roomUser", reader)
          }
        }
        2 -> {
          score = scoreAdapter.fromJson(reader)
          if (score == null) {
            throw Util.unexpectedNull("score", "score", reader)
          }
        }
        3 -> {
          user = userAdapter.fromJson(reader)
          if (user == null) {
            throw Util.unexpectedNull("user", "user", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required keys are checked in argument order, so input with only rank and score throws for
    // roomUser first, not for user.
    return PkResultData.TopPkUser(
        rank = rank ?: throw Util.missingProperty("rank", "rank", reader),
        roomUser = roomUser ?: throw Util.missingProperty("roomUser", "roomUser", reader),
        score = score ?: throw Util.missingProperty("score", "score", reader),
        user = user ?: throw Util.missingProperty("user", "user", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PkResultData.TopPkUser?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rank")
    // Rank is an Int but score is a Long, so the two go through different primitive adapters.
    rankAdapter.toJson(writer, value_.rank)
    writer.name("roomUser")
    roomUserAdapter.toJson(writer, value_.roomUser)
    writer.name("score")
    scoreAdapter.toJson(writer, value_.score)
    writer.name("user")
    userAdapter.toJson(writer, value_.user)
    writer.endObject()
  }

  /**
   * The capacity of 44 is 21 prefix characters, plus 22 for PkResultData.TopPkUser, plus one
   * parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PkResultData.TopPkUser").append(')') }
}
