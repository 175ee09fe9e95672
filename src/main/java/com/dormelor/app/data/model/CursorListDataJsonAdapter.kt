/*
 * Generic Moshi adapter for CursorListData whose cursor and element types come from the types
 * array passed at construction. The init block builds one adapter per property from those types.
 * fromJson and toJson then use these adapters to read or write the keys cursor, total and list, of
 * which only list is required.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Type

class CursorListDataJsonAdapter<K, T>(
  moshi: Moshi,
  types: Array<out Type>,
) : JsonAdapter<CursorListData<K, T>>() {
  private val options: JsonReader.Options

  private val cursorAdapter: JsonAdapter<K>

  private val totalAdapter: JsonAdapter<Long?>

  private val listAdapter: JsonAdapter<List<T>>

  init {
      // types[0] resolves K and types[1] resolves T, so any other count fails with
      // IllegalArgumentException before an adapter is built.
      require(types.size == 2) {
          "TypeVariable mismatch: Expecting 2 types for generic type variables [K, T], but received ${types.size}"
      }
      this.options = JsonReader.Options.of("cursor", "total", "list")
      this.cursorAdapter = moshi.adapter<K>(types[0], emptySet(), "cursor")
    this.totalAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "total")
    // T is wrapped as List<T>, so the list key is decoded as a whole array of T.
    this.listAdapter = moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, types[1]),
        emptySet(), "list")
  }

  override fun fromJson(reader: JsonReader): CursorListData<K, T> {
    reader.beginObject()
    var cursor: K? = null
    var total: Long? = null
    var list: List<T>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cursor = cursorAdapter.fromJson(reader)
        1 -> total = totalAdapter.fromJson(reader)
        2 -> list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // K is erased at runtime, so this cast performs no check. A missing or null cursor therefore
    // passes through as null without an error.
    return CursorListData(
        cursor = cursor as K,
        total = total,
        list = list ?: throw Util.missingProperty("list", "list", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CursorListData<K, T>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cursor")
    cursorAdapter.toJson(writer, value.cursor)
    writer.name("total")
    totalAdapter.toJson(writer, value.total)
    writer.name("list")
    listAdapter.toJson(writer, value.list)
    writer.endObject()
  }

  /**
   * 36 is the exact length of "GeneratedJsonAdapter(CursorListData)".
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CursorListData").append(')') }
}
