/*
 * Converts between a JSON object holding five boolean flags and a Features value. fromJson matches
 * each key against the options table, decodes its value through one shared boolean adapter,
 * ignores keys it does not know, and builds Features only after the object ends. Every flag is
 * required, so both an explicit null and an absent key make reading fail. toJson writes all five
 * flags in the same order as the options list.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class FeaturesJsonAdapter(moshi: Moshi): JsonAdapter<Features>() {
    /**
     * Positions 0 to 4 here are the when branch numbers below, so adding or reordering a name
     * means renumbering the branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("miniGame", "liveGame",
            "payermax", "link", "preview")

    /**
     * One adapter serves all five flags; "miniGame" is only the field name handed to Moshi for
     * this lookup.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "miniGame")

    override fun fromJson(reader: JsonReader): Features {
        reader.beginObject()

        var miniGame: Boolean? = null
        var liveGame: Boolean? = null
        var payermax: Boolean? = null
        var link: Boolean? = null
        var preview: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> miniGame = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("miniGame", "miniGame", reader)
                1 -> liveGame = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("liveGame", "liveGame", reader)
                2 -> payermax = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("payermax", "payermax", reader)
                3 -> link = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link",
                        reader)
                4 -> preview = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("preview", "preview", reader)
            }
        }
        // The required check happens here rather than in the loop, because a key can appear
        // anywhere in the object; for example, input holding four flags without "preview" throws
        // missingProperty for preview.
        reader.endObject()
        return Features(
                miniGame = miniGame ?: throw Util.missingProperty("miniGame", "miniGame", reader),
                liveGame = liveGame ?: throw Util.missingProperty("liveGame", "liveGame", reader),
                payermax = payermax ?: throw Util.missingProperty("payermax", "payermax", reader),
                link = link ?: throw Util.missingProperty("link", "link", reader),
                preview = preview ?: throw Util.missingProperty("preview", "preview", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Features?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("miniGame")
        booleanAdapter.toJson(writer, value_.miniGame)
        writer.name("liveGame")
        booleanAdapter.toJson(writer, value_.liveGame)
        writer.name("payermax")
        booleanAdapter.toJson(writer, value_.payermax)
        writer.name("link")
        booleanAdapter.toJson(writer, value_.link)
        writer.name("preview")
        booleanAdapter.toJson(writer, value_.preview)
        writer.endObject()
    }

    /**
     * Capacity 30 matches the result length: 21 for the prefix, 8 for Features and 1 for the
     * paren.
     */
    override fun toString(): String = StringBuilder(30)
            .append("GeneratedJsonAdapter(").append("Features").append(')').toString()
}
