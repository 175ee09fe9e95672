package com.dormelor.app.data.model

import bi.f_2
import bi.j
import bi.o_2
import bi.r_2
import ci.c_2
import fk.t0_2

/**
 * PlayStoreOrderReq has three required string fields, and a null or absent one fails the read.
 */
class PlayStoreOrderReqJsonAdapter(
  moshi: r_2,
) : f_2<PlayStoreOrderReq>() {
  /**
   * Positions 0 to 2 map to productId, scene and yidunToken in b.
   */
  private val options: j.a_2 = j.a_2.a("productId", "scene", "yidunToken")

  private val stringAdapter: f_2<String> = moshi.f(String::class.java, t0_2.d(),
      "productId")

  override fun b(reader: j): PlayStoreOrderReq {
    var productId: String? = null
    var scene: String? = null
    var yidunToken: String? = null
    reader.d()
    while (reader.p()) {
      when (reader.l0(options)) {
        // A null value throws here, while a key never seen throws only when the result is built.
        0 -> productId = stringAdapter.b(reader) ?: throw c_2.v("productId",
            "productId", reader)
        1 -> scene = stringAdapter.b(reader) ?: throw c_2.v("scene", "scene", reader)
        2 -> yidunToken = stringAdapter.b(reader) ?: throw c_2.v("yidunToken",
            "yidunToken", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.x0()
          reader.y0()
        }
      }
    }
    reader.f()
    return PlayStoreOrderReq(
        productId = productId ?: throw c_2.n("productId", "productId", reader),
        scene = scene ?: throw c_2.n("scene", "scene", reader),
        yidunToken = yidunToken ?: throw c_2.n("yidunToken", "yidunToken", reader)
    )
  }

  /**
   * A null value_ throws instead of being written as JSON null.
   */
  override fun k(writer: o_2, value_: PlayStoreOrderReq?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.d()
    writer.r("productId")
    stringAdapter.k(writer, value_.productId)
    writer.r("scene")
    stringAdapter.k(writer, value_.scene)
    writer.r("yidunToken")
    stringAdapter.k(writer, value_.yidunToken)
    writer.g()
  }

  /**
   * 39 is 21 + 17 for "PlayStoreOrderReq" + 1.
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("PlayStoreOrderReq").append(')')
  }
}
