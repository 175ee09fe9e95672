/*
 * Reads and writes EffectAsset as a flat JSON object of six keys, two read as Int and four as
 * String. fromJson puts each recognised key into a nullable local, ignores extra keys, and builds
 * the asset after endObject. Any key left unset throws an error that names it. toJson rejects a
 * null value and writes all six keys in declaration order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EffectAssetJsonAdapter(moshi: Moshi) : JsonAdapter<EffectAsset>() {
    /**
     * selectName returns the position in this list, so the when branches 0 to 5 must stay in the
     * same order as these names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "name",
        "format",
        "url",
        "md5",
        "priority")

    /**
     * This one Int adapter serves both id and priority, and the String adapter below serves the
     * other four fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(),
        "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(),
        "name")

    override fun toString(): String = "GeneratedJsonAdapter(" + "EffectAsset" + ')'

    override fun fromJson(reader: JsonReader): EffectAsset {
        reader.beginObject()
        var id: Int? = null
        var name: String? = null
        var format: String? = null
        var url: String? = null
        var md5: String? = null
        var priority: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null, as in {"id":null}, throws here instead of leaving id
                // unset. A key that appears twice keeps its last value.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> format = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("format", "format", reader)
                3 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                4 -> md5 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("md5", "md5", reader)
                5 -> priority = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority", "priority",
                    reader)
            }
        }
        reader.endObject()
        // The checks run in field order, so when both url and md5 are absent, the error names url.
        return EffectAsset(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            format = format ?: throw Util.missingProperty("format", "format", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            md5 = md5 ?: throw Util.missingProperty("md5", "md5", reader),
            priority = priority ?: throw Util.missingProperty("priority", "priority", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: EffectAsset?) {
        // The parameter is nullable to match the JsonAdapter signature. A caller that may pass
        // null needs the nullSafe wrapper named in the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("format")
        stringAdapter.toJson(writer, value.format)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("md5")
        stringAdapter.toJson(writer, value.md5)
        writer.name("priority")
        intAdapter.toJson(writer, value.priority)
        writer.endObject()
    }
}
