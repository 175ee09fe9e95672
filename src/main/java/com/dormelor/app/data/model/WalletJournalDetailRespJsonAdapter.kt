/*
 * Parses and writes the five-key object amount, anchor, cursor, list and total for
 * WalletJournalDetailResp. anchor goes to the User adapter, and list goes to a list adapter whose
 * elements Moshi decodes as WalletJournalDetailGiftInfo. A bit mask tracks which keys were read
 * and picks between the direct constructor and the reflective defaults constructor.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WalletJournalDetailRespJsonAdapter(moshi: Moshi) : JsonAdapter<WalletJournalDetailResp>() {

  private val options: JsonReader.Options = JsonReader.Options.of("amount", "anchor", "cursor", "list",
      "total")

  private val amountAdapter: JsonAdapter<Long?> = moshi
      .adapter(Long::class.javaObjectType, emptySet(), "amount")

  private val anchorAdapter: JsonAdapter<User?> = moshi
      .adapter(User::class.java, emptySet(), "anchor")

  private val cursorAdapter: JsonAdapter<Int?> = moshi
      .adapter(Int::class.javaObjectType, emptySet(), "cursor")

  private val listAdapter: JsonAdapter<List<WalletJournalDetailGiftInfo>?> = moshi
      .adapter(Types.newParameterizedType(List::class.java, WalletJournalDetailGiftInfo::class.java),
          emptySet(), "list")

  @Volatile
  private var cachedConstructor: Constructor<WalletJournalDetailResp>? = null

  override fun fromJson(reader: JsonReader): WalletJournalDetailResp {
    var amount: Long? = null
    var anchor: User? = null
    var cursor: Int? = null
    var list: List<WalletJournalDetailGiftInfo>? = null
    var total: Long? = null
    // Bits 0 to 4 follow the order of the options. A JSON null still clears its bit, so the key
    // counts as present and null is passed through.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          amount = amountAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          anchor = anchorAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          cursor = cursorAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          list = listAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          // total shares amountAdapter since both are nullable Long.
          total = amountAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every field defaults to null, so the reflective path gives the same values an explicit null
    // would. For example, {"cursor":20} leaves the mask at 0xfffffffb and the other four fields
    // null.
    return if (mask0 == 0xffffffe0.toInt()) {
      WalletJournalDetailResp(amount, anchor, cursor, list, total)
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor = cachedConstructor
          ?: WalletJournalDetailResp::class.java.getDeclaredConstructor(
              Long::class.javaObjectType, User::class.java, Int::class.javaObjectType,
              List::class.java, Long::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { cachedConstructor = it }
      localConstructor.newInstance(amount,
          anchor,
          cursor,
          list,
          total,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: WalletJournalDetailResp?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written in this fixed order, whatever their order in the parsed input.
    writer.beginObject()
    writer.name("amount")
    amountAdapter.toJson(writer, value.amount)
    writer.name("anchor")
    anchorAdapter.toJson(writer, value.anchor)
    writer.name("cursor")
    cursorAdapter.toJson(writer, value.cursor)
    writer.name("list")
    listAdapter.toJson(writer, value.list)
    writer.name("total")
    amountAdapter.toJson(writer, value.total)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("WalletJournalDetailResp").append(')')
  }
}
