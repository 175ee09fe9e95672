/*
 * Maps AudioLinkViewerStatus to and from JSON. The nested user object goes to the
 * AudioLinkViewerUserInfo adapter, and the requesters array goes to a List adapter obtained from
 * the same Moshi instance. fromJson reads the keys in any order into nullable locals, skips
 * unknown keys and requires all three once the object closes. toJson writes requested, user and
 * requesters in that order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** Moshi adapter for [AudioLinkViewerStatus]. */
public class AudioLinkViewerStatusJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AudioLinkViewerStatus>() {
    private val options: JsonReader.Options = JsonReader.Options.of("requested", "user", "requesters")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(), "requested"
    )

    /**
     * Moshi resolves this adapter and finds AudioLinkViewerUserInfoJsonAdapter through the
     * JsonClass annotation on that type.
     */
    private val userInfoAdapter: JsonAdapter<AudioLinkViewerUserInfo> =
        moshi.adapter(AudioLinkViewerUserInfo::class.java, emptySet(), "user")

    /**
     * Types.newParameterizedType builds List<AudioLinkViewerUserInfo>, so Moshi returns a
     * collection adapter that decodes each element with the user info adapter.
     */
    private val requestersAdapter: JsonAdapter<List<AudioLinkViewerUserInfo>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AudioLinkViewerUserInfo::class.java
            ), emptySet(), "requesters"
        )

    override fun fromJson(reader: JsonReader): AudioLinkViewerStatus {
        var requested: Boolean? = null
        var user: AudioLinkViewerUserInfo? = null
        var requesters: List<AudioLinkViewerUserInfo>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> requested = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "requested", "requested",
                    reader
                )
                1 -> user = userInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
                // An empty array decodes to an empty list and is accepted; only a JSON null for
                // requesters fails here.
                2 -> requesters = requestersAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "requesters", "requesters",
                    reader
                )
                -1 -> {
                    // Unrecognised keys are skipped along with any nested value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"requested":false,"user":{...}} with no requesters key, the object is read to its
        // end and then missingProperty names requesters.
        val localrequested = requested ?: throw Util.missingProperty("requested", "requested", reader)
        val localuser = user ?: throw Util.missingProperty("user", "user", reader)
        val localrequesters = requesters ?: throw Util.missingProperty("requesters", "requesters", reader)
        return AudioLinkViewerStatus(localrequested, localuser, localrequesters)
    }

    override fun toJson(writer: JsonWriter, value: AudioLinkViewerStatus?) {
        // Null values are refused, so use nullSafe() when nullable output is needed.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("requested")
        booleanAdapter.toJson(writer, value.requested)
        writer.name("user")
        userInfoAdapter.toJson(writer, value.user)
        writer.name("requesters")
        requestersAdapter.toJson(writer, value.requesters)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AudioLinkViewerStatus)"
}
