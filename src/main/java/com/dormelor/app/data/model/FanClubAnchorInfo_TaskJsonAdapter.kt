/*
 * Converts FanClubAnchorInfo.Task to and from a JSON object with type, users and gift. type and
 * users are required and may not be JSON null. gift gets no null check and stays null when its key
 * never appears. toJson writes all three keys and hands the gift, null or not, to the Gift
 * adapter.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [FanClubAnchorInfo.Task].
 */
public class FanClubAnchorInfo_TaskJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FanClubAnchorInfo.Task>() {
  /**
   * The key order gives the indices 0 for type, 1 for users and 2 for gift in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "users", "gift")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "type")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "users")

  /**
   * Typed as a nullable Gift, matching the optional gift property.
   */
  private val giftAdapter: JsonAdapter<Gift?> = moshi.adapter(Gift::class.java, emptySet(),
      "gift")

  /**
   * 44 is 21 for the prefix, 22 for FanClubAnchorInfo.Task and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("FanClubAnchorInfo.Task").append(')')
    }

  public override fun fromJson(reader: JsonReader): FanClubAnchorInfo.Task {
    reader.beginObject()
    var field0: Int? = null
    var field1: Long? = null
    var field2: Gift? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> field0 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> field1 = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("users",
            "users", reader)
        // No unexpectedNull check applies here. Whatever the Gift adapter returns, including null,
        // is stored, and a later gift key replaces an earlier one.
        2 -> field2 = giftAdapter.fromJson(reader)
        else -> Unit
      }
    }
    reader.endObject()
    // Only type and users can raise missingProperty. field2 is passed through as it is, null if no
    // gift was read.
    return FanClubAnchorInfo.Task(
        field0 ?: throw Util.missingProperty("type", "type", reader),
        field1 ?: throw Util.missingProperty("users", "users", reader),
        field2
        )
  }

  public override fun toJson(writer: JsonWriter, value_: FanClubAnchorInfo.Task?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("users")
    longAdapter.toJson(writer, value_.users)
    writer.name("gift")
    giftAdapter.toJson(writer, value_.gift)
    writer.endObject()
  }
}
