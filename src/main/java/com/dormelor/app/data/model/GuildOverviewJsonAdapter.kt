/*
 * Maps GuildOverview, a set of eight long figures, to and from JSON for Moshi. fromJson reads each
 * known key through one shared long adapter and clears that property's bit in mask0, so the mask
 * afterwards records which figures were absent. With all eight present the constructor is called
 * directly. Otherwise a reflectively found synthetic constructor, cached in constructorRef,
 * applies the declared defaults to the absent ones. toJson always writes all eight keys.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GuildOverviewJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GuildOverview>() {
  /**
   * Position in this table is both the when branch and the mask bit; for example, newAnchorCount
   * is index 6 and clears bit 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("agencyIncome",
      "anchorAmount", "luckDiamond", "giftDiamond", "anchorIncome", "liveAnchorCount",
      "newAnchorCount", "validAnchorCount")

  /**
   * This single adapter serves all eight properties, none of which may be null.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "agencyIncome")

  @Volatile
  private var constructorRef: Constructor<GuildOverview>? = null

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("GuildOverview").append(')') }

  public override fun fromJson(reader: JsonReader): GuildOverview {
    // The 0L starting values are only placeholders; for an absent key the set mask bit makes the
    // defaults constructor ignore them.
    var agencyIncome: Long = 0L
    var anchorAmount: Long = 0L
    var luckDiamond: Long = 0L
    var giftDiamond: Long = 0L
    var anchorIncome: Long = 0L
    var liveAnchorCount: Long = 0L
    var newAnchorCount: Long = 0L
    var validAnchorCount: Long = 0L
    // One bit per constructor parameter; a cleared bit means the value was read from JSON
    var mask0 = -1
    reader.beginObject()
    // A duplicate key overwrites the earlier value, an explicit null throws unexpectedNull, and an
    // unknown key has both its name and value skipped.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          agencyIncome = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("agencyIncome",
              "agencyIncome", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          anchorAmount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("anchorAmount",
              "anchorAmount", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          luckDiamond = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("luckDiamond",
              "luckDiamond", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          giftDiamond = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("giftDiamond",
              "giftDiamond", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          anchorIncome = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("anchorIncome",
              "anchorIncome", reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          liveAnchorCount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("liveAnchorCount",
              "liveAnchorCount", reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          newAnchorCount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newAnchorCount",
              "newAnchorCount", reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          validAnchorCount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validAnchorCount",
              "validAnchorCount", reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        else -> { }
      }
    }
    reader.endObject()
    // -256 is -1 with the low eight bits (0 to 7) cleared, meaning every key was read at least
    // once.
    if (mask0 == -256) {
      // Every property was present, so the constructor is called directly
      return GuildOverview(
          agencyIncome = agencyIncome,
          anchorAmount = anchorAmount,
          luckDiamond = luckDiamond,
          giftDiamond = giftDiamond,
          anchorIncome = anchorIncome,
          liveAnchorCount = liveAnchorCount,
          newAnchorCount = newAnchorCount,
          validAnchorCount = validAnchorCount
      )
    }
    // The synthetic defaults constructor fills in the values that were missing
    val localConstructor: Constructor<GuildOverview> = this.constructorRef
        ?: GuildOverview::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Example: JSON lacking only luckDiamond leaves bit 2 set, so mask0 = -256 + 4 = -252, and
    // luckDiamond gets its default while the rest keep their parsed values. An empty object keeps
    // mask0 = -1, so every property takes its default. The trailing null fills the marker
    // parameter.
    return localConstructor.newInstance(
        agencyIncome,
        anchorAmount,
        luckDiamond,
        giftDiamond,
        anchorIncome,
        liveAnchorCount,
        newAnchorCount,
        validAnchorCount,
        mask0,
        null
    )
  }

  /**
   * Writing is unconditional and in table order, because every property is a non-null long.
   */
  public override fun toJson(writer: JsonWriter, value_: GuildOverview?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("agencyIncome")
    longAdapter.toJson(writer, value_.agencyIncome)
    writer.name("anchorAmount")
    longAdapter.toJson(writer, value_.anchorAmount)
    writer.name("luckDiamond")
    longAdapter.toJson(writer, value_.luckDiamond)
    writer.name("giftDiamond")
    longAdapter.toJson(writer, value_.giftDiamond)
    writer.name("anchorIncome")
    longAdapter.toJson(writer, value_.anchorIncome)
    writer.name("liveAnchorCount")
    longAdapter.toJson(writer, value_.liveAnchorCount)
    writer.name("newAnchorCount")
    longAdapter.toJson(writer, value_.newAnchorCount)
    writer.name("validAnchorCount")
    longAdapter.toJson(writer, value_.validAnchorCount)
    writer.endObject()
  }
}
