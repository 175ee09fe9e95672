/*
 * Converts AudioLinkAssets to and from JSON as an object with themes and emojis arrays, each
 * handled by its own list adapter built from the given Moshi instance. Parsing accepts the keys in
 * any order and ignores extra ones, but both arrays must be present and non-null. An empty array
 * is accepted and gives an empty list. Output always writes themes before emojis.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AudioLinkAssetsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AudioLinkAssets>() {
    /**
     * Index 0 maps to themes and index 1 to emojis in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("themes", "emojis")

    /**
     * The element types differ, so themes and emojis need separate parameterized list adapters,
     * unlike the shared user-info list adapter in the anchor status adapter.
     */
    private val themesAdapter: JsonAdapter<List<AudioLinkThemeAsset>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, AudioLinkThemeAsset::class.java),
            emptySet(),
            "themes",
        )

    private val emojisAdapter: JsonAdapter<List<AudioLinkThemeEmoji>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, AudioLinkThemeEmoji::class.java),
            emptySet(),
            "emojis",
        )

    /**
     * 37 equals 21 prefix chars, 15 for AudioLinkAssets and one paren.
     */
    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(").append("AudioLinkAssets").append(')')
        }

    override fun fromJson(reader: JsonReader): AudioLinkAssets {
        var themes: List<AudioLinkThemeAsset>? = null
        var emojis: List<AudioLinkThemeEmoji>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    themes =
                        themesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "themes",
                            "themes",
                            reader,
                        )
                1 ->
                    emojis =
                        emojisAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "emojis",
                            "emojis",
                            reader,
                        )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Reached only after endObject; {"themes":[]} alone throws missingProperty for emojis.
        return AudioLinkAssets(
            themes = themes ?: throw Util.missingProperty("themes", "themes", reader),
            emojis = emojis ?: throw Util.missingProperty("emojis", "emojis", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        assets: AudioLinkAssets?,
    ) {
        // Null input throws, so nullSafe() is needed to write JSON null.
        if (assets == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("themes")
        themesAdapter.toJson(writer, assets.themes)
        writer.name("emojis")
        emojisAdapter.toJson(writer, assets.emojis)
        writer.endObject()
    }
}
