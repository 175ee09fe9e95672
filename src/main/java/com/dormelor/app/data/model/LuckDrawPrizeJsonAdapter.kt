/*
 * Maps LuckDrawPrize to and from a JSON object with keys mul, count and gain, all required and
 * non-null. fromJson fills one nullable local per key in whatever order the keys arrive, skipping
 * unknown keys. It constructs the prize only after endObject. toJson writes mul, count and gain in
 * that order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LuckDrawPrizeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LuckDrawPrize>() {
  private val options: JsonReader.Options = JsonReader.Options.of("mul", "count", "gain")

  /**
   * One Int adapter serves both mul and count, so branches 0 and 1 differ only in which local they
   * fill.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "mul")

  /**
   * gain is read as Long, so a value above Int range such as 3000000000 is accepted here, unlike
   * mul and count.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "gain")

  public override fun fromJson(reader: JsonReader): LuckDrawPrize {
    var mul: Int? = null
    var count: Int? = null
    var gain: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          mul = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mul", "mul", reader)
        }
        1 -> {
          count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
        }
        2 -> {
          gain = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gain", "gain", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A JSON null for any key fails at once inside the loop. An absent key fails here, after the
    // object has been fully read.
    return LuckDrawPrize(
        mul = mul ?: throw Util.missingProperty("mul", "mul", reader),
        count = count ?: throw Util.missingProperty("count", "count", reader),
        gain = gain ?: throw Util.missingProperty("gain", "gain", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LuckDrawPrize?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mul")
    intAdapter.toJson(writer, value_.mul)
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.name("gain")
    longAdapter.toJson(writer, value_.gain)
    writer.endObject()
  }

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("LuckDrawPrize").append(')')
    }
}
