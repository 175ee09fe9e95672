/*
 * Parses and writes AudioLinkSummaryNotify JSON, handing the nested summary object to the adapter
 * Moshi supplies for AudioLinkSummary. fromJson fills three nullable locals while scanning keys,
 * then builds the model only if all three were present and non-null. None of them has a default,
 * so no mask or reflective constructor is needed. toJson writes the same three keys in order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AudioLinkSummaryNotifyJsonAdapter(moshi: Moshi) :
    JsonAdapter<AudioLinkSummaryNotify>() {
  /**
   * Indices 0 to 2 from selectName map to id, roomId and summary in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "roomId", "summary")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Nested decoding is delegated, and any error the delegate throws ends this parse too.
   */
  private val summaryAdapter: JsonAdapter<AudioLinkSummary> =
      moshi.adapter(AudioLinkSummary::class.java, emptySet(), "summary")

  public override fun fromJson(reader: JsonReader): AudioLinkSummaryNotify {
    var id: String? = null
    var roomId: String? = null
    var summary: AudioLinkSummary? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are dropped together with their values.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null throws immediately, and a repeated key keeps the last value.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
              reader)
        }
        1 -> {
          roomId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomId", "roomId",
              reader)
        }
        2 -> {
          summary = summaryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("summary", "summary",
              reader)
        }
      }
    }
    reader.endObject()
    // Each missing key throws a JsonDataException naming that property.
    return AudioLinkSummaryNotify(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        roomId = roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
        summary = summary ?: throw Util.missingProperty("summary", "summary", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AudioLinkSummaryNotify?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("roomId")
    stringAdapter.toJson(writer, value_.roomId)
    writer.name("summary")
    summaryAdapter.toJson(writer, value_.summary)
    writer.endObject()
  }

  /**
   * Capacity 44 equals the length of the built string.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("AudioLinkSummaryNotify").append(')')
  }
}
