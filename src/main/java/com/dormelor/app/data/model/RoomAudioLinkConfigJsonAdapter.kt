/*
 * Converts RoomAudioLinkConfig to and from a JSON object with five required keys, using one shared
 * Boolean adapter and one shared Int adapter. A key that arrives as null fails during reading, a
 * key that is absent fails after the object closes, and unknown keys are skipped. mode1Layout
 * takes no part in either direction.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class RoomAudioLinkConfigJsonAdapter(moshi: Moshi) : JsonAdapter<RoomAudioLinkConfig>() {
    /**
     * Index order here must match the when branches in fromJson: 0 is allowAudience through to 4,
     * which is allowGuestVideo.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "allowAudience",
        "mode",
        "layout",
        "themeId",
        "allowGuestVideo"
    )

    /**
     * Shared by allowAudience and allowGuestVideo.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "allowAudience")

    /**
     * Shared by mode, layout and themeId.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "mode")


    override fun fromJson(reader: JsonReader): RoomAudioLinkConfig? {
        var allowAudience: Boolean? = null
        var mode: Int? = null
        var layout: Int? = null
        var themeId: Int? = null
        var allowGuestVideo: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Example: {"allowAudience":null} fails here with unexpectedNull before any later
                // key is read.
                0 -> allowAudience = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allowAudience", "allowAudience", reader)
                1 -> mode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mode", "mode", reader)
                2 -> layout = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layout", "layout", reader)
                3 -> themeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("themeId", "themeId", reader)
                4 -> allowGuestVideo = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allowGuestVideo", "allowGuestVideo", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // mode1Layout is not passed, so every parsed config gets its default of 0.
        return RoomAudioLinkConfig(
            allowAudience = allowAudience ?: throw Util.missingProperty("allowAudience", "allowAudience", reader),
            mode = mode ?: throw Util.missingProperty("mode", "mode", reader),
            layout = layout ?: throw Util.missingProperty("layout", "layout", reader),
            themeId = themeId ?: throw Util.missingProperty("themeId", "themeId", reader),
            allowGuestVideo = allowGuestVideo ?: throw Util.missingProperty("allowGuestVideo", "allowGuestVideo", reader)
        )
    }

    /**
     * Writes only the five keys, so a nonzero mode1Layout is lost in a write-then-read round trip.
     */
    override fun toJson(writer: JsonWriter, value_: RoomAudioLinkConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("allowAudience")
        booleanAdapter.toJson(writer, value_.allowAudience)
        writer.name("mode")
        intAdapter.toJson(writer, value_.mode)
        writer.name("layout")
        intAdapter.toJson(writer, value_.layout)
        writer.name("themeId")
        intAdapter.toJson(writer, value_.themeId)
        writer.name("allowGuestVideo")
        booleanAdapter.toJson(writer, value_.allowGuestVideo)
        writer.endObject()
    }

    /**
     * 41 is the exact length of the result: 21 + 19 + 1 characters.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("RoomAudioLinkConfig").append(')')
    }
}
