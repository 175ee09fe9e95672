/*
 * Maps LiveStopReq to and from a JSON object holding one required integer reason. fromJson skips
 * other keys and throws when reason is null or never appears. toJson writes only reason.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveStopReqJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LiveStopReq>() {
  private val options: JsonReader.Options = JsonReader.Options.of("reason")

  private val reasonAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "reason")

  override fun fromJson(reader: JsonReader): LiveStopReq {
    var reason: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for reason and -1 for any other key, which is then skipped together
      // with its value.
      when (reader.selectName(options)) {
        0 -> {
            reason = reasonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason", "reason", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"reason":2,"x":1} yields LiveStopReq(reason = 2), while {} throws missingProperty.
    return LiveStopReq(
        reason = reason ?: throw Util.missingProperty("reason", "reason", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LiveStopReq?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reason")
    reasonAdapter.toJson(writer, value.reason)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("LiveStopReq").append(')')
  }
}
