/*
 * Converts a GameCenterCatalog to and from a JSON object with the keys title, gameIds and uiMode.
 * fromJson reads the object once. It matches each key by its index in options, stores the value
 * from the matching field adapter in a local, and builds the catalog only after endObject. toJson
 * writes the same three keys in a fixed order, and all three are required and non-null on read.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.io.IOException

class GameCenterCatalogJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GameCenterCatalog>() {
    /**
     * The order here fixes the indices that selectName returns: 0 for title, 1 for gameIds and 2
     * for uiMode, so reordering it means reordering the when branches.
     */
    private val options = JsonReader.Options.of("title", "gameIds", "uiMode")

    private val titleAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")

    private val gameIdsAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(
            MutableList::class.java,
            String::class.java
        ), emptySet(), "gameIds"
    )

    private val uiModeAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "uiMode")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): GameCenterCatalog {
        // The locals start as null so the final checks can tell that a key never appeared; if a
        // key repeats, the last value read wins.
        var title: String? = null
        var gameIds: List<String>? = null
        var uiMode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = titleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> gameIds = gameIdsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("gameIds", "gameIds", reader)
                2 -> uiMode = uiModeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("uiMode", "uiMode", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName alone would leave the value in the stream, so skipValue must follow
                    // to consume it, including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An explicit JSON null has already failed with unexpectedNull inside the loop; a key
        // absent from the object fails here with missingProperty.
        return GameCenterCatalog(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            gameIds = gameIds ?: throw Util.missingProperty("gameIds", "gameIds", reader),
            uiMode = uiMode ?: throw Util.missingProperty("uiMode", "uiMode", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: GameCenterCatalog?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("gameIds")
        gameIdsAdapter.toJson(writer, value_.gameIds)
        writer.name("uiMode")
        uiModeAdapter.toJson(writer, value_.uiMode)
        writer.endObject()
    }

    /**
     * The capacity 39 is exactly the length of the text built.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("GameCenterCatalog").append(')')
    }
}
