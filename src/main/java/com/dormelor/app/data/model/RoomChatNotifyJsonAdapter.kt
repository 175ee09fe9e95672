/*
 * Converts RoomChatNotify to and from JSON with Moshi. fromJson requires five keys and records in
 * a bit mask which of the three optional keys appeared. If all three appeared, it calls the
 * primary constructor directly. Otherwise it finds Kotlin's synthetic defaults constructor by
 * reflection, caches it, and passes the mask so that missing parameters take their declared
 * defaults. toJson writes all eight keys in declaration order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RoomChatNotifyJsonAdapter(moshi: Moshi) : JsonAdapter<RoomChatNotify>() {
    val options: JsonReader.Options = JsonReader.Options.of("id", "roomId", "user", "roomUser", "text", "quotes", "level", "skinId")
    /**
     * Shared by id, roomId and text, because all three are non-null String properties.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")
    val roomUserAdapter: JsonAdapter<RoomUser> = moshi.adapter(RoomUser::class.java, emptySet(), "roomUser")
    val quotesAdapter: JsonAdapter<List<User>?> = moshi.adapter(Types.newParameterizedType(List::class.java, User::class.java), emptySet(), "quotes")
    /**
     * Shared by level and skinId. The boxed Int type lets a JSON null be read as null.
     */
    val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "level")

    /**
     * Filled the first time a decode lacks an optional key. It is volatile so other threads see
     * the stored value; if two threads race, the only cost is a repeated lookup of the same
     * constructor.
     */
    @Volatile
    var cachedConstructor: Constructor<RoomChatNotify>? = null

    override fun fromJson(reader: JsonReader): RoomChatNotify {
        var id: String? = null
        var roomId: String? = null
        var user: User? = null
        var roomUser: RoomUser? = null
        var text: String? = null
        var quotes: List<User>? = null
        var level: Int? = null
        var skinId: Int? = null
        // All 32 bits start set. Bit n stands for constructor parameter n, and a bit left set asks
        // the defaults constructor to use that parameter's default.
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
                    text = stringAdapter.fromJson(reader)
                    if (text == null) {
                        throw Util.unexpectedNull("text", "text", reader)
                    }
                }
                5 -> {
                    quotes = quotesAdapter.fromJson(reader)
                    // Clears bit 5 (0x20) for quotes. The bit records that the key was present, so
                    // an explicit JSON null also clears it, and quotes is then passed as null
                    // instead of taking its default.
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    level = nullableIntAdapter.fromJson(reader)
                    // Clears bit 6 (0x40) for level.
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    skinId = nullableIntAdapter.fromJson(reader)
                    // Clears bit 7 (0x80) for skinId.
                    mask = mask and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff1f means bits 5, 6 and 7 were all cleared, so every optional key appeared. For
        // example, a message with only quotes and level gives 0xffffff9f; bit 7 is still set, so
        // it takes the reflective branch.
        if (mask == 0xffffff1f.toInt()) {
            // The required fields are checked in declaration order, so the first missing one in
            // that order is the one reported.
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            } else if (roomId == null) {
                throw Util.missingProperty("roomId", "roomId", reader)
            } else if (user == null) {
                throw Util.missingProperty("user", "user", reader)
            } else if (roomUser == null) {
                throw Util.missingProperty("roomUser", "roomUser", reader)
            } else if (text == null) {
                throw Util.missingProperty("text", "text", reader)
            }
            return RoomChatNotify(
                id = id,
                roomId = roomId,
                user = user,
                roomUser = roomUser,
                text = text,
                quotes = quotes,
                level = level,
                skinId = skinId,
            )
        } else {
            // Reads the volatile field once into a local, so the null test and the later call use
            // the same value.
            var localConstructor: Constructor<RoomChatNotify>? = cachedConstructor
            if (localConstructor == null) {
                // The parameter types mirror the synthetic constructor: the eight properties (with
                // optional Ints boxed), then a primitive Int for the mask, then the
                // DefaultConstructorMarker type. If a property's type or order changes, this list
                // must change too, or the lookup throws.
                localConstructor = RoomChatNotify::class.java.getDeclaredConstructor(String::class.java, String::class.java, User::class.java, RoomUser::class.java, String::class.java, List::class.java, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.cachedConstructor = localConstructor
            }
            // These checks repeat the direct path's order and errors, but they run after the
            // constructor lookup.
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            } else if (roomId == null) {
                throw Util.missingProperty("roomId", "roomId", reader)
            } else if (user == null) {
                throw Util.missingProperty("user", "user", reader)
            } else if (roomUser == null) {
                throw Util.missingProperty("roomUser", "roomUser", reader)
            } else if (text == null) {
                throw Util.missingProperty("text", "text", reader)
            }
            // Every default in RoomChatNotify is null, so the object built here equals what the
            // direct call would build; the mask only makes a difference if a default changes. The
            // trailing marker argument is always null.
            val instance = localConstructor.newInstance(
                id, roomId, user, roomUser, text, quotes, level, skinId,
                mask, /* DefaultConstructorMarker */ null,
            )
            return instance
        }
    }

    override fun toJson(writer: JsonWriter, value_: RoomChatNotify?) {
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
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("quotes")
        // Optional values that are null are still passed to their adapter. Whether the key then
        // appears in the output depends on the writer's serializeNulls setting.
        quotesAdapter.toJson(writer, value_.quotes)
        writer.name("level")
        nullableIntAdapter.toJson(writer, value_.level)
        writer.name("skinId")
        nullableIntAdapter.toJson(writer, value_.skinId)
        writer.endObject()
    }

    /**
     * The capacity of 36 is the exact result length: 21 for the prefix, 14 for RoomChatNotify and
     * 1 for the parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("RoomChatNotify").append(')')
    }
}
