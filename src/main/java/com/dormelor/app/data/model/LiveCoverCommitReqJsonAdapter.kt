/*
 * Converts LiveCoverCommitReq to and from a JSON object holding one required string, cover.
 * fromJson ignores other keys and throws if cover is null or absent. toJson writes only cover.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveCoverCommitReqJsonAdapter(moshi: Moshi) : JsonAdapter<LiveCoverCommitReq>() {
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter").append('(').append("LiveCoverCommitReq").append(')') 
  }

  private val options: JsonReader.Options = JsonReader.Options.of("cover")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "cover")

  public override fun fromJson(reader: JsonReader): LiveCoverCommitReq {
    var cover: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for cover throws unexpectedNull; if cover is repeated, the last value wins.
        0 -> cover = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cover", "cover",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Built after endObject, so cover may appear anywhere among unknown keys.
    return LiveCoverCommitReq(
        cover = cover ?: throw Util.missingProperty("cover", "cover", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LiveCoverCommitReq?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cover")
    stringAdapter.toJson(writer, value_.cover)
    writer.endObject()
  }
}
