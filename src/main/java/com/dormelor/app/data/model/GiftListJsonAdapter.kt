/*
 * Reads and writes a GiftList, an object whose only known field is pages, a list of GiftPage read
 * through a parameterized list adapter. Any other names are skipped.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GiftListJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GiftList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pages")

  private val pagesAdapter: JsonAdapter<List<GiftPage>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      GiftPage::class.java), emptySet(), "pages")

  /**
   * pages is required. A JSON null throws Util.unexpectedNull inside the loop, and an object
   * without pages throws Util.missingProperty when the GiftList is built. An empty array is
   * accepted.
   */
  override fun fromJson(reader: JsonReader): GiftList {
    var pages: List<GiftPage>? = null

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
    return GiftList(
        pages = pages ?: throw Util.missingProperty("pages", "pages", reader)
    )
  }

  /**
   * A null GiftList throws, so nullable output needs the adapter wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: GiftList?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pages")
    pagesAdapter.toJson(writer, value.pages)
    writer.endObject()
  }

  /**
   * Capacity 30 equals the length of the finished string.
   */
  override fun toString(): String = StringBuilder(30).append("GeneratedJsonAdapter(").append("GiftList")
      .append(')').toString()
}
