/*
 * Reads and writes RankInfo as a JSON object with Moshi, delegating rank to the primitive Int
 * adapter and gapScore to the primitive Long adapter. fromJson walks the object once, skipping
 * unknown names, and calls the constructor directly since neither property has a default. Both
 * properties are required: a JSON null throws unexpectedNull and a missing key throws
 * missingProperty. toJson writes rank and then gapScore.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RankInfoJsonAdapter(moshi: Moshi) : JsonAdapter<RankInfo>() {
    /**
     * Index 0 is rank and 1 is gapScore, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rank",
    "gapScore")

    private val rankAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "rank")

    private val gapScoreAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "gapScore")

    override fun fromJson(reader: JsonReader): RankInfo {
        var rank: Int? = null
            var gapScore: Long? = null
            return reader.run {
                beginObject()
                while (hasNext()) {
                    when (selectName(options)) {
                        0 -> {
                            rank = rankAdapter.fromJson(reader)
                            if (rank == null) {
                                throw Util.unexpectedNull("rank", "rank", reader)
                            }
                        }
                        1 -> {
                            gapScore = gapScoreAdapter.fromJson(reader)
                            if (gapScore == null) {
                                throw Util.unexpectedNull("gapScore", "gapScore", reader)
                            }
                        }
                        -1 -> {
                            // Unknown name, skip.
                            skipName()
                            skipValue()
                        }
                    }
                }
                endObject()
                // A repeated key keeps its last value, since each match overwrites the local.
                RankInfo(
                    rank = rank ?: throw Util.missingProperty("rank", "rank", reader),
                    gapScore = gapScore ?: throw Util.missingProperty("gapScore", "gapScore", reader),
                )
            }
        }

        override fun toJson(writer: JsonWriter, value: RankInfo?) {
            if (value == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.run {
                beginObject()
                name("rank")
                rankAdapter.toJson(writer, value.rank)
                name("gapScore")
                gapScoreAdapter.toJson(writer, value.gapScore)
                endObject()
            }
        }

        /**
         * Capacity 30 is the 21-character prefix, the 8-character type name and the closing
         * parenthesis.
         */
        override fun toString(): String =
            buildString(30) { append("GeneratedJsonAdapter(").append("RankInfo").append(')') }
    }
