/*
 * Converts MomentVisibleReq to and from a JSON object with two integer fields, mid and
 * visibleStatus. fromJson matches each name against the prebuilt options table and stores each
 * value in a nullable local. It builds the object only after the closing brace is consumed and
 * both values are known. toJson writes the same two names in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

public class MomentVisibleReqJsonAdapter(moshi: Moshi) : JsonAdapter<MomentVisibleReq>() {
  private val options: JsonReader.Options = JsonReader.Options.of("mid", "visibleStatus")

  /**
   * A single Int adapter decodes and encodes both fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
      "mid")

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): MomentVisibleReq {
    var mid: Int? = null
    var visibleStatus: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          mid = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mid", "mid", reader)
        }
        1 -> {
          visibleStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("visibleStatus",
              "visibleStatus", reader)
        }
      }
    }
    reader.endObject()
    // A key that never appeared raises missingProperty here, while a key present with JSON null
    // already raised unexpectedNull inside the loop; a repeated key keeps its last value.
    if (mid == null) {
      throw Util.missingProperty("mid", "mid", reader)
    }
    if (visibleStatus == null) {
      throw Util.missingProperty("visibleStatus", "visibleStatus", reader)
    }
    return MomentVisibleReq(
      mid = mid,
      visibleStatus = visibleStatus
    )
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value_: MomentVisibleReq?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("mid")
    intAdapter.toJson(writer, value_.mid)
    writer.name("visibleStatus")
    intAdapter.toJson(writer, value_.visibleStatus)
    writer.endObject()
  }

  /**
   * The capacity 38 is the exact length of the string that is built.
   */
  public override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("MomentVisibleReq").append(')')
  }
}
