/*
 * Reads and writes TranslatableRoomChatNotify as JSON with Moshi, one field at a time. fromJson
 * matches each key against options and decodes it with the adapter for its type. It also tracks in
 * a bit mask which of the four optional constructor parameters were present. It then calls the
 * plain constructor when all four were read, or otherwise a reflective constructor that fills in
 * defaults. toJson writes the same nine names in the same order and takes translated from
 * getTranslation.
 */
package com.dormelor.app.live.common.model

import com.dormelor.app.data.model.RoomUser
import com.dormelor.app.data.model.User
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TranslatableRoomChatNotifyJsonAdapter(moshi: Moshi) :
    JsonAdapter<TranslatableRoomChatNotify>() {
    override fun toString(): String =
        buildString(48) { append("GeneratedJsonAdapter(").append("TranslatableRoomChatNotify").append(')') }

    /**
     * The index order here must match the when branches in fromJson, because selectName returns a
     * position in this list; reordering names would route values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "roomId",
        "user",
        "roomUser",
        "text",
        "quotes",
        "level",
        "skinId",
        "translated",
    )

    /**
     * Shared by id, roomId and text; the last argument only names the field in error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val userAdapter: JsonAdapter<User> =
        moshi.adapter(User::class.java, emptySet(), "user")

    private val roomUserAdapter: JsonAdapter<RoomUser> =
        moshi.adapter(RoomUser::class.java, emptySet(), "roomUser")

    private val nullableListOfUserAdapter: JsonAdapter<List<User>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, User::class.java),
            emptySet(),
            "quotes",
        )

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "level")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "translated")

    @Volatile
    private var constructorCache: Constructor<TranslatableRoomChatNotify>? = null

    override fun fromJson(reader: JsonReader): TranslatableRoomChatNotify {
        var id: String? = null
        var roomId: String? = null
        var user: User? = null
        var roomUser: RoomUser? = null
        var text: String? = null
        var quotes: List<User>? = null
        var level: Int? = null
        var skinId: Int? = null
        var translated: String? = null

        // All bits start set. Each optional field found in the JSON clears its bit (quotes 0x20,
        // level 0x40, skinId 0x80, translated 0x100), and a bit left set tells the defaults
        // constructor to use that parameter's default.
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra JSON fields do
                    // not cause an error.
                    reader.skipName()
                    reader.skipValue()
                }

                // Required fields throw at once on an explicit JSON null; if the key is absent
                // they stay null and fail after the object ends, as missing properties.
                0 -> id =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> roomId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("roomId", "roomId", reader)

                2 -> user =
                    userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)

                3 -> roomUser = roomUserAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("roomUser", "roomUser", reader)

                4 -> text =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)

                5 -> {
                    // An explicit null still counts as present, so the bit is cleared and null is
                    // passed to the constructor.
                    quotes = nullableListOfUserAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()  // 0x00000020
                }

                6 -> {
                    level = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()  // 0x00000040
                }

                7 -> {
                    skinId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()  // 0x00000080
                }

                8 -> {
                    translated = nullableStringAdapter.fromJson(reader)
                    // This has the same effect as the other branches: xor with 0x100 gives
                    // 0xfffffeff, which clears only the translated bit.
                    mask = mask and (0xffffffff.toInt() xor 0x00000100)
                }

                else -> {}
            }
        }

        reader.endObject()

        // 0xfffffe1f is -1 with bits 0x20 through 0x100 cleared, meaning all four optional fields
        // were read and no defaults are needed.
        return if (mask == 0xfffffe1f.toInt()) {
            TranslatableRoomChatNotify(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                roomId = roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
                user = user ?: throw Util.missingProperty("user", "user", reader),
                roomUser = roomUser ?: throw Util.missingProperty("roomUser", "roomUser", reader),
                text = text ?: throw Util.missingProperty("text", "text", reader),
                quotes = quotes,
                level = level,
                skinId = skinId,
                translated = translated,
            )
        } else {
            // Example: JSON holding quotes and level but not skinId or translated leaves mask at
            // 0xffffff9f. Bits 0x80 and 0x100 stay set, so skinId and translated take their
            // defaults. This constructor takes the nine properties plus the int mask and a marker,
            // passed as null.
            val localCtor = constructorCache ?: TranslatableRoomChatNotify::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                User::class.java,
                RoomUser::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorCache = it }

            localCtor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
                user ?: throw Util.missingProperty("user", "user", reader),
                roomUser ?: throw Util.missingProperty("roomUser", "roomUser", reader),
                text ?: throw Util.missingProperty("text", "text", reader),
                quotes,
                level,
                skinId,
                translated,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TranslatableRoomChatNotify?) {
        // A null value is rejected rather than written as JSON null; wrapping the adapter with
        // nullSafe() handles nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The nine names are written in declaration order, and each value goes through the same
        // adapter that fromJson uses for that name.
        writer.beginObject()
        writer.name("id").also { stringAdapter.toJson(writer, value_.id) }
        writer.name("roomId").also { stringAdapter.toJson(writer, value_.roomId) }
        writer.name("user").also { userAdapter.toJson(writer, value_.user) }
        writer.name("roomUser").also { roomUserAdapter.toJson(writer, value_.roomUser) }
        writer.name("text").also { stringAdapter.toJson(writer, value_.text) }
        writer.name("quotes").also { nullableListOfUserAdapter.toJson(writer, value_.quotes) }
        writer.name("level").also { nullableIntAdapter.toJson(writer, value_.level) }
        writer.name("skinId").also { nullableIntAdapter.toJson(writer, value_.skinId) }
        // translated is private, so it is written through getTranslation().
        writer.name("translated").also { nullableStringAdapter.toJson(writer, value_.getTranslation()) }
        writer.endObject()
    }
}
