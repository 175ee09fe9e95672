/*
 * Reads and writes RocketFeed as a JSON object with the keys room and senderUser, passing each
 * value to the Moshi adapter for its type. room must be present and non-null, senderUser may be
 * absent or null, and unknown keys are skipped.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class RocketFeedJsonAdapter(moshi: Moshi) : JsonAdapter<RocketFeed>() {
    private val options: JsonReader.Options = JsonReader.Options.of("room", "senderUser")

    private val roomAdapter: JsonAdapter<FeedItem> = moshi.adapter<FeedItem>(FeedItem::class.java, emptySet(), "room")

    private val senderUserAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(), "senderUser")


    override fun fromJson(reader: JsonReader): RocketFeed? {
        var room: FeedItem? = null
        var senderUser: User? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for room fails here; a missing room key fails only when the object
                // is built.
                0 -> room = roomAdapter.fromJson(reader) ?: throw Util.unexpectedNull("room", "room", reader)
                1 -> senderUser = senderUserAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RocketFeed(
            room = room ?: throw Util.missingProperty("room", "room", reader),
            senderUser = senderUser
        )
    }

    override fun toJson(writer: JsonWriter, value_: RocketFeed?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Always writes both keys, handing a null senderUser to its adapter rather than leaving
        // the key out.
        writer.beginObject()
        writer.name("room")
        roomAdapter.toJson(writer, value_.room)
        writer.name("senderUser")
        senderUserAdapter.toJson(writer, value_.senderUser)
        writer.endObject()
    }

    /**
     * 32 is the exact length of the resulting string: 21 + 10 + 1 characters.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("RocketFeed").append(')')
    }
}
