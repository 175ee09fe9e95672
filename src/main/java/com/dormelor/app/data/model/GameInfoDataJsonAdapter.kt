/*
 * Maps GameInfoData to and from a JSON object whose only known key is game. Unlike the other
 * adapters here, the value read for game is stored without a null check, and no missing-property
 * check follows. An object without game, even {}, therefore yields GameInfoData(game = null).
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.io.IOException

class GameInfoDataJsonAdapter(moshi: Moshi) : JsonAdapter<GameInfoData>() {
    private val options = JsonReader.Options.of("game")

    private val gameAdapter = moshi.adapter<GameSingleGameInfo>(
        GameSingleGameInfo::class.java,
        emptySet(), "game"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): GameInfoData {
        var game: GameSingleGameInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Whatever gameAdapter returns is stored directly, null included.
                0 -> game = gameAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GameInfoData(
            game = game
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: GameInfoData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("game")
        // value_.game may be null here, and it is passed to gameAdapter as it is.
        gameAdapter.toJson(writer, value_.game)
        writer.endObject()
    }

    /**
     * 34 is the exact length of the result.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("GameInfoData").append(')')
    }
}
