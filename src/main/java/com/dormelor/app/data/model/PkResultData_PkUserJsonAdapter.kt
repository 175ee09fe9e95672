/*
 * Reads and writes the PkUser entry of a PK result, a JSON object that holds a numeric score and a
 * user value decoded by the adapter Moshi supplies for User. Both keys are required. Values are
 * collected while keys are scanned in any order, and the object is built after the closing brace.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class PkResultData_PkUserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PkResultData.PkUser>() {
  private val options: JsonReader.Options = JsonReader.Options.of("score", "user")

  private val scoreAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "score")

  private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

  /**
   * An explicit null fails at its own key with unexpectedNull, while an absent key fails at
   * construction with missingProperty.
   */
  override fun fromJson(reader: JsonReader): PkResultData.PkUser {
    var score: Long? = null
    var user: User? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          score = scoreAdapter.fromJson(reader)
          if (score == null) {
            throw Util.unexpectedNull("score", "score", reader)
          }
        }
        1 -> {
          user = userAdapter.fromJson(reader)
          if (user == null) {
            throw Util.unexpectedNull("user", "user", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader lined up on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PkResultData.PkUser(
        score = score ?: throw Util.missingProperty("score", "score", reader),
        user = user ?: throw Util.missingProperty("user", "user", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PkResultData.PkUser?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("score")
    scoreAdapter.toJson(writer, value_.score)
    writer.name("user")
    userAdapter.toJson(writer, value_.user)
    writer.endObject()
  }

  /**
   * The capacity of 41 is the 21-character prefix, plus 19 for PkResultData.PkUser, plus one
   * parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("PkResultData.PkUser").append(')') }
}
