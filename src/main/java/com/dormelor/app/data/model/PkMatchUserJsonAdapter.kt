/*
 * Reads and writes PkMatchUser as a JSON object with one key per constructor parameter. fromJson
 * collects values into locals and records in an int mask which of the six defaulted parameters
 * were present. If all six were read, it calls the primary constructor; otherwise it calls
 * Kotlin's synthetic default-argument constructor, found by reflection and cached in
 * constructorRef. userId, numId, nickname and level must be present and non-null, while the other
 * nullable fields accept either null or absence. toJson writes every property in declaration
 * order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PkMatchUserJsonAdapter(moshi: Moshi) : JsonAdapter<PkMatchUser>() {
    /**
     * Each name's position here equals both its selectName index and its constructor parameter
     * index, so the mask bit cleared for a key matches its position.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "numId",
            "nickname", "level", "gender", "title", "avatar", "borderId", "showId", "lStatus",
            "role", "vipLevel", "certificate", "online", "_canInvite", "_source", "_invited")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java, emptySet(), "userId")

    /**
     * Shared by numId and online; fields declared with nullable types use the nullable adapters
     * below.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
            Long::class.javaPrimitiveType!!, emptySet(), "numId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
            Int::class.javaPrimitiveType!!, emptySet(), "level")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
            Int::class.javaObjectType, emptySet(), "gender")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java, emptySet(), "title")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
            Long::class.javaObjectType, emptySet(), "lStatus")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
            Boolean::class.javaPrimitiveType!!, emptySet(), "_canInvite")

    @Volatile private var constructorRef: Constructor<PkMatchUser>? = null

    @Suppress("DEPRECATION")
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("PkMatchUser").append(')')
    }

    override fun fromJson(reader: JsonReader): PkMatchUser {
        reader.beginObject()

        var userId: String? = null
        var numId: Long? = null
        var nickname: String? = null
        var level: Int? = null
        var gender: Int? = null
        var title: String? = null
        var avatar: String? = null
        var borderId: Int? = null
        var showId: String? = null
        var lStatus: Long? = null
        var role: Int? = null
        var vipLevel: Int? = null
        var certificate: Int? = null
        // These starting values are placeholders. When a key is absent its mask bit stays set and
        // the constructor substitutes the class default, so online becomes -1 and _canInvite
        // becomes true, not 0 and false.
        var online: Long = 0L
        var canInvite = false
        var source: Int = 0
        var invited: Int = 0
        // All bits start set; bit i stays set while parameter i has not been read, which tells the
        // synthetic constructor to use that parameter's declared default.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }

                0 -> userId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userId", "userId", reader)

                1 -> numId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("numId", "numId", reader)

                2 -> nickname = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("nickname", "nickname", reader)

                3 -> level = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("level", "level", reader)

                4 -> gender = nullableIntAdapter.fromJson(reader)
                5 -> title = nullableStringAdapter.fromJson(reader)
                6 -> avatar = nullableStringAdapter.fromJson(reader)
                7 -> borderId = nullableIntAdapter.fromJson(reader)
                8 -> showId = nullableStringAdapter.fromJson(reader)
                // Clearing bit 9 (0x200) marks lStatus as supplied even when the JSON value is
                // null, so an explicit null replaces the default.
                9  -> { lStatus = nullableLongAdapter.fromJson(reader); mask = mask and 0xFFFFFDFF.toInt() }
                10 -> role = nullableIntAdapter.fromJson(reader)
                11 -> { vipLevel = nullableIntAdapter.fromJson(reader); mask = mask and 0xFFFFF7FF.toInt() }
                12 -> certificate = nullableIntAdapter.fromJson(reader)
                // online is non-nullable, so a JSON null throws instead of falling back to -1.
                13 -> { online = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("online", "online", reader); mask = mask and 0xFFFFDFFF.toInt() }

                14 -> { canInvite = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_canInvite", "_canInvite", reader); mask = mask and 0xFFFFBFFF.toInt() }
                15 -> { source = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_source", "_source", reader); mask = mask and 0xFFFF7FFF.toInt() }
                16 -> { invited = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_invited", "_invited", reader); mask = mask and 0xFFFEFFFF.toInt() }
            }
        }

        reader.endObject()

        // Every property with a default value was read, so the primary constructor can be used
        if (mask == 0xFFFE15FF.toInt()) {
            // 0xFFFE15FF is all ones minus bits 9, 11, 13, 14, 15 and 16 (0x200 + 0x800 + 0x2000 +
            // 0x4000 + 0x8000 + 0x10000 = 0x1EA00). This branch therefore runs only when lStatus,
            // vipLevel, online, _canInvite, _source and _invited all appeared.
            return PkMatchUser(
                userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
                numId = numId ?: throw Util.missingProperty("numId", "numId", reader),
                nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
                level = level ?: throw Util.missingProperty("level", "level", reader),
                gender = gender,
                title = title,
                avatar = avatar,
                borderId = borderId,
                showId = showId,
                lStatus = lStatus,
                role = role,
                vipLevel = vipLevel,
                certificate = certificate,
                online = online,
                _canInvite = canInvite,
                _source = source,
                _invited = invited
            )
        }

        // The parameter types are the 17 declared types in order, with Java primitives for
        // non-null numbers and booleans and boxed types for nullable ones, followed by the Int
        // mask and the DefaultConstructorMarker.
        val constructor = this.constructorRef ?: PkMatchUser::class.java.getDeclaredConstructor(
            String::class.java, Long::class.javaPrimitiveType, String::class.java,
            Int::class.javaPrimitiveType, Int::class.javaObjectType, String::class.java,
            String::class.java, Int::class.javaObjectType, String::class.java, Long::class.javaObjectType,
            Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Long::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }

        // This path runs whenever any defaulted key was absent, so the required fields are checked
        // here too. For example, JSON without "online" leaves bit 13 set, and online is taken as
        // -1.
        return constructor.newInstance(
            userId ?: throw Util.missingProperty("userId", "userId", reader),
            numId ?: throw Util.missingProperty("numId", "numId", reader),
            nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
            level ?: throw Util.missingProperty("level", "level", reader),
            gender,
            title,
            avatar,
            borderId,
            showId,
            lStatus,
            role,
            vipLevel,
            certificate,
            online,
            canInvite,
            source,
            invited,
            mask,
            null   // hidden DefaultConstructorMarker (always last)
        )
    }

    /**
     * Null property values are handed to the writer as null; the writer's serializeNulls setting
     * decides whether those names appear in the output.
     */
    override fun toJson(writer: JsonWriter, value_: PkMatchUser?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("numId")
        longAdapter.toJson(writer, value_.numId)
        writer.name("nickname")
        stringAdapter.toJson(writer, value_.nickname)
        writer.name("level")
        intAdapter.toJson(writer, value_.level)
        writer.name("gender")
        nullableIntAdapter.toJson(writer, value_.gender)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("avatar")
        nullableStringAdapter.toJson(writer, value_.avatar)
        writer.name("borderId")
        nullableIntAdapter.toJson(writer, value_.borderId)
        writer.name("showId")
        nullableStringAdapter.toJson(writer, value_.showId)
        writer.name("lStatus")
        nullableLongAdapter.toJson(writer, value_.lStatus)
        writer.name("role")
        nullableIntAdapter.toJson(writer, value_.role)
        writer.name("vipLevel")
        nullableIntAdapter.toJson(writer, value_.vipLevel)
        writer.name("certificate")
        nullableIntAdapter.toJson(writer, value_.certificate)
        writer.name("online")
        longAdapter.toJson(writer, value_.online)
        writer.name("_canInvite")
        booleanAdapter.toJson(writer, value_._canInvite)
        writer.name("_source")
        intAdapter.toJson(writer, value_._source)
        writer.name("_invited")
        // invitedValue returns _invited unchanged, so any stored number, not only 0 or 1, survives
        // a round trip.
        intAdapter.toJson(writer, value_.invitedValue)
        writer.endObject()
    }
}
