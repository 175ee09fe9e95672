/*
 * Serializes MedalsReq as a JSON object with one required string key, userId, and parses it back.
 * fromJson skips any other key and keeps the last userId it sees. It refuses both a null userId
 * and an object without one.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MedalsReqJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MedalsReq>() {
  private val options: JsonReader.Options = JsonReader.Options.of("userId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  public override fun fromJson(reader: JsonReader): MedalsReq {
    var userId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Only userId has an index. Every other name returns -1 and is skipped together with its
      // value, however deeply nested.
      when (reader.selectName(options)) {
        0 -> {
          userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"userId":"u1","page":2} the result has userId u1, and page is ignored.
    return MedalsReq(
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MedalsReq?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("MedalsReq").append(')')
    }
}
