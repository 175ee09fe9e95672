package com.dormelor.app.data.model

import bi.f_2
import bi.j
import bi.o_2
import bi.r_2
import bi.u_2
import ci.c_2
import fk.t0_2
import java.lang.reflect.Constructor

class WalletJournalRecordJsonAdapter(moshi: r_2) : f_2<WalletJournalRecord>() {
  /**
   * Capacity 41 is the exact output length: 21 for the prefix, 19 for the class name and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("WalletJournalRecord").append(')')
  }
  
  /**
   * Positions here are the indices l0 returns below, so reordering names without reordering the
   * when branches reads values into the wrong fields.
   */
  private val options: j.a_2 = j.a_2.a("amount", "id", "remark",
      "time", "type", "hasDetail", "withUser", "extra", "_dateNum")
  
  private val amountAdapter: f_2<Long> = moshi.f(Long::class.javaPrimitiveType,
      t0_2.d(), "amount")
  
  private val stringAdapter: f_2<String> = moshi.f(String::class.java, t0_2.d(),
      "id")
  
  private val intAdapter: f_2<Int> = moshi.f(Int::class.javaPrimitiveType,
      t0_2.d(), "time")
  
  private val booleanAdapter: f_2<Boolean?> = moshi.f(Boolean::class.javaObjectType,
      t0_2.d(), "hasDetail")
  
  private val userAdapter: f_2<User> = moshi.f(User::class.java,
      t0_2.d(), "withUser")
  
  private val mapAdapter: f_2<Map<String, String>> =
      moshi.f(u_2.j(MutableMap::class.java, String::class.java,
      String::class.java), t0_2.d(), "extra")
  
  private val integerAdapter: f_2<Int?> = moshi.f(Int::class.javaObjectType, t0_2.d(),
      "_dateNum")
  
  @Volatile
  private var constructorCache: Constructor<WalletJournalRecord>? = null
  
  public override fun b(reader: j): WalletJournalRecord {
    var amount: Long? = null
    var id: String? = null
    var remark: String? = null
    var time: Int? = null
    var type: Int? = null
    var hasDetail: Boolean? = null
    var withUser: User? = null
    var extra: Map<String, String>? = null
    var dateNum: Int? = null
    // Starts with every bit set. Branches 5 to 8 clear bits 5 to 8 when their key is read, and a
    // bit left set makes the constructor use that parameter's default.
    var mask0 = -1
    reader.d()
    while (reader.p()) {
      when (reader.l0(options)) {
        0 -> {
          // An explicit null for a required field throws here. An absent key is only caught after
          // the loop.
          amount = amountAdapter.b(reader) ?: throw c_2.v("amount",
            "amount", reader)
        }
        1 -> {
          id = stringAdapter.b(reader) ?: throw c_2.v("id", "id", reader)
        }
        2 -> {
          remark = stringAdapter.b(reader) ?: throw c_2.v("remark",
            "remark", reader)
        }
        3 -> {
          time = intAdapter.b(reader) ?: throw c_2.v("time", "time", reader)
        }
        4 -> {
          type = intAdapter.b(reader) ?: throw c_2.v("type", "type", reader)
        }
        5 -> {
          hasDetail = booleanAdapter.b(reader)
          mask0 = mask0 and (0x20).inv()
        }
        6 -> {
          withUser = userAdapter.b(reader)
          mask0 = mask0 and (0x40).inv()
        }
        7 -> {
          extra = mapAdapter.b(reader)
          mask0 = mask0 and (0x80).inv()
        }
        8 -> {
          dateNum = integerAdapter.b(reader)
          mask0 = mask0 and (0x100).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.x0()
          reader.y0()
        }
      }
    }
    reader.f()
    // 0xfffffe1f is -1 with bits 5 to 8 cleared, so this path runs only when all four defaulted
    // keys appeared, even as null. With only hasDetail present, mask0 is 0xffffffdf, so the
    // reflective path supplies defaults for the other three.
    if (mask0 == 0xfffffe1f.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return WalletJournalRecord(
        amount = amount ?: throw c_2.n("amount", "amount", reader),
        id = id ?: throw c_2.n("id", "id", reader),
        remark = remark ?: throw c_2.n("remark", "remark", reader),
        time = time ?: throw c_2.n("time", "time", reader),
        type = type ?: throw c_2.n("type", "type", reader),
        hasDetail = hasDetail,
        withUser = withUser,
        extra = extra,
        _dateNum = dateNum
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    return (this.constructorCache ?:
    WalletJournalRecord::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
        String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Boolean::class.javaObjectType, User::class.java, Map::class.java,
        Int::class.javaObjectType, Int::class.javaPrimitiveType, c_2.c).also {
        // The cache is not locked, so concurrent first calls may each look up and store an
        // equivalent constructor. The parameter list is the declared fields followed by the int
        // mask and the marker type.
        this.constructorCache = it }).newInstance(
        amount ?: throw c_2.n("amount", "amount", reader),
        id ?: throw c_2.n("id", "id", reader),
        remark ?: throw c_2.n("remark", "remark", reader),
        time ?: throw c_2.n("time", "time", reader),
        type ?: throw c_2.n("type", "type", reader),
        hasDetail,
        withUser,
        extra,
        dateNum,
        mask0,
        null)
  }
  
  public override fun k(writer: o_2, record: WalletJournalRecord?) {
    // Null is rejected rather than written, so nullable use needs a wrapping adapter.
    if (record == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.d()
    writer.r("amount")
    amountAdapter.k(writer, record.amount)
    writer.r("id")
    stringAdapter.k(writer, record.id)
    writer.r("remark")
    stringAdapter.k(writer, record.remark)
    writer.r("time")
    intAdapter.k(writer, record.time)
    writer.r("type")
    intAdapter.k(writer, record.type)
    writer.r("hasDetail")
    booleanAdapter.k(writer, record.hasDetail)
    writer.r("withUser")
    userAdapter.k(writer, record.withUser)
    writer.r("extra")
    mapAdapter.k(writer, record.extra)
    writer.r("_dateNum")
    integerAdapter.k(writer, record._dateNum)
    writer.g()
  }
}
