/*
 * Converts User to and from a JSON object with fourteen names. userId, numId, nickname and level
 * must be present and non-null. The remaining ten accept null and go through boxed or nullable
 * adapters. While reading, each of those optional names clears its own bit in the mask i. After
 * the object ends, one fixed mask value selects the plain constructor; any other value selects the
 * synthetic defaults constructor, found once by reflection and kept in constructorRef. toJson
 * writes every name in the same order as the options list.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class UserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<User>() {
    /**
     * Position in this list is both the when branch and, for the optional names, the bit index in
     * the mask; for example, gender is index 4, which is bit 16.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "userId",
        "numId",
        "nickname",
        "level",
        "gender",
        "title",
        "avatar",
        "borderId",
        "showId",
        "lStatus",
        "role",
        "vipLevel",
        "certificate",
        "country"
    )

    /**
     * Used for the required userId and nickname; callers reject a null result.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "numId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "level")

    /**
     * Boxed Int type, so a JSON null reads as null instead of failing; shared by gender, borderId,
     * role, vipLevel and certificate.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "gender")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Boxed Long, so lStatus can hold null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "lStatus")

    @Volatile
    private var constructorRef: Constructor<User>? = null

    override fun fromJson(reader: JsonReader): User {
        // Cleared bits mark optional parameters that were present; set bits take their defaults
        var i = -1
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
        var country: String? = null
        // Each name read overwrites its local, so a repeated name keeps its last value; required
        // branches throw on null at once, while optional ones store the null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                }
                1 -> {
                    numId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numId", "numId", reader)
                }
                2 -> {
                    nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname", "nickname", reader)
                }
                3 -> {
                    level = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level", reader)
                }
                4 -> {
                    gender = nullableIntAdapter.fromJson(reader)
                    // 16.inv() has every bit set except 16, so this clears the bit for parameter
                    // index 4; an explicit null still clears it, so the null is kept rather than a
                    // default.
                    i = i and 16.inv()
                }
                5 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    i = i and 32.inv()
                }
                6 -> {
                    avatar = nullableStringAdapter.fromJson(reader)
                    i = i and 64.inv()
                }
                7 -> {
                    borderId = nullableIntAdapter.fromJson(reader)
                    i = i and 128.inv()
                }
                8 -> {
                    showId = nullableStringAdapter.fromJson(reader)
                    i = i and 256.inv()
                }
                9 -> {
                    lStatus = nullableLongAdapter.fromJson(reader)
                    i = i and 512.inv()
                }
                10 -> {
                    role = nullableIntAdapter.fromJson(reader)
                    i = i and 1024.inv()
                }
                11 -> {
                    vipLevel = nullableIntAdapter.fromJson(reader)
                    i = i and 2048.inv()
                }
                12 -> {
                    certificate = nullableIntAdapter.fromJson(reader)
                }
                13 -> {
                    country = nullableStringAdapter.fromJson(reader)
                    i = i and 8192.inv()
                }
            }
        }
        reader.endObject()
        // -12273 is -1 minus 16+32+64+128+256+512+1024+2048+8192 = 12272. If every optional name
        // except country arrives, bit 8192 stays set and i is -4081, so the reflective path runs
        // instead.
        if (i == -12273) {
            return User(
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
                country = country
            )
        } else {
            // Some values are missing: use the synthetic constructor that fills in defaults
            val localConstructor: Constructor<User> = this.constructorRef ?: User::class.java.getDeclaredConstructor(String::class.java, Long::class.javaPrimitiveType!!, String::class.java, Int::class.javaPrimitiveType!!, Int::class.javaObjectType, String::class.java, String::class.java, Int::class.javaObjectType, String::class.java, Long::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments mirror the getDeclaredConstructor list: fourteen values, then the mask,
            // then null for the marker; for each set bit whose parameter has a default, the
            // synthetic constructor uses that default instead of the passed value.
            return localConstructor.newInstance(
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
                country,
                i,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: User?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        val value: User =value_
        // writer.name is called for all fourteen names, whether or not the value is null; what a
        // null produces is left to the writer and the adapters.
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
        writer.name("country")
        nullableStringAdapter.toJson(writer, value.country)
        writer.endObject()
    }

    override fun toString(): String {
        // 26 = 21 + 4 + 1, the exact length of GeneratedJsonAdapter(User).
        return StringBuilder(26).append("GeneratedJsonAdapter(").append("User").append(')').toString()
    }
}
