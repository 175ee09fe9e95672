/*
 * Converts OpenBgamingSessionReq to and from a JSON object in which gameId is required and
 * non-null while roomId is optional. Both adapters come from the String type, but one is typed
 * non-null and the other nullable, and only the gameId path checks for null. Unknown keys are
 * skipped, and toJson writes both keys for any non-null model.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OpenBgamingSessionReqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OpenBgamingSessionReq>() {
    private val options: JsonReader.Options = JsonReader.Options.of("gameId", "roomId")
    private val gameIdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "gameId")
    /**
     * The nullable type lets this adapter's null result pass straight into roomId.
     */
    private val roomIdAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "roomId")

    override fun fromJson(reader: JsonReader): OpenBgamingSessionReq {
        reader.beginObject()
        
        var gameId: String? = null
        var roomId: String? = null
        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> gameId = gameIdAdapter.fromJson(reader) 
                    ?: throw Util.unexpectedNull("gameId", "gameId", reader)
                // There is no null check and no missing-property check here, so an explicit null
                // and an absent roomId both leave the local null, which the constructor accepts.
                1 -> roomId = roomIdAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // Only gameId is checked after the loop, so {"roomId":"r"} fails here while {"gameId":"g"}
        // yields roomId = null.
        return OpenBgamingSessionReq(
            gameId = gameId ?: throw Util.missingProperty("gameId", "gameId", reader),
            roomId = roomId
        )
    }

    override fun toJson(writer: JsonWriter, value: OpenBgamingSessionReq?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("gameId")
        gameIdAdapter.toJson(writer, value.gameId)
        writer.name("roomId")
        roomIdAdapter.toJson(writer, value.roomId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OpenBgamingSessionReq)"
}
