/*
 * Converts AudioLinkAnchorStatus to and from JSON, reusing Moshi adapters for a primitive boolean,
 * the nested friends object and a list of AudioLinkUserInfo. fromJson reads keys in any order into
 * nullable locals and builds the object after endObject. toJson always writes allow, friends,
 * audiences and requesters in that order. Every field is required in both directions.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AudioLinkAnchorStatusJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AudioLinkAnchorStatus>() {
    /**
     * Positions 0 to 3 here are the case labels in fromJson, so add or reorder names only together
     * with those cases.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("allow", "friends", "audiences", "requesters")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "allow")

    /**
     * Nested friends objects are parsed by whatever adapter Moshi resolves for
     * AudioLinkAnchorStatusFriends, and that adapter raises its own errors for missing or null
     * keys inside the object.
     */
    private val friendsAdapter: JsonAdapter<AudioLinkAnchorStatusFriends> =
        moshi.adapter(AudioLinkAnchorStatusFriends::class.java, emptySet(), "friends")

    /**
     * One adapter serves both audiences and requesters because they share the
     * List<AudioLinkUserInfo> type.
     */
    private val userInfoListAdapter: JsonAdapter<List<AudioLinkUserInfo>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, AudioLinkUserInfo::class.java),
            emptySet(),
            "audiences",
        )

    /**
     * 43 is 21 chars of prefix, 21 for AudioLinkAnchorStatus and the closing paren.
     */
    override fun toString(): String =
        buildString(43) {
            append("GeneratedJsonAdapter(").append("AudioLinkAnchorStatus").append(')')
        }

    override fun fromJson(reader: JsonReader): AudioLinkAnchorStatus {
        var allow: Boolean? = null
        var friends: AudioLinkAnchorStatusFriends? = null
        var audiences: List<AudioLinkUserInfo>? = null
        var requesters: List<AudioLinkUserInfo>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unmatched keys give -1 and are skipped together with their values; a key that
            // appears twice keeps its last value.
            when (reader.selectName(options)) {
                0 ->
                    allow =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "allow",
                            "allow",
                            reader,
                        )
                1 ->
                    friends =
                        friendsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "friends",
                            "friends",
                            reader,
                        )
                2 ->
                    audiences =
                        userInfoListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "audiences",
                            "audiences",
                            reader,
                        )
                3 ->
                    requesters =
                        userInfoListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "requesters",
                            "requesters",
                            reader,
                        )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If any of the four keys is absent, missingProperty throws here, so a partial object
        // never yields an instance; for example {"allow":true} fails on friends, the first one
        // still null.
        return AudioLinkAnchorStatus(
            allow = allow ?: throw Util.missingProperty("allow", "allow", reader),
            friends = friends ?: throw Util.missingProperty("friends", "friends", reader),
            audiences = audiences ?: throw Util.missingProperty("audiences", "audiences", reader),
            requesters = requesters ?: throw Util.missingProperty("requesters", "requesters", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        status: AudioLinkAnchorStatus?,
    ) {
        // Null is rejected rather than written as JSON null, so callers that need null output must
        // wrap this adapter with nullSafe().
        if (status == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("allow")
        booleanAdapter.toJson(writer, status.allow)
        writer.name("friends")
        friendsAdapter.toJson(writer, status.friends)
        writer.name("audiences")
        userInfoListAdapter.toJson(writer, status.audiences)
        writer.name("requesters")
        userInfoListAdapter.toJson(writer, status.requesters)
        writer.endObject()
    }
}
