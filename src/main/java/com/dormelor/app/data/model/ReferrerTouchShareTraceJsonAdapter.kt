/*
 * Parses and writes ReferrerTouchShareTrace as a JSON object with the keys "paramsData" and
 * "channel". Both values are optional strings, so missing keys and explicit nulls both end up as
 * null. Because no property has a default, the constructor is always called directly and no
 * presence mask is needed.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReferrerTouchShareTraceJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReferrerTouchShareTrace>() {
  private val options: JsonReader.Options = JsonReader.Options.of("paramsData", "channel")

  /**
   * One nullable String adapter is shared by both fields, because they have the same type.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "paramsData")

  override fun fromJson(reader: JsonReader): ReferrerTouchShareTrace {
    var paramsData: String? = null
    var channel: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unlike the required-field adapters, this branch has no null check, so a JSON null is
        // stored as is.
        0 -> paramsData = nullableStringAdapter.fromJson(reader)
        1 -> channel = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys that never appeared leave their variables at the initial null.
    return ReferrerTouchShareTrace(
        paramsData = paramsData,
        channel = channel
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReferrerTouchShareTrace?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("paramsData")
    nullableStringAdapter.toJson(writer, value_.paramsData)
    writer.name("channel")
    nullableStringAdapter.toJson(writer, value_.channel)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ReferrerTouchShareTrace").append(')') }
}
