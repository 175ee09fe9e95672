/*
 * Converts GuildStarHostData to and from a JSON object with the keys activeList, pauseList and
 * currentPeriod. The constructor builds the key options and two child adapters once. fromJson
 * walks the object key by key and hands each value to the matching child adapter, then builds the
 * data class. toJson writes the three keys in a fixed order through the same adapters.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** An auto-generated adapter for Guild Star Host Data. */
class GuildStarHostDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GuildStarHostData>() {
  /**
   * The index order here must match the when branches in fromJson: 0 is activeList, 1 is pauseList
   * and 2 is currentPeriod.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("activeList",
      "pauseList", "currentPeriod")

  /**
   * Both host lists use this one adapter because they have the same type. The trailing name only
   * labels the error Moshi raises if it cannot build the adapter.
   */
  private val listAdapter: JsonAdapter<List<GuildStarHost>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      GuildStarHost::class.java), emptySet(), "activeList")

  /**
   * The boxed Long class is used because the element type of a parameterized List has to be an
   * object type.
   */
  private val currentPeriodAdapter: JsonAdapter<List<Long>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, Long::class.javaObjectType), emptySet(), "currentPeriod")

  override fun toString(): String {
    return StringBuilder(39).append("GeneratedJsonAdapter(")
      .append("GuildStarHostData").append(')')
      .toString()
  }

  override fun fromJson(reader: JsonReader): GuildStarHostData {
    reader.beginObject()

    var activeList: List<GuildStarHost>? = null
    var pauseList: List<GuildStarHost>? = null
    var currentPeriod: List<Long>? = null
    while (reader.hasNext()) {
      // selectName returns the index of a matching key in options, or -1 if there is none. With
      // duplicate keys the last value wins, because each match reassigns the local.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null for a required list is rejected here, before the missing-key checks
        // after endObject.
        0 -> activeList = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "activeList", "activeList", reader)
        1 -> pauseList = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "pauseList", "pauseList", reader)
        2 -> currentPeriod = currentPeriodAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "currentPeriod", "currentPeriod", reader)
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, so it throws here once the whole object has
    // been consumed. An empty array is still accepted.
    return GuildStarHostData(
        activeList = activeList ?: throw Util.missingProperty("activeList", "activeList", reader),
        pauseList = pauseList ?: throw Util.missingProperty("pauseList", "pauseList", reader),
        currentPeriod = currentPeriod ?: throw Util.missingProperty("currentPeriod", "currentPeriod", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GuildStarHostData?) {
    if (value_ == null) {
      // A null top-level value is refused, so callers that may pass null wrap this adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("activeList")
    listAdapter.toJson(writer, value_.activeList)
    writer.name("pauseList")
    listAdapter.toJson(writer, value_.pauseList)
    writer.name("currentPeriod")
    currentPeriodAdapter.toJson(writer, value_.currentPeriod)
    writer.endObject()
  }
}
