/*
 * Reads and writes a GiftListPageIds, whose only known field, pages, holds a list of GiftPageIds.
 * The flow matches GiftListJsonAdapter, and unknown names are skipped.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GiftListPageIdsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GiftListPageIds>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pages")

  private val pagesAdapter: JsonAdapter<List<GiftPageIds>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      GiftPageIds::class.java), emptySet(), "pages")

  /**
   * An absent pages throws Util.missingProperty after the loop, and a JSON null throws
   * Util.unexpectedNull as soon as it is read. An empty array still yields a GiftListPageIds with
   * an empty list.
   */
  override fun fromJson(reader: JsonReader): GiftListPageIds {
    var pages: List<GiftPageIds>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // pages was declared non-null, so fail on unexpected JSON null.
          pages = pagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pages", "pages", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GiftListPageIds(
        pages = pages ?: throw Util.missingProperty("pages", "pages", reader)
    )
  }

  /**
   * Throws on a null value before writing anything.
   */
  override fun toJson(writer: JsonWriter, value: GiftListPageIds?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pages")
    pagesAdapter.toJson(writer, value.pages)
    writer.endObject()
  }

  /**
   * Capacity 37 is the length of the finished string.
   */
  override fun toString(): String = StringBuilder(37).append("GeneratedJsonAdapter(").append("GiftListPageIds")
      .append(')').toString()
}
