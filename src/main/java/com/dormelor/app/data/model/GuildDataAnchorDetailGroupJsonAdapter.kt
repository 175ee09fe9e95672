/*
 * Reads and writes GuildDataAnchorDetailGroup as a JSON object with three keys, each parsed by a
 * nullable child adapter so explicit nulls are accepted. fromJson clears one bit of mask0 for each
 * key it sees. Afterwards it uses the direct constructor when all three keys appeared, or the
 * cached defaults constructor otherwise. toJson emits the keys in the same order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GuildDataAnchorDetailGroupJsonAdapter(moshi: Moshi) :
    JsonAdapter<GuildDataAnchorDetailGroup>() {
  /**
   * Indexes 0, 1 and 2 here map to bits 0, 1 and 2 of mask0 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("summaryHead", "anchorSummary",
      "dayData")

  private val summaryHeadAdapter: JsonAdapter<GuildDataSummaryHead?> =
      moshi.adapter(GuildDataSummaryHead::class.java, emptySet(), "summaryHead")

  private val anchorSummaryAdapter: JsonAdapter<GuildDataAnchorDetailSummary?> =
      moshi.adapter(GuildDataAnchorDetailSummary::class.java, emptySet(), "anchorSummary")

  private val dayDataAdapter: JsonAdapter<GuildDataDay?> = moshi.adapter(GuildDataDay::class.java,
      emptySet(), "dayData")

  /**
   * Filled on the first parse that lacks a key and reused on later ones.
   */
  @Volatile
  private var constructorRef: Constructor<GuildDataAnchorDetailGroup>? = null

  /**
   * Capacity 48 equals the 21-character prefix, plus the 26-character type name, plus the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("GuildDataAnchorDetailGroup").append(')') }

  override fun fromJson(reader: JsonReader): GuildDataAnchorDetailGroup {
    var summaryHead: GuildDataSummaryHead? = null
    var anchorSummary: GuildDataAnchorDetailSummary? = null
    var dayData: GuildDataDay? = null
    // -1 sets every bit; a low bit still set after parsing means that key never appeared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          summaryHead = summaryHeadAdapter.fromJson(reader)
          // Clears bit 0 even when the value read was null, so an explicit null is passed on
          // rather than the declared default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          anchorSummary = anchorSummaryAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          dayData = dayDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means bits 0 to 2 are all cleared. Example: with only summaryHead and dayData
    // present, mask0 is 0xfffffffa and bit 1 is still set, so the reflective path runs and
    // anchorSummary takes its declared default.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return GuildDataAnchorDetailGroup(
          summaryHead = summaryHead,
          anchorSummary = anchorSummary,
          dayData = dayData
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor marker
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<GuildDataAnchorDetailGroup> = this.constructorRef ?:
          GuildDataAnchorDetailGroup::class.java.getDeclaredConstructor(
          GuildDataSummaryHead::class.java, GuildDataAnchorDetailSummary::class.java,
          GuildDataDay::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing mask0 tells the synthetic constructor which parameters to default, and the
      // final null fills its marker parameter.
      return localConstructor.newInstance(
          summaryHead,
          anchorSummary,
          dayData,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GuildDataAnchorDetailGroup?) {
    if (value_ == null) {
      // Throws for a null root instead of writing a JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("summaryHead")
    summaryHeadAdapter.toJson(writer, value_.summaryHead)
    writer.name("anchorSummary")
    anchorSummaryAdapter.toJson(writer, value_.anchorSummary)
    writer.name("dayData")
    dayDataAdapter.toJson(writer, value_.dayData)
    writer.endObject()
  }
}
