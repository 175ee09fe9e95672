/*
 * Serializes LiveWarningWarnReq as a JSON object with required string fields id and userId, and
 * parses it back. One string adapter serves both fields. fromJson collects each field into a
 * nullable local, then enforces its presence when building the object.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class LiveWarningWarnReqJsonAdapter(moshi: Moshi) : JsonAdapter<LiveWarningWarnReq>() {
    /**
     * Index 0 maps to id and index 1 to userId, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "userId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): LiveWarningWarnReq {
        var id: String? = null
        var userId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Checks run in argument order, so if both keys are absent the error names id, not userId.
        return LiveWarningWarnReq(
            id ?: throw Util.missingProperty("id", "id", reader),
            userId ?: throw Util.missingProperty("userId", "userId", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(w: JsonWriter, v: LiveWarningWarnReq?) {
        if (v == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        w.beginObject()
        // Fields are written in declaration order, id then userId.
        w.name("id"); stringAdapter.toJson(w, v.id)
        w.name("userId"); stringAdapter.toJson(w, v.userId)
        w.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(LiveWarningWarnReq)"
}
