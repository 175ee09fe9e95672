/*
 * Converts between a JSON object with the keys "key", "name" and "selected" and a
 * FeedDiscoverTabOption. fromJson reads each matched key through a string or boolean adapter,
 * skips unknown keys, and checks after endObject that all three were present. toJson writes the
 * three keys in that order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class FeedDiscoverTabOptionJsonAdapter(moshi: Moshi): JsonAdapter<FeedDiscoverTabOption>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "name", "selected")

    /**
     * Shared by key and name; "key" is only the field name given to Moshi for this lookup.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "key")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "selected")

    override fun fromJson(reader: JsonReader): FeedDiscoverTabOption {
        reader.beginObject()

        var key: String? = null
        var name: String? = null
        var selected: Boolean? = null
        while (reader.hasNext()) {
            // selectName yields -1 for names outside the options list and 0 to 2 for listed ones,
            // in list order.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
                        reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)
                2 -> selected = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("selected", "selected", reader)
            }
        }
        reader.endObject()
        // For example, {"key":"a","name":"b"} reaches this point with selected still null, so
        // missingProperty throws for selected.
        return FeedDiscoverTabOption(
                key = key ?: throw Util.missingProperty("key", "key", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                selected = selected ?: throw Util.missingProperty("selected", "selected", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FeedDiscoverTabOption?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("selected")
        booleanAdapter.toJson(writer, value_.selected)
        writer.endObject()
    }

    /**
     * Capacity 43 is 21 for the prefix, 21 for FeedDiscoverTabOption and 1 for the paren.
     */
    override fun toString(): String = StringBuilder(43)
            .append("GeneratedJsonAdapter(").append("FeedDiscoverTabOption").append(')').toString()
}
