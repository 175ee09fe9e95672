/*
 * Reads and writes RoomInfo as a JSON object with the string keys roomID and authorOpenID, both
 * required and non-null. fromJson matches keys by their index in options, ignores unknown keys
 * together with their values, and builds RoomInfo by named arguments once both are present. toJson
 * writes roomID then authorOpenID.
 */
package com.dormelor.app.minigame.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RoomInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RoomInfo>() {

    /**
     * Matching uses the exact key text, so a key spelled roomId or RoomID falls into the -1 branch
     * and is skipped, which leaves roomID missing.
     */
    private val options = JsonReader.Options.of(
        "roomID",
        "authorOpenID"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "roomID"
    )

    override fun fromJson(reader: JsonReader): RoomInfo {

        reader.beginObject()

        var roomID: String? = null
        var authorOpenID: String? = null

        while (reader.hasNext()) {

            when (reader.selectName(options)) {

                0 -> {

                    // A null here throws at once, naming the key and the reader's current path,
                    // instead of waiting for the missing-property check.
                    roomID = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "roomID",
                            "roomID",
                            reader
                        )

                }

                1 -> {

                    authorOpenID =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "authorOpenID",
                                "authorOpenID",
                                reader
                            )

                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

            }

        }

        reader.endObject()

        if (roomID == null)
            throw Util.missingProperty(
                "roomID",
                "roomID",
                reader
            )

        if (authorOpenID == null)
            throw Util.missingProperty(
                "authorOpenID",
                "authorOpenID",
                reader
            )

        return RoomInfo(
            roomID = roomID,
            authorOpenID = authorOpenID
        )

    }

    override fun toJson(
        writer: JsonWriter,
        value: RoomInfo?
    ) {

        if (value == null)
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )

        // Both values come from a non-null RoomInfo, so both keys are always written and the
        // output satisfies fromJson's required-key checks.
        writer.beginObject()

        writer.name("roomID")
        stringAdapter.toJson(writer, value.roomID)

        writer.name("authorOpenID")
        stringAdapter.toJson(writer, value.authorOpenID)

        writer.endObject()

    }

    override fun toString(): String =
        "GeneratedJsonAdapter(RoomInfo)"

}
