/*
 * Reads and writes AudioLinkUserAcceptReq as a JSON object with the keys roomId and
 * revokeQuitAgency. fromJson gathers each value into a nullable local and skips unknown keys. It
 * constructs the request only after the object is closed and throws if either key was absent.
 * toJson writes both keys in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AudioLinkUserAcceptReqJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AudioLinkUserAcceptReq>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
        "roomId",
        "revokeQuitAgency")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "roomId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "revokeQuitAgency")

  override fun fromJson(reader: JsonReader): AudioLinkUserAcceptReq {
    var roomId: String? = null
    var revokeQuitAgency: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes 0 and 1 follow the order of names in options. A JSON null for either key throws
      // immediately, while a missing key throws only after endObject. A repeated key keeps its
      // last value.
      when (reader.selectName(options)) {
        0 -> roomId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomId",
            "roomId", reader)

        1 -> revokeQuitAgency = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "revokeQuitAgency", "revokeQuitAgency", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AudioLinkUserAcceptReq(
        roomId = roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
        revokeQuitAgency = revokeQuitAgency ?: throw Util.missingProperty("revokeQuitAgency",
            "revokeQuitAgency", reader)
    )
  }

  /**
   * A null request throws NullPointerException instead of producing JSON null, so a caller that
   * needs nullable output has to wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: AudioLinkUserAcceptReq?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("roomId")
    stringAdapter.toJson(writer, value_.roomId)

    writer.name("revokeQuitAgency")
    booleanAdapter.toJson(writer, value_.revokeQuitAgency)

    writer.endObject()
  }

  /**
   * Capacity 44 equals the 21 prefix characters, plus 22 for the type name, plus 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(")
    append("AudioLinkUserAcceptReq")
    append(')')
  }
}
