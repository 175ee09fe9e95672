/*
 * Converts UserJoinFansclubNotify to and from a JSON object with six names. The strings, the
 * nested User and RoomUser objects and the two Ints each go through a Moshi adapter obtained once
 * in the constructor, so nested parsing is handed to whatever adapters Moshi resolves for those
 * types. Every property is required: fromJson throws on an explicit null as soon as it is read,
 * and on an absent name after the object ends. It then calls the constructor directly. toJson
 * writes the six names in declaration order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class UserJoinFansclubNotifyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserJoinFansclubNotify>() {
    /**
     * Indices 0 to 5 here are the when branches in fromJson, so adding a name means adding a
     * branch with the same index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "roomId", "user", "roomUser", "number", "effectId")

    /**
     * Shared by id and roomId; the name passed here only labels lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

    private val roomUserAdapter: JsonAdapter<RoomUser> = moshi.adapter(RoomUser::class.java, emptySet(), "roomUser")

    /**
     * The primitive Int type serves both number and effectId.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "number")

    override fun fromJson(reader: JsonReader): UserJoinFansclubNotify {
        // Each local starts as null, so after the loop a null means that name never appeared.
        reader.beginObject()
        var id: String? = null
        var roomId: String? = null
        var user: User? = null
        var roomUser: RoomUser? = null
        var number: Int? = null
        var effectId: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown names and their values, nested or not, are consumed so the reader
                    // stays aligned on the next name.
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    roomId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomId", "roomId", reader)
                }
                2 -> {
                    user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
                }
                3 -> {
                    roomUser = roomUserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomUser", "roomUser", reader)
                }
                4 -> {
                    number = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number", "number", reader)
                }
                5 -> {
                    effectId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("effectId", "effectId", reader)
                }
            }
        }
        reader.endObject()
        // The checks run in parameter order, so when several names are missing the error reports
        // the first, for example roomId before user.
        return UserJoinFansclubNotify(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            roomId = roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
            user = user ?: throw Util.missingProperty("user", "user", reader),
            roomUser = roomUser ?: throw Util.missingProperty("roomUser", "roomUser", reader),
            number = number ?: throw Util.missingProperty("number", "number", reader),
            effectId = effectId ?: throw Util.missingProperty("effectId", "effectId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserJoinFansclubNotify?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        val value: UserJoinFansclubNotify =value_
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("roomId")
        stringAdapter.toJson(writer, value.roomId)
        writer.name("user")
        userAdapter.toJson(writer, value.user)
        writer.name("roomUser")
        roomUserAdapter.toJson(writer, value.roomUser)
        writer.name("number")
        intAdapter.toJson(writer, value.number)
        writer.name("effectId")
        intAdapter.toJson(writer, value.effectId)
        writer.endObject()
    }

    override fun toString(): String {
        // 44 = 21 + 22 + 1, the length of GeneratedJsonAdapter(UserJoinFansclubNotify).
        return StringBuilder(44).append("GeneratedJsonAdapter(").append("UserJoinFansclubNotify").append(')').toString()
    }
}
