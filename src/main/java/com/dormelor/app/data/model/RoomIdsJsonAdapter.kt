/*
 * Reads and writes RoomIds, a JSON object whose single required key roomIds holds an array of
 * strings. The list adapter is built once from Moshi for List<String>. fromJson hands the array to
 * it, skips unknown keys and throws when roomIds is null or missing, while toJson writes that one
 * key.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class RoomIdsJsonAdapter(moshi: Moshi) : JsonAdapter<RoomIds>() {
  private val options: JsonReader.Options = JsonReader.Options.of("roomIds")

  /**
   * Types.newParameterizedType keeps the String element type, which List::class.java alone would
   * lose to erasure.
   */
  private val roomIdsAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "roomIds")

  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("RoomIds").append(')') }

  public override fun fromJson(reader: JsonReader): RoomIds {
    var roomIds: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> roomIds = roomIdsAdapter.fromJson(reader) ?: throw unexpectedNull("roomIds", "roomIds",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty array is accepted and gives an empty list; at this point only a missing key throws.
    return RoomIds(
        roomIds = roomIds ?: throw missingProperty("roomIds", "roomIds", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: RoomIds?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("roomIds")
    roomIdsAdapter.toJson(writer, value.roomIds)
    writer.endObject()
  }
}
