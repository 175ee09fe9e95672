/*
 * Maps GuildContact to and from a JSON object holding the channel and contact strings. Both fields
 * are required. fromJson throws on an explicit null as soon as the value is read, and on an absent
 * key once the object ends; it skips names it does not know. toJson refuses a null contact and
 * writes channel before contact.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GuildContactJsonAdapter(moshi: Moshi) : JsonAdapter<GuildContact>() {
    private val options = JsonReader.Options.of("channel", "contact")
    /**
     * Shared by both fields because each is a non-null String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "channel")

    override fun fromJson(reader: JsonReader): GuildContact {
        var channel: String? = null
        var contact: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> channel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel", "channel", reader)
                1 -> contact = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contact", "contact", reader)
            }
        }
        reader.endObject()
        // Any field whose key never appeared is still null here and raises missingProperty.
        return GuildContact(
            channel ?: throw Util.missingProperty("channel", "channel", reader),
            contact ?: throw Util.missingProperty("contact", "contact", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GuildContact?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channel"); stringAdapter.toJson(writer, value_.channel)
        writer.name("contact"); stringAdapter.toJson(writer, value_.contact)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "GuildContact" + ')'
}
