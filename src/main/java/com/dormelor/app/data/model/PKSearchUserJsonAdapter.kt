/*
 * Reads and writes PKSearchUser as a JSON object with fourteen keys, using one adapter per value
 * type rather than one per field. fromJson gathers values in any order into nullable locals. It
 * tracks in mask whether lStatus and vipLevel, the only parameters with defaults, were seen. When
 * both were seen it calls the constructor directly; otherwise it calls a defaults-aware
 * constructor found by reflection and cached in cachedConstructor. toJson writes all fourteen keys
 * in declaration order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class PKSearchUserJsonAdapter(moshi: Moshi) : JsonAdapter<PKSearchUser>() {
    /**
     * A key's position in this list is the value selectName returns, and it must match the when
     * branches below: for example 9 is lStatus, 11 is vipLevel and 13 is followers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "numId", "nickname",
            "level", "gender", "title", "avatar", "borderId", "showId", "lStatus", "role",
            "vipLevel", "certificate", "followers")

    /**
     * This adapter is shared by userId and nickname, and both reject null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "userId")

    /**
     * This uses the primitive long type and serves numId and followers, so a JSON null in either
     * one throws unexpectedNull.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "numId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "level")

    /**
     * The boxed Int type lets this adapter accept null. It serves gender, borderId, role, vipLevel
     * and certificate.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "gender")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "lStatus")

    @Volatile
    private var cachedConstructor: Constructor<PKSearchUser>? = null

    override fun fromJson(reader: JsonReader): PKSearchUser {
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
        var followers: Long? = null
        // A set bit in mask tells the synthetic constructor to use that parameter's default
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A required key that holds JSON null throws unexpectedNull here. An absent
                // required key is handled differently: it reaches missingProperty after the loop.
                0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userId", "userId", reader)
                1 -> numId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numId",
                        "numId", reader)
                2 -> nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "nickname", "nickname", reader)
                3 -> level = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level",
                        "level", reader)
                // Nullable fields accept JSON null and stay null when absent. They need no mask
                // bit because they have no default.
                4 -> gender = nullableIntAdapter.fromJson(reader)
                5 -> title = nullableStringAdapter.fromJson(reader)
                6 -> avatar = nullableStringAdapter.fromJson(reader)
                7 -> borderId = nullableIntAdapter.fromJson(reader)
                8 -> showId = nullableStringAdapter.fromJson(reader)
                9 -> {
                    lStatus = nullableLongAdapter.fromJson(reader)
                    // This clears bit 9, which matches lStatus as the tenth parameter. An explicit
                    // JSON null still counts as present.
                    mask = mask and 0xFFFFFDFF.toInt()
                }
                10 -> role = nullableIntAdapter.fromJson(reader)
                11 -> {
                    vipLevel = nullableIntAdapter.fromJson(reader)
                    // This clears bit 11 for vipLevel, the twelfth parameter.
                    mask = mask and 0xFFFFF7FF.toInt()
                }
                12 -> certificate = nullableIntAdapter.fromJson(reader)
                13 -> followers = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "followers", "followers", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFF5FF is -1 with bits 9 and 11 cleared, so the test holds only when both defaulted
        // keys appeared. For example, lStatus alone leaves 0xFFFFF7FF and falls through to the
        // reflective path.
        if (mask == 0xFFFFF5FF.toInt()) {
            return PKSearchUser(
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
                followers = followers ?: throw Util.missingProperty("followers", "followers",
                    reader)
            )
        }
        // The parameter list mirrors the fourteen properties, followed by the Int mask and the
        // marker type. Primitive and boxed classes must match exactly, or getDeclaredConstructor
        // throws NoSuchMethodException.
        @Suppress("UNCHECKED_CAST")
        val localConstructor = cachedConstructor ?: PKSearchUser::class.java.getDeclaredConstructor(
            String::class.java,
            Long::class.javaPrimitiveType,
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaObjectType,
            String::class.java,
            String::class.java,
            Int::class.javaObjectType,
            String::class.java,
            Long::class.javaObjectType,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            Long::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { cachedConstructor = it }
        // When a bit is still set, the constructor ignores the null passed for that field and
        // applies its default, which is null for both lStatus and vipLevel. Required fields still
        // throw missingProperty if absent.
        return localConstructor.newInstance(
            userId ?: throw Util.missingProperty("userId", "userId", reader),
            numId ?: throw Util.missingProperty("numId", "numId", reader),
            nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
            level ?: throw Util.missingProperty("level", "level", reader),
            gender, title, avatar, borderId, showId, lStatus, role, vipLevel, certificate,
            followers ?: throw Util.missingProperty("followers", "followers", reader), mask,
            null)
    }

    /**
     * Null-valued nullable properties also pass through their adapters. Whether their keys appear
     * in the output follows the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: PKSearchUser?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.name("numId")
        longAdapter.toJson(writer, value.numId)
        writer.name("nickname")
        stringAdapter.toJson(writer, value.nickname)
        writer.name("level")
        intAdapter.toJson(writer, value.level)
        writer.name("gender")
        nullableIntAdapter.toJson(writer, value.gender)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("avatar")
        nullableStringAdapter.toJson(writer, value.avatar)
        writer.name("borderId")
        nullableIntAdapter.toJson(writer, value.borderId)
        writer.name("showId")
        nullableStringAdapter.toJson(writer, value.showId)
        writer.name("lStatus")
        nullableLongAdapter.toJson(writer, value.lStatus)
        writer.name("role")
        nullableIntAdapter.toJson(writer, value.role)
        writer.name("vipLevel")
        nullableIntAdapter.toJson(writer, value.vipLevel)
        writer.name("certificate")
        nullableIntAdapter.toJson(writer, value.certificate)
        writer.name("followers")
        longAdapter.toJson(writer, value.followers)
        writer.endObject()
    }

    /**
     * The capacity of 34 covers the 21-character prefix, the 12-character name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(")
            append("PKSearchUser")
            append(')')
        }
}
