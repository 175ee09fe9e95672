/*
 * Converts ListData<T> to and from a JSON object whose only key, list, holds an array. The element
 * type arrives at construction as the single entry of types, and a List<T> adapter is built from
 * it. fromJson skips unknown keys and requires list to be present and non-null, while toJson
 * writes only that key.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class ListDataJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<ListData<T>>() {
  init {
    // This fails at construction rather than at first use; for example, an array of size 2 throws
    // with that count in the message.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("list")

  /**
   * Builds the List<T> type from types[0], so each element is parsed by whatever adapter Moshi
   * holds for T.
   */
  private val listAdapter: JsonAdapter<List<T>> = moshi.adapter(Types.newParameterizedType(List::class.java, types[0]), emptySet(), "list")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("ListData").append(')')}

  override fun fromJson(reader: JsonReader): ListData<T> {
    var list: List<T>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array is accepted and gives an empty list; only a null or an absent key fails.
        0 -> list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ListData<T>(
      list = list ?: throw Util.missingProperty("list", "list", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ListData<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list")
    listAdapter.toJson(writer, value_.list)
    writer.endObject()
  }
}
