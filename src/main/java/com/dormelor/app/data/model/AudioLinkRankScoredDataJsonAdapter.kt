/*
 * Converts AudioLinkRankScoredData to and from a JSON object whose only known key is list, an
 * array of AudioLinkRank entries. fromJson skips every other key, so extra fields in the payload
 * are dropped, and requires list to be present and non-null. toJson writes the single list key.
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

class AudioLinkRankScoredDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AudioLinkRankScoredData>() {
    /**
     * With only one option, selectName returns 0 for list and -1 for any other key.
     */
    val options: JsonReader.Options = JsonReader.Options.of("list")
    val listOfAudioLinkRankAdapter: JsonAdapter<List<AudioLinkRank>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        AudioLinkRank::class.java), setOf(), "list")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AudioLinkRankScoredData {
        var list: List<AudioLinkRank>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each array element is parsed as a full AudioLinkRank, so one bad element fails
                // the whole list.
                0 ->
                    list =
                    listOfAudioLinkRankAdapter.fromJson(reader) ?: throw unexpectedNull("list",
                        "list", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AudioLinkRankScoredData(
      	    list = list ?: throw missingProperty("list", "list", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AudioLinkRankScoredData?) {
        if (value_ == null) {
       	    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfAudioLinkRankAdapter.toJson(writer, value_.list)
        writer.endObject()
    }

    /**
     * 45 is exactly the length of "GeneratedJsonAdapter(AudioLinkRankScoredData)".
     */
    override fun toString(): String = buildString(45) {
   	append("GeneratedJsonAdapter(").append("AudioLinkRankScoredData").append(')') }
}
