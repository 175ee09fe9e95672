/*
 * Reads and writes GuildMemberKickOutRequest as a two-key JSON object for Moshi. fromJson collects
 * numId and userId by their index in options and skips unknown keys. It then calls the constructor
 * directly, since no default handling is involved. toJson writes both keys in the same order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GuildMemberKickOutRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GuildMemberKickOutRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("numId", "userId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "numId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  /**
   * Capacity 47 is 21 + 25 + 1, the length of the resulting string.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("GuildMemberKickOutRequest").append(')') }

  public override fun fromJson(reader: JsonReader): GuildMemberKickOutRequest {
    var numId: Int? = null
    var userId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An explicit null for either key throws unexpectedNull inside the loop, and a duplicate key
      // overwrites the earlier value. A key that never appears throws missingProperty at
      // construction, so an empty object fails on numId first.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> numId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numId", "numId", reader)
        1 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
        else -> { }
      }
    }
    reader.endObject()
    return GuildMemberKickOutRequest(
        numId = numId ?: throw Util.missingProperty("numId", "numId", reader),
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GuildMemberKickOutRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("numId")
    intAdapter.toJson(writer, value_.numId)
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.endObject()
  }
}
