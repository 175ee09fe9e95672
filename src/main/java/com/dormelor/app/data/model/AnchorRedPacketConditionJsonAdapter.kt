/*
 * Converts AnchorRedPacketCondition to and from a JSON object with one known key, "follow". That
 * key's value goes through the User adapter obtained from the given Moshi. Unknown keys are
 * skipped when reading, and "follow" is always written.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AnchorRedPacketConditionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AnchorRedPacketCondition>() {
    private val options: JsonReader.Options = JsonReader.Options.of("follow")

    private val followAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(), "follow")

    /**
     * Capacity 46 matches the output exactly: 21 characters for "GeneratedJsonAdapter(", 24 for
     * the type name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("AnchorRedPacketCondition").append(')')
    }

    public override fun fromJson(reader: JsonReader): AnchorRedPacketCondition {
        var follow: User? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Whatever the User adapter returns is kept as is, and an absent key leaves follow
                // null; if the key appears twice, the last value wins.
                0 -> follow = this.followAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AnchorRedPacketCondition(follow)
    }

    public override fun toJson(writer: JsonWriter, value_: AnchorRedPacketCondition?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("follow")
        this.followAdapter.toJson(writer, value_.follow)
        writer.endObject()
    }
}
