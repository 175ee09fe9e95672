/*
 * Converts RoomLikeNotify to and from a JSON object with the keys id, roomId, user, roomUser and
 * count, passing each value to an adapter taken from the Moshi instance. fromJson collects values
 * into nullable locals in whatever key order the input uses, and builds the object only after
 * endObject. toJson always writes the five keys in one fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RoomLikeNotifyJsonAdapter(moshi: Moshi) : JsonAdapter<RoomLikeNotify>() {

    /**
     * Index order here is the contract for the when branches below: selectName returns 0 for id
     * through 4 for count, or -1 for any other key.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "roomId", "user", "roomUser", "count")

    /**
     * Shared by id and roomId.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")
    val roomUserAdapter: JsonAdapter<RoomUser> = moshi.adapter(RoomUser::class.java, emptySet(), "roomUser")
    val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "count")

    override fun fromJson(reader: JsonReader): RoomLikeNotify {
        reader.beginObject()
        var id: String? = null
        var roomId: String? = null
        var user: User? = null
        var roomUser: RoomUser? = null
        var count: Long? = null
        while (reader.hasNext()) {
            // On -1 the name is still unread, so that branch skips the name and then the value,
            // which keeps the reader on the next key.
            when (reader.selectName(options)) {
                // An explicit JSON null throws here at once; a repeated key simply overwrites the
                // earlier value.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> roomId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomId", "roomId", reader)
                2 -> user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
                3 -> roomUser = roomUserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomUser", "roomUser", reader)
                4 -> count = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and throws missingProperty; for example
        // {"id":"a","roomId":"b"} fails on user.
        return RoomLikeNotify(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            roomId = roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
            user = user ?: throw Util.missingProperty("user", "user", reader),
            roomUser = roomUser ?: throw Util.missingProperty("roomUser", "roomUser", reader),
            count = count ?: throw Util.missingProperty("count", "count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RoomLikeNotify?) {
        // Null is rejected; callers that must write null wrap the adapter with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id"); stringAdapter.toJson(writer, value.id)
        writer.name("roomId"); stringAdapter.toJson(writer, value.roomId)
        writer.name("user"); userAdapter.toJson(writer, value.user)
        writer.name("roomUser"); roomUserAdapter.toJson(writer, value.roomUser)
        writer.name("count"); longAdapter.toJson(writer, value.count)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RoomLikeNotify)"
}
