package com.dormelor.app.data.model

import bi.f_2
import bi.j
import bi.o_2
import bi.r_2
import ci.c_2
import fk.t0_2

class AudioLinkSummaryNotifyJsonAdapter(moshi: r_2) :
    f_2<AudioLinkSummaryNotify>() {
  /**
   * Positions 0 to 2 match the when branches in b, so reorder both together.
   */
  private val options: j.a_2 = j.a_2.a("id",
      "roomId", "summary")

  private val stringAdapter: f_2<String> = moshi.f(String::class.java, t0_2.d(),
      "id")

  private val summaryAdapter: f_2<AudioLinkSummary> =
      moshi.f(AudioLinkSummary::class.java, t0_2.d(), "summary")

  public override fun b(reader: j): AudioLinkSummaryNotify {
    var id: String? = null
    var roomId: String? = null
    var summary: AudioLinkSummary? = null
    reader.d()
    while (reader.p()) {
      when (reader.l0(options)) {
        -1 -> {
          reader.x0()
          reader.y0()
        }
        0 -> {
          id = stringAdapter.b(reader) ?: throw c_2.v("id", "id",
              reader)
        }
        1 -> {
          roomId = stringAdapter.b(reader) ?: throw c_2.v("roomId", "roomId",
              reader)
        }
        2 -> {
          // A null summary fails here and a missing one fails after the loop, so summary is always
          // set.
          summary = summaryAdapter.b(reader) ?: throw c_2.v("summary", "summary",
              reader)
        }
      }
    }
    reader.f()
    // No field has a default, so the constructor is called directly without a mask.
    return AudioLinkSummaryNotify(
        id = id ?: throw c_2.n("id", "id", reader),
        roomId = roomId ?: throw c_2.n("roomId", "roomId", reader),
        summary = summary ?: throw c_2.n("summary", "summary", reader)
    )
  }

  /**
   * A null value is rejected rather than written as JSON null.
   */
  public override fun k(writer: o_2, value_: AudioLinkSummaryNotify?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.d()
    writer.r("id")
    stringAdapter.k(writer, value_.id)
    writer.r("roomId")
    stringAdapter.k(writer, value_.roomId)
    writer.r("summary")
    summaryAdapter.k(writer, value_.summary)
    writer.g()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("AudioLinkSummaryNotify").append(')')
  }
}
