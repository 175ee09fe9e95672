/*
 * Converts JSON objects with optional "summary" and "record" keys to and from
 * GuildDataAnchorItemGroup. Each value is handed to the adapter Moshi supplies for its type.
 * fromJson records in a bit mask which keys it read, then builds the object directly or through
 * the Kotlin default-arguments constructor. toJson writes both keys in a fixed order. The
 * reflective constructor is looked up on first need and kept in constructorRef.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class GuildDataAnchorItemGroupJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GuildDataAnchorItemGroup>() {
  /**
   * selectName returns a matched name's index in this order (0 summary, 1 record) or -1, so the
   * when branches below depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("summary",
      "record")

  private val summaryAdapter: JsonAdapter<GuildDataSummary?> = moshi.adapter(GuildDataSummary::class.java,
     emptySet(), "summary")

  private val recordAdapter: JsonAdapter<GuildDataAnchor?> = moshi.adapter(GuildDataAnchor::class.java,
     emptySet(), "record")

  @Volatile
  private var constructorRef: Constructor<GuildDataAnchorItemGroup>? = null

  override fun fromJson(reader: JsonReader): GuildDataAnchorItemGroup {
    var summary: GuildDataSummary? = null
    var record: GuildDataAnchor? = null
    reader.beginObject()
    // Every bit starts at 1 and is cleared when its key is read; a bit still set tells the
    // default-arguments constructor to use that parameter's default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null here still counts as present, because the bit is cleared and null is
          // stored.
          summary = summaryAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          record = recordAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Both low bits cleared means both keys were read; example: only "summary" present leaves
    // 0xfffffffe, so the reflective path runs with record defaulted.
    return if (mask0 == 0xfffffffc.toInt()) {
      GuildDataAnchorItemGroup(
          summary = summary,
          record = record
      )
    } else {
      // The reflection lookup happens only when the field is still null, and the result is reused;
      // volatile makes the stored constructor visible to other threads.
      val localConstructor: Constructor<GuildDataAnchorItemGroup> = this.constructorRef ?:
          GuildDataAnchorItemGroup::class.java.getDeclaredConstructor(GuildDataSummary::class.java,
          GuildDataAnchor::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The trailing null fills the marker parameter that only the default-arguments constructor
      // has.
      localConstructor.newInstance(
          summary,
          record,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: GuildDataAnchorItemGroup?) {
     if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
     }
    writer.beginObject()
    writer.name("summary")
    summaryAdapter.toJson(writer, value.summary)

    writer.name("record")
    recordAdapter.toJson(writer, value.record)

    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("GuildDataAnchorItemGroup").append(')')
  }
}
