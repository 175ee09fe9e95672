/*
 * Converts RankListHomePagData to and from a JSON object with the keys ranks and zoneList, using
 * Moshi. Reading walks the object key by key and hands each known value to a list adapter built
 * once in the constructor. Any other key is skipped. After the object closes, it builds the data
 * class and fails if ranks never appeared. Writing emits both keys in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RankListHomePagDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RankListHomePagData>() {
  /**
   * The order of names here sets the indices 0 and 1 that selectName returns in fromJson, so
   * reordering them means updating the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ranks", "zoneList")

  private val ranksAdapter: JsonAdapter<List<RankListHomePageItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      RankListHomePageItem::class.java), emptySet(), "ranks")

  private val zoneListAdapter: JsonAdapter<List<FeedDiscoverZoneOption>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      FeedDiscoverZoneOption::class.java), emptySet(), "zoneList")

  override fun fromJson(reader: JsonReader): RankListHomePagData {
    var ranks: List<RankListHomePageItem>? = null
    var zoneList: List<FeedDiscoverZoneOption>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for ranks throws at once, because the property is a non-null list.
        0 -> ranks = ranksAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("ranks", "ranks", reader)
        // zoneList may be null or absent; either way it stays null in the result.
        1 -> zoneList = zoneListAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys are consumed name first, then value, so the reader lands on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RankListHomePagData(
        ranks = ranks ?: throw Util.missingProperty("ranks", "ranks", reader),
        zoneList = zoneList,
    )
  }

  override fun toJson(writer: JsonWriter, value_: RankListHomePagData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ranks")
    ranksAdapter.toJson(writer, value_.ranks)
    writer.name("zoneList")
    zoneListAdapter.toJson(writer, value_.zoneList)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("RankListHomePagData").append(')')
  }
}
