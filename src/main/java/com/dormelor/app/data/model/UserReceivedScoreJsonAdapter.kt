/*
 * Converts UserReceivedScore to and from a JSON object with the required keys user and score,
 * using a User adapter and a primitive long adapter from Moshi. fromJson reads keys in any order,
 * skips unknown ones, and throws if either key is absent or null. toJson always writes both keys.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class UserReceivedScoreJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserReceivedScore>() {
  private val options: JsonReader.Options = JsonReader.Options.of("user", "score")

  private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

  /**
   * javaPrimitiveType requests the adapter for primitive long, which matches the non-null score
   * property.
   */
  private val scoreAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "score")

  public override fun fromJson(reader: JsonReader): UserReceivedScore {
    var user: User? = null
    var score: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          user = userAdapter.fromJson(reader)
          if (user == null) {
            throw Util.unexpectedNull("user", "user", reader)
          }
        }
        1 -> {
          score = scoreAdapter.fromJson(reader)
          if (score == null) {
            throw Util.unexpectedNull("score", "score", reader)
          }
        }
        -1 -> {
          // For input {"user":{...},"score":5,"x":1}, key x selects -1 and is skipped along with
          // its value, leaving only user and score to be assigned.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (user == null) {
      throw Util.missingProperty("user", "user", reader)
    }
    if (score == null) {
      throw Util.missingProperty("score", "score", reader)
    }
    return UserReceivedScore(
      user = user,
      score = score,
    )
  }

  public override fun toJson(writer: JsonWriter, value: UserReceivedScore?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user")
    userAdapter.toJson(writer, value.user)
    writer.name("score")
    scoreAdapter.toJson(writer, value.score)
    writer.endObject()
  }

  /**
   * Capacity 39 is 21 for the prefix, 17 for the class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("UserReceivedScore").append(')')
  }
}
