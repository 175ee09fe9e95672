/*
 * Converts a JSON object with "summary" and "record" keys to and from WalletJournalDataItem,
 * handing each value to the Moshi adapter for its own type. fromJson records in a bit mask which
 * keys it met. It uses the plain constructor when both keys were present, and a reflectively found
 * defaults constructor otherwise. toJson writes both keys in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WalletJournalDataItemJsonAdapter(moshi: Moshi) : JsonAdapter<WalletJournalDataItem>() {

  private val options: JsonReader.Options = JsonReader.Options.of("summary", "record")

  private val summaryAdapter: JsonAdapter<WalletJournalSummary> = moshi
      .adapter(WalletJournalSummary::class.java, emptySet(), "summary")

  private val recordAdapter: JsonAdapter<WalletJournalRecord> = moshi
      .adapter(WalletJournalRecord::class.java, emptySet(), "record")

  @Volatile
  private var cachedConstructor: Constructor<WalletJournalDataItem>? = null

  override fun fromJson(reader: JsonReader): WalletJournalDataItem {
    var summary: WalletJournalSummary? = null
    var record: WalletJournalRecord? = null
    // Starts with every bit set, and reading a key clears its bit (summary is bit 0, record is bit
    // 1), so a bit still set means that key was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          summary = summaryAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          record = recordAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc has only the low two bits cleared, so both keys were read; with only "summary"
    // present the mask is 0xfffffffe and the reflective path runs.
    return if (mask0 == 0xfffffffc.toInt()) {
      WalletJournalDataItem(summary, record)
    } else {
      // The looked-up constructor takes the mask and a marker, so parameters whose bit is still
      // set get their declared defaults; it is cached after the first lookup.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = cachedConstructor
          ?: WalletJournalDataItem::class.java.getDeclaredConstructor(
              WalletJournalSummary::class.java, WalletJournalRecord::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { cachedConstructor = it }
      localConstructor.newInstance(summary,
          record,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: WalletJournalDataItem?) {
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

  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("WalletJournalDataItem").append(')')
  }
}
