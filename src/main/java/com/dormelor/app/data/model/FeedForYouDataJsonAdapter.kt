/*
 * Reads and writes FeedForYouData as a JSON object with the keys normalList and topList, passing
 * each list to a Moshi adapter for List<FeedV2Item>. fromJson accepts fields in any order, holds
 * them in local nullables, and builds the object only after endObject, so a missing normalList is
 * reported by name. toJson always writes both keys in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class FeedForYouDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FeedForYouData>() {
  /**
   * The position of each name here is the index that selectName returns, so it must match the 0
   * and 1 branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("normalList", "topList")

  private val normalListAdapter: JsonAdapter<List<FeedV2Item>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FeedV2Item::class.java),
      emptySet(), "normalList")

  private val topListAdapter: JsonAdapter<List<FeedV2Item>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FeedV2Item::class.java),
      emptySet(), "topList")

  public override fun fromJson(reader: JsonReader): FeedForYouData {
    var normalList: List<FeedV2Item>? = null
    var topList: List<FeedV2Item>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // normalList is required: an explicit JSON null fails here, and a key that is absent fails
        // later when the object is built.
        0 -> normalList = normalListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("normalList",
            "normalList", reader)

        // topList may be null or absent, and either case leaves it null.
        1 -> topList = topListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FeedForYouData(
        normalList = normalList ?: throw Util.missingProperty("normalList", "normalList", reader),
        topList = topList
    )
  }

  public override fun toJson(writer: JsonWriter, value: FeedForYouData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("normalList")
    normalListAdapter.toJson(writer, value.normalList)
    writer.name("topList")
    topListAdapter.toJson(writer, value.topList)
    writer.endObject()
  }

  /**
   * The capacity of 36 is the exact length of GeneratedJsonAdapter(FeedForYouData), which is 21 +
   * 14 + 1 characters.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("FeedForYouData").append(')') }
}
