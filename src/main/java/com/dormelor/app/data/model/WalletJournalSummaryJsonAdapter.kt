package com.dormelor.app.data.model

import bi.f_2
import bi.j
import bi.o_2
import bi.r_2
import ci.c_2
import fk.t0_2
import java.lang.reflect.Constructor

class WalletJournalSummaryJsonAdapter(moshi: r_2) : f_2<WalletJournalSummary>() {
  /**
   * Capacity 42 is the exact output length: 21 for the prefix, 20 for the class name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("WalletJournalSummary").append(')')
  }
  
  private val options: j.a_2 = j.a_2.a("expends", "incomes", "time",
      "_dateNum")
  
  /**
   * This adapter serves both expends and incomes. "expends" is only the name passed to moshi.f.
   */
  private val longAdapter: f_2<Long> = moshi.f(Long::class.javaPrimitiveType,
      t0_2.d(), "expends")
  
  private val timeAdapter: f_2<Int> = moshi.f(Int::class.javaPrimitiveType,
      t0_2.d(), "time")
  
  private val dateNumAdapter: f_2<Int?> = moshi.f(Int::class.javaObjectType, t0_2.d(),
      "_dateNum")
  
  @Volatile
  private var constructorCache: Constructor<WalletJournalSummary>? = null
  
  public override fun b(reader: j): WalletJournalSummary {
    var expends: Long? = null
    var incomes: Long? = null
    var time: Int? = null
    var dateNum: Int? = null
    // Only bit 3, for _dateNum, is ever cleared, because the three required fields have no
    // defaults to track.
    var mask0 = -1
    reader.d()
    while (reader.p()) {
      when (reader.l0(options)) {
        0 -> {
          // An explicit null throws here for each required field. A missing key throws after the
          // loop.
          expends = longAdapter.b(reader) ?: throw c_2.v("expends",
            "expends", reader)
        }
        1 -> {
          incomes = longAdapter.b(reader) ?: throw c_2.v("incomes",
            "incomes", reader)
        }
        2 -> {
          time = timeAdapter.b(reader) ?: throw c_2.v("time", "time", reader)
        }
        3 -> {
          dateNum = dateNumAdapter.b(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.x0()
          reader.y0()
        }
      }
    }
    reader.f()
    // 0xfffffff7 is -1 with only bit 3 cleared, meaning the _dateNum key was present. Without that
    // key, mask0 stays -1 and the reflective constructor applies the default for _dateNum.
    if (mask0 == 0xfffffff7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return WalletJournalSummary(
        expends = expends ?: throw c_2.n("expends", "expends", reader),
        incomes = incomes ?: throw c_2.n("incomes", "incomes", reader),
        time = time ?: throw c_2.n("time", "time", reader),
        _dateNum = dateNum
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    return (this.constructorCache ?:
    WalletJournalSummary::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
        Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaObjectType,
        Int::class.javaPrimitiveType, c_2.c).also {
        this.constructorCache = it }).newInstance(
        expends ?: throw c_2.n("expends", "expends", reader),
        incomes ?: throw c_2.n("incomes", "incomes", reader),
        time ?: throw c_2.n("time", "time", reader),
        dateNum,
        mask0,
        null)
  }
  
  public override fun k(writer: o_2, summary: WalletJournalSummary?) {
    if (summary == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.d()
    writer.r("expends")
    longAdapter.k(writer, summary.expends)
    writer.r("incomes")
    longAdapter.k(writer, summary.incomes)
    writer.r("time")
    timeAdapter.k(writer, summary.time)
    writer.r("_dateNum")
    dateNumAdapter.k(writer, summary._dateNum)
    writer.g()
  }
}
