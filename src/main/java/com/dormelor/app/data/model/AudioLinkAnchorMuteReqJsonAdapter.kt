/*
 * Maps AudioLinkAnchorMuteReq to and from a JSON object with the keys "userId" and "mute".
 * fromJson accepts the keys in any order, skips unknown ones and requires both values to be
 * present and non-null. toJson always writes userId first, then mute.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AudioLinkAnchorMuteReqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AudioLinkAnchorMuteReq>() {

    /**
     * The positions here (0 for userId, 1 for mute) are the numbers the when branches in fromJson
     * match on, so the two must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "mute")

    private val userIdAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "userId"
    )

    private val muteAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "mute"
    )

    /**
     * Both properties are required and have no defaults, so no mask or reflected constructor is
     * involved. A repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): AudioLinkAnchorMuteReq {
        var userId: String? = null
        var mute: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for userId fails here with unexpectedNull, while an
                    // absent userId fails later with missingProperty.
                    userId = userIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userId", "userId", reader)
                }

                1 -> {
                    mute = muteAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("mute", "mute", reader)
                }
            }
        }
        reader.endObject()

        // The elvis checks run after endObject, so a required key that never appeared is reported
        // only once the whole object has been consumed.
        return AudioLinkAnchorMuteReq(
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
            mute = mute ?: throw Util.missingProperty("mute", "mute", reader)
        )
    }

    /**
     * A null value is rejected with an exception, and callers that need nulls must wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: AudioLinkAnchorMuteReq?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        userIdAdapter.toJson(writer, value_.userId)
        writer.name("mute")
        muteAdapter.toJson(writer, value_.mute)
        writer.endObject()
    }

    override fun toString(): String {
        // 44 is the exact length of the result: a 21-character prefix, a 22-character name and a
        // closing parenthesis.
        return buildString(44) {
            append("GeneratedJsonAdapter(")
            append("AudioLinkAnchorMuteReq")
            append(')')
        }
    }
}
