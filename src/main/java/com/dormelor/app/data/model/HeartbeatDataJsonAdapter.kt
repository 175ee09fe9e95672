/*
 * Converts HeartbeatData to and from a JSON object with a single optional warning key. The warning
 * value is delegated to a Moshi adapter for LiveStreamWarning obtained at construction. fromJson
 * ignores every other key, and toJson always writes the warning name before handing the value to
 * that adapter.
 */
package com.dormelor.app.data.model

import com.dormelor.app.live.stream.notice.LiveStreamWarning
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** An auto-generated adapter for Heartbeat Data. */
class HeartbeatDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HeartbeatData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("warning")

  private val warningAdapter: JsonAdapter<LiveStreamWarning?> =
      moshi.adapter(LiveStreamWarning::class.java, emptySet(), "warning")

  override fun toString(): String {
    return StringBuilder(35).append("GeneratedJsonAdapter(").append("HeartbeatData").append(')')
      .toString()
  }

  override fun fromJson(reader: JsonReader): HeartbeatData {
    reader.beginObject()

    // This stays null when the key is absent, so {} parses to HeartbeatData(warning = null).
    var warning: LiveStreamWarning? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // No null check is made here, so an explicit JSON null for warning is accepted like an
        // absent key.
        0 -> warning = warningAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return HeartbeatData(
        warning = warning
    )
  }

  override fun toJson(writer: JsonWriter, value_: HeartbeatData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("warning")
    warningAdapter.toJson(writer, value_.warning)
    writer.endObject()
  }
}
