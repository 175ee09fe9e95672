/*
 * Converts TranslatableRoomIntroductionNotify to and from JSON with Moshi. fromJson matches the
 * five known names through the option table and hands each value to an adapter fetched once from
 * the Moshi instance. A bit mask records whether "translated" appeared. Required fields that are
 * null or absent raise Moshi errors. If "translated" is absent, the object is built reflectively
 * through a cached defaults constructor. toJson writes all five names back in a fixed order.
 */
package com.dormelor.app.live.common.model

import com.dormelor.app.data.model.User
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TranslatableRoomIntroductionNotifyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TranslatableRoomIntroductionNotify>() {
    /**
     * The order here fixes the indices selectName returns, so the when branches 0 to 4 must keep
     * this order; names not listed yield -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "roomId",
        "user",
        "msg",
        "translated"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    private val userAdapter: JsonAdapter<User> = moshi.adapter(
        User::class.java,
        emptySet(),
        "user"
    )

    /**
     * Typed String? and kept apart from stringAdapter so an explicit JSON null for "translated" is
     * stored rather than rejected.
     */
    private val translatedAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "translated"
    )

    /**
     * Looked up on the first decode that lacks "translated" and reused afterwards; volatile so a
     * lookup made on one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<TranslatableRoomIntroductionNotify>? = null

    override fun fromJson(reader: JsonReader): TranslatableRoomIntroductionNotify {
        // All bits start set; only bit 0x10, the fifth parameter's bit, is ever cleared.
        var mask0 = -1
        var id: String? = null
        var roomId: String? = null
        var user: User? = null
        var msg: String? = null
        var translated: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required value that is present but null fails here with unexpectedNull; an
                // absent one is caught after the loop with missingProperty.
                0 -> id = stringAdapter.fromJson(reader)
                       ?: throw Util.unexpectedNull("id", "id",
                            reader)

                1 -> roomId = stringAdapter.fromJson(reader)
                          ?: throw Util.unexpectedNull("roomId", "roomId", reader)

                2 -> user = userAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("user",
                            "user", reader)

                3 -> msg = stringAdapter.fromJson(reader)
                       ?: throw Util.unexpectedNull("msg", "msg",
                            reader)

                4 -> {
                    translated = translatedAdapter.fromJson(reader)
                    // Marks "translated" as present so its default value is not used.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with "translated" present, -1 and 0xffffffef gives 0xffffffef, so the plain
        // constructor runs; when absent the mask stays -1 and control falls through to the
        // reflective path.
        if (mask0 == 0xffffffef.toInt()) {
            return TranslatableRoomIntroductionNotify(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                roomId = roomId ?: throw Util.missingProperty("roomId", "roomId",
                    reader),
                user = user ?: throw Util.missingProperty("user", "user", reader),
                msg = msg ?: throw Util.missingProperty("msg", "msg",
                    reader),
                translated = translated,
            )
        }
        // "translated" was absent: use the synthetic constructor that applies its default value.
        val localConstructor: Constructor<TranslatableRoomIntroductionNotify> = this.constructorRef
            ?: TranslatableRoomIntroductionNotify::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                User::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The still-set 0x10 bit tells the constructor to use the parameter's default instead of
        // the passed null.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
            user ?: throw Util.missingProperty("user", "user", reader),
            msg ?: throw Util.missingProperty("msg", "msg", reader),
            translated,
            mask0,
            null
        )
    }

    /**
     * A null root value throws rather than being written; the translated slot comes from
     * getTranslation() and may be written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: TranslatableRoomIntroductionNotify?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("roomId")
        stringAdapter.toJson(writer, value.roomId)
        writer.name("user")
        userAdapter.toJson(writer, value.user)
        writer.name("msg")
        stringAdapter.toJson(writer, value.msg)
        writer.name("translated")
        translatedAdapter.toJson(writer, value.getTranslation())
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TranslatableRoomIntroductionNotify)"
}
