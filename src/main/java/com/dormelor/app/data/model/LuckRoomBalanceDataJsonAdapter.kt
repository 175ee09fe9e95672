/*
 * Reads and writes LuckRoomBalanceData as a JSON object whose only key is coins, held as Long.
 * fromJson keeps the last coins value seen and skips every other key. It requires coins to be
 * present and non-null before building the result.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LuckRoomBalanceDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LuckRoomBalanceData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("coins")

  /**
   * Long primitive adapter, so a balance such as 5000000000 fits, while a fractional value like
   * 1.5 is rejected by the reader.
   */
  private val coinsAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "coins")

  public override fun fromJson(reader: JsonReader): LuckRoomBalanceData {
    var coins: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          coins = coinsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coins", "coins",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // {"coins":12,"coins":40} yields coins 40, because each match overwrites the local.
    return LuckRoomBalanceData(
        coins = coins ?: throw Util.missingProperty("coins", "coins", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LuckRoomBalanceData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("coins")
    coinsAdapter.toJson(writer, value_.coins)
    writer.endObject()
  }

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("LuckRoomBalanceData").append(')')
    }
}
