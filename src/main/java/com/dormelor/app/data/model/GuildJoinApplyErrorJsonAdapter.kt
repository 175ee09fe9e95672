/*
 * Converts GuildJoinApplyError to and from a JSON object whose only read key is msg; any other key
 * is skipped.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class GuildJoinApplyErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GuildJoinApplyError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("msg")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "msg")

  /**
   * Capacity 41 matches "GeneratedJsonAdapter(GuildJoinApplyError)": 21 + 19 + 1 characters.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GuildJoinApplyError").append(')')
  }

  /**
   * msg is required: an absent key throws missingProperty once the object is closed, and an
   * explicit null throws unexpectedNull at once.
   */
  override fun fromJson(reader: JsonReader): GuildJoinApplyError {
    var msg: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> msg = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("msg", "msg", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GuildJoinApplyError(
      msg = msg ?: throw Util.missingProperty("msg", "msg", reader)
    )
  }

  /**
   * A null value throws rather than writing null; wrap the adapter with nullSafe() to allow it.
   */
  override fun toJson(writer: JsonWriter, value_: GuildJoinApplyError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("msg")
    stringAdapter.toJson(writer, value_.msg)
    writer.endObject()
  }
}
