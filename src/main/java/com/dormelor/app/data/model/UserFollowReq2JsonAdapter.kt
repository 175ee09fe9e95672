/*
 * Converts UserFollowReq2 to and from a JSON object with the names userId, roomId and yidunToken.
 * fromJson reads the names in any order and skips unknown ones. It requires userId and yidunToken
 * to be present and non-null, while roomId may be null or absent. Whether roomId arrived is
 * tracked in a bitmask, which picks either the plain constructor or a cached reflective call to
 * the defaults constructor. toJson writes all three names in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class UserFollowReq2JsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserFollowReq2>() {
    /**
     * selectName returns an index into this list, so the when branches 0, 1 and 2 in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "roomId", "yidunToken")

    /**
     * Also reused for yidunToken, since both are non-null Strings; the caller turns a null result
     * into an error.
     */
    private val userIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")

    private val roomIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "roomId")

    @Volatile
    private var constructorRef: Constructor<UserFollowReq2>? = null

    override fun fromJson(reader: JsonReader): UserFollowReq2 {
        // Cleared bits mark optional parameters that were present; set bits take their defaults
        var i = -1
        reader.beginObject()
        var userId: String? = null
        var roomId: String? = null
        var yidunToken: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    userId = userIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                }
                1 -> {
                    roomId = roomIdAdapter.fromJson(reader)
                    // -3 has every bit set except 2, so this clears bit 1, the slot for roomId as
                    // the second constructor parameter: -1 and -3 gives -3.
                    i = i and -3
                }
                2 -> {
                    yidunToken = userIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("yidunToken", "yidunToken", reader)
                }
            }
        }
        reader.endObject()
        // -3 means roomId was read, so all three values are in hand and the normal constructor
        // runs; a repeated roomId clears the same bit again with no further effect.
        if (i == -3) {
            return UserFollowReq2(
                userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
                roomId = roomId,
                yidunToken = yidunToken ?: throw Util.missingProperty("yidunToken", "yidunToken", reader)
            )
        } else {
            // Some values are missing: use the synthetic constructor that fills in defaults
            val localConstructor: Constructor<UserFollowReq2> = this.constructorRef ?: UserFollowReq2::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the constructor's parameter order, then the mask i, then null for
            // the marker slot.
            return localConstructor.newInstance(
                userId ?: throw Util.missingProperty("userId", "userId", reader),
                roomId,
                yidunToken ?: throw Util.missingProperty("yidunToken", "yidunToken", reader),
                i,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserFollowReq2?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        val value: UserFollowReq2 =value_
        writer.beginObject()
        writer.name("userId")
        userIdAdapter.toJson(writer, value.userId)
        writer.name("roomId")
        roomIdAdapter.toJson(writer, value.roomId)
        writer.name("yidunToken")
        userIdAdapter.toJson(writer, value.yidunToken)
        writer.endObject()
    }

    override fun toString(): String {
        // 36 is the exact length of GeneratedJsonAdapter(UserFollowReq2): 21 + 14 + 1.
        return StringBuilder(36).append("GeneratedJsonAdapter(").append("UserFollowReq2").append(')').toString()
    }
}
