/*
 * Converts between a JSON object with the keys key, name, isoAlpha2 and selected and a
 * FeedDiscoverZoneOption. fromJson decodes the three strings through one shared string adapter and
 * the flag through a boolean adapter, skipping unknown keys. All four keys are required: an
 * explicit null fails inside the loop, and an absent key fails after endObject. toJson writes
 * exactly these four keys, so the class's countryName property is neither read nor written here.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class FeedDiscoverZoneOptionJsonAdapter(moshi: Moshi):
        JsonAdapter<FeedDiscoverZoneOption>() {
    /**
     * List positions 0 to 3 are the when branch numbers below, so the two must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "name", "isoAlpha2",
            "selected")

    /**
     * One string adapter is reused for key, name and isoAlpha2.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "key")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "selected")

    override fun fromJson(reader: JsonReader): FeedDiscoverZoneOption {
        reader.beginObject()

        var key: String? = null
        var name: String? = null
        var isoAlpha2: String? = null
        var selected: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and its value keeps the reader positioned at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
                        reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)
                2 -> isoAlpha2 = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isoAlpha2", "isoAlpha2", reader)
                3 -> selected = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("selected", "selected", reader)
            }
        }
        reader.endObject()
        // For example, input missing "isoAlpha2" passes the loop but throws missingProperty here
        // for isoAlpha2.
        return FeedDiscoverZoneOption(
                key = key ?: throw Util.missingProperty("key", "key", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                isoAlpha2 = isoAlpha2 ?: throw Util.missingProperty("isoAlpha2", "isoAlpha2", reader),
                selected = selected ?: throw Util.missingProperty("selected", "selected", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FeedDiscoverZoneOption?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("isoAlpha2")
        stringAdapter.toJson(writer, value_.isoAlpha2)
        writer.name("selected")
        booleanAdapter.toJson(writer, value_.selected)
        writer.endObject()
    }

    /**
     * Capacity 44 is 21 for the prefix, 22 for FeedDiscoverZoneOption and 1 for the paren.
     */
    override fun toString(): String = StringBuilder(44)
            .append("GeneratedJsonAdapter(").append("FeedDiscoverZoneOption").append(')')
            .toString()
}
