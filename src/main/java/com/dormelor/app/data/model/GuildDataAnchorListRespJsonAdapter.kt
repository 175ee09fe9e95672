package com.dormelor.app.data.model

import bi.f_2
import bi.j
import bi.o_2
import bi.r_2
import bi.u_2
import ci.c_2
import fk.t0_2
import java.lang.reflect.Constructor

@Suppress("unused")
class GuildDataAnchorListRespJsonAdapter(
  moshi: r_2
) : f_2<GuildDataAnchorListResp>() {
  /**
   * The branch numbers in b follow this order: aggs 0, cursor 1, list 2.
   */
  private val options: j.a_2 = j.a_2.a("aggs",
      "cursor", "list")

  /**
   * Element types are resolved as List<GuildDataSummary>. The key name "aggs" is only used in
   * error messages.
   */
  private val aggsAdapter: f_2<List<GuildDataSummary>?> =
      moshi.f(u_2.j(List::class.java, GuildDataSummary::class.java),
     t0_2.d(), "aggs")

  private val cursorAdapter: f_2<String?> = moshi.f(String::class.java, t0_2.d(), "cursor")

  private val listAdapter: f_2<List<GuildDataAnchor>?> =
      moshi.f(u_2.j(List::class.java, GuildDataAnchor::class.java),
     t0_2.d(), "list")

  @Volatile
  private var constructorRef: Constructor<GuildDataAnchorListResp>? = null

  override fun b(reader: j): GuildDataAnchorListResp {
    var aggs: List<GuildDataSummary>? = null
    var cursor: String? = null
    var list: List<GuildDataAnchor>? = null
    reader.d()
    // Reading aggs, cursor and list clears bits 0, 1 and 2 of the mask.
    var mask0 = -1
    while (reader.p()) {
      when (reader.l0(options)) {
        -1 -> {
          reader.x0()
          reader.y0()
        }
        0 -> {
          aggs = aggsAdapter.b(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          cursor = cursorAdapter.b(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          list = listAdapter.b(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.f()
    // 0xfffffff8 is -1 with the low three bits cleared, meaning all three keys were present. Any
    // absent key keeps its bit set and gets the null default through the reflective path.
    return if (mask0 == 0xfffffff8.toInt()) {
      GuildDataAnchorListResp(
          aggs = aggs,
          cursor = cursor,
          list = list
      )
    } else {
      // The constructor is looked up once and then reused from constructorRef on later reads.
      val localConstructor: Constructor<GuildDataAnchorListResp> = this.constructorRef ?:
          GuildDataAnchorListResp::class.java.getDeclaredConstructor(List::class.java,
          String::class.java, List::class.java, Int::class.javaPrimitiveType, c_2.c).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          aggs,
          cursor,
          list,
          mask0,
          null
      )
    }
  }

  override fun k(writer: o_2, value: GuildDataAnchorListResp?) {
     if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
     }
    writer.d()
    writer.r("aggs")
    aggsAdapter.k(writer, value.aggs)

    writer.r("cursor")
    cursorAdapter.k(writer, value.cursor)

    writer.r("list")
    listAdapter.k(writer, value.list)

    writer.g()
  }

  /**
   * 45 = 21 + 23 for "GuildDataAnchorListResp" + 1.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("GuildDataAnchorListResp").append(')')
  }
}
