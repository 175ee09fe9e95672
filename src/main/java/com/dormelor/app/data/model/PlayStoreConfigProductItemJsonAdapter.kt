/*
 * Converts PlayStoreConfigProductItem to and from a JSON object with the keys id and sku through
 * Moshi. One string adapter serves both fields. fromJson collects the values into locals while
 * scanning keys, skips any key it does not know, and constructs the item only after the object
 * ends. toJson writes id and then sku.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlayStoreConfigProductItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlayStoreConfigProductItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "sku")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun fromJson(reader: JsonReader): PlayStoreConfigProductItem {
    var id: String? = null
    var sku: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present but null id or sku fails on its branch, while a missing one fails at
        // construction below, so the two failures name different causes.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> sku = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sku", "sku", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If both keys are absent, id is checked first and is the one reported.
    return PlayStoreConfigProductItem(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        sku = sku ?: throw Util.missingProperty("sku", "sku", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PlayStoreConfigProductItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("sku")
    stringAdapter.toJson(writer, value_.sku)
    writer.endObject()
  }

  /**
   * 21 for the prefix, plus 26 for the class name, plus 1 gives 48.
   */
  override fun toString(): String = buildString(48) {
    append("GeneratedJsonAdapter(").append("PlayStoreConfigProductItem").append(')')
  }
}
