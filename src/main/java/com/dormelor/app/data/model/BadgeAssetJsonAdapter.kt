/*
 * Maps BadgeAsset to and from JSON with the keys id, url, h and w, all of them required. fromJson
 * walks the object once, stores each recognised value in a nullable local and skips unknown keys,
 * then builds the data class. toJson always writes the four keys in that same order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class BadgeAssetJsonAdapter(moshi: Moshi) : JsonAdapter<BadgeAsset>() {

    /**
     * Option indexes 0 to 3 are the when branches below, so reordering these names means
     * reordering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "url", "h", "w")

    /**
     * One int adapter serves id, h and w; "id" is only the field name passed to Moshi for this
     * lookup.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): BadgeAsset {
        reader.beginObject()

        var id: Int? = null
        var url: String? = null
        // height and width hold the values of the h and w keys.
        var height: Int? = null
        var width: Int? = null

        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)
                2 -> height = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("h", "h", reader)
                3 -> width = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("w", "w", reader)
            }
        }

        reader.endObject()

        // The checks run in argument order, so when several keys are absent the error names the
        // first of id, url, h, w.
        return BadgeAsset(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            h = height ?: throw Util.missingProperty("h", "h", reader),
            w = width ?: throw Util.missingProperty("w", "w", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BadgeAsset?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("h")
        intAdapter.toJson(writer, value.h)
        writer.name("w")
        intAdapter.toJson(writer, value.w)
        writer.endObject()
    }

    /**
     * 32 = 20 for the prefix, 2 parentheses, 10 for BadgeAsset.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter").append('(').append("BadgeAsset").append(')')
    }
}
