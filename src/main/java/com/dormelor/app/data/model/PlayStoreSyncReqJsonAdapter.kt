package com.dormelor.app.data.model

import bi.f_2
import bi.j
import bi.o_2
import bi.r_2
import bi.u_2
import ci.c_2
import fk.t0_2

class PlayStoreSyncReqJsonAdapter(
  moshi: r_2,
) : f_2<PlayStoreSyncReq>() {
  private val options: j.a_2 = j.a_2.a("purchases")

  /**
   * Reads purchases as a list of PlayStoreVerifyReq.
   */
  private val purchasesAdapter: f_2<List<PlayStoreVerifyReq>> =
      moshi.f(u_2.j(List::class.java, PlayStoreVerifyReq::class.java),
      t0_2.d(), "purchases")

  override fun b(reader: j): PlayStoreSyncReq {
    var purchases: List<PlayStoreVerifyReq>? = null
    reader.d()
    while (reader.p()) {
      when (reader.l0(options)) {
        // The list must be present and non-null, though an empty list is accepted.
        0 -> purchases = purchasesAdapter.b(reader) ?: throw c_2.v("purchases",
            "purchases", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.x0()
          reader.y0()
        }
      }
    }
    reader.f()
    return PlayStoreSyncReq(
        purchases = purchases ?: throw c_2.n("purchases", "purchases", reader)
    )
  }

  override fun k(writer: o_2, value_: PlayStoreSyncReq?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.d()
    writer.r("purchases")
    purchasesAdapter.k(writer, value_.purchases)
    writer.g()
  }

  /**
   * 38 is 21 + 16 for "PlayStoreSyncReq" + 1.
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("PlayStoreSyncReq").append(')')
  }
}
