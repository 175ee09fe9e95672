/*
 * Converts AlertMessage to and from a JSON object with four string fields. fromJson reads names in
 * any order by matching them against a fixed option list, and leaves any field that is absent or
 * null as null. toJson always writes all four names in a fixed order, with null values included.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AlertMessageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AlertMessage>() {
  /**
   * Indices 0 to 3 here must match the when branches in fromJson; reordering this list changes
   * which field each value goes into.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title",
      "message", "actionText", "action")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter<String>(String::class.java, emptySet(), "title")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("AlertMessage").append(')') }

  override fun fromJson(reader: JsonReader): AlertMessage {
    var title: String? = null
    var message: String? = null
    var actionText: String? = null
    var action: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader)
        1 -> message = stringAdapter.fromJson(reader)
        2 -> actionText = stringAdapter.fromJson(reader)
        3 -> action = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped along with the name so that the reader stops at the next
          // name; an extra "id": 5, for example, is dropped whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AlertMessage(
        title = title,
        message = message,
        actionText = actionText,
        action = action
    )
  }

  override fun toJson(writer: JsonWriter, value: AlertMessage?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("actionText")
    stringAdapter.toJson(writer, value.actionText)
    writer.name("action")
    stringAdapter.toJson(writer, value.action)
    writer.endObject()
  }
}
