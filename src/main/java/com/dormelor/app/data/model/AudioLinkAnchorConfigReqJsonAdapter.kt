/*
 * Maps AudioLinkAnchorConfigReq to and from a JSON object whose only key is "allow". fromJson
 * skips unknown keys and fails when allow is null or missing; toJson writes that single key back.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AudioLinkAnchorConfigReqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AudioLinkAnchorConfigReq>() {

    /**
     * selectName returns 0 for "allow" and -1 for any other key, which drives the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("allow")

    private val allowAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "allow"
    )

    /**
     * allow has no default, so there is no mask; the constructor is called directly once the
     * object ends. A repeated "allow" key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): AudioLinkAnchorConfigReq {
        var allow: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // The primitive boolean adapter returns null on a JSON null, which becomes an
                    // unexpectedNull error instead of a silent false.
                    allow = allowAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("allow", "allow", reader)
                }
            }
        }
        reader.endObject()

        return AudioLinkAnchorConfigReq(
            allow = allow ?: throw Util.missingProperty("allow", "allow", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AudioLinkAnchorConfigReq?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("allow")
        allowAdapter.toJson(writer, value_.allow)
        writer.endObject()
    }

    override fun toString(): String {
        // 46 is the exact length of the result: a 21-character prefix, a 24-character name and a
        // closing parenthesis.
        return buildString(46) {
            append("GeneratedJsonAdapter(")
            append("AudioLinkAnchorConfigReq")
            append(')')
        }
    }
}
