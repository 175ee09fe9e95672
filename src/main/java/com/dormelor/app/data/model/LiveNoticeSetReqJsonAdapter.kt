/*
 * Converts LiveNoticeSetReq to and from JSON with the required keys notice and userId. Each value
 * is read through a non-null adapter, and a JSON null throws at once. After the object closes, an
 * absent key throws as a missing property. Writing emits both keys.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveNoticeSetReqJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LiveNoticeSetReq>() {
    private val options: JsonReader.Options = JsonReader.Options.of("notice", "userId")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(

            Boolean::class.javaPrimitiveType,
            emptySet(),
            "notice",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(

            String::class.java,
            emptySet(),
            "userId",
        )

    override fun fromJson(reader: JsonReader): LiveNoticeSetReq {
        // Both locals start null so that the checks after the loop can tell which required key
        // never appeared.
        var notice: Boolean? = null
        var userId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    notice =
                        this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("notice", "notice", reader)
                }
                1 -> {
                    // A repeated userId key overwrites the earlier value.
                    userId =
                        this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("userId", "userId", reader)
                }
                -1 -> {
                    // Other keys are skipped, so a body carrying extra fields still parses.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // notice is checked first, so if both keys are missing the error names notice. If only
        // userId is missing, the inner branch reports it.
        return notice?.let {
            if (userId != null) {
                LiveNoticeSetReq(it, userId)
            } else {
                throw Util.missingProperty("userId", "userId", reader)
            }
        } ?: throw Util.missingProperty("notice", "notice", reader)
    }

    override fun toJson(writer: JsonWriter, value: LiveNoticeSetReq?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("notice")
            this.booleanAdapter.toJson(writer, value.notice)
            writer.name("userId")
            this.stringAdapter.toJson(writer, value.userId)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LiveNoticeSetReq)"
    }
}
