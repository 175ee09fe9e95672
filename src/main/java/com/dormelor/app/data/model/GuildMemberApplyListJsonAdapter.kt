/*
 * Converts GuildMemberApplyList to and from JSON, reusing one User-list adapter for both keys;
 * unknown keys are skipped.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GuildMemberApplyListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GuildMemberApplyList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("joinList", "quitList")

  private val userListAdapter: JsonAdapter<List<User>> =
      moshi.adapter<List<User>>(Types.newParameterizedType(List::class.java, User::class.java),
      emptySet(), "joinList")

  /**
   * Capacity 42 is the length of "GeneratedJsonAdapter(GuildMemberApplyList)": 21 + 20 + 1.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("GuildMemberApplyList").append(')')
  }

  /**
   * Neither list is required: an absent key or a JSON null leaves that list null, and a repeated
   * key keeps the last value.
   */
  override fun fromJson(reader: JsonReader): GuildMemberApplyList {
    var joinList: List<User>? = null
    var quitList: List<User>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> joinList = userListAdapter.fromJson(reader)
        1 -> quitList = userListAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GuildMemberApplyList(
      joinList = joinList,
      quitList = quitList
    )
  }

  /**
   * A null value throws; both lists are written under fixed keys even when they are null.
   */
  override fun toJson(writer: JsonWriter, value_: GuildMemberApplyList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("joinList")
    userListAdapter.toJson(writer, value_.joinList)
    writer.name("quitList")
    userListAdapter.toJson(writer, value_.quitList)
    writer.endObject()
  }
}
