/*
 * Maps FanClubInfo.Task to and from JSON using three child adapters: longAdapter for curr, max and
 * gain, intAdapter for status and type, and giftAdapter for gift. fromJson accepts keys in any
 * order and skips unknown ones. It requires every field except gift and builds the Task only after
 * the closing brace. toJson always writes all six keys in the options order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FanClubInfo_TaskJsonAdapter(moshi: Moshi) : JsonAdapter<FanClubInfo.Task>() {
    /**
     * The when branches in fromJson index into this list, so its order and those branch numbers
     * must match.
     */
    @JvmField val options: JsonReader.Options = JsonReader.Options.of("curr", "gift", "max", "status", "gain",
        "type")

    @JvmField val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "curr")

    @JvmField val giftAdapter: JsonAdapter<Gift> = moshi.adapter(Gift::class.java, emptySet(), "gift")

    @JvmField val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "status")

    override fun toString(): String {
        // 38 is the result's length: 21 for the prefix, 16 for "FanClubInfo.Task" and 1 for ")".
        return StringBuilder(38).append("GeneratedJsonAdapter(").append("FanClubInfo.Task").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): FanClubInfo.Task {
        reader.beginObject()
        var curr: Long? = null
        var gift: Gift? = null
        var max: Long? = null
        var status: Int? = null
        var gain: Long? = null
        var type: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    curr = longAdapter.fromJson(reader)
                    if (curr == null) {
                        throw Util.unexpectedNull("curr", "curr", reader)
                    }
                }
                // gift is the only optional field, so a null or absent gift gives a Task whose
                // gift is null.
                1 -> gift = giftAdapter.fromJson(reader)
                2 -> {
                    max = longAdapter.fromJson(reader)
                    if (max == null) {
                        throw Util.unexpectedNull("max", "max", reader)
                    }
                }
                3 -> {
                    status = intAdapter.fromJson(reader)
                    if (status == null) {
                        // An explicit null for any required field, such as status, throws here
                        // with the reader's position.
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                }
                4 -> {
                    gain = longAdapter.fromJson(reader)
                    if (gain == null) {
                        throw Util.unexpectedNull("gain", "gain", reader)
                    }
                }
                5 -> {
                    type = intAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The pending unknown name must be skipped first, then its value, including
                    // any nested content.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys that never appeared throw here; for example, JSON with only curr, max,
        // status and gain fails at type.
        return FanClubInfo.Task(
            curr = curr ?: throw Util.missingProperty("curr", "curr", reader),
            gift = gift,
            max = max ?: throw Util.missingProperty("max", "max", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            gain = gain ?: throw Util.missingProperty("gain", "gain", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, task: FanClubInfo.Task?) {
        if (task == null) {
            // Null input is refused; wrap the adapter with nullSafe() to allow it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("curr")
        longAdapter.toJson(writer, task.curr)
        writer.name("gift")
        // The gift key is written even when gift is null, and the gift adapter decides how that
        // null is written.
        giftAdapter.toJson(writer, task.gift)
        writer.name("max")
        longAdapter.toJson(writer, task.max)
        writer.name("status")
        intAdapter.toJson(writer, task.status)
        writer.name("gain")
        longAdapter.toJson(writer, task.gain)
        writer.name("type")
        intAdapter.toJson(writer, task.type)
        writer.endObject()
    }
}
