/*
 * Converts GuildVerifyRequest to and from a JSON object whose three keys are all required. Both
 * Int fields share one adapter built for the primitive int type, and the string field has its own
 * adapter. fromJson accepts the keys in any order, skips unknown ones and checks that each key is
 * present only after the object ends. toJson writes numId, userId and verifyResult in that order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** An auto-generated adapter for Guild Verify Request. */
class GuildVerifyRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GuildVerifyRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("numId",
      "userId", "verifyResult")

  /**
   * javaPrimitiveType is non-null for Int, so the !! cannot fail. This one adapter decodes both
   * numId and verifyResult.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "numId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  override fun toString(): String {
    // The capacity of 40 is 21 characters of prefix, 18 for GuildVerifyRequest and 1 for the
    // closing parenthesis.
    return StringBuilder(40).append("GeneratedJsonAdapter(").append("GuildVerifyRequest").append(')')
      .toString()
  }

  override fun fromJson(reader: JsonReader): GuildVerifyRequest {
    reader.beginObject()

    // Nullable locals let fromJson tell a missing key from a present zero: {"numId":0,...} keeps
    // 0, while leaving out numId throws when the object is built.
    var numId: Int? = null
    var userId: String? = null
    var verifyResult: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> numId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numId", "numId", reader)
        1 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
        2 -> verifyResult = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("verifyResult",
            "verifyResult", reader)
      }
    }
    reader.endObject()
    // Absent keys are reported in the order numId, userId, verifyResult.
    return GuildVerifyRequest(
        numId = numId ?: throw Util.missingProperty("numId", "numId", reader),
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        verifyResult = verifyResult ?: throw Util.missingProperty("verifyResult", "verifyResult", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GuildVerifyRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("numId")
    intAdapter.toJson(writer, value_.numId)
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("verifyResult")
    intAdapter.toJson(writer, value_.verifyResult)
    writer.endObject()
  }
}
