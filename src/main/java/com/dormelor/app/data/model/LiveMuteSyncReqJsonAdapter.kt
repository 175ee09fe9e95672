/*
 * Converts LiveMuteSyncReq to and from a JSON object holding one required Boolean under mute. It
 * rejects a value that is null or absent.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveMuteSyncReqJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LiveMuteSyncReq>() {
    private val options: JsonReader.Options = JsonReader.Options.of("mute")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(

            Boolean::class.javaPrimitiveType,
            emptySet(),
            "mute",
        )

    override fun fromJson(reader: JsonReader): LiveMuteSyncReq {
        // Held as nullable so that an absent key can be detected after the loop. A JSON null never
        // reaches it, because the read throws first.
        var mute: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // If mute appears more than once, the last value wins.
                    mute =
                        this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("mute", "mute", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching here with mute still null means the key never appeared, so missingProperty is
        // thrown rather than unexpectedNull.
        return mute?.let {
            LiveMuteSyncReq(it)
        } ?: throw Util.missingProperty("mute", "mute", reader)
    }

    override fun toJson(writer: JsonWriter, value: LiveMuteSyncReq?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("mute")
            this.booleanAdapter.toJson(writer, value.mute)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LiveMuteSyncReq)"
    }
}
