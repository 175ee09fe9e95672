/*
 * Reads and writes PkTopUser as a JSON object with seven named fields through Moshi. Delegate
 * adapters are resolved once per value type when the adapter is built. fromJson matches each key
 * against a fixed name table, keeps each value in a local, and builds the object only after the
 * JSON object closes. toJson writes the same seven names in a fixed order. Five fields must be
 * present and non-null, while title and avatar may be absent or null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PkTopUserJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PkTopUser>() {
  /**
   * selectName returns a key's index in this list, so this order must match the when branches in
   * fromJson: userId is 0 and score is 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userId", "nickname", "level", "title", "avatar",
      "rank", "score")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  /**
   * Serves both level and rank, although it is requested under the level name.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "level")

  /**
   * Kept apart from stringAdapter because title and avatar must accept JSON null while userId and
   * nickname must not.
   */
  private val optionalStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "score")

  override fun fromJson(reader: JsonReader): PkTopUser {
    var userId: String? = null
    var nickname: String? = null
    var level: Int? = null
    var title: String? = null
    var avatar: String? = null
    var rank: Int? = null
    var score: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
            reader)
        1 -> nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname",
            "nickname", reader)
        // An explicit JSON null in a required field fails here with that field's name, while a
        // field never sent fails later in missingProperty.
        2 -> level = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level", reader)
        // A null title or avatar is simply stored, and an absent one stays null in the result.
        3 -> title = optionalStringAdapter.fromJson(reader)
        4 -> avatar = optionalStringAdapter.fromJson(reader)
        5 -> rank = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rank", "rank", reader)
        6 -> score = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score", "score", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required locals still null here were never in the JSON. The first one in this argument order
    // raises the error, so an object lacking both level and score reports level.
    return PkTopUser(
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
        level = level ?: throw Util.missingProperty("level", "level", reader),
        title = title,
        avatar = avatar,
        rank = rank ?: throw Util.missingProperty("rank", "rank", reader),
        score = score ?: throw Util.missingProperty("score", "score", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PkTopUser?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("nickname")
    stringAdapter.toJson(writer, value_.nickname)
    writer.name("level")
    intAdapter.toJson(writer, value_.level)
    writer.name("title")
    optionalStringAdapter.toJson(writer, value_.title)
    writer.name("avatar")
    optionalStringAdapter.toJson(writer, value_.avatar)
    writer.name("rank")
    intAdapter.toJson(writer, value_.rank)
    writer.name("score")
    longAdapter.toJson(writer, value_.score)
    writer.endObject()
  }

  /**
   * The capacity matches the text length: 21 for the prefix, plus 9 for PkTopUser, plus 1 for the
   * parenthesis, gives 31.
   */
  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("PkTopUser").append(')')
  }
}
