package com.dormelor.app.data.model

import bi.f_2
import bi.j
import bi.o_2
import bi.r_2
import bi.u_2
import ci.c_2
import fk.t0_2
import java.lang.reflect.Constructor

class WalletJournalRespJsonAdapter(moshi: r_2) : f_2<WalletJournalResp>() {
  /**
   * Capacity 39 is the exact output length: 21 for the prefix, 17 for the class name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("WalletJournalResp").append(')')
  }
  
  private val options: j.a_2 = j.a_2.a("aggs", "cursor", "list")
  
  private val aggsAdapter: f_2<List<WalletJournalSummary>?> =
      moshi.f(u_2.j(List::class.java, WalletJournalSummary::class.java),
      t0_2.d(), "aggs")
  
  private val cursorAdapter: f_2<String?> = moshi.f(String::class.java, t0_2.d(),
      "cursor")
  
  private val listAdapter: f_2<List<WalletJournalRecord>?> =
      moshi.f(u_2.j(List::class.java, WalletJournalRecord::class.java),
      t0_2.d(), "list")
  
  @Volatile
  private var constructorCache: Constructor<WalletJournalResp>? = null
  
  public override fun b(reader: j): WalletJournalResp {
    var aggs: List<WalletJournalSummary>? = null
    var cursor: String? = null
    var list: List<WalletJournalRecord>? = null
    // Every constructor parameter has a default, so bits 0 to 2 each record whether that key was
    // read.
    var mask0 = -1
    reader.d()
    while (reader.p()) {
      when (reader.l0(options)) {
        0 -> {
          aggs = aggsAdapter.b(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          cursor = cursorAdapter.b(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          list = listAdapter.b(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.x0()
          reader.y0()
        }
      }
    }
    reader.f()
    // 0xfffffff8 means all three keys appeared, even with null values. A body with only "list"
    // leaves mask0 at 0xfffffffb, so aggs and cursor take their defaults through the reflective
    // path.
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
        c_2.c).also {
        // The cache is not locked, so parallel first calls may each look up the same constructor.
        this.constructorCache = it }).newInstance(
        aggs,
        cursor,
        list,
        mask0,
        null)
  }
  
  public override fun k(writer: o_2, resp: WalletJournalResp?) {
    if (resp == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.d()
    writer.r("aggs")
    aggsAdapter.k(writer, resp.aggs)
    writer.r("cursor")
    cursorAdapter.k(writer, resp.cursor)
    writer.r("list")
    listAdapter.k(writer, resp.list)
    writer.g()
  }
}
