/*
 * Converts AnchorStickerNotify to and from a JSON object with "roomId" and "content". Neither
 * property has a default, so fromJson always ends in the primary constructor without mask
 * tracking.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AnchorStickerNotifyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AnchorStickerNotify>() {
    private val options: JsonReader.Options = JsonReader.Options.of("roomId", "content")

    private val roomIdAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "roomId")

    private val contentAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "content")

    override fun fromJson(reader: JsonReader): AnchorStickerNotify {
        var roomId: String? = null
        var content: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null roomId throws unexpectedNull at once; an absent one throws
                // missingProperty after endObject.
                0 -> roomId = roomIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomId",
                        "roomId", reader)
                // content may be null or missing; both leave it null, because the property is
                // nullable but has no default to fall back on.
                1 -> content = contentAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AnchorStickerNotify(
            roomId = roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
            content = content,
        )
    }

    override fun toJson(writer: JsonWriter, value_: AnchorStickerNotify?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both names are written in fixed order; whether a null content is emitted depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("roomId")
        roomIdAdapter.toJson(writer, value_.roomId)
        writer.name("content")
        contentAdapter.toJson(writer, value_.content)
        writer.endObject()
    }

    /**
     * 41 is the exact length: 21 + 19 + 1.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("AnchorStickerNotify").append(')')
    }
}
