/*
 * Reads and writes FacebookAuthReq as a JSON object with the string keys token and yidunToken. One
 * Moshi string adapter serves both keys. fromJson fills a nullable local for each key and checks
 * both only after the object closes.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [FacebookAuthReq].
 */
public class FacebookAuthReqJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FacebookAuthReq>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token", "yidunToken")

  /**
   * This adapter is shared by both properties. The name token is only the field label passed to
   * Moshi for its error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "token")

  /**
   * 37 characters: 21 for the prefix, 15 for the type name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("FacebookAuthReq").append(')')
    }

  public override fun fromJson(reader: JsonReader): FacebookAuthReq {
    reader.beginObject()
    var field0: String? = null
    var field1: String? = null
    while (reader.hasNext()) {
      // An unmatched key returns -1, and both its name and value are skipped. An empty object ends
      // the loop at once and then fails on token.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> field0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
            "token", reader)
        1 -> field1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("yidunToken",
            "yidunToken", reader)
        else -> Unit
      }
    }
    reader.endObject()
    return FacebookAuthReq(
        field0 ?: throw Util.missingProperty("token", "token", reader),
        field1 ?: throw Util.missingProperty("yidunToken", "yidunToken", reader)
        )
  }

  /**
   * Always writes token before yidunToken, whatever order they arrived in.
   */
  public override fun toJson(writer: JsonWriter, value_: FacebookAuthReq?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("yidunToken")
    stringAdapter.toJson(writer, value_.yidunToken)
    writer.endObject()
  }
}
