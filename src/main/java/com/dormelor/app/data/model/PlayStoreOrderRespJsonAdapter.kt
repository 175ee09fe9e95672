package com.dormelor.app.data.model

import bi.f_2
import bi.j
import bi.o_2
import bi.r_2
import ci.c_2
import fk.t0_2

class PlayStoreOrderRespJsonAdapter(
  moshi: r_2,
) : f_2<PlayStoreOrderResp>() {
  /**
   * Index 0 is status (Int) and 1 is tradeNo (String), and each is read with its own adapter.
   */
  private val options: j.a_2 = j.a_2.a("status", "tradeNo")

  private val intAdapter: f_2<Int> = moshi.f(Int::class.javaPrimitiveType, t0_2.d(),
      "status")

  private val stringAdapter: f_2<String> = moshi.f(String::class.java, t0_2.d(),
      "tradeNo")

  override fun b(reader: j): PlayStoreOrderResp {
    var status: Int? = null
    var tradeNo: String? = null
    reader.d()
    while (reader.p()) {
      when (reader.l0(options)) {
        // A null status or tradeNo throws while reading, and a missing key throws at construction.
        // Repeated keys keep the last value.
        0 -> status = intAdapter.b(reader) ?: throw c_2.v("status", "status", reader)
        1 -> tradeNo = stringAdapter.b(reader) ?: throw c_2.v("tradeNo", "tradeNo",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.x0()
          reader.y0()
        }
      }
    }
    reader.f()
    return PlayStoreOrderResp(
        status = status ?: throw c_2.n("status", "status", reader),
        tradeNo = tradeNo ?: throw c_2.n("tradeNo", "tradeNo", reader)
    )
  }

  override fun k(writer: o_2, value_: PlayStoreOrderResp?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.d()
    writer.r("status")
    intAdapter.k(writer, value_.status)
    writer.r("tradeNo")
    stringAdapter.k(writer, value_.tradeNo)
    writer.g()
  }

  /**
   * 40 is 21 + 18 for "PlayStoreOrderResp" + 1.
   */
  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("PlayStoreOrderResp").append(')')
  }
}
