/*
 * Reads and writes PopupHomePageData as a JSON object whose one required field, popups, is a list
 * of PopupItem.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class PopupHomePageDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PopupHomePageData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("popups")

  /**
   * Built for the parameterized type List<PopupItem>, so decoding each element is left to the
   * adapter Moshi supplies for PopupItem.
   */
  private val popupsAdapter: JsonAdapter<List<PopupItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PopupItem::class.java), emptySet(), "popups")

  override fun fromJson(reader: JsonReader): PopupHomePageData {
    var popups: List<PopupItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Other keys are skipped, and a repeated popups key replaces the earlier list.
      when (reader.selectName(this.options)) {
      -1 -> {
        reader.skipName()
        reader.skipValue()
      }
      0 -> {
        popups = this.popupsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("popups", "popups", reader)
      }
      }
    }
    reader.endObject()
    // A popups key that is null or absent fails the whole parse. An empty array gives an empty
    // list.
    return PopupHomePageData(
        popups = popups ?: throw Util.missingProperty("popups", "popups", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PopupHomePageData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("popups")
    this.popupsAdapter.toJson(writer, value_.popups)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PopupHomePageData").append(')')
  }
}
