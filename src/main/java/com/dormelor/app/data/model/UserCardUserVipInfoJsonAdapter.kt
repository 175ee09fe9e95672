/*
 * Reads and writes UserCardUserVipInfo as a JSON object whose only recognised key is isVip.
 * fromJson skips every other key, throws if isVip is JSON null or absent, and otherwise builds the
 * value. toJson writes just isVip and throws on a null value, and its message points callers to
 * nullSafe() instead.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserCardUserVipInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserCardUserVipInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("isVip")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isVip")

  override fun fromJson(reader: JsonReader): UserCardUserVipInfo {
    reader.beginObject()
    var isVip: Boolean? = null
    while (reader.hasNext()) {
      // selectName returns -1 for a key not in options, so both its name and value are skipped;
      // for example, {"isVip":true,"x":1} yields isVip = true.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          isVip =
              booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVip", "isVip", reader)
        }
      }
    }
    reader.endObject()
    return UserCardUserVipInfo(
        isVip = isVip ?: throw Util.missingProperty("isVip", "isVip", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserCardUserVipInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isVip")
    booleanAdapter.toJson(writer, value_.isVip)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("UserCardUserVipInfo").append(')') }
}
