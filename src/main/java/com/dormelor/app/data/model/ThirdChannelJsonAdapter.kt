/*
 * Reads and writes ThirdChannel as a JSON object with one required boolean, "facebook". fromJson
 * gathers the value in a nullable local while skipping unknown keys, then fails if it was null or
 * never seen. toJson writes the same single key back.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class ThirdChannelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ThirdChannel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("facebook")

    private val facebookAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "facebook")

    override fun fromJson(reader: JsonReader): ThirdChannel {
        var facebook: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws instead of falling back to false, because the property
                // is non-nullable.
                0 -> facebook = facebookAdapter.fromJson(reader) ?: throw Util.unexpectedNull("facebook", "facebook", reader)
                -1 -> {
                    // The name and then its value are both skipped, so the reader stays on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without "facebook" fails here; if the key repeats, the last value read wins.
        return ThirdChannel(
                    facebook = facebook ?: throw Util.missingProperty("facebook", "facebook", reader))
    }

    override fun toJson(writer: JsonWriter, value: ThirdChannel?) {
        // Null input throws; callers wanting null written must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("facebook")
        facebookAdapter.toJson(writer, value.facebook)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("ThirdChannel").append(')')
        }
}
