/*
 * Reads and writes LiveFaceDetectInfo as a JSON object with the keys status, score, moveScore and
 * time. fromJson walks the object once, stores each known key in a nullable local and skips any
 * other key. After endObject it builds the instance and fails if any key never appeared. An
 * explicit JSON null fails at once, naming the property. toJson writes all four keys in the same
 * fixed order, and the two float properties share one adapter.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveFaceDetectInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LiveFaceDetectInfo>() {

    /**
     * selectName returns the index in this list, so 0 to 3 map to status, score, moveScore and
     * time in the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "score", "moveScore", "time")

    private val statusAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "status"
    )

    /**
     * Used for both score and moveScore, although the name passed here is only "score".
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.javaPrimitiveType!!,
        emptySet(),
        "score"
    )

    private val timeAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "time"
    )

    override fun fromJson(reader: JsonReader): LiveFaceDetectInfo {
        // The locals start as null so that a key that was never seen can be told apart from one
        // that was read. None of these properties has a default to fall back on.
        var status: Int? = null
        var score: Float? = null
        var moveScore: Float? = null
        var time: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown name is dropped together with its value, so extra fields in the
                    // payload do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    status = statusAdapter.fromJson(reader)
                    // A literal null for a non-null property fails here, as an unexpected null,
                    // rather than later as a missing property.
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status",
                            reader)
                    }
                }
                1 -> {
                    score = floatAdapter.fromJson(reader)
                    if (score == null) {
                        throw Util.unexpectedNull("score", "score",
                            reader)
                    }
                }
                2 -> {
                    moveScore = floatAdapter.fromJson(reader)
                    if (moveScore == null) {
                        throw Util.unexpectedNull("moveScore",
                            "moveScore", reader)
                    }
                }
                3 -> {
                    // If a key is repeated, the last value read wins, for this key and for every
                    // other key.
                    time = timeAdapter.fromJson(reader)
                    if (time == null) {
                        throw Util.unexpectedNull("time", "time",
                            reader)
                    }
                }
            }
        }
        reader.endObject()
        // Each elvis throw fires only when its key never appeared. For example,
        // {"status":1,"score":0.5,"time":9} fails on moveScore.
        return LiveFaceDetectInfo(
            status = status ?: throw Util.missingProperty("status", "status",
                reader),
            score = score ?: throw Util.missingProperty("score", "score",
                reader),
            moveScore = moveScore ?: throw Util.missingProperty("moveScore",
                "moveScore", reader),
            time = time ?: throw Util.missingProperty("time", "time",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LiveFaceDetectInfo?) {
        // A null value is rejected. Callers that need to write null must wrap this adapter with
        // nullSafe, as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.name("score")
        floatAdapter.toJson(writer, value_.score)
        writer.name("moveScore")
        floatAdapter.toJson(writer, value_.moveScore)
        writer.name("time")
        timeAdapter.toJson(writer, value_.time)
        writer.endObject()
    }

    /**
     * The capacity of 40 is 21 + 18 + 1, the exact length of the resulting string.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("LiveFaceDetectInfo").append(')')
    }
}
