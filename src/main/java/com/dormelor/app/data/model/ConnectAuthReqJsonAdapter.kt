/*
 * Converts ConnectAuthReq to and from a two-key JSON object, reusing one String adapter for both
 * keys. Reading rejects a null or missing value for either key and ignores extra keys. Writing
 * always emits id, then yidunToken.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConnectAuthReqJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ConnectAuthReq>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "yidunToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  override fun fromJson(reader: JsonReader): ConnectAuthReq {
    reader.beginObject()
    var id: String? = null
    var yidunToken: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws here; an absent key is caught only after endObject.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> yidunToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("yidunToken",
            "yidunToken", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If both keys are absent, the error names id because id is checked first.
    return ConnectAuthReq(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        yidunToken = yidunToken ?: throw Util.missingProperty("yidunToken", "yidunToken", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ConnectAuthReq?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("yidunToken")
    stringAdapter.toJson(writer, value.yidunToken)
    writer.endObject()
  }

  /**
   * 36 is the exact length of "GeneratedJsonAdapter(ConnectAuthReq)".
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ConnectAuthReq").append(')') }
}
