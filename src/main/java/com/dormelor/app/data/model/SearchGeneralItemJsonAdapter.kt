/*
 * Maps SearchGeneralItem to a JSON object with required "type" and "user" keys, and hands the user
 * object to Moshi's SearchGeneralUserModel adapter. Reading fills two nullable locals while
 * scanning the object and builds the item only after endObject. Writing emits both keys in the
 * same order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class SearchGeneralItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchGeneralItem>() {
  val options: JsonReader.Options = JsonReader.Options.of("type", "user")

  /**
   * Moshi's int adapter rejects fractional numbers and values outside the Int range, so a "type"
   * of 1.5 fails with a data exception.
   */
  val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

  val userModelAdapter: JsonAdapter<SearchGeneralUserModel> =
      moshi.adapter(SearchGeneralUserModel::class.java, emptySet(), "user")

  override fun fromJson(reader: JsonReader): SearchGeneralItem {
    var type: Int? = null
    var user: SearchGeneralUserModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> type = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("type", "type", reader)
        1 -> user = userModelAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("user", "user", reader)
      }
    }
    reader.endObject()
    // A missing "user" throws even when "type" was read, so {"type": 2} alone never yields an
    // item.
    return SearchGeneralItem(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        user = user ?: throw Util.missingProperty("user", "user", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SearchGeneralItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    intAdapter.toJson(writer, value.type)
    writer.name("user")
    userModelAdapter.toJson(writer, value.user)
    writer.endObject()
  }

  /**
   * 39 is 21, plus 17 for "SearchGeneralItem", plus 1.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SearchGeneralItem").append(')')
    }
}
