/*
 * Converts AnchorStickerList to and from a JSON object with "text" and "img" arrays of
 * AnchorSticker. Both properties are required and have no defaults, so there is no mask or
 * reflective constructor. The primary constructor is called once both keys have been read.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AnchorStickerListJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AnchorStickerList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text", "img")

    /**
     * One list adapter serves both keys since they share the same element type.
     */
    private val stickerListAdapter: JsonAdapter<List<AnchorSticker>> =
        moshi.adapter<List<AnchorSticker>>(Types.newParameterizedType(List::class.java,
            AnchorSticker::class.java), emptySet(), "text")

    override fun fromJson(reader: JsonReader): AnchorStickerList {
        var text: List<AnchorSticker>? = null
        var img: List<AnchorSticker>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> text = stickerListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text",
                        "text", reader)
                // A repeated key simply overwrites the earlier value; an explicit null in either
                // key throws unexpectedNull.
                1 -> img = stickerListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("img",
                        "img", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key throws missingProperty; text is checked before img, so text is reported
        // when both are missing.
        return AnchorStickerList(
            text = text ?: throw Util.missingProperty("text", "text", reader),
            img = img ?: throw Util.missingProperty("img", "img", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: AnchorStickerList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stickerListAdapter.toJson(writer, value_.text)
        writer.name("img")
        stickerListAdapter.toJson(writer, value_.img)
        writer.endObject()
    }

    /**
     * 39 is the exact length: 21 + 17 + 1.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AnchorStickerList").append(')')
    }
}
