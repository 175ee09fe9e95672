/*
 * Converts AudienceData to and from a JSON object with keys "list" and "mine", passing each value
 * to an adapter taken from the Moshi instance at construction. Reading accepts the keys in any
 * order, skips unknown keys and then fails if either is absent. Writing emits both keys in a fixed
 * order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AudienceDataJsonAdapter(moshi: Moshi) : JsonAdapter<AudienceData>() {
    /**
     * Each key's position here is the number selectName returns: 0 for list and 1 for mine.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "mine")
    private val listAdapter: JsonAdapter<List<Audience>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Audience::class.java),
        emptySet(), "list"
    )
    private val mineAdapter: JsonAdapter<AudienceMine> = moshi.adapter(
        AudienceMine::class.java,
        emptySet(), "mine"
    )

    override fun fromJson(reader: JsonReader): AudienceData {
        var list: List<Audience>? = null
        var mine: AudienceMine? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    list = listAdapter.fromJson(reader)
                    // An explicit JSON null is rejected at once instead of being treated as
                    // absent.
                    if (list == null) {
                        throw Util.unexpectedNull("list", "list", reader)
                    }
                }
                1 -> {
                    mine = mineAdapter.fromJson(reader)
                    if (mine == null) {
                        throw Util.unexpectedNull("mine", "mine", reader)
                    }
                }
                -1 -> {
                    // For an unknown key, skip both its name and its value so the reader lands on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // This runs after endObject, so a key anywhere in the object counts, and a repeated key
        // keeps its last value.
        if (list == null) {
            throw Util.missingProperty("list", "list", reader)
        }
        if (mine == null) {
            throw Util.missingProperty("mine", "mine", reader)
        }

        return AudienceData(list, mine)
    }

    override fun toJson(writer: JsonWriter, value: AudienceData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("list")
        listAdapter.toJson(writer, value.list)
        writer.name("mine")
        mineAdapter.toJson(writer, value.mine)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AudienceData)"
    }
}
