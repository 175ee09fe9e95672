/*
 * Converts WalletJournalResp to and from a JSON object with keys aggs, cursor and list, delegating
 * the two lists to Moshi list adapters for WalletJournalSummary and WalletJournalRecord. Every key
 * is optional. fromJson tracks which keys appeared in a bitmask and picks either the direct
 * constructor or the reflective defaults constructor. toJson writes the three keys in a fixed
 * order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WalletJournalRespJsonAdapter(moshi: Moshi) : JsonAdapter<WalletJournalResp>() {
  /**
   * 39 is the exact length: 21 for the prefix, 17 for the class name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("WalletJournalResp").append(')')
  }
  
  private val options: JsonReader.Options = JsonReader.Options.of("aggs", "cursor", "list")
  
  private val aggsAdapter: JsonAdapter<List<WalletJournalSummary>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WalletJournalSummary::class.java),
      emptySet(), "aggs")
  
  private val cursorAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "cursor")
  
  private val listAdapter: JsonAdapter<List<WalletJournalRecord>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WalletJournalRecord::class.java),
      emptySet(), "list")
  
  @Volatile
  private var constructorCache: Constructor<WalletJournalResp>? = null
  
  public override fun fromJson(reader: JsonReader): WalletJournalResp {
    var aggs: List<WalletJournalSummary>? = null
    var cursor: String? = null
    var list: List<WalletJournalRecord>? = null
    // Bits 0, 1 and 2 track aggs, cursor and list. A key read even as JSON null clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          aggs = aggsAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          cursor = cursorAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          list = listAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means all three keys were read. Example: if only list is present, mask0 is
    // 0xfffffffb, so the reflective path runs with aggs and cursor at their defaults. The data
    // class declares those defaults as null, so an absent key gives the same value as an explicit
    // null.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return WalletJournalResp(
        aggs = aggs,
        cursor = cursor,
        list = list
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    return (this.constructorCache ?:
    WalletJournalResp::class.java.getDeclaredConstructor(List::class.java, String::class.java,
        List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The cached constructor takes the three properties, the int mask and the marker type,
        // which receives null.
        this.constructorCache = it }).newInstance(
        aggs,
        cursor,
        list,
        mask0,
        null)
  }
  
  public override fun toJson(writer: JsonWriter, resp: WalletJournalResp?) {
    if (resp == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("aggs")
    aggsAdapter.toJson(writer, resp.aggs)
    writer.name("cursor")
    cursorAdapter.toJson(writer, resp.cursor)
    writer.name("list")
    listAdapter.toJson(writer, resp.list)
    writer.endObject()
  }
}
