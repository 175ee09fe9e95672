/*
 * Reads and writes GameCenterData as a JSON object with the keys catalogs, banner, recent and
 * games. fromJson collects each known key into a nullable local through its adapter and skips
 * unknown keys. After endObject it requires all four keys to have been present. toJson emits the
 * four keys in that order. Each catalog is read by the List<GameCenterCatalog> adapter that Moshi
 * resolves, and games by whatever GamesData adapter Moshi supplies.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.io.IOException

class GameCenterDataJsonAdapter(moshi: Moshi) : JsonAdapter<GameCenterData>() {
    private val options = JsonReader.Options.of("catalogs", "banner", "recent", "games")

    private val catalogsAdapter = moshi.adapter<List<GameCenterCatalog>>(
        Types.newParameterizedType(
            MutableList::class.java,
            GameCenterCatalog::class.java
        ), emptySet(), "catalogs"
    )

    /**
     * One List<String> adapter serves both banner and recent because both fields have that type;
     * the "banner" name given at lookup stays the same when it reads recent.
     */
    private val listAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(
            MutableList::class.java,
            String::class.java
        ), emptySet(), "banner"
    )

    private val gamesAdapter = moshi.adapter<GamesData>(GamesData::class.java, emptySet(), "games")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): GameCenterData {
        var catalogs: List<GameCenterCatalog>? = null
        var banner: List<String>? = null
        var recent: List<String>? = null
        var games: GamesData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 to 3 by position in options, or -1 for any other key.
            when (reader.selectName(options)) {
                0 -> catalogs = catalogsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("catalogs", "catalogs", reader)
                1 -> banner = listAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("banner", "banner", reader)
                2 -> recent = listAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("recent", "recent", reader)
                3 -> games = gamesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("games", "games", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} reaches this point with every local still null, and it fails on
        // catalogs, the first check in argument order.
        return GameCenterData(
            catalogs = catalogs ?: throw Util.missingProperty("catalogs", "catalogs", reader),
            banner = banner ?: throw Util.missingProperty("banner", "banner", reader),
            recent = recent ?: throw Util.missingProperty("recent", "recent", reader),
            games = games ?: throw Util.missingProperty("games", "games", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: GameCenterData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("catalogs")
        catalogsAdapter.toJson(writer, value_.catalogs)
        writer.name("banner")
        listAdapter.toJson(writer, value_.banner)
        writer.name("recent")
        listAdapter.toJson(writer, value_.recent)
        writer.name("games")
        gamesAdapter.toJson(writer, value_.games)
        writer.endObject()
    }

    /**
     * 36 matches the length of the resulting text.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("GameCenterData").append(')')
    }
}
