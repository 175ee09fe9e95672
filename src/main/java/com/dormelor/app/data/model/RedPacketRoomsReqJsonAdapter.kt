/*
 * Converts between a JSON object and RedPacketRoomsReq, whose only property is a required list of
 * strings under "roomId". fromJson hands that key's value to a Moshi list adapter and skips every
 * other key, and toJson writes the list back out through the same adapter.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RedPacketRoomsReqJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RedPacketRoomsReq>() {
  private val options: JsonReader.Options = JsonReader.Options.of("roomId")

  private val stringListAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "roomId")

  override fun fromJson(reader: JsonReader): RedPacketRoomsReq {
    var roomId: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once. If "roomId" appears more than once, the last
        // value read is kept.
        0 -> roomId = stringListAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("roomId", "roomId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A roomId that is still null at this point means the key never appeared, so the error is a
    // missing property rather than an unexpected null.
    return RedPacketRoomsReq(
        roomId = roomId ?: throw Util.missingProperty("roomId", "roomId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RedPacketRoomsReq?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("roomId")
    stringListAdapter.toJson(writer, value_.roomId)
    writer.endObject()
  }

  /**
   * 39 is the exact length of the result: 21 characters of prefix, 17 of type name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("RedPacketRoomsReq").append(')') }
}
