/*
 * Converts GameWinningNotify to and from JSON objects with Moshi. fromJson matches each key
 * against options, skips unknown keys and rejects explicit nulls for required fields. It then
 * builds the result through the public constructor, or through a reflected defaults constructor
 * cached in constructorRef when "forTest" never appeared. toJson writes all seven keys in a fixed
 * order. Each field adapter is fetched from moshi once, when the adapter is constructed, and
 * intAdapter serves both winType and level.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GameWinningNotifyJsonAdapter(moshi: Moshi) : JsonAdapter<GameWinningNotify>() {
    @Volatile
    private var constructorRef: Constructor<GameWinningNotify>? = null

    /**
     * The position of each name here is the index selectName returns, so the order must match the
     * branches 0 to 6 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "user",
        "amount",
        "winType",
        "game",
        "level",
        "forTest"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val userAdapter: JsonAdapter<User> =
        moshi.adapter(User::class.java, emptySet(), "user")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "amount")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "winType")

    private val gameSingleGameInfoAdapter: JsonAdapter<GameSingleGameInfo> =
        moshi.adapter(GameSingleGameInfo::class.java, emptySet(), "game")

    /**
     * The boxed Boolean type makes this adapter nullable, so a JSON null for forTest is stored as
     * null instead of throwing like the required fields do.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "forTest")

    override fun fromJson(reader: JsonReader): GameWinningNotify {
        reader.beginObject()
        // Bit 6 is cleared once "forTest" has been read
        var mask = -1
        var id: String? = null
        var user: User? = null
        var amount: Long? = null
        var winType: Int? = null
        var game: GameSingleGameInfo? = null
        var level: Int? = null
        var forTest: Boolean? = null

        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options; such keys are consumed with
            // skipName and skipValue so the reader stays aligned.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> user = userAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("user", "user", reader)
                2 -> amount = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("amount", "amount", reader)
                3 -> winType = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("winType", "winType", reader)
                4 -> game = gameSingleGameInfoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("game", "game", reader)
                5 -> level = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("level", "level", reader)
                6 -> {
                    forTest = booleanAdapter.fromJson(reader)
                    // Clearing the bit records that the key was present, even when its value was
                    // null, so an explicit null is kept apart from an absent key; -1 with bit 6
                    // cleared is -65.
                    mask = mask and (1 shl 6).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only when forTest was read does mask equal -65, and then the public constructor is used
        // with forTest as read, null included.
        if (mask == (1 shl 6).inv()) {
            return GameWinningNotify(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                user = user ?: throw Util.missingProperty("user", "user", reader),
                amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
                winType = winType ?: throw Util.missingProperty("winType", "winType", reader),
                game = game ?: throw Util.missingProperty("game", "game", reader),
                level = level ?: throw Util.missingProperty("level", "level", reader),
                forTest = forTest
            )
        }

        // "forTest" was absent: go through the synthetic constructor so its default value applies
        val constructor = this.constructorRef ?: GameWinningNotify::class.java.getDeclaredConstructor(
            String::class.java,
            User::class.java,
            Long::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            GameSingleGameInfo::class.java,
            Int::class.javaPrimitiveType,
            Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }

        // Here mask is still -1, with bit 6 set, which tells the defaults constructor to supply
        // forTest's default; the trailing null fills the marker parameter. Any missing required
        // field still throws missingProperty, which reports the reader's path.
        return constructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            user ?: throw Util.missingProperty("user", "user", reader),
            amount ?: throw Util.missingProperty("amount", "amount", reader),
            winType ?: throw Util.missingProperty("winType", "winType", reader),
            game ?: throw Util.missingProperty("game", "game", reader),
            level ?: throw Util.missingProperty("level", "level", reader),
            forTest,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, notify: GameWinningNotify?) {
        // A null value cannot be written as an object; callers that need nulls must wrap this
        // adapter with nullSafe().
        if (notify == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is always written, including forTest when it is null, so a round trip through
        // fromJson keeps an explicit null rather than the default.
        writer.name("id").also { stringAdapter.toJson(writer, notify.id) }
        writer.name("user").also { userAdapter.toJson(writer, notify.user) }
        writer.name("amount").also { longAdapter.toJson(writer, notify.amount) }
        writer.name("winType").also { intAdapter.toJson(writer, notify.winType) }
        writer.name("game").also { gameSingleGameInfoAdapter.toJson(writer, notify.game) }
        writer.name("level").also { intAdapter.toJson(writer, notify.level) }
        writer.name("forTest").also { booleanAdapter.toJson(writer, notify.forTest) }
        writer.endObject()
    }

    override fun toString(): String {
        // The text names the target type, which helps identify this adapter in logs or error
        // messages.
        return "GeneratedJsonAdapter(${"GameWinningNotify"})"
    }
}
