/*
 * Maps RechargeConfigRespCustomized to and from a JSON object with the keys max, min and
 * recommend, all of them required. fromJson loops over the keys, throws unexpectedNull when one
 * holds JSON null, and skips unknown keys. After endObject it throws missingProperty for any key
 * not seen. max and min share one int adapter, while recommend uses a List<Int> adapter, and
 * toJson writes the three keys in that order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RechargeConfigRespCustomizedJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RechargeConfigRespCustomized>() {
  private val options: JsonReader.Options = JsonReader.Options.of("max", "min", "recommend")

  /**
   * Shared by max and min, because both are Int.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "max")

  /**
   * Uses the boxed Integer type as the element type, since a List cannot hold primitive ints.
   */
  private val recommendAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Int::class.javaObjectType), emptySet(), "recommend")

  override fun fromJson(reader: JsonReader): RechargeConfigRespCustomized {
    var max: Int? = null
    var min: Int? = null
    var recommend: List<Int>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> max = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("max", "max", reader)
        1 -> min = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("min", "min", reader)
        2 -> recommend = recommendAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recommend", "recommend", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"max":500,"min":10} without recommend passes the loop but throws missingProperty
    // for recommend here.
    return RechargeConfigRespCustomized(
        max = max ?: throw Util.missingProperty("max", "max", reader),
        min = min ?: throw Util.missingProperty("min", "min", reader),
        recommend = recommend ?: throw Util.missingProperty("recommend", "recommend", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: RechargeConfigRespCustomized?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("max")
    intAdapter.toJson(writer, value_.max)
    writer.name("min")
    intAdapter.toJson(writer, value_.min)
    writer.name("recommend")
    recommendAdapter.toJson(writer, value_.recommend)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("RechargeConfigRespCustomized").append(')')
  }
}
