/*
 * Converts CustomerService to and from a JSON object with the keys channel and contact. fromJson
 * reads the keys in any order into nullable locals and builds the object only after the closing
 * brace, so a missing or null key fails instead of producing a partial value. toJson writes both
 * keys in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CustomerServiceJsonAdapter(moshi: Moshi) : JsonAdapter<CustomerService>() {
    /**
     * selectName returns a name's position in this list: channel gives 0, contact gives 1, and any
     * other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("channel",
        "contact")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "channel")

    override fun toString(): String = "GeneratedJsonAdapter(" + "CustomerService" + ')'

    override fun fromJson(reader: JsonReader): CustomerService {
        reader.beginObject()
        var channel: String? = null
        var contact: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its whole value, nested or not; for
                    // example, "id":{"a":1} is passed over completely.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> channel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel", "channel",
                    reader)
                1 -> contact = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contact", "contact",
                    reader)
            }
        }
        reader.endObject()
        return CustomerService(
            channel = channel ?: throw Util.missingProperty("channel", "channel", reader),
            contact = contact ?: throw Util.missingProperty("contact", "contact", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CustomerService?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channel")
        stringAdapter.toJson(writer, value.channel)
        writer.name("contact")
        stringAdapter.toJson(writer, value.contact)
        writer.endObject()
    }
}
