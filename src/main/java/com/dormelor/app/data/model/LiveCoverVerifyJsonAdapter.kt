/*
 * Converts LiveCoverVerify to and from a JSON object with a required integer status and a required
 * string cover. Each key has its own adapter obtained from Moshi. fromJson collects both values
 * into nullable locals and ignores other keys. It builds the object once the JSON object ends, so
 * a missing or null value throws with the key's name.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveCoverVerifyJsonAdapter(moshi: Moshi) : JsonAdapter<LiveCoverVerify>() {
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter").append('(').append("LiveCoverVerify").append(')') 
  }

  private val options: JsonReader.Options = JsonReader.Options.of("status", "cover")

  /**
   * A JSON null from this adapter reaches the elvis in fromJson and throws unexpectedNull.
   */
  private val statusAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

  private val coverAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "cover")

  public override fun fromJson(reader: JsonReader): LiveCoverVerify {
    var status: Int? = null
    var cover: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        1 -> cover = coverAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cover", "cover",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys are required, e.g. {"status":1} throws missingProperty for cover.
    return LiveCoverVerify(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        cover = cover ?: throw Util.missingProperty("cover", "cover", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LiveCoverVerify?) {
    // Throws on null; wrap the adapter with nullSafe() to allow null values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.name("cover")
    coverAdapter.toJson(writer, value_.cover)
    writer.endObject()
  }
}
