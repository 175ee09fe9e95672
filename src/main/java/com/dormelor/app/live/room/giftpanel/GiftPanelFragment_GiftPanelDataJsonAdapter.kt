/*
 * Moshi JSON adapter for GiftPanelFragment.GiftPanelData. fromJson matches each key against a
 * fixed options table, so a key's position in that table picks the branch. Unknown keys are
 * skipped, and explicit nulls raise an error. A key that is absent leaves the default from the
 * no-argument constructor in place. toJson always writes all three fields in a fixed order.
 */
package com.dormelor.app.live.room.giftpanel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GiftPanelFragment_GiftPanelDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GiftPanelFragment.GiftPanelData>() {
    /**
     * The positions 0, 1 and 2 here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("roomId",
            "anchorUserId", "selectGiftId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        setOf(), "roomId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        setOf(), "selectGiftId")

    @Suppress("UnnecessaryParentheses")
    override fun fromJson(reader: JsonReader): GiftPanelFragment.GiftPanelData {
        var roomId: String? = null
        var anchorUserId: String? = null
        var selectGiftId: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options.
            when (reader.selectName(options)) {
                // A present key with a JSON null value throws a JsonDataException naming the
                // field. Only an absent key falls back to the default.
                0 -> roomId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("roomId", "roomId", reader)
                1 -> anchorUserId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("anchorUserId", "anchorUserId", reader)
                2 -> selectGiftId = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("selectGiftId", "selectGiftId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"roomId":"r1"}, roomId becomes "r1" while anchorUserId and selectGiftId keep the
        // values GiftPanelData() sets.
        return GiftPanelFragment.GiftPanelData().apply {
            this.roomId = roomId ?: this.roomId
            this.anchorUserId = anchorUserId ?: this.anchorUserId
            this.selectGiftId = selectGiftId ?: this.selectGiftId
        }
    }

    override fun toJson(writer: JsonWriter, value_: GiftPanelFragment.GiftPanelData?) {
        // A null value is refused here; wrapping the adapter with nullSafe() writes a JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("roomId")
        stringAdapter.toJson(writer, value_.roomId)
        writer.name("anchorUserId")
        stringAdapter.toJson(writer, value_.anchorUserId)
        writer.name("selectGiftId")
        intAdapter.toJson(writer, value_.selectGiftId)
        writer.endObject()
    }

    override fun toString(): String = buildString(53) {
            append("GeneratedJsonAdapter(").append("GiftPanelFragment.GiftPanelData").append(')')
        }
}
