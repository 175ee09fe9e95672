/*
 * Converts GiftRankEntranceData to and from a JSON object with two Long scores, dailyScore and
 * weeklyScore. Neither field has a default, so fromJson needs no bit mask or reflective
 * constructor. It reads both keys in any order, skips unknown ones and calls the constructor
 * directly. toJson writes both keys in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class GiftRankEntranceDataJsonAdapter(moshi: Moshi) : JsonAdapter<GiftRankEntranceData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("dailyScore", "weeklyScore")

  /**
   * One Long adapter serves both scores.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "dailyScore")

  override fun fromJson(reader: JsonReader): GiftRankEntranceData {
    var dailyScore: Long? = null
    var weeklyScore: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          dailyScore = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dailyScore",
              "dailyScore", reader)
        }
        1 -> {
          weeklyScore = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weeklyScore",
              "weeklyScore", reader)
        }
      }
    }
    reader.endObject()
    // Absent scores are reported here, after the whole object has been consumed; explicit nulls
    // have already failed while reading.
    return GiftRankEntranceData(
        dailyScore = dailyScore ?: throw Util.missingProperty("dailyScore", "dailyScore", reader),
        weeklyScore = weeklyScore ?: throw Util.missingProperty("weeklyScore", "weeklyScore",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GiftRankEntranceData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dailyScore")
    longAdapter.toJson(writer, value_.dailyScore)
    writer.name("weeklyScore")
    longAdapter.toJson(writer, value_.weeklyScore)
    writer.endObject()
  }

  /**
   * 42 is the length of GeneratedJsonAdapter(GiftRankEntranceData): 21 + 20 + 1.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("GiftRankEntranceData").append(')') }
}
