/*
 * Converts GuildStarHost to and from a JSON object whose user, grade and stat keys are all
 * required and non-null. Each value is delegated to an adapter obtained from Moshi at
 * construction, so how user and stat are nested comes from those adapters. fromJson collects the
 * values in any key order and builds the object only after endObject. toJson emits them in the
 * order user, grade, stat.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** An auto-generated adapter for Guild Star Host. */
class GuildStarHostJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GuildStarHost>() {
  /**
   * Positions 0, 1 and 2 here are the cases matched in fromJson below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user",
      "grade", "stat")

  private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(),
      "user")

  private val gradeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "grade")

  private val statAdapter: JsonAdapter<GuildStarHostStat> = moshi.adapter(GuildStarHostStat::class.java,
      emptySet(), "stat")

  override fun toString(): String {
    // The capacity of 35 equals the length of the result: 21 characters of prefix, 13 of the name
    // and the closing parenthesis.
    return StringBuilder(35).append("GeneratedJsonAdapter(").append("GuildStarHost").append(')')
      .toString()
  }

  override fun fromJson(reader: JsonReader): GuildStarHost {
    reader.beginObject()

    var user: User? = null
    var grade: String? = null
    var stat: GuildStarHostStat? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Calling skipName and then skipValue drops both the unknown key and its whole value,
          // including any nested object or array.
          reader.skipValue()
        }
        // For example, {"user":null} fails here as an unexpected null rather than later as a
        // missing property.
        0 -> user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
        1 -> grade = gradeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("grade", "grade", reader)
        2 -> stat = statAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stat", "stat", reader)
      }
    }
    reader.endObject()
    // The checks run in the order user, grade, stat, so when several keys are absent the error
    // names user first.
    return GuildStarHost(
        user = user ?: throw Util.missingProperty("user", "user", reader),
        grade = grade ?: throw Util.missingProperty("grade", "grade", reader),
        stat = stat ?: throw Util.missingProperty("stat", "stat", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GuildStarHost?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("user")
    userAdapter.toJson(writer, value_.user)
    writer.name("grade")
    gradeAdapter.toJson(writer, value_.grade)
    writer.name("stat")
    statAdapter.toJson(writer, value_.stat)
    writer.endObject()
  }
}
