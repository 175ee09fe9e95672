/*
 * Reads and writes a ListDataWithMax as a JSON object with a "list" array and an integer "max",
 * for the one element type T passed in at construction. fromJson matches each name against a fixed
 * options table and hands the value to the matching adapter. It fails if either property is null
 * or absent.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class ListDataWithMaxJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>,
) : JsonAdapter<ListDataWithMax<T>>() {
  init {
    // Exactly one Type must be supplied, because T is the only type variable and types[0] is read
    // below.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter").append('(').append("ListDataWithMax").append(')') 
  }

  private val options: JsonReader.Options = JsonReader.Options.of("list", "max")

  /**
   * Combines List with the supplied element type, so for types = [String] Moshi is asked for a
   * List<String> adapter.
   */
  private val listAdapter: JsonAdapter<List<T>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, types[0]), emptySet(), "list")

  private val maxAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "max")

  public override fun fromJson(reader: JsonReader): ListDataWithMax<T> {
    var list: List<T>? = null
    var max: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for list, 1 for max, or -1 for any other name.
      when (reader.selectName(options)) {
        0 -> list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
        1 -> max = maxAdapter.fromJson(reader) ?: throw Util.unexpectedNull("max", "max",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Runs after endObject, so the keys may come in any order; a key that never appeared throws
    // missingProperty.
    return ListDataWithMax<T>(
        list = list ?: throw Util.missingProperty("list", "list", reader),
        max = max ?: throw Util.missingProperty("max", "max", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ListDataWithMax<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list")
    listAdapter.toJson(writer, value_.list)
    writer.name("max")
    maxAdapter.toJson(writer, value_.max)
    writer.endObject()
  }
}
