/*
 * Reads and writes FeedItemWithMeExtendedData as a JSON object with the keys room and me, handing
 * each value to the Moshi adapter for its type. Both keys are required: an explicit null fails as
 * soon as it is read, and a key still absent when the object closes fails after endObject. Unknown
 * keys are skipped, and a repeated key keeps its last value.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeedItemWithMeExtendedDataJsonAdapter(moshi: Moshi) : JsonAdapter<FeedItemWithMeExtendedData>() {

  /**
   * Indices 0 and 1 are the values selectName returns in fromJson, so reordering these names would
   * swap which field each value lands in.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("room", "me")

  private val roomAdapter: JsonAdapter<FeedItem> = moshi.adapter(FeedItem::class.java, emptySet(),
      "room")

  private val meAdapter: JsonAdapter<FeedItemMeExtended> = moshi.adapter(FeedItemMeExtended::class.java,
      emptySet(), "me")

  override fun fromJson(reader: JsonReader): FeedItemWithMeExtendedData? {
    reader.beginObject()

    var room: FeedItem? = null
    var me: FeedItemMeExtended? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> room = roomAdapter.fromJson(reader) ?: throw Util.unexpectedNull("room", "room",
            reader)
        1 -> me = meAdapter.fromJson(reader) ?: throw Util.unexpectedNull("me", "me", reader)
      }
    }
    reader.endObject()
    return FeedItemWithMeExtendedData(
        room = room ?: throw Util.missingProperty("room", "room", reader),
        me = me ?: throw Util.missingProperty("me", "me", reader)
    )
  }

  /**
   * Always writes both keys, room first, and lets the nested adapters decide how each value is
   * written.
   */
  override fun toJson(writer: JsonWriter, value_: FeedItemWithMeExtendedData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("room")
    roomAdapter.toJson(writer, value_.room)
    writer.name("me")
    meAdapter.toJson(writer, value_.me)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
    append("GeneratedJsonAdapter(").append("FeedItemWithMeExtendedData").append(')')
  }
}
