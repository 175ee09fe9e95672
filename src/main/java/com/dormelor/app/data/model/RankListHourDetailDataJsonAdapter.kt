/*
 * Decodes and encodes RankListHourDetailData, whose three properties all carry defaults. While
 * reading, each key found clears its own bit in mask0. If all three keys were present, the normal
 * constructor is called. Otherwise the Kotlin synthetic defaults constructor is looked up by
 * reflection and cached in constructorRef. It receives mask0 so it fills in defaults for the bits
 * still set. Unknown keys are skipped, and only periodRemainSeconds rejects an explicit JSON null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RankListHourDetailDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RankListHourDetailData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ownerRank", "periodRemainSeconds",
      "ranks")

  private val ownerRankAdapter: JsonAdapter<RankListDetailRankInfo> =
      moshi.adapter(RankListDetailRankInfo::class.java, emptySet(), "ownerRank")

  private val periodRemainSecondsAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "periodRemainSeconds")

  private val ranksAdapter:
      JsonAdapter<List<RankListDetailRankInfo>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      RankListDetailRankInfo::class.java), emptySet(), "ranks")

  /**
   * Volatile, so a constructor found on one thread is seen by others; a race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<RankListHourDetailData>? = null

  override fun fromJson(reader: JsonReader): RankListHourDetailData {
    // All bits set means every parameter still takes its default: bit 0 is ownerRank, bit 1
    // periodRemainSeconds and bit 2 ranks.
    var mask0 = -1
    var ownerRank: RankListDetailRankInfo? = null
    // Starts at 0, matching the data class default; the defaults constructor ignores this value
    // while bit 1 stays set.
    var periodRemainSeconds: Int? = 0
    var ranks: List<RankListDetailRankInfo>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          ownerRank = ownerRankAdapter.fromJson(reader)
          // The bit is cleared even when the value read is null, which marks the argument as
          // supplied.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          periodRemainSeconds = periodRemainSecondsAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("periodRemainSeconds", "periodRemainSeconds", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          ranks = ranksAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with only ownerRank and ranks present, mask0 is -1 & 0xfffffffe & 0xfffffffb =
    // 0xfffffffa, not 0xfffffff8. The reflective path then runs with bit 1 set, and
    // periodRemainSeconds gets its default of 0.
    if (mask0 == 0xfffffff8.toInt()) {
        // All parameters with defaults are set, invoke the constructor directly
        return RankListHourDetailData(
            ownerRank = ownerRank,
            periodRemainSeconds = periodRemainSeconds!!,
            ranks = ranks
        )
    } else {
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<RankListHourDetailData> =
            this.constructorRef ?:
                RankListHourDetailData::class.java.getDeclaredConstructor(RankListDetailRankInfo::class.java,
                    Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Arguments follow the synthetic signature: the three properties, then the mask, then null
        // for the marker parameter.
        return localConstructor.newInstance(
            ownerRank,
            periodRemainSeconds,
            ranks,
            mask0,
            null
        )
    }
  }

  override fun toJson(writer: JsonWriter, value_: RankListHourDetailData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ownerRank")
    ownerRankAdapter.toJson(writer, value_.ownerRank)
    writer.name("periodRemainSeconds")
    periodRemainSecondsAdapter.toJson(writer, value_.periodRemainSeconds)
    writer.name("ranks")
    ranksAdapter.toJson(writer, value_.ranks)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("RankListHourDetailData").append(')')
  }
}
