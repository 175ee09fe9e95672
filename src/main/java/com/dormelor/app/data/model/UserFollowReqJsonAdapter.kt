/*
 * Converts UserFollowReq to and from a JSON object holding userId and an optional roomId. fromJson
 * skips unknown names, rejects a null or missing userId, and records in a bitmask whether roomId
 * arrived. When roomId is present, it calls the constructor directly; otherwise it calls the
 * defaults constructor through a reflective lookup cached in constructorRef. toJson writes both
 * names in order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class UserFollowReqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserFollowReq>() {
    /**
     * Order matches the when branches 0 and 1 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "roomId")

    private val userIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")

    private val roomIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "roomId")

    @Volatile
    private var constructorRef: Constructor<UserFollowReq>? = null

    override fun fromJson(reader: JsonReader): UserFollowReq {
        // Cleared bits mark optional parameters that were present; set bits take their defaults
        var i = -1
        reader.beginObject()
        var userId: String? = null
        var roomId: String? = null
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
                    // Clears bit 1 (value 2), the slot for roomId as the second parameter; an
                    // explicit JSON null still counts as present and is stored as null.
                    i = i and -3
                }
            }
        }
        reader.endObject()
        if (i == -3) {
            return UserFollowReq(
                userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
                roomId = roomId
            )
        } else {
            // Some values are missing: use the synthetic constructor that fills in defaults
            val localConstructor: Constructor<UserFollowReq> = this.constructorRef ?: UserFollowReq::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // This path runs only while the mask is still -1, meaning roomId never appeared; its
            // set bit 1 tells the synthetic constructor to use roomId's default instead of the
            // null passed in.
            return localConstructor.newInstance(
                userId ?: throw Util.missingProperty("userId", "userId", reader),
                roomId,
                i,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserFollowReq?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        val value: UserFollowReq =value_
        writer.beginObject()
        writer.name("userId")
        userIdAdapter.toJson(writer, value.userId)
        writer.name("roomId")
        roomIdAdapter.toJson(writer, value.roomId)
        writer.endObject()
    }

    override fun toString(): String {
        // 35 = 21 + 13 + 1, the exact length of the finished string.
        return StringBuilder(35).append("GeneratedJsonAdapter(").append("UserFollowReq").append(')').toString()
    }
}
