/*
 * Reads and writes WithdrawRecordResp with Moshi. aggs and list go through List adapters built
 * with Types.newParameterizedType, and cursor goes through a String adapter. fromJson records in
 * mask0 which of the three keys appeared. It calls the constructor directly only when all three
 * did, and otherwise uses the cached default-argument constructor. Every field is nullable, so
 * explicit nulls are stored rather than rejected.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi 生成的适配器
 */
@Suppress("ReplaceGetOrSet", "unused", "UNCHECKED_CAST")
class WithdrawRecordRespJsonAdapter(moshi: Moshi) : JsonAdapter<WithdrawRecordResp>() {
  private val options: JsonReader.Options = JsonReader.Options.of("aggs", "cursor", "list")

  /**
   * MutableList and List are the same java.util.List class at runtime, so this yields an adapter
   * for List<WalletJournalSummary>.
   */
  private val aggsAdapter: JsonAdapter<List<WalletJournalSummary>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, WalletJournalSummary::class.java),
      emptySet(), "aggs")

  private val cursorAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "cursor")

  private val listAdapter: JsonAdapter<List<WithdrawRecord>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, WithdrawRecord::class.java), emptySet(),
      "list")

  /**
   * Cached the first time a response arrives with at least one key missing.
   */
  @Volatile
  private var constructor: Constructor<WithdrawRecordResp>? = null

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("WithdrawRecordResp").append(')') }

  override fun fromJson(reader: JsonReader): WithdrawRecordResp {
    var aggs: List<WalletJournalSummary>? = null
    var cursor: String? = null
    var list: List<WithdrawRecord>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null is kept as null and still clears the bit, just as a present value does.
          aggs = aggsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          cursor = cursorAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          list = listAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        else -> {}
      }
    }
    reader.endObject()
    // 0xfffffff8 means bits 0 to 2 were all cleared. A body holding only cursor leaves 0xfffffffd,
    // so aggs and list take their null defaults through the reflective path.
    if (mask0 == 0xfffffff8.toInt()) {
      return WithdrawRecordResp(
        aggs = aggs,
        cursor = cursor,
        list = list
      )
    }
    // MutableList::class.java stands for the two List parameters, followed by the int mask and the
    // marker.
    val localConstructor: Constructor<WithdrawRecordResp> = this.constructor ?:
        WithdrawRecordResp::class.java.getDeclaredConstructor(MutableList::class.java, String::class.java,
        MutableList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also<Constructor<WithdrawRecordResp>> { this.constructor = it }
    return localConstructor.newInstance(aggs, cursor, list, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: WithdrawRecordResp?) {
    // A null response throws; writing null needs nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("aggs")
    aggsAdapter.toJson(writer, value_.aggs)
    writer.name("cursor")
    cursorAdapter.toJson(writer, value_.cursor)
    writer.name("list")
    listAdapter.toJson(writer, value_.list)
    writer.endObject()
  }
}
