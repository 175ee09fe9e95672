package com.dormelor.app.data.model

import bi.f_2
import bi.j
import bi.o_2
import bi.r_2
import ci.c_2
import fk.t0_2
import java.lang.reflect.Constructor

class AudioLinkSummaryJsonAdapter(moshi: r_2) :
    f_2<AudioLinkSummary>() {
  /**
   * Names are matched by position, from index 0 for linkId to 7 for top1. These are the same
   * numbers the when branches in b use, so both lists must change together.
   */
  private val options: j.a_2 = j.a_2.a(
      "linkId", "luckyGift", "exclusiveGift", "duration", "fansIncrease", "giftUserCount",
      "rankUserCount", "top1")

  private val stringAdapter: f_2<String> = moshi.f(String::class.java, t0_2.d(),
      "linkId")

  private val longAdapter: f_2<Long> = moshi.f(Long::class.javaPrimitiveType,
      t0_2.d(), "luckyGift")

  private val userAdapter: f_2<User> = moshi.f(User::class.java, t0_2.d(), "top1")

  /**
   * Filled on the first read that lacks top1. Later reads of that kind reuse it instead of looking
   * it up again.
   */
  @Volatile
  private var constructorCache: Constructor<AudioLinkSummary>? = null

  public override fun b(reader: j): AudioLinkSummary {
    var linkId: String? = null
    var luckyGift: Long? = null
    var exclusiveGift: Long? = null
    var duration: Long? = null
    var fansIncrease: Long? = null
    var giftUserCount: Long? = null
    var rankUserCount: Long? = null
    var top1: User? = null
    // Starts with all bits set. Clearing bit 7 (value 128) records that top1 was present, matching
    // its place as the eighth constructor parameter.
    var mask0 = -1
    reader.d()
    while (reader.p()) {
      when (reader.l0(options)) {
        -1 -> {
          reader.x0()
          reader.y0()
        }
        0 -> {
          // A key that is present with a null value fails the read here. Only top1 accepts null.
          linkId = stringAdapter.b(reader) ?: throw c_2.v("linkId", "linkId",
              reader)
        }
        1 -> {
          luckyGift = longAdapter.b(reader) ?: throw c_2.v("luckyGift", "luckyGift",
              reader)
        }
        2 -> {
          exclusiveGift = longAdapter.b(reader) ?: throw c_2.v("exclusiveGift",
              "exclusiveGift", reader)
        }
        3 -> {
          duration = longAdapter.b(reader) ?: throw c_2.v("duration", "duration",
              reader)
        }
        4 -> {
          fansIncrease = longAdapter.b(reader) ?: throw c_2.v("fansIncrease",
              "fansIncrease", reader)
        }
        5 -> {
          giftUserCount = longAdapter.b(reader) ?: throw c_2.v("giftUserCount",
              "giftUserCount", reader)
        }
        6 -> {
          rankUserCount = longAdapter.b(reader) ?: throw c_2.v("rankUserCount",
              "rankUserCount", reader)
        }
        7 -> {
          top1 = userAdapter.b(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
      }
    }
    reader.f()
    // -1 with bit 7 cleared equals 0xffffff7f, so this branch runs only when top1 appeared and no
    // default is needed.
    return if (mask0 == 0xffffff7f.toInt()) {
      AudioLinkSummary(
          linkId = linkId ?: throw c_2.n("linkId", "linkId", reader),
          luckyGift = luckyGift ?: throw c_2.n("luckyGift", "luckyGift", reader),
          exclusiveGift = exclusiveGift ?: throw c_2.n("exclusiveGift", "exclusiveGift",
              reader),
          duration = duration ?: throw c_2.n("duration", "duration", reader),
          fansIncrease = fansIncrease ?: throw c_2.n("fansIncrease", "fansIncrease",
              reader),
          giftUserCount = giftUserCount ?: throw c_2.n("giftUserCount", "giftUserCount",
              reader),
          rankUserCount = rankUserCount ?: throw c_2.n("rankUserCount", "rankUserCount",
              reader),
          top1 = top1
      )
    } else {
      // Here bit 7 is still set, and passing the mask lets the constructor apply top1's default of
      // null.
      val localConstructor: Constructor<AudioLinkSummary> = this.constructorCache ?:
          AudioLinkSummary::class.java.getDeclaredConstructor(String::class.java, Long::class.javaPrimitiveType,
              Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
              Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, User::class.java,
              Int::class.javaPrimitiveType, c_2.c).also { this.constructorCache = it }
      localConstructor.newInstance(
          linkId ?: throw c_2.n("linkId", "linkId", reader),
          luckyGift ?: throw c_2.n("luckyGift", "luckyGift", reader),
          exclusiveGift ?: throw c_2.n("exclusiveGift", "exclusiveGift", reader),
          duration ?: throw c_2.n("duration", "duration", reader),
          fansIncrease ?: throw c_2.n("fansIncrease", "fansIncrease", reader),
          giftUserCount ?: throw c_2.n("giftUserCount", "giftUserCount", reader),
          rankUserCount ?: throw c_2.n("rankUserCount", "rankUserCount", reader),
          top1,
          mask0,
          null
      )
    }
  }

  public override fun k(writer: o_2, value_: AudioLinkSummary?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.d()
    writer.r("linkId")
    stringAdapter.k(writer, value_.linkId)
    writer.r("luckyGift")
    longAdapter.k(writer, value_.luckyGift)
    writer.r("exclusiveGift")
    longAdapter.k(writer, value_.exclusiveGift)
    writer.r("duration")
    longAdapter.k(writer, value_.duration)
    writer.r("fansIncrease")
    longAdapter.k(writer, value_.fansIncrease)
    writer.r("giftUserCount")
    longAdapter.k(writer, value_.giftUserCount)
    writer.r("rankUserCount")
    longAdapter.k(writer, value_.rankUserCount)
    writer.r("top1")
    userAdapter.k(writer, value_.top1)
    writer.g()
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AudioLinkSummary").append(')')
  }
}
