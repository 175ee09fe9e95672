/*
 * Maps UserCardVipInfo to and from a JSON object keyed by members. fromJson scans the object,
 * hands the value to Moshi's primitive int adapter and ignores other keys, and a null or missing
 * members throws. toJson emits the single key and rejects a null value.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserCardVipInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UserCardVipInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("members")

  /**
   * This is the primitive int adapter, whose read fails on a number that is not an exact int, such
   * as 1.5.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
      "members")

  override fun fromJson(reader: JsonReader): UserCardVipInfo {
    reader.beginObject()
    var members: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          members = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("members", "members",
              reader)
        }
      }
    }
    reader.endObject()
    return UserCardVipInfo(
        members = members ?: throw Util.missingProperty("members", "members", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserCardVipInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("members")
    intAdapter.toJson(writer, value_.members)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("UserCardVipInfo").append(')') }
}
