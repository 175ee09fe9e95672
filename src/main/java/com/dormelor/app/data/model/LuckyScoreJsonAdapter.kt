/*
 * Converts LuckyScore to and from a JSON object with two required Long keys, current and
 * increment. One shared Long adapter reads and writes both. fromJson collects them in any order
 * into nullable locals, skipping unknown keys, then constructs LuckyScore after endObject. toJson
 * emits current before increment.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LuckyScoreJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LuckyScore>() {
  /**
   * Index 0 is current and 1 is increment. Reordering these names without changing the branches
   * would swap the two values.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("current", "increment")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "current")

  public override fun fromJson(reader: JsonReader): LuckyScore {
    var current: Long? = null
    var increment: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          current = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("current", "current",
              reader)
        }
        1 -> {
          increment = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("increment",
              "increment", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"increment":5} the loop sets increment to 5, but current stays null, so construction
    // fails naming current.
    return LuckyScore(
        current = current ?: throw Util.missingProperty("current", "current", reader),
        increment = increment ?: throw Util.missingProperty("increment", "increment", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LuckyScore?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("current")
    longAdapter.toJson(writer, value_.current)
    writer.name("increment")
    longAdapter.toJson(writer, value_.increment)
    writer.endObject()
  }

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("LuckyScore").append(')')
    }
}
