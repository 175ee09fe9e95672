/*
 * Converts FanClubInfo values to and from JSON objects for Moshi. The constructor looks up one
 * child adapter per value type, and a single longAdapter serves all four Long fields. fromJson
 * reads keys in any order, matching them through the options table and keeping the latest value
 * for each. It builds the FanClubInfo only after endObject, so a missing required key is reported
 * once the whole object has been consumed. toJson always writes all ten keys in the options order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FanClubInfoJsonAdapter(moshi: Moshi) : JsonAdapter<FanClubInfo>() {
    /**
     * Each name's position here is the index that the when in fromJson switches on, so reordering,
     * adding or removing a name means renumbering those branches too.
     */
    @JvmField val options: JsonReader.Options = JsonReader.Options.of("anchor", "inactive", "activateGift",
        "joinPrice", "joinTime", "levelInfo", "members", "tasks", "todayExp", "rankInfo")

    /**
     * Child adapters are resolved once and reused for every call; keys are matched only through
     * options.
     */
    @JvmField val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "anchor")

    @JvmField val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "inactive")

    @JvmField val giftAdapter: JsonAdapter<Gift> = moshi.adapter(Gift::class.java, emptySet(), "activateGift")

    /**
     * This one adapter is shared by joinPrice, joinTime, members and todayExp.
     */
    @JvmField val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "joinPrice")

    @JvmField val levelInfoAdapter: JsonAdapter<FanClubInfo.LevelInfo> =
        moshi.adapter(FanClubInfo.LevelInfo::class.java, emptySet(), "levelInfo")

    /**
     * Types.newParameterizedType builds the full List<FanClubInfo.Task> type, so the list adapter
     * Moshi returns knows its element type.
     */
    @JvmField val taskListAdapter: JsonAdapter<List<FanClubInfo.Task>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FanClubInfo.Task::class.java),
            emptySet(), "tasks")

    @JvmField val rankInfoAdapter: JsonAdapter<RankInfo> = moshi.adapter(RankInfo::class.java, emptySet(), "rankInfo")

    override fun toString(): String {
        // Capacity 33 is exactly the result's length: 21 for "GeneratedJsonAdapter(", 11 for
        // "FanClubInfo" and 1 for ")".
        return StringBuilder(33).append("GeneratedJsonAdapter(").append("FanClubInfo").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): FanClubInfo {
        reader.beginObject()
        var anchor: User? = null
        var inactive: Boolean? = null
        var activateGift: Gift? = null
        var joinPrice: Long? = null
        var joinTime: Long? = null
        var levelInfo: FanClubInfo.LevelInfo? = null
        var members: Long? = null
        var tasks: List<FanClubInfo.Task>? = null
        var todayExp: Long? = null
        var rankInfo: RankInfo? = null

        while (reader.hasNext()) {
            // selectName gives the index of a known name or -1 for any other key; a repeated key
            // overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    anchor = userAdapter.fromJson(reader)
                    if (anchor == null) {
                        // An explicit JSON null for a required field fails here at once, with the
                        // reader's position, instead of at the missing-property check below.
                        throw Util.unexpectedNull("anchor", "anchor", reader)
                    }
                }
                1 -> {
                    inactive = booleanAdapter.fromJson(reader)
                    if (inactive == null) {
                        throw Util.unexpectedNull("inactive", "inactive", reader)
                    }
                }
                // With no null check, both an explicit null and an absent key leave activateGift
                // null; levelInfo behaves the same way.
                2 -> activateGift = giftAdapter.fromJson(reader)
                3 -> {
                    joinPrice = longAdapter.fromJson(reader)
                    if (joinPrice == null) {
                        throw Util.unexpectedNull("joinPrice", "joinPrice", reader)
                    }
                }
                4 -> {
                    joinTime = longAdapter.fromJson(reader)
                    if (joinTime == null) {
                        throw Util.unexpectedNull("joinTime", "joinTime", reader)
                    }
                }
                5 -> levelInfo = levelInfoAdapter.fromJson(reader)
                6 -> {
                    members = longAdapter.fromJson(reader)
                    if (members == null) {
                        throw Util.unexpectedNull("members", "members", reader)
                    }
                }
                7 -> {
                    tasks = taskListAdapter.fromJson(reader)
                    if (tasks == null) {
                        throw Util.unexpectedNull("tasks", "tasks", reader)
                    }
                }
                8 -> {
                    todayExp = longAdapter.fromJson(reader)
                    if (todayExp == null) {
                        throw Util.unexpectedNull("todayExp", "todayExp", reader)
                    }
                }
                9 -> {
                    rankInfo = rankInfoAdapter.fromJson(reader)
                    if (rankInfo == null) {
                        throw Util.unexpectedNull("rankInfo", "rankInfo", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName is needed because an unmatched name is still pending in the reader;
                    // skipValue then discards the whole value, nested objects included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields still null here had no key in the input; for example, an object with
        // every key except tasks fails on tasks after everything else has been parsed.
        return FanClubInfo(
            anchor = anchor ?: throw Util.missingProperty("anchor", "anchor", reader),
            inactive = inactive ?: throw Util.missingProperty("inactive", "inactive", reader),
            activateGift = activateGift,
            joinPrice = joinPrice ?: throw Util.missingProperty("joinPrice", "joinPrice", reader),
            joinTime = joinTime ?: throw Util.missingProperty("joinTime", "joinTime", reader),
            levelInfo = levelInfo,
            members = members ?: throw Util.missingProperty("members", "members", reader),
            tasks = tasks ?: throw Util.missingProperty("tasks", "tasks", reader),
            todayExp = todayExp ?: throw Util.missingProperty("todayExp", "todayExp", reader),
            rankInfo = rankInfo ?: throw Util.missingProperty("rankInfo", "rankInfo", reader)
        )
    }

    override fun toJson(writer: JsonWriter, info: FanClubInfo?) {
        if (info == null) {
            // Null is rejected rather than written as JSON null; callers that need nulls must wrap
            // this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("anchor")
        userAdapter.toJson(writer, info.anchor)
        writer.name("inactive")
        booleanAdapter.toJson(writer, info.inactive)
        // activateGift and levelInfo are passed on even when null, so their keys are always
        // written, and how a null value is written is up to the child adapter.
        writer.name("activateGift")
        giftAdapter.toJson(writer, info.activateGift)
        writer.name("joinPrice")
        longAdapter.toJson(writer, info.joinPrice)
        writer.name("joinTime")
        longAdapter.toJson(writer, info.joinTime)
        writer.name("levelInfo")
        levelInfoAdapter.toJson(writer, info.levelInfo)
        writer.name("members")
        longAdapter.toJson(writer, info.members)
        writer.name("tasks")
        taskListAdapter.toJson(writer, info.tasks)
        writer.name("todayExp")
        longAdapter.toJson(writer, info.todayExp)
        writer.name("rankInfo")
        rankInfoAdapter.toJson(writer, info.rankInfo)
        writer.endObject()
    }
}
