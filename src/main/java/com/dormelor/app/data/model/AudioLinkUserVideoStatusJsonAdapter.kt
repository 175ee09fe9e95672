/*
 * Converts AudioLinkUserVideoStatus to and from a JSON object with the keys disabled, on and
 * streaming. fromJson collects each key into a nullable local and skips unknown keys. It builds
 * the object only after the whole JSON object has been read, so every key must be present and
 * non-null. toJson writes the three keys in a fixed order and rejects a null value.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Moshi adapter for [AudioLinkUserVideoStatus]. */
public class AudioLinkUserVideoStatusJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AudioLinkUserVideoStatus>() {
    /**
     * selectName returns the index of a matching name here, 0 to 2, and the when in fromJson maps
     * that index to a field, so reordering these strings requires reordering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("disabled", "on", "streaming")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(), "disabled"
    )

    override fun fromJson(reader: JsonReader): AudioLinkUserVideoStatus {
        var disabled: Boolean? = null
        var on: Boolean? = null
        var streaming: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here at once, before the missing-key checks run, and a
                // repeated key overwrites the earlier value.
                0 -> disabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "disabled", "disabled",
                    reader
                )
                1 -> on = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("on", "on", reader)
                2 -> streaming = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "streaming", "streaming",
                    reader
                )
                -1 -> {
                    // Keys outside the options are skipped together with their value, whether or
                    // not that value is nested, so extra fields don't fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run only after endObject, so for {"on":true,"streaming":false} the whole
        // object is consumed before missingProperty reports disabled.
        if (disabled == null) throw Util.missingProperty("disabled", "disabled", reader)
        if (on == null) throw Util.missingProperty("on", "on", reader)
        if (streaming == null) throw Util.missingProperty("streaming", "streaming", reader)
        return AudioLinkUserVideoStatus(disabled, on, streaming)
    }

    override fun toJson(writer: JsonWriter, value: AudioLinkUserVideoStatus?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("disabled")
        booleanAdapter.toJson(writer, value.disabled)
        writer.name("on")
        booleanAdapter.toJson(writer, value.on)
        writer.name("streaming")
        booleanAdapter.toJson(writer, value.streaming)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AudioLinkUserVideoStatus)"
}
