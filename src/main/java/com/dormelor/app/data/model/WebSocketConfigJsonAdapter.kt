/*
 * Reads and writes WebSocketConfig as a JSON object in which both properties are required and
 * non-null. fromJson collects the two values in nullable locals while scanning names. After
 * endObject it checks each one, so a missing name fails only once the whole object has been read.
 * toJson writes switch, then latencyThreshold.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WebSocketConfigJsonAdapter(moshi: Moshi) : JsonAdapter<WebSocketConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("switch", "latencyThreshold")

  /**
   * The properties have no defaults, so absence is tracked through the nullable locals rather than
   * a bitmask.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "switch")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "latencyThreshold")

  public override fun fromJson(reader: JsonReader): WebSocketConfig {
    reader.beginObject()
    var switch: Boolean? = null
    var latencyThreshold: Long? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here with unexpectedNull; it is not treated as an absent
          // name.
          switch = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("switch",
              "switch", reader)
        }

        1 -> {
          latencyThreshold = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latencyThreshold", "latencyThreshold", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: for {"switch": true}, latencyThreshold is still null here, so missingProperty
    // throws and no object is built.
    return WebSocketConfig(
        switch = switch ?: throw Util.missingProperty("switch", "switch", reader),
        latencyThreshold = latencyThreshold ?: throw Util.missingProperty("latencyThreshold", "latencyThreshold", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: WebSocketConfig?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("switch")
    booleanAdapter.toJson(writer, value.switch)

    writer.name("latencyThreshold")
    longAdapter.toJson(writer, value.latencyThreshold)

    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(WebSocketConfig)"
}
