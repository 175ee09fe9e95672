/*
 * Reads and writes PkSession as a JSON object with one key. Because sessionId is nullable, nothing
 * is validated, and an empty object gives a PkSession whose id is null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PkSessionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PkSession>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sessionId")

  private val sessionIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sessionId")

  override fun fromJson(reader: JsonReader): PkSession {
    var sessionId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check here, so a JSON null and a missing key both leave sessionId null.
        0 -> sessionId = sessionIdAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PkSession(
        sessionId = sessionId
    )
  }

  override fun toJson(writer: JsonWriter, value_: PkSession?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sessionId")
    sessionIdAdapter.toJson(writer, value_.sessionId)
    writer.endObject()
  }

  /**
   * The capacity of 31 is the 21-character prefix, nine for PkSession, and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("PkSession").append(')') }
}
