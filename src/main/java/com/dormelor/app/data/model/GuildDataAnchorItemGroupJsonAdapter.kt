package com.dormelor.app.data.model

import bi.f_2
import bi.j
import bi.o_2
import bi.r_2
import ci.c_2
import fk.t0_2
import java.lang.reflect.Constructor

@Suppress("unused")
class GuildDataAnchorItemGroupJsonAdapter(
  moshi: r_2
) : f_2<GuildDataAnchorItemGroup>() {
  /**
   * The branch numbers in b follow this order (0 = summary, 1 = record), so reordering these names
   * means renumbering those branches.
   */
  private val options: j.a_2 = j.a_2.a("summary",
      "record")

  private val summaryAdapter: f_2<GuildDataSummary?> = moshi.f(GuildDataSummary::class.java,
     t0_2.d(), "summary")

  private val recordAdapter: f_2<GuildDataAnchor?> = moshi.f(GuildDataAnchor::class.java,
     t0_2.d(), "record")

  /**
   * Volatile so other threads see the cached constructor. Two threads may both look it up, but
   * they get the same constructor, so either result can be kept.
   */
  @Volatile
  private var constructorRef: Constructor<GuildDataAnchorItemGroup>? = null

  override fun b(reader: j): GuildDataAnchorItemGroup {
    var summary: GuildDataSummary? = null
    var record: GuildDataAnchor? = null
    reader.d()
    // Each key read clears its own bit: summary clears bit 0 and record clears bit 1. A bit still
    // set marks a field whose default the constructor must fill in.
    var mask0 = -1
    while (reader.p()) {
      when (reader.l0(options)) {
        -1 -> {
          // Names not listed in options land here, and nothing is stored for them.
          reader.x0()
          reader.y0()
        }
        0 -> {
          summary = summaryAdapter.b(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          record = recordAdapter.b(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.f()
    // 0xfffffffc is -1 with bits 0 and 1 cleared, which means both keys were present and the plain
    // constructor can take every value as read.
    return if (mask0 == 0xfffffffc.toInt()) {
      GuildDataAnchorItemGroup(
          summary = summary,
          record = record
      )
    } else {
      // If any key was missing, the defaults-aware constructor gets the mask, and each bit still
      // set makes that parameter fall back to its declared default.
      val localConstructor: Constructor<GuildDataAnchorItemGroup> = this.constructorRef ?:
          GuildDataAnchorItemGroup::class.java.getDeclaredConstructor(GuildDataSummary::class.java,
          GuildDataAnchor::class.java, Int::class.javaPrimitiveType, c_2.c).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          summary,
          record,
          mask0,
          null
      )
    }
  }

  override fun k(writer: o_2, value: GuildDataAnchorItemGroup?) {
     // Null input is rejected here rather than written.
     if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
     }
    writer.d()
    writer.r("summary")
    summaryAdapter.k(writer, value.summary)

    writer.r("record")
    recordAdapter.k(writer, value.record)

    writer.g()
  }

  /**
   * 46 = 21 for "GeneratedJsonAdapter(" + 24 for the class name + 1 for ')'.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("GuildDataAnchorItemGroup").append(')')
  }
}
