/*
 * Converts UserCardFanClubInfo to and from a JSON object with "level" and "members" keys, using
 * Moshi's primitive Int and Long adapters. fromJson collects both values in any key order, skips
 * unknown keys, and throws if either key is missing or null. toJson writes level first and then
 * members.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("FunctionName")
class UserCardFanClubInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserCardFanClubInfo>() {
  /**
   * Position in this list gives the when branch: "level" is 0 and "members" is 1.
   */
  private val `options`: JsonReader.Options =
      JsonReader.Options.of(
      "level",
      "members",
  )

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(
      Int::class.javaPrimitiveType,
      emptySet(),
      "level",
  )

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(
      Long::class.javaPrimitiveType,
      emptySet(),
      "members",
  )

  @Suppress("Unused")
  override fun fromJson(reader: JsonReader): UserCardFanClubInfo {
    reader.beginObject()
    // Both values start as null, so after the loop a null means the key never appeared. If a key
    // repeats, the last value wins.
    var level: Int? = null
    var members: Long? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> level = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level",
            reader)
        // members goes through the Long adapter. A value such as {"members":null} throws
        // unexpectedNull here, not missingProperty.
        1 -> members = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("members",
            "members", reader)
        -1 -> {
          // For an unknown name, the adapter drops both the name and its value so the loop can
          // move on to the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Given {"level":3}, level is set, but members is still null, so missingProperty("members") is
    // thrown.
    return UserCardFanClubInfo(
        level = level ?: throw Util.missingProperty("level", "level", reader),
        members = members ?: throw Util.missingProperty("members", "members",
            reader))
  }

  @Suppress("UNCHECKED_CAST", "Unused")
  override fun toJson(writer: JsonWriter, value: UserCardFanClubInfo?) {
    // This rejects a null value; nullable output needs the adapter wrapped with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("level")
    intAdapter.toJson(writer, value.level)
    writer.name("members")
    longAdapter.toJson(writer, value.members)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("UserCardFanClubInfo").append(')')
    }
}
