/*
 * Converts PkBlockReq to and from JSON, using one string adapter for both fields. fromJson skips
 * unknown names and throws on an explicit null as it reads. It throws on an absent name before
 * calling the constructor. toJson writes userId, then sessionId.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PkBlockReqJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PkBlockReq>() {
  /**
   * Index 0 is userId and index 1 is sessionId, matching the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userId", "sessionId")

  private val userIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  /**
   * 32 is the exact length: 21 for the prefix, 10 for the class name and 1 for the parenthesis.
   */
  public override fun toString(): String = StringBuilder(32).apply {
      append("GeneratedJsonAdapter(").append("PkBlockReq").append(')')
      }.toString()

  public override fun fromJson(reader: JsonReader): PkBlockReq {
    var userId: String? = null
    var sessionId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip
          reader.skipName()
          reader.skipValue()
        }
        0 -> userId = userIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
            reader)
        // sessionId reuses userIdAdapter, and the null error names sessionId.
        1 -> sessionId = userIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId",
            "sessionId", reader)
      }
    }
    reader.endObject()
    return PkBlockReq(
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader)
    )
  }

  /**
   * A null value throws instead of writing a JSON null.
   */
  public override fun toJson(writer: JsonWriter, value: PkBlockReq?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    userIdAdapter.toJson(writer, value.userId)
    writer.name("sessionId")
    userIdAdapter.toJson(writer, value.sessionId)
    writer.endObject()
  }
}
