/*
 * Converts AvatarAsset to and from a JSON object with an integer id and a string url, both of
 * which are required. fromJson accepts the keys in any order, ignores extra keys and checks that
 * both are present once the object closes. toJson writes id and then url.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Moshi adapter for [AvatarAsset]. */
public class AvatarAssetJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AvatarAsset>() {
    /**
     * Index 0 is id and index 1 is url in the when inside fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "url")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(),
        "id"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): AvatarAsset {
        var id: Int? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For {"url":"a","id":7} the url branch runs first and then the id branch, which
                // yields AvatarAsset(7, "a").
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    // Keys other than id and url are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If either key is missing, missingProperty is thrown naming that key, and id is checked
        // first.
        val localid = id ?: throw Util.missingProperty("id", "id", reader)
        val localurl = url ?: throw Util.missingProperty("url", "url", reader)
        return AvatarAsset(localid, localurl)
    }

    override fun toJson(writer: JsonWriter, value: AvatarAsset?) {
        // Only non-null values are accepted, so wrap this adapter with nullSafe() for nullable
        // output.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AvatarAsset)"
}
