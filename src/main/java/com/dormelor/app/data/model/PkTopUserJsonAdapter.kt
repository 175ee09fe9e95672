package com.dormelor.app.data.model

import bi.f_2
import bi.j
import bi.o_2
import bi.r_2
import ci.c_2
import fk.t0_2

/**
 * Maps PkTopUser to and from a JSON object. userId, nickname, level, rank and score are required;
 * title and avatar may be null or absent.
 */
class PkTopUserJsonAdapter(
  moshi: r_2,
) : f_2<PkTopUser>() {
  /**
   * Position matters: each name's index is the branch matched in b, so 0 is userId and 6 is score.
   */
  private val options: j.a_2 = j.a_2.a("userId", "nickname", "level", "title", "avatar",
      "rank", "score")

  private val stringAdapter: f_2<String> = moshi.f(String::class.java, t0_2.d(),
      "userId")

  private val intAdapter: f_2<Int> = moshi.f(Int::class.javaPrimitiveType, t0_2.d(),
      "level")

  private val optionalStringAdapter: f_2<String?> = moshi.f(String::class.java,
      t0_2.d(), "title")

  private val longAdapter: f_2<Long> = moshi.f(Long::class.javaPrimitiveType,
      t0_2.d(), "score")

  override fun b(reader: j): PkTopUser {
    var userId: String? = null
    var nickname: String? = null
    var level: Int? = null
    var title: String? = null
    var avatar: String? = null
    var rank: Int? = null
    var score: Long? = null
    reader.d()
    while (reader.p()) {
      when (reader.l0(options)) {
        // An explicit JSON null for a required field throws here, while a missing key only throws
        // when the object is built below. A repeated key keeps its last value.
        0 -> userId = stringAdapter.b(reader) ?: throw c_2.v("userId", "userId",
            reader)
        1 -> nickname = stringAdapter.b(reader) ?: throw c_2.v("nickname",
            "nickname", reader)
        2 -> level = intAdapter.b(reader) ?: throw c_2.v("level", "level", reader)
        // Title and avatar accept null and absence alike, and both end up null.
        3 -> title = optionalStringAdapter.b(reader)
        4 -> avatar = optionalStringAdapter.b(reader)
        5 -> rank = intAdapter.b(reader) ?: throw c_2.v("rank", "rank", reader)
        6 -> score = longAdapter.b(reader) ?: throw c_2.v("score", "score", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.x0()
          reader.y0()
        }
      }
    }
    reader.f()
    return PkTopUser(
        userId = userId ?: throw c_2.n("userId", "userId", reader),
        nickname = nickname ?: throw c_2.n("nickname", "nickname", reader),
        level = level ?: throw c_2.n("level", "level", reader),
        title = title,
        avatar = avatar,
        rank = rank ?: throw c_2.n("rank", "rank", reader),
        score = score ?: throw c_2.n("score", "score", reader)
    )
  }

  /**
   * The write order here is the key order of the JSON output. A null value is refused rather than
   * written.
   */
  override fun k(writer: o_2, value_: PkTopUser?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.d()
    writer.r("userId")
    stringAdapter.k(writer, value_.userId)
    writer.r("nickname")
    stringAdapter.k(writer, value_.nickname)
    writer.r("level")
    intAdapter.k(writer, value_.level)
    writer.r("title")
    optionalStringAdapter.k(writer, value_.title)
    writer.r("avatar")
    optionalStringAdapter.k(writer, value_.avatar)
    writer.r("rank")
    intAdapter.k(writer, value_.rank)
    writer.r("score")
    longAdapter.k(writer, value_.score)
    writer.g()
  }

  /**
   * Capacity 31 is the exact length of "GeneratedJsonAdapter(PkTopUser)": 21 + 9 + 1.
   */
  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("PkTopUser").append(')')
  }
}
