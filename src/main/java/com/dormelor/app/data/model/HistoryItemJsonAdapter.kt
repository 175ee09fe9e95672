/*
 * Converts HistoryItem to and from a JSON object whose keys at, room and userRelation are all
 * required. fromJson fills nullable locals in whatever order the keys arrive. It hands the nested
 * room and userRelation objects to adapters that Moshi resolves for those types, then constructs
 * the item after the object closes. toJson writes the same three keys in declaration order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class HistoryItemJsonAdapter(moshi: Moshi) : JsonAdapter<HistoryItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("at", "room", "userRelation")

  /**
   * This is a primitive long adapter, and a JSON null for at is rejected below rather than stored.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "at")

  private val feedItemAdapter: JsonAdapter<FeedItem> = moshi.adapter(FeedItem::class.java,
      emptySet(), "room")

  private val userRelationAdapter: JsonAdapter<UserRelation> = moshi.adapter(UserRelation::class.java, emptySet(), "userRelation")

  override fun fromJson(reader: JsonReader): HistoryItem {
    var at: Long? = null
    var room: FeedItem? = null
    var userRelation: UserRelation? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            at = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("at", "at", reader)
        }
        1 -> {
            room = feedItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("room", "room",
                reader)
        }
        2 -> {
            userRelation = userRelationAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("userRelation", "userRelation", reader)
        }
        -1 -> {
          // Unknown keys are consumed whole, including nested objects, so parsing resumes at the
          // next name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any of the three keys that never appeared throws missingProperty here.
    return HistoryItem(
        at = at ?: throw Util.missingProperty("at", "at", reader),
        room = room ?: throw Util.missingProperty("room", "room", reader),
        userRelation = userRelation ?: throw Util.missingProperty("userRelation", "userRelation",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: HistoryItem?) {
    // A top-level null is refused, so callers that need null must use the nullSafe wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("at")
    longAdapter.toJson(writer, value.at)
    writer.name("room")
    feedItemAdapter.toJson(writer, value.room)
    writer.name("userRelation")
    userRelationAdapter.toJson(writer, value.userRelation)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) { 
      append("GeneratedJsonAdapter(").append("HistoryItem").append(')') 
    }
}
