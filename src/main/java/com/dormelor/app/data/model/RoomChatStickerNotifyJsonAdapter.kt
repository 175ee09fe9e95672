/*
 * Converts RoomChatStickerNotify to and from JSON with Moshi. Five keys are required and skinId is
 * the only optional one, so the mask in fromJson tracks a single bit. When the skinId key is
 * present, fromJson calls the primary constructor. When it is absent, fromJson uses a cached
 * reflective defaults constructor and passes the mask so skinId takes its declared default. toJson
 * always writes all six keys in declaration order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RoomChatStickerNotifyJsonAdapter(moshi: Moshi) : JsonAdapter<RoomChatStickerNotify>() {
    val options: JsonReader.Options = JsonReader.Options.of("id", "roomId", "user", "roomUser", "sticker", "skinId")
    /**
     * Shared by the three required String properties: id, roomId and sticker.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")
    val roomUserAdapter: JsonAdapter<RoomUser> = moshi.adapter(RoomUser::class.java, emptySet(), "roomUser")
    /**
     * Boxed Int, so skinId can be read from an explicit JSON null.
     */
    val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "skinId")

    /**
     * Looked up only on the first decode that lacks skinId. It is volatile so other threads see
     * it, and concurrent first calls just repeat the same lookup.
     */
    @Volatile
    var cachedConstructor: Constructor<RoomChatStickerNotify>? = null

    override fun fromJson(reader: JsonReader): RoomChatStickerNotify {
        var id: String? = null
        var roomId: String? = null
        var user: User? = null
        var roomUser: RoomUser? = null
        var sticker: String? = null
        var skinId: Int? = null
        // All bits start set. Only bit 5, for skinId at parameter position 5, is ever cleared, so
        // the mask ends as either 0xffffffff or 0xffffffdf.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    roomId = stringAdapter.fromJson(reader)
                    if (roomId == null) {
                        throw Util.unexpectedNull("roomId", "roomId", reader)
                    }
                }
                2 -> {
                    user = userAdapter.fromJson(reader)
                    if (user == null) {
                        throw Util.unexpectedNull("user", "user", reader)
                    }
                }
                3 -> {
                    roomUser = roomUserAdapter.fromJson(reader)
                    if (roomUser == null) {
                        throw Util.unexpectedNull("roomUser", "roomUser", reader)
                    }
                }
                4 -> {
                    sticker = stringAdapter.fromJson(reader)
                    if (sticker == null) {
                        throw Util.unexpectedNull("sticker", "sticker", reader)
                    }
                }
                5 -> {
                    skinId = nullableIntAdapter.fromJson(reader)
                    // Clears bit 5 (0x20) whenever the key appears, even with a JSON null, so an
                    // explicit null is passed as null rather than defaulted.
                    mask = mask and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equality means skinId's key was read. An object without skinId leaves the mask at -1 and
        // goes to the reflective branch.
        if (mask == 0xffffffdf.toInt()) {
            // Required fields are checked in declaration order, and only the first missing one is
            // reported.
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            } else if (roomId == null) {
                throw Util.missingProperty("roomId", "roomId", reader)
            } else if (user == null) {
                throw Util.missingProperty("user", "user", reader)
            } else if (roomUser == null) {
                throw Util.missingProperty("roomUser", "roomUser", reader)
            } else if (sticker == null) {
                throw Util.missingProperty("sticker", "sticker", reader)
            }
            return RoomChatStickerNotify(
                id = id,
                roomId = roomId,
                user = user,
                roomUser = roomUser,
                sticker = sticker,
                skinId = skinId,
            )
        } else {
            // Copies the volatile cache into a local once, so the test and the call below use the
            // same value.
            var localConstructor: Constructor<RoomChatStickerNotify>? = cachedConstructor
            if (localConstructor == null) {
                // The types follow the synthetic constructor: six properties (skinId boxed), then
                // a primitive Int mask, then the marker type. A change to the properties must be
                // reflected here or the lookup fails.
                localConstructor = RoomChatStickerNotify::class.java.getDeclaredConstructor(String::class.java, String::class.java, User::class.java, RoomUser::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.cachedConstructor = localConstructor
            }
            // Same checks as the direct branch, run after the constructor is obtained.
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            } else if (roomId == null) {
                throw Util.missingProperty("roomId", "roomId", reader)
            } else if (user == null) {
                throw Util.missingProperty("user", "user", reader)
            } else if (roomUser == null) {
                throw Util.missingProperty("roomUser", "roomUser", reader)
            } else if (sticker == null) {
                throw Util.missingProperty("sticker", "sticker", reader)
            }
            // skinId's declared default is null, so the result matches a direct call with skinId
            // as null. The mask matters only if that default changes.
            val instance = localConstructor.newInstance(
                id, roomId, user, roomUser, sticker, skinId,
                mask, /* DefaultConstructorMarker */ null,
            )
            return instance
        }
    }

    override fun toJson(writer: JsonWriter, value_: RoomChatStickerNotify?) {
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
        writer.name("sticker")
        stringAdapter.toJson(writer, value_.sticker)
        writer.name("skinId")
        // A null skinId is still passed to the adapter, and the writer's serializeNulls setting
        // decides whether the key is emitted.
        nullableIntAdapter.toJson(writer, value_.skinId)
        writer.endObject()
    }

    /**
     * The capacity of 43 is exact: 21 for the prefix, 21 for RoomChatStickerNotify and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("RoomChatStickerNotify").append(')')
    }
}
