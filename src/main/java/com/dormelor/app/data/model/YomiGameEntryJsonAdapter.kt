/*
 * Reads and writes a YomiGameEntry as a JSON object with the keys game_id, url, version and md5,
 * each required and non-null. fromJson matches keys against the options table, and the index it
 * returns picks the when branch that stores the value. toJson writes the same four keys in a fixed
 * order. One string adapter serves url, version and md5.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class YomiGameEntryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<YomiGameEntry>() {
    /**
     * Index order must match the when branches in fromJson: game_id is 0, url 1, version 2 and md5
     * 3. Reordering this list would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("game_id", "url", "version", "md5")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "game_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")
    
    override fun fromJson(reader: JsonReader): YomiGameEntry {
        // Each field starts as null, so a value still null after the loop means its key never
        // appeared.
        var gameId: Int? = null
        var url: String? = null
        var version: String? = null
        var md5: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    gameId = intAdapter.fromJson(reader)
                    // An explicit JSON null is rejected at once, naming the key, before any later
                    // keys are read.
                    if (gameId == null) {
                        throw Util.unexpectedNull("game_id",
                                "game_id", reader)
                    }
                }

                1 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                }

                2 -> {
                    version = stringAdapter.fromJson(reader)
                    if (version == null) {
                        throw Util.unexpectedNull("version", "version", reader)
                    }
                }

                3 -> {
                    md5 = stringAdapter.fromJson(reader)
                    if (md5 == null) {
                        throw Util.unexpectedNull("md5", "md5", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are detected only here, after endObject. For example, an object that lacks
        // md5 is read to its end before missingProperty is thrown for md5.
        return YomiGameEntry(
            gameId = gameId ?: throw Util.missingProperty("game_id", "game_id", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            version = version ?: throw Util.missingProperty("version", "version", reader),
            md5 = md5 ?: throw Util.missingProperty("md5", "md5", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: YomiGameEntry?) {
        // Without a nullSafe wrapper, a null value throws here instead of writing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("game_id")
        intAdapter.toJson(writer, value.gameId)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.name("md5")
        stringAdapter.toJson(writer, value.md5)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("YomiGameEntry").append(')')
        }
}
