/*
 * Moshi adapter for GiftInteractionResp, an object with a single required field, list. Its
 * GiftInteraction items are decoded by whatever adapter the Moshi instance supplies for that type.
 * Unknown fields are skipped, and there are no defaults, so no mask is kept.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GiftInteractionRespJsonAdapter(moshi: Moshi) : JsonAdapter<GiftInteractionResp>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")
    private val listAdapter: JsonAdapter<List<GiftInteraction>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, GiftInteraction::class.java),
            emptySet(),
            "list"
        )

    override fun fromJson(reader: JsonReader): GiftInteractionResp {
        var list: List<GiftInteraction>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null list fails here with unexpectedNull, while an absent list fails
                // after the loop with missingProperty.
                0 -> list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        if (list == null) throw Util.missingProperty("list", "list", reader)

        return GiftInteractionResp(list)
    }

    override fun toJson(writer: JsonWriter, value: GiftInteractionResp?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    override fun toString(): String {
        // 41 is 21 + 19 + 1, the exact length of the result.
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("GiftInteractionResp").append(')')
        }
    }
}
