/*
 * Reads and writes AudioLinkRejectedNotify as a JSON object with id, roomId and user. id and
 * roomId share one string adapter, and user is handed to Moshi's User adapter. fromJson accepts
 * the three keys in any order, stores them in nullable locals and skips unknown keys. It then
 * builds the object after endObject, throwing for explicit nulls and absent keys. toJson always
 * writes id, roomId, then user, whatever order they were read in.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

import java.io.IOException

class AudioLinkRejectedNotifyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AudioLinkRejectedNotify>() {
    /**
     * Indexes 0, 1 and 2 here match the when branches for id, roomId and user.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "roomId", "user")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "id")
    val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, setOf(), "user")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AudioLinkRejectedNotify {
        var id: String? = null
        var roomId: String? = null
        var user: User? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated id key overwrites the earlier value rather than failing.
                0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> roomId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("roomId",
                    "roomId", reader)
                2 -> user = userAdapter.fromJson(reader) ?: throw unexpectedNull("user", "user",
                    reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":"n1","roomId":"r1","user":null} already fails at the user branch with
        // unexpectedNull, before reaching this point.
        return AudioLinkRejectedNotify(
      	    id = id ?: throw missingProperty("id", "id", reader),
      	    roomId = roomId ?: throw missingProperty("roomId", "roomId", reader),
      	    user = user ?: throw missingProperty("user", "user", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AudioLinkRejectedNotify?) {
        // To write a null notification as JSON null, wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("roomId")
        stringAdapter.toJson(writer, value_.roomId)
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.endObject()
    }

    /**
     * 45 is exactly the length of "GeneratedJsonAdapter(AudioLinkRejectedNotify)".
     */
    override fun toString(): String = buildString(45) {
   	append("GeneratedJsonAdapter(").append("AudioLinkRejectedNotify").append(')') }
}
