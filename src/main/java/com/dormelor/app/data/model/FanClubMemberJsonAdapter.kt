/*
 * Maps FanClubMember to and from a JSON object with four required keys. Three child adapters are
 * resolved once in the constructor: one each for User, Boolean and Long, plus an Int adapter for
 * level. fromJson collects values by their index in options and constructs the member only after
 * the closing brace. toJson writes the four keys in the options order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FanClubMemberJsonAdapter(moshi: Moshi) : JsonAdapter<FanClubMember>() {
    /**
     * The indices 0 to 3 used in fromJson follow this order, so this list and the branches must
     * change together.
     */
    @JvmField val options: JsonReader.Options = JsonReader.Options.of("user", "inactive", "intimacy",
        "level")

    @JvmField val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

    @JvmField val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "inactive")

    @JvmField val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "intimacy")

    @JvmField val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "level")


    override fun toString(): String {
        // Capacity 35 equals the output length: 21 for the prefix, 13 for "FanClubMember" and 1
        // for ")".
        return StringBuilder(35).append("GeneratedJsonAdapter(").append("FanClubMember").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): FanClubMember {
        reader.beginObject()
        var user: User? = null
        var inactive: Boolean? = null
        var intimacy: Long? = null
        var level: Int? = null

        while (reader.hasNext()) {
            // -1 marks an unknown key; a duplicate key keeps its last value.
            when (reader.selectName(options)) {
                0 -> {
                    user = userAdapter.fromJson(reader)
                    if (user == null) {
                        // An explicit null fails here, right away, for any of the four fields.
                        throw Util.unexpectedNull("user", "user", reader)
                    }
                }
                1 -> {
                    inactive = booleanAdapter.fromJson(reader)
                    if (inactive == null) {
                        throw Util.unexpectedNull("inactive", "inactive", reader)
                    }
                }
                2 -> {
                    intimacy = longAdapter.fromJson(reader)
                    if (intimacy == null) {
                        throw Util.unexpectedNull("intimacy", "intimacy", reader)
                    }
                }
                3 -> {
                    level = intAdapter.fromJson(reader)
                    if (level == null) {
                        throw Util.unexpectedNull("level", "level", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unmatched name is still pending, so it is skipped before its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the JSON fails here; for example, JSON with user, inactive and
        // intimacy but no level throws on level.
        return FanClubMember(
            user = user ?: throw Util.missingProperty("user", "user", reader),
            inactive = inactive ?: throw Util.missingProperty("inactive", "inactive", reader),
            intimacy = intimacy ?: throw Util.missingProperty("intimacy", "intimacy", reader),
            level = level ?: throw Util.missingProperty("level", "level", reader)
        )
    }

    override fun toJson(writer: JsonWriter, member: FanClubMember?) {
        if (member == null) {
            // Null is refused; use nullSafe() to write nullable members.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        userAdapter.toJson(writer, member.user)
        writer.name("inactive")
        booleanAdapter.toJson(writer, member.inactive)
        writer.name("intimacy")
        longAdapter.toJson(writer, member.intimacy)
        writer.name("level")
        intAdapter.toJson(writer, member.level)
        writer.endObject()
    }

}
