/*
 * Converts RoomAudioLinkStatus to and from a JSON object with Moshi. fromJson reads the object's
 * keys once and matches each one to a position in options. It then hands the value to the adapter
 * built for that field in the constructor, so the lists, AudioLinkUser and RoomAudioLinkConfig are
 * decoded by adapters Moshi supplies. Required fields are checked twice: once for an explicit JSON
 * null while reading, and again for a missing key after the object closes. toJson writes all five
 * keys in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RoomAudioLinkStatusJsonAdapter(moshi: Moshi) : JsonAdapter<RoomAudioLinkStatus>() {
    /**
     * Positions 0 to 4 must match the when branches in fromJson. Reordering these names without
     * reordering the branches would store values in the wrong field.
     */
    val options: JsonReader.Options = JsonReader.Options.of("requesters", "linked", "anchorScore", "connectSetting", "leader")
    val requestersAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "requesters")
    val linkedAdapter: JsonAdapter<List<AudioLinkUser>> = moshi.adapter(Types.newParameterizedType(List::class.java, AudioLinkUser::class.java), emptySet(), "linked")
    /**
     * This adapter reads a non-null Long. A JSON null still comes back as null and is rejected in
     * fromJson, because anchorScore is required.
     */
    val anchorScoreAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "anchorScore")
    val connectSettingAdapter: JsonAdapter<RoomAudioLinkConfig> = moshi.adapter(RoomAudioLinkConfig::class.java, emptySet(), "connectSetting")
    val leaderAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "leader")

    override fun fromJson(reader: JsonReader): RoomAudioLinkStatus {
        reader.beginObject()

        var requesters: List<String>? = null
        var linked: List<AudioLinkUser>? = null
        var anchorScore: Long? = null
        var connectSetting: RoomAudioLinkConfig? = null
        var leader: String? = null
        while (reader.hasNext()) {
            // If a key appears more than once, each occurrence overwrites the previous one, so the
            // last one wins.
            when (reader.selectName(options)) {
                0 -> {
                    requesters = requestersAdapter.fromJson(reader)
                    if (requesters == null) {
                        throw Util.unexpectedNull("requesters", "requesters", reader)
                    }
                }
                1 -> {
                    linked = linkedAdapter.fromJson(reader)
                    if (linked == null) {
                        throw Util.unexpectedNull("linked", "linked", reader)
                    }
                }
                2 -> {
                    anchorScore = anchorScoreAdapter.fromJson(reader)
                    if (anchorScore == null) {
                        throw Util.unexpectedNull("anchorScore", "anchorScore", reader)
                    }
                }
                3 -> {
                    // There is no null check here, so connectSetting and leader accept an explicit
                    // null. They also stay null when their key is absent.
                    connectSetting = connectSettingAdapter.fromJson(reader)
                }
                4 -> {
                    leader = leaderAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume a name it cannot match. The name and then its
                    // value must both be skipped to keep the reader positioned at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in this order, so if requesters and linked are both absent, the error
        // names requesters. Optional fields are passed through as null without a check.
        if (requesters == null) {
            throw Util.missingProperty("requesters", "requesters", reader)
        } else if (linked == null) {
            throw Util.missingProperty("linked", "linked", reader)
        } else if (anchorScore == null) {
            throw Util.missingProperty("anchorScore", "anchorScore", reader)
        }
        return RoomAudioLinkStatus(
            requesters = requesters,
            linked = linked,
            anchorScore = anchorScore,
            connectSetting = connectSetting,
            leader = leader,
        )
    }

    override fun toJson(writer: JsonWriter, value_: RoomAudioLinkStatus?) {
        if (value_ == null) {
            // Null is not written here; a caller that needs null output must use the nullSafe()
            // wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("requesters")
        requestersAdapter.toJson(writer, value_.requesters)
        writer.name("linked")
        linkedAdapter.toJson(writer, value_.linked)
        writer.name("anchorScore")
        anchorScoreAdapter.toJson(writer, value_.anchorScore)
        writer.name("connectSetting")
        connectSettingAdapter.toJson(writer, value_.connectSetting)
        writer.name("leader")
        leaderAdapter.toJson(writer, value_.leader)
        writer.endObject()
    }

    /**
     * The capacity of 41 is the exact result length: 21 characters of prefix, 19 for
     * RoomAudioLinkStatus and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("RoomAudioLinkStatus").append(')')
    }
}
