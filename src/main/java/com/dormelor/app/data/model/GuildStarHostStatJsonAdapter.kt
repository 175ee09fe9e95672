/*
 * Converts GuildStarHostStat to and from JSON, using one shared boxed-Long adapter for all five
 * fields. None of the keys is required, so fromJson never throws for an absent or null field; such
 * fields simply stay null. toJson hands nulls to the Long adapter, and the writer's null setting
 * decides what is emitted.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** An auto-generated adapter for Guild Star Host Stat. */
class GuildStarHostStatJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GuildStarHostStat>() {
  private val options: JsonReader.Options = JsonReader.Options.of("agencyBonus",
      "avgGiftIncome", "giftIncome", "hostBonus", "validDay")

  /**
   * The boxed Long is used so that a JSON null decodes to null. The name agencyBonus only labels
   * lookup errors, even though all five fields use this adapter.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "agencyBonus")

  override fun toString(): String {
    return StringBuilder(39).append("GeneratedJsonAdapter(")
      .append("GuildStarHostStat").append(')')
      .toString()
  }

  override fun fromJson(reader: JsonReader): GuildStarHostStat {
    reader.beginObject()

    // The locals start as null, so a key that never appears yields null. For example,
    // {"giftIncome":5} gives giftIncome 5 and leaves the other four fields null.
    var agencyBonus: Long? = null
    var avgGiftIncome: Long? = null
    var giftIncome: Long? = null
    var hostBonus: Long? = null
    var validDay: Long? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // Unlike the required-field adapters, there is no null check here, so an explicit null is
        // kept.
        0 -> agencyBonus = longAdapter.fromJson(reader)
        1 -> avgGiftIncome = longAdapter.fromJson(reader)
        2 -> giftIncome = longAdapter.fromJson(reader)
        3 -> hostBonus = longAdapter.fromJson(reader)
        4 -> validDay = longAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return GuildStarHostStat(
        agencyBonus = agencyBonus,
        avgGiftIncome = avgGiftIncome,
        giftIncome = giftIncome,
        hostBonus = hostBonus,
        validDay = validDay
    )
  }

  override fun toJson(writer: JsonWriter, value_: GuildStarHostStat?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // With a default JsonWriter, a null value after name() drops both the name and the value. With
    // serializeNulls on, the key is written with a null value.
    writer.beginObject()
    writer.name("agencyBonus")
    longAdapter.toJson(writer, value_.agencyBonus)
    writer.name("avgGiftIncome")
    longAdapter.toJson(writer, value_.avgGiftIncome)
    writer.name("giftIncome")
    longAdapter.toJson(writer, value_.giftIncome)
    writer.name("hostBonus")
    longAdapter.toJson(writer, value_.hostBonus)
    writer.name("validDay")
    longAdapter.toJson(writer, value_.validDay)
    writer.endObject()
  }
}
