/*
 * Reads and writes ChestConfig as a JSON object with the array keys valueRates and flyGears, using
 * Moshi list adapters built once in the constructor. Element types are requested as boxed Float
 * and Long, since a List's type argument cannot be a primitive. fromJson accepts the keys in any
 * order, skips unknown ones, and throws if either key is missing or null. toJson writes valueRates
 * first, then flyGears.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class ChestConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChestConfig>() {
  val options: JsonReader.Options = JsonReader.Options.of(
    "valueRates",
    "flyGears",
  )

  val floatListAdapter: JsonAdapter<List<Float>> =
    moshi.adapter(Types.newParameterizedType(java.util.List::class.java, Float::class.javaObjectType), emptySet(), "valueRates")

  val longListAdapter: JsonAdapter<List<Long>> =
    moshi.adapter(Types.newParameterizedType(java.util.List::class.java, Long::class.javaObjectType), emptySet(), "flyGears")

  /**
   * 33 is the exact length: 21 prefix characters, 11 for the class name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("ChestConfig").append(')')
  }

  override fun fromJson(reader: JsonReader): ChestConfig {
    var valueRates: List<Float>? = null
    var flyGears: List<Long>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An empty array is accepted and yields an empty list; only null or absence fails.
      when (reader.selectName(options)) {
        0 -> valueRates = floatListAdapter.fromJson(reader) ?: throw unexpectedNull("valueRates", "valueRates", reader)
        1 -> flyGears = longListAdapter.fromJson(reader) ?: throw unexpectedNull("flyGears", "flyGears", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChestConfig(
      valueRates = valueRates ?: throw missingProperty("valueRates", "valueRates", reader),
      flyGears = flyGears ?: throw missingProperty("flyGears", "flyGears", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value2: ChestConfig?) {
    if (value2 == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("valueRates")
    floatListAdapter.toJson(writer, value2.valueRates)
    writer.name("flyGears")
    longListAdapter.toJson(writer, value2.flyGears)
    writer.endObject()
  }
}
