/*
 * Converts AudioLinkRank to and from a JSON object with user, rank and score. The user value goes
 * to Moshi's adapter for User, while rank and score go through the Int and Long adapters. fromJson
 * fills one nullable local per key and ignores unknown keys. It builds the entry only after
 * endObject, so an entry missing any of the three keys fails as a whole.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

import java.io.IOException

class AudioLinkRankJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AudioLinkRank>() {
    val options: JsonReader.Options = JsonReader.Options.of("user", "rank", "score")
    /**
     * Each user object is parsed entirely by this delegate, so errors inside it come out of this
     * fromJson call.
     */
    val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, setOf(), "user")
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(), "rank")
    /**
     * Score uses a Long adapter, so a value beyond Int range such as 3000000000 is accepted, while
     * a rank that large fails in intAdapter.
     */
    val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, setOf(), "score")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AudioLinkRank {
        var user: User? = null
        var rank: Int? = null
        var score: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                        user =
                        userAdapter.fromJson(reader) ?: throw unexpectedNull("user", "user", reader)

          1 ->
                        rank =
                        intAdapter.fromJson(reader) ?: throw unexpectedNull("rank", "rank", reader)

          2 ->
                        score =
                        longAdapter.fromJson(reader) ?: throw unexpectedNull("score",
                            "score", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A rank or score of 0 is a real value here; only a null local, meaning the key never
        // appeared, throws.
        return AudioLinkRank(
      	    user = user ?: throw missingProperty("user", "user", reader),
            rank = rank ?: throw missingProperty("rank", "rank", reader),
      	    score = score ?: throw missingProperty("score", "score", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AudioLinkRank?) {
        if (value_ == null) {
       	    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.name("rank")
        intAdapter.toJson(writer, value_.rank)
        writer.name("score")
        longAdapter.toJson(writer, value_.score)
        writer.endObject()
    }

    /**
     * 35 is exactly the length of "GeneratedJsonAdapter(AudioLinkRank)".
     */
    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(").append("AudioLinkRank").append(')') }
}
