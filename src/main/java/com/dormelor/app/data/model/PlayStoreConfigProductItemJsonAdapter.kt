package com.dormelor.app.data.model

import bi.f_2
import bi.j
import bi.o_2
import bi.r_2
import ci.c_2
import fk.t0_2

class PlayStoreConfigProductItemJsonAdapter(
  moshi: r_2,
) : f_2<PlayStoreConfigProductItem>() {
  /**
   * Index 0 is id and 1 is sku, matching the branches in b.
   */
  private val options: j.a_2 = j.a_2.a("id", "sku")

  /**
   * One String adapter serves both fields.
   */
  private val stringAdapter: f_2<String> = moshi.f(String::class.java, t0_2.d(),
      "id")

  override fun b(reader: j): PlayStoreConfigProductItem {
    var id: String? = null
    var sku: String? = null
    reader.d()
    while (reader.p()) {
      when (reader.l0(options)) {
        // A null value throws while reading, and an absent key throws when the result is built.
        0 -> id = stringAdapter.b(reader) ?: throw c_2.v("id", "id", reader)
        1 -> sku = stringAdapter.b(reader) ?: throw c_2.v("sku", "sku", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.x0()
          reader.y0()
        }
      }
    }
    reader.f()
    return PlayStoreConfigProductItem(
        id = id ?: throw c_2.n("id", "id", reader),
        sku = sku ?: throw c_2.n("sku", "sku", reader)
    )
  }

  override fun k(writer: o_2, value_: PlayStoreConfigProductItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.d()
    writer.r("id")
    stringAdapter.k(writer, value_.id)
    writer.r("sku")
    stringAdapter.k(writer, value_.sku)
    writer.g()
  }

  /**
   * 48 is 21 for "GeneratedJsonAdapter(", 26 for the class name, and 1 for ')'.
   */
  override fun toString(): String = buildString(48) {
    append("GeneratedJsonAdapter(").append("PlayStoreConfigProductItem").append(')')
  }
}
