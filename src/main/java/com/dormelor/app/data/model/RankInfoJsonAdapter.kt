package com.dormelor.app.data.model

import bi.f_2
import bi.j
import bi.o_2
import bi.r_2
import ci.c_2

/**
 * Both keys are required and neither has a default, so the constructor is called directly with no
 * mask.
 */
class RankInfoJsonAdapter(moshi: r_2) : f_2<RankInfo>() {
    private val options: j.a_2 = j.a_2.a("rank",
    "gapScore")

    private val rankAdapter: f_2<Int> =
        moshi.f(Int::class.javaPrimitiveType, emptySet(), "rank")

    private val gapScoreAdapter: f_2<Long> =
        moshi.f(Long::class.javaPrimitiveType, emptySet(), "gapScore")

    override fun b(reader: j): RankInfo {
        var rank: Int? = null
            var gapScore: Long? = null
            return reader.run {
                d()
                while (p()) {
                    when (l0(options)) {
                        0 -> {
                            rank = rankAdapter.b(reader)
                            // Rejects an explicit JSON null for rank; a missing key is reported
                            // separately after the object ends.
                            if (rank == null) {
                                throw c_2.v("rank", "rank", reader)
                            }
                        }
                        1 -> {
                            gapScore = gapScoreAdapter.b(reader)
                            if (gapScore == null) {
                                throw c_2.v("gapScore", "gapScore", reader)
                            }
                        }
                        -1 -> {
                            // Unknown name, skip.
                            x0()
                            y0()
                        }
                    }
                }
                f()
                // Example: {"rank":3} ends with gapScore still null, so building the object throws
                // for gapScore.
                RankInfo(
                    rank = rank ?: throw c_2.n("rank", "rank", reader),
                    gapScore = gapScore ?: throw c_2.n("gapScore", "gapScore", reader),
                )
            }
        }

        override fun k(writer: o_2, value: RankInfo?) {
            if (value == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.run {
                d()
                r("rank")
                rankAdapter.k(writer, value.rank)
                r("gapScore")
                gapScoreAdapter.k(writer, value.gapScore)
                g()
            }
        }

        /**
         * A capacity of 30 is the exact length of the resulting string.
         */
        override fun toString(): String =
            buildString(30) { append("GeneratedJsonAdapter(").append("RankInfo").append(')') }
    }
