/*
 * Reads and writes AudioLinkViewerMuteReq as a JSON object with a string roomId and a boolean
 * mute. fromJson gathers both keys in any order and ignores all other keys, then requires both to
 * be present. toJson always emits roomId and then mute.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Moshi adapter for [AudioLinkViewerMuteReq]. */
public class AudioLinkViewerMuteReqJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AudioLinkViewerMuteReq>() {
    /**
     * In the when below, index 0 is roomId and index 1 is mute.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("roomId", "mute")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "roomId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(), "mute"
    )

    override fun fromJson(reader: JsonReader): AudioLinkViewerMuteReq {
        var roomId: String? = null
        var mute: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for roomId throws unexpectedNull instead of being treated as an
                // absent key.
                0 -> roomId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "roomId", "roomId",
                    reader
                )
                1 -> mute = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mute", "mute", reader)
                -1 -> {
                    // Keys not in the options are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"mute":true} the loop ends with roomId still null, so missingProperty is thrown
        // naming roomId.
        val localroomId = roomId ?: throw Util.missingProperty("roomId", "roomId", reader)
        val localmute = mute ?: throw Util.missingProperty("mute", "mute", reader)
        return AudioLinkViewerMuteReq(localroomId, localmute)
    }

    override fun toJson(writer: JsonWriter, value: AudioLinkViewerMuteReq?) {
        // Only non-null values are accepted, so callers that need null output must wrap this
        // adapter with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("roomId")
        stringAdapter.toJson(writer, value.roomId)
        writer.name("mute")
        booleanAdapter.toJson(writer, value.mute)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AudioLinkViewerMuteReq)"
}
