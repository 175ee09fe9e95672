/*
 * Converts FanClubAnchorInfo to and from a JSON object with members, todayJoin, rankInfo and
 * tasks. fromJson walks the keys once and stores each value in a nullable local. It hands the
 * nested rankInfo object and the tasks array to the adapters Moshi resolves for those types. All
 * four keys are required once the object has closed. toJson writes the same four keys in the order
 * listed in options.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [FanClubAnchorInfo].
 */
public class FanClubAnchorInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FanClubAnchorInfo>() {
  /**
   * Indices 0 to 3 from selectName select members, todayJoin, rankInfo and tasks.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("members", "todayJoin",
      "rankInfo", "tasks")

  /**
   * Used for both members and todayJoin. The field name passed is only a label for Moshi's error
   * messages.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "members")

  private val rankInfoAdapter: JsonAdapter<RankInfo> = moshi.adapter(RankInfo::class.java,
      emptySet(), "rankInfo")

  /**
   * Asks Moshi for a List<FanClubAnchorInfo.Task> adapter, so each array element is read by
   * whatever adapter Moshi holds for Task. An empty array gives an empty list, which passes the
   * null check below.
   */
  private val tasksAdapter: JsonAdapter<List<FanClubAnchorInfo.Task>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      FanClubAnchorInfo.Task::class.java), emptySet(), "tasks")

  /**
   * 39 is 21 for the prefix, 17 for the type name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("FanClubAnchorInfo").append(')')
    }

  public override fun fromJson(reader: JsonReader): FanClubAnchorInfo {
    reader.beginObject()
    var field0: Long? = null
    var field1: Long? = null
    var field2: RankInfo? = null
    var field3: List<FanClubAnchorInfo.Task>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> field0 = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("members",
            "members", reader)
        1 -> field1 = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("todayJoin",
            "todayJoin", reader)
        2 -> field2 = rankInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rankInfo",
            "rankInfo", reader)
        // A JSON null for tasks is rejected rather than treated as an empty list.
        3 -> field3 = tasksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tasks",
            "tasks", reader)
        else -> Unit
      }
    }
    reader.endObject()
    // Missing keys are checked in argument order. An object without members reports members even
    // if other keys are also absent.
    return FanClubAnchorInfo(
        field0 ?: throw Util.missingProperty("members", "members", reader),
        field1 ?: throw Util.missingProperty("todayJoin", "todayJoin", reader),
        field2 ?: throw Util.missingProperty("rankInfo", "rankInfo", reader),
        field3 ?: throw Util.missingProperty("tasks", "tasks", reader)
        )
  }

  public override fun toJson(writer: JsonWriter, value_: FanClubAnchorInfo?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("members")
    longAdapter.toJson(writer, value_.members)
    writer.name("todayJoin")
    longAdapter.toJson(writer, value_.todayJoin)
    writer.name("rankInfo")
    rankInfoAdapter.toJson(writer, value_.rankInfo)
    writer.name("tasks")
    tasksAdapter.toJson(writer, value_.tasks)
    writer.endObject()
  }
}
