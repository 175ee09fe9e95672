/*
 * Moshi adapter for BaishunGameEntry covering seven required keys: game_id, game_version,
 * download_url, game_mode, game_orientation, safe_height and venue_level. fromJson loops over the
 * object, routes each recognised key by its index in options to a nullable local, and skips the
 * rest. After endObject it builds the entry, failing on any absent key. toJson writes the same
 * seven keys in that order; the computed hasGameMode getters are neither read nor written.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class BaishunGameEntryJsonAdapter(moshi: Moshi) : JsonAdapter<BaishunGameEntry>() {

    /**
     * Index order here must match the when branches in fromJson: 0 is game_id and 6 is
     * venue_level.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "game_id",
        "game_version",
        "download_url",
        "game_mode",
        "game_orientation",
        "safe_height",
        "venue_level"
    )

    /**
     * Shared by game_id, game_orientation and safe_height.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "game_id")

    /**
     * Shared by game_version and download_url.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "game_version")

    /**
     * A List<Integer> type built with Types so Moshi can resolve the generic element type; shared
     * by game_mode and venue_level.
     */
    private val listAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(),
            "game_mode"
        )

    override fun fromJson(reader: JsonReader): BaishunGameEntry {
        reader.beginObject()

        var gameId: Int? = null
        var gameVersion: String? = null
        var downloadUrl: String? = null
        var gameMode: List<Int>? = null
        var gameOrientation: Int? = null
        var safeHeight: Int? = null
        var venueLevel: List<Int>? = null

        while (reader.hasNext()) {
            // A key present with a JSON null fails at once with unexpectedNull; a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> gameId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("game_id", "game_id", reader)

                1 -> gameVersion = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("game_version", "game_version", reader)

                2 -> downloadUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("download_url", "download_url", reader)

                3 -> gameMode = listAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("game_mode", "game_mode", reader)

                4 -> gameOrientation = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("game_orientation", "game_orientation", reader)

                5 -> safeHeight = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("safe_height", "safe_height", reader)

                6 -> venueLevel = listAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("venue_level", "venue_level", reader)
            }
        }

        reader.endObject()

        // Absent keys are found only here, in argument order, so with game_id and safe_height both
        // missing the error names game_id.
        return BaishunGameEntry(
            game_id = gameId ?: throw Util.missingProperty("game_id", "game_id", reader),
            game_version = gameVersion ?: throw Util.missingProperty("game_version", "game_version", reader),
            download_url = downloadUrl ?: throw Util.missingProperty("download_url", "download_url", reader),
            game_mode = gameMode ?: throw Util.missingProperty("game_mode", "game_mode", reader),
            game_orientation = gameOrientation ?: throw Util.missingProperty("game_orientation", "game_orientation", reader),
            safe_height = safeHeight ?: throw Util.missingProperty("safe_height", "safe_height", reader),
            venue_level = venueLevel ?: throw Util.missingProperty("venue_level", "venue_level", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BaishunGameEntry?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("game_id")
        intAdapter.toJson(writer, value.game_id)
        writer.name("game_version")
        stringAdapter.toJson(writer, value.game_version)
        writer.name("download_url")
        stringAdapter.toJson(writer, value.download_url)
        writer.name("game_mode")
        listAdapter.toJson(writer, value.game_mode)
        writer.name("game_orientation")
        intAdapter.toJson(writer, value.game_orientation)
        writer.name("safe_height")
        intAdapter.toJson(writer, value.safe_height)
        writer.name("venue_level")
        listAdapter.toJson(writer, value.venue_level)
        writer.endObject()
    }

    /**
     * 38 = 20 + 2 + 16 for BaishunGameEntry.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter").append('(').append("BaishunGameEntry").append(')')
    }
}
