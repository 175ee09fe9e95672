/*
 * Reads and writes AudioLinkRankData as a JSON object with a list array and a mine object. Both
 * values are handed to nested adapters: one built for List<AudioLinkRank> and one for a single
 * AudioLinkRank. fromJson requires both keys to be present and non-null, and toJson writes list
 * first, then mine.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

import java.io.IOException

class AudioLinkRankDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AudioLinkRankData>() {
    val options: JsonReader.Options = JsonReader.Options.of("list", "mine")
    /**
     * Types.newParameterizedType describes List<AudioLinkRank> at runtime, because
     * List::class.java alone loses the element type.
     */
    val listOfAudioLinkRankAdapter: JsonAdapter<List<AudioLinkRank>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        AudioLinkRank::class.java), setOf(), "list")
    val audioLinkRankAdapter: JsonAdapter<AudioLinkRank> = moshi.adapter(AudioLinkRank::class.java, setOf(), "mine")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AudioLinkRankData {
        var list: List<AudioLinkRank>? = null
        var mine: AudioLinkRank? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array [] is accepted and gives an empty list; only null or an absent
                // key fails.
                0 ->
                    list =
                    listOfAudioLinkRankAdapter.fromJson(reader) ?: throw unexpectedNull("list",
                        "list", reader)

          1 -> mine =
              audioLinkRankAdapter.fromJson(reader) ?: throw unexpectedNull("mine", "mine", reader)

          -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
          }
            }
        }
        reader.endObject()
        // Example: {"list":[]} with no mine key throws missingProperty for mine.
        return AudioLinkRankData(
      	    list = list ?: throw missingProperty("list", "list", reader),
      	    mine = mine ?: throw missingProperty("mine", "mine", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AudioLinkRankData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfAudioLinkRankAdapter.toJson(writer, value_.list)
        writer.name("mine")
        audioLinkRankAdapter.toJson(writer, value_.mine)
        writer.endObject()
    }

    /**
     * 39 is exactly the length of "GeneratedJsonAdapter(AudioLinkRankData)".
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(").append("AudioLinkRankData").append(')') }
}
