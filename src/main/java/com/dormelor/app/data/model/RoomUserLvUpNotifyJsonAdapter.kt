/*
 * Reads and writes RoomUserLvUpNotify as a JSON object whose five keys are all required and
 * non-null. fromJson maps each key to its index in options, decodes it into a nullable local and
 * skips unknown keys. After endObject it throws missingProperty for the first absent key in
 * constructor order, while an explicit JSON null fails at once with unexpectedNull. toJson writes
 * the five keys in the fixed order id, roomId, user, roomUser, type.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RoomUserLvUpNotifyJsonAdapter(moshi: Moshi) : JsonAdapter<RoomUserLvUpNotify>() {

    /**
     * Positions 0 to 4 here must match the when branches in fromJson; any other name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "roomId", "user",
            "roomUser", "type")

    /**
     * Shared by id and roomId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

    /**
     * RoomUser values go through whichever adapter Moshi supplies for RoomUser, so handling of its
     * inner keys follows that adapter.
     */
    private val roomUserAdapter: JsonAdapter<RoomUser> = moshi.adapter(RoomUser::class.java,
            emptySet(), "roomUser")

    /**
     * Primitive int adapter for type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "type")

    /**
     * Capacity 40 is 21 for the prefix plus 18 for RoomUserLvUpNotify plus 1 for the parenthesis.
     */
    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("RoomUserLvUpNotify").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): RoomUserLvUpNotify {
        var id: String? = null
        var roomId: String? = null
        var user: User? = null
        var roomUser: RoomUser? = null
        // Locals stay null until read; a repeated key overwrites the earlier value, so the last
        // one wins.
        var type: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> roomId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomId",
                        "roomId", reader)

                2 -> user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user",
                        "user", reader)

                3 -> roomUser = roomUserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomUser",
                        "roomUser", reader)

                4 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in parameter order, so with both id and type missing the error names id.
        return RoomUserLvUpNotify(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                roomId = roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
                user = user ?: throw Util.missingProperty("user", "user", reader),
                roomUser = roomUser ?: throw Util.missingProperty("roomUser", "roomUser", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    /**
     * Throws on a null value; wrap with nullSafe() to allow it.
     */
    override fun toJson(writer: JsonWriter, value_: RoomUserLvUpNotify?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("roomId")
        stringAdapter.toJson(writer, value_.roomId)
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.name("roomUser")
        roomUserAdapter.toJson(writer, value_.roomUser)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
