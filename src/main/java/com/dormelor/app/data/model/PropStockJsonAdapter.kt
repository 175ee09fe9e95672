/*
 * Converts PropStock to and from a JSON object with the keys count and expireAt. fromJson skips
 * unknown keys and throws on a JSON null for either field. After the object ends, it requires both
 * fields before it builds the value. toJson writes both keys in that order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PropStockJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PropStock>() {
  private val options: JsonReader.Options = JsonReader.Options.of("count", "expireAt")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "count")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "expireAt")

  public override fun fromJson(reader: JsonReader): PropStock {
    var count: Int? = null
    var expireAt: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
        1 -> expireAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expireAt", "expireAt", reader)
      }
    }
    reader.endObject()
    // Neither property has a default, so no mask or reflective constructor is needed, and a
    // missing key always throws.
    if (count == null) throw Util.missingProperty("count", "count", reader)
    if (expireAt == null) throw Util.missingProperty("expireAt", "expireAt", reader)
    return PropStock(
        count = count,
        expireAt = expireAt
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: PropStock?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, `value`.count)
    writer.name("expireAt")
    longAdapter.toJson(writer, `value`.expireAt)
    writer.endObject()
  }

  /**
   * 31 is the exact length: 21 characters for GeneratedJsonAdapter(, 9 for PropStock and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("PropStock").append(')') }
}
