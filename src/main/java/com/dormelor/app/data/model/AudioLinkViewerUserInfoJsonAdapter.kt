/*
 * Serializes AudioLinkViewerUserInfo as a JSON object that holds a nested user object and a
 * numeric score. The User adapter comes from the Moshi instance, so user decoding follows whatever
 * adapter that instance has for User. On read, both keys must be present and non-null, and unknown
 * keys are skipped.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Moshi adapter for [AudioLinkViewerUserInfo]. */
public class AudioLinkViewerUserInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AudioLinkViewerUserInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("user", "score")

    private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!, emptySet(),
        "score"
    )

    override fun fromJson(reader: JsonReader): AudioLinkViewerUserInfo {
        var user: User? = null
        var score: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key is repeated, the last value read is kept.
                0 -> user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
                1 -> score = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score", "score", reader)
                -1 -> {
                    // Other keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are reported only after endObject, so a body that has only a score fails by
        // naming user.
        val localuser = user ?: throw Util.missingProperty("user", "user", reader)
        val localscore = score ?: throw Util.missingProperty("score", "score", reader)
        return AudioLinkViewerUserInfo(localuser, localscore)
    }

    override fun toJson(writer: JsonWriter, value: AudioLinkViewerUserInfo?) {
        // Writes user before score; null values must go through nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("user")
        userAdapter.toJson(writer, value.user)
        writer.name("score")
        longAdapter.toJson(writer, value.score)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AudioLinkViewerUserInfo)"
}
