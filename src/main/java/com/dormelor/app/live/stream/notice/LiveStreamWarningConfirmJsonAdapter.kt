/*
 * Converts LiveStreamWarningConfirm to and from a JSON object that holds one required string, id.
 * Reading walks the object's names, decodes id through Moshi's String adapter and skips every
 * other name with its value. Writing emits only the id field.
 */
package com.dormelor.app.live.stream.notice

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LiveStreamWarningConfirmJsonAdapter(moshi: Moshi) :
    JsonAdapter<LiveStreamWarningConfirm>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "id")

  public override fun fromJson(reader: JsonReader): LiveStreamWarningConfirm {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null id throws at once; a missing id is only caught after the object is
        // closed.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If id appears more than once, the last value read is used.
    return LiveStreamWarningConfirm(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: LiveStreamWarningConfirm?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.endObject()
  }

  /**
   * The capacity of 46 is the exact length: 21 for the prefix, 24 for the class name and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("LiveStreamWarningConfirm").append(')')
    }
}
