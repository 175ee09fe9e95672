package com.dormelor.app.data.model

import bi.f_2
import bi.j
import bi.o_2
import bi.r_2
import ci.c_2
import fk.t0_2
import java.lang.reflect.Constructor

@Suppress("unused")
class GuildDataAnchorJsonAdapter(
  moshi: r_2
) : f_2<GuildDataAnchor>() {
  /**
   * The branch numbers in b follow this order, indexes 0 to 11, so any change here must renumber
   * those branches.
   */
  private val options: j.a_2 = j.a_2.a("agencyIncome",
      "anchorAmount", "luckDiamond", "giftDiamond", "anchorIncome", "liveDayCount",
      "validDuration", "validDayCount", "user", "isNewAnchor", "time", "_dateNum")

  private val longAdapter: f_2<Long> = moshi.f(Long::class.javaPrimitiveType, t0_2.d(),
      "agencyIncome")

  private val userAdapter: f_2<User?> = moshi.f(User::class.java, t0_2.d(), "user")

  private val booleanAdapter: f_2<Boolean> = moshi.f(Boolean::class.javaPrimitiveType,
     t0_2.d(), "isNewAnchor")

  private val integerAdapter: f_2<Int?> = moshi.f(Int::class.javaObjectType, t0_2.d(),
      "_dateNum")

  @Volatile
  private var constructorRef: Constructor<GuildDataAnchor>? = null

  override fun b(reader: j): GuildDataAnchor {
    // These starting values are placeholders. If a key is absent, its mask bit stays set, and the
    // constructor uses the declared default instead.
    var agencyIncome: Long? = 0L
    var anchorAmount: Long? = 0L
    var luckDiamond: Long? = 0L
    var giftDiamond: Long? = 0L
    var anchorIncome: Long? = 0L
    var liveDayCount: Long? = 0L
    var validDuration: Long? = 0L
    var validDayCount: Long? = 0L
    var user: User? = null
    var isNewAnchor: Boolean? = false
    var time: Long? = 0L
    var dateNum: Int? = null
    reader.d()
    // Bit n is cleared when option n is read, except user (bit 8), which has no default and so
    // gets no bit.
    var mask0 = -1
    while (reader.p()) {
      when (reader.l0(options)) {
        -1 -> {
          reader.x0()
          reader.y0()
        }
        0 -> {
          // An explicit JSON null is rejected for every non-null Long and Boolean field, rather
          // than being turned into 0 or false.
          agencyIncome = longAdapter.b(reader) ?: throw c_2.v("agencyIncome", "agencyIncome",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          anchorAmount = longAdapter.b(reader) ?: throw c_2.v("anchorAmount", "anchorAmount",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          luckDiamond = longAdapter.b(reader) ?: throw c_2.v("luckDiamond", "luckDiamond",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          giftDiamond = longAdapter.b(reader) ?: throw c_2.v("giftDiamond", "giftDiamond",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          anchorIncome = longAdapter.b(reader) ?: throw c_2.v("anchorIncome", "anchorIncome",
              reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          liveDayCount = longAdapter.b(reader) ?: throw c_2.v("liveDayCount", "liveDayCount",
              reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          validDuration = longAdapter.b(reader) ?: throw c_2.v("validDuration", "validDuration",
              reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          validDayCount = longAdapter.b(reader) ?: throw c_2.v("validDayCount", "validDayCount",
              reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        // user is required. An explicit null throws here, and a missing key throws when the object
        // is built below.
        8 -> // user
        user = userAdapter.b(reader) ?: throw c_2.v("user", "user", reader)

        9 -> {
          isNewAnchor = booleanAdapter.b(reader) ?: throw c_2.v("isNewAnchor", "isNewAnchor",
              reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          time = longAdapter.b(reader) ?: throw c_2.v("time", "time", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          // _dateNum is nullable, so a JSON null is accepted and still counts as present.
          dateNum = integerAdapter.b(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
      }
    }
    reader.f()
    // 0xfffff100 clears bits 0–7 (0xff) and 9–11 (0xe00), and ~0xeff = 0xfffff100. Bit 8 is never
    // cleared. A match means every defaulted key was read, so each !! sees a parsed value.
    return if (mask0 == 0xfffff100.toInt()) {
      GuildDataAnchor(
          agencyIncome = agencyIncome!!,
          anchorAmount = anchorAmount!!,
          luckDiamond = luckDiamond!!,
          giftDiamond = giftDiamond!!,
          anchorIncome = anchorIncome!!,
          liveDayCount = liveDayCount!!,
          validDuration = validDuration!!,
          validDayCount = validDayCount!!,
          user = user ?: throw c_2.n("user", "user", reader),
          isNewAnchor = isNewAnchor!!,
          time = time!!,
          _dateNum = dateNum
      )
    } else {
      // The parameter types here must match GuildDataAnchor's primary constructor in order,
      // followed by the mask Int and c_2.c.
      val localConstructor: Constructor<GuildDataAnchor> = this.constructorRef ?:
          GuildDataAnchor::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, User::class.java, Boolean::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          c_2.c).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          agencyIncome,
          anchorAmount,
          luckDiamond,
          giftDiamond,
          anchorIncome,
          liveDayCount,
          validDuration,
          validDayCount,
          user ?: throw c_2.n("user", "user", reader),
          isNewAnchor,
          time,
          dateNum,
          mask0,
          null
      )
    }
  }

  override fun k(writer: o_2, value: GuildDataAnchor?) {
     if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
     }
    writer.d()
    writer.r("agencyIncome")
    longAdapter.k(writer, value.agencyIncome)

    writer.r("anchorAmount")
    longAdapter.k(writer, value.anchorAmount)

    writer.r("luckDiamond")
    longAdapter.k(writer, value.luckDiamond)

    writer.r("giftDiamond")
    longAdapter.k(writer, value.giftDiamond)

    writer.r("anchorIncome")
    longAdapter.k(writer, value.anchorIncome)

    writer.r("liveDayCount")
    longAdapter.k(writer, value.liveDayCount)

    writer.r("validDuration")
    longAdapter.k(writer, value.validDuration)

    writer.r("validDayCount")
    longAdapter.k(writer, value.validDayCount)

    writer.r("user")
    userAdapter.k(writer, value.user)

    writer.r("isNewAnchor")
    booleanAdapter.k(writer, value.isNewAnchor)

    writer.r("time")
    longAdapter.k(writer, value.time)

    // The key is written as "_dateNum" to match the name that b reads.
    writer.r("_dateNum")
    integerAdapter.k(writer, value._dateNum)

    writer.g()
  }

  /**
   * 37 = 21 + 15 for "GuildDataAnchor" + 1.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("GuildDataAnchor").append(')')
  }
}
