/*
 * Maps AudioLinkPartyGuestVideoSwitchReq to and from a two-key JSON object with roomId and
 * videoOn. fromJson stores each key in a nullable local and skips unknown keys together with their
 * values. It builds the request after the object closes, failing on explicit nulls or absent keys.
 * toJson writes roomId first, then videoOn.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

import java.io.IOException

class AudioLinkPartyGuestVideoSwitchReqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AudioLinkPartyGuestVideoSwitchReq>() {
    /**
     * Positions here must match the when branches: 0 is roomId and 1 is videoOn.
     */
    val options: JsonReader.Options = JsonReader.Options.of("roomId", "videoOn")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "roomId")
    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, setOf(), "videoOn")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader):
            AudioLinkPartyGuestVideoSwitchReq {
        var roomId: String? = null
        var videoOn: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> roomId =
                    stringAdapter.fromJson(reader) ?: throw unexpectedNull("roomId", "roomId",
                        reader)
                // The boolean adapter accepts only a JSON true or false, so a quoted "true" fails.
                1 -> videoOn =
                    booleanAdapter.fromJson(reader) ?: throw unexpectedNull("videoOn", "videoOn",
                        reader)
                -1 -> {
             	    // Unknown name, skip it.
             	    reader.skipName()
             	    // Skipping the value as well as the name leaves the reader positioned at the
             	    // next key.
             	    reader.skipValue()
             	 }
            }
        }
        reader.endObject()
        // A JSON false is kept as false; only an absent videoOn throws here.
        return AudioLinkPartyGuestVideoSwitchReq(
      	    roomId = roomId ?: throw missingProperty("roomId", "roomId", reader),
      	    videoOn = videoOn ?: throw missingProperty("videoOn", "videoOn", reader)
        )
    }

    override fun toJson(writer: JsonWriter,
            value_: AudioLinkPartyGuestVideoSwitchReq?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("roomId")
        stringAdapter.toJson(writer, value_.roomId)
        writer.name("videoOn")
        booleanAdapter.toJson(writer, value_.videoOn)
        writer.endObject()
    }

    /**
     * 55 is exactly the length of "GeneratedJsonAdapter(AudioLinkPartyGuestVideoSwitchReq)".
     */
    override fun toString(): String = buildString(55) { append("GeneratedJsonAdapter(").append("AudioLinkPartyGuestVideoSwitchReq").append(')') }
}
