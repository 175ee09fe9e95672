/*
 * Reads and writes BubbleSkin as a JSON object with id, url and ninePatch keys. fromJson collects
 * each key into a nullable local in whatever order the keys appear, then requires all three once
 * the object closes. The nested ninePatch object goes to the adapter Moshi supplies for NinePatch.
 * toJson writes the fields in the fixed order id, url, ninePatch.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [BubbleSkin].
 */
class BubbleSkinJsonAdapter(moshi: Moshi) : JsonAdapter<BubbleSkin>() {

    /**
     * Each name's position here is the branch number in fromJson: 0 id, 1 url, 2 ninePatch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "url", "ninePatch")

    private val idAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "id")

    private val urlAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "url")

    private val ninePatchAdapter: JsonAdapter<NinePatch> =
        moshi.adapter(NinePatch::class.java, emptySet(), "ninePatch")

    public override fun fromJson(reader: JsonReader): BubbleSkin {
        var id:        Int?       = null
        var url:       String?    = null
        var ninePatch: NinePatch? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a JSON null value is rejected at once with unexpectedNull,
                // unlike an absent key, which is only caught after the loop.
                0 -> id        = idAdapter.fromJson(reader)        ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> url       = urlAdapter.fromJson(reader)       ?: throw Util.unexpectedNull("url", "url", reader)
                2 -> ninePatch = ninePatchAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ninePatch", "ninePatch", reader)
                -1 -> {
                    // Both calls are needed: skipName drops the unmatched key and skipValue drops
                    // its whole value, including nested arrays or objects.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"id":3,"url":"u"} gets this far with ninePatch still null and throws
        // missingProperty for ninePatch.
        return BubbleSkin(
            id        = id        ?: throw Util.missingProperty("id", "id", reader),
            url       = url       ?: throw Util.missingProperty("url", "url", reader),
            ninePatch = ninePatch ?: throw Util.missingProperty("ninePatch", "ninePatch", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: BubbleSkin?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("url")
        urlAdapter.toJson(writer, value.url)
        writer.name("ninePatch")
        ninePatchAdapter.toJson(writer, value.ninePatch)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(BubbleSkin)"
}
