/*
 * Converts UserCardClubInfo to and from a JSON object with one "members" key, using Moshi's
 * primitive Int adapter for the number. fromJson walks the object's names, skips any other key,
 * and builds the result only after endObject. toJson writes the single field.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("FunctionName")
class UserCardClubInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserCardClubInfo>() {
  /**
   * The index of each name in this list is the branch number in fromJson's when, so "members" is
   * 0.
   */
  private val `options`: JsonReader.Options =
      JsonReader.Options.of(
      "members",
  )

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(
      Int::class.javaPrimitiveType,
      emptySet(),
      "members",
  )

  @Suppress("Unused")
  override fun fromJson(reader: JsonReader): UserCardClubInfo {
    reader.beginObject()
    // This stays null until the key is read; if it is still null after the loop, the key was
    // absent. A repeated key keeps the last value.
    var members: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws unexpectedNull, which is a different error from a missing
        // key.
        0 -> members = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("members",
            "members", reader)
        -1 -> {
          // -1 means an unknown name. Skipping both the name and the value leaves the reader at
          // the next key, so {"members":5,"x":true} yields members 5.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserCardClubInfo(
        members = members ?: throw Util.missingProperty("members", "members",
            reader))
  }

  @Suppress("UNCHECKED_CAST", "Unused")
  override fun toJson(writer: JsonWriter, value: UserCardClubInfo?) {
    // A null value cannot be written here, so callers that need nulls must wrap the adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("members")
    intAdapter.toJson(writer, value.members)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("UserCardClubInfo").append(')')
    }
}
