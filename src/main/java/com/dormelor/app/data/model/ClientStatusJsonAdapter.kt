/*
 * Converts ClientStatus to and from a JSON object with the keys forbidden and forbidReason.
 * Reading matches each key against the prepared options and decodes it with the adapter for its
 * type. The object is built only after the closing brace is consumed. Writing emits both keys in a
 * fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClientStatusJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ClientStatus>() {
  private val options: JsonReader.Options = JsonReader.Options.of("forbidden", "forbidReason")

  private val forbiddenAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
      Boolean::class.java,
      emptySet(), "forbidden")

  private val forbidReasonAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "forbidReason")

  override fun fromJson(reader: JsonReader): ClientStatus {
    reader.beginObject()
    var forbidden: Boolean? = null
    var forbidReason: Int? = null
    while (reader.hasNext()) {
      // selectName returns 0 or 1 for the two known keys and -1 for any other key, whose name and
      // value are then skipped.
      when (reader.selectName(options)) {
        // An explicit JSON null for forbidden fails here at once, while an absent forbidden key
        // fails only after the loop.
        0 -> forbidden = forbiddenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("forbidden",
            "forbidden", reader)
        1 -> forbidReason = forbidReasonAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ClientStatus(
        forbidden = forbidden ?: throw Util.missingProperty("forbidden", "forbidden", reader),
        forbidReason = forbidReason
    )
  }

  override fun toJson(writer: JsonWriter, value: ClientStatus?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("forbidden")
    forbiddenAdapter.toJson(writer, value.forbidden)
    writer.name("forbidReason")
    forbidReasonAdapter.toJson(writer, value.forbidReason)
    writer.endObject()
  }

  /**
   * The capacity 34 is the exact length of "GeneratedJsonAdapter(ClientStatus)".
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ClientStatus").append(')')
  }
}
