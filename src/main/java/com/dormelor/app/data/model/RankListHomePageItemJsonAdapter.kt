/*
 * Reads and writes RankListHomePageItem as a JSON object with the keys index, score, tags and
 * user. fromJson collects each field into a nullable local and skips unknown keys. An explicit
 * null for index, score or user raises unexpectedNull while reading. A key that never appeared
 * raises missingProperty after endObject. Only tags may be null or absent, and toJson writes all
 * four keys in declaration order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RankListHomePageItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RankListHomePageItem>() {
  /**
   * Indices 0 to 3 in the when block follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("index", "score", "tags", "user")

  private val indexAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "index")

  private val scoreAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
      emptySet(), "score")

  private val tagsAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "tags")

  /**
   * user is a required nested object, decoded by the adapter Moshi resolves for User.
   */
  private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

  override fun fromJson(reader: JsonReader): RankListHomePageItem {
    // Locals start as null so a key that was never seen can be told apart from one that was read.
    var index: Int? = null
    var score: Long? = null
    var tags: List<String>? = null
    var user: User? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> index = indexAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index", reader)
        1 -> score = scoreAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score", "score", reader)
        2 -> tags = tagsAdapter.fromJson(reader)
        3 -> user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required-key checks run only here, after the whole object is read, so key order in the JSON
    // does not matter.
    return RankListHomePageItem(
        index = index ?: throw Util.missingProperty("index", "index", reader),
        score = score ?: throw Util.missingProperty("score", "score", reader),
        tags = tags,
        user = user ?: throw Util.missingProperty("user", "user", reader),
    )
  }

  /**
   * Output key order is index, score, tags, user, whatever the order of the input.
   */
  override fun toJson(writer: JsonWriter, value_: RankListHomePageItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("index")
    indexAdapter.toJson(writer, value_.index)
    writer.name("score")
    scoreAdapter.toJson(writer, value_.score)
    writer.name("tags")
    tagsAdapter.toJson(writer, value_.tags)
    writer.name("user")
    userAdapter.toJson(writer, value_.user)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("RankListHomePageItem").append(')')
  }
}
