/*
 * Converts UserCardUserClubInfo to and from a JSON object with the keys isMember, level and title.
 * fromJson walks the object once, matching each key by its index in options and handing the value
 * to the boolean, int or string adapter obtained from Moshi at construction, while unknown keys
 * are skipped. All three fields are required and non-null, so a JSON null throws while reading and
 * an absent key throws after endObject. toJson writes the same three keys in fixed order and
 * rejects a null value.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserCardUserClubInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserCardUserClubInfo>() {
  /**
   * Index order here drives the when branches below: 0 is isMember, 1 is level, 2 is title.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isMember", "level", "title")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isMember")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
      "level")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  override fun fromJson(reader: JsonReader): UserCardUserClubInfo {
    reader.beginObject()
    // These nullable locals record which keys were seen, and null after the loop means the key
    // never appeared.
    var isMember: Boolean? = null
    var level: Int? = null
    var title: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          isMember =
              booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMember", "isMember", reader)
        }
        1 -> {
          level = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level", reader)
        }
        2 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        }
      }
    }
    reader.endObject()
    return UserCardUserClubInfo(
        isMember = isMember ?: throw Util.missingProperty("isMember", "isMember", reader),
        level = level ?: throw Util.missingProperty("level", "level", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserCardUserClubInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isMember")
    booleanAdapter.toJson(writer, value_.isMember)
    writer.name("level")
    intAdapter.toJson(writer, value_.level)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("UserCardUserClubInfo").append(')') }
}
