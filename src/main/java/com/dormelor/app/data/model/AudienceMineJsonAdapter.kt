/*
 * Converts AudienceMine to and from a JSON object with Moshi. fromJson matches each key by its
 * position in a fixed name table and reads the value through a per-type delegate adapter. It also
 * keeps a bitmask of which of the four defaulted properties appeared: borderId, lStatus, vipLevel
 * and gender. When all four appear, the primary constructor is called directly. Otherwise a
 * reflected defaults constructor receives the mask so Kotlin fills in the absent ones, and that
 * constructor is cached for later calls. toJson writes all eighteen keys in a fixed order and maps
 * audienceRank and audienceScore back to "rank" and "score".
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AudienceMineJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AudienceMine>() {

    /**
     * The order is load-bearing: selectName returns the position in this list, and the when
     * branches in fromJson are keyed by those positions, so adding or reordering a name means
     * renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "userId",
        "nickname",
        "avatar",
        "borderId",
        "level",
        "numId",
        "title",
        "showId",
        "lStatus",
        "role",
        "vipLevel",
        "rank",
        "rankDesc",
        "score",
        "scoreDesc",
        "mark",
        "gender",
        "certificate"
    )

    /**
     * This is a non-null String delegate, and a JSON null makes it return null, which the callers
     * turn into an unexpectedNull error; it is shared by userId, nickname, avatar, rankDesc,
     * scoreDesc and mark.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "userId"
    )

    /**
     * This boxed Int delegate lets a JSON null through as null and is shared by borderId, role,
     * vipLevel, gender and certificate.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "borderId"
    )

    /**
     * This primitive int delegate is used for level and rank, whose nulls are rejected by the
     * callers.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "level"
    )

    /**
     * This primitive long delegate is used for numId and score.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "numId"
    )

    /**
     * This nullable String delegate is shared by title and showId.
     */
    private val titleAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    /**
     * This boxed Long delegate is used only for lStatus, which may be null.
     */
    private val lStatusAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "lStatus"
    )

    @Volatile
    private var constructorRef: Constructor<AudienceMine>? = null

    /**
     * Required keys throw missingProperty when absent and unexpectedNull when explicitly null.
     * Nullable properties without a default (title, showId, role, certificate) are simply null
     * when absent.
     */
    override fun fromJson(reader: JsonReader): AudienceMine {
        var userId: String? = null
        var nickname: String? = null
        var avatar: String? = null
        var borderId: Int? = null
        var level: Int? = null
        var numId: Long? = null
        var title: String? = null
        var showId: String? = null
        var lStatus: Long? = null
        var role: Int? = null
        var vipLevel: Int? = null
        var rank: Int? = null
        var rankDesc: String? = null
        var score: Long? = null
        var scoreDesc: String? = null
        var mark: String? = null
        var gender: Int? = null
        var certificate: Int? = null

        // A set bit means "use the Kotlin default for the constructor parameter at this index".
        // Starting at -1 marks every parameter, and each defaulted key clears its own bit when
        // seen, even when its value is null.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, its branch runs again and the last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its value, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    userId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userId", "userId", reader)
                }

                1 -> {
                    nickname = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nickname", "nickname", reader)
                }

                2 -> {
                    avatar = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("avatar", "avatar", reader)
                }

                3 -> {
                    borderId = integerAdapter.fromJson(reader)
                    // Clears bit 3 (value 8), which is borderId's parameter index.
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    level = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("level", "level", reader)
                }

                5 -> {
                    numId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("numId", "numId", reader)
                }

                6 -> {
                    title = titleAdapter.fromJson(reader)
                }

                7 -> {
                    showId = titleAdapter.fromJson(reader)
                }

                8 -> {
                    lStatus = lStatusAdapter.fromJson(reader)
                    // Clears bit 8 (value 256), which is lStatus's parameter index.
                    mask = mask and 0xfffffeff.toInt()
                }

                9 -> {
                    role = integerAdapter.fromJson(reader)
                }

                10 -> {
                    vipLevel = integerAdapter.fromJson(reader)
                    // Clears bit 10 (value 1024), which is vipLevel's parameter index.
                    mask = mask and 0xfffffbff.toInt()
                }

                11 -> {
                    rank = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rank", "rank", reader)
                }

                12 -> {
                    rankDesc = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rankDesc", "rankDesc", reader)
                }

                13 -> {
                    score = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("score", "score", reader)
                }

                14 -> {
                    scoreDesc = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("scoreDesc", "scoreDesc", reader)
                }

                15 -> {
                    mark = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("mark", "mark", reader)
                }

                16 -> {
                    gender = integerAdapter.fromJson(reader)
                    // Clears bit 16 (value 65536), which is gender's parameter index.
                    mask = mask and 0xfffeffff.toInt()
                }

                17 -> {
                    certificate = integerAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        // -66825 is -1 minus 8, 256, 1024 and 65536, so it is reached only when all four defaulted
        // keys were present; no default is needed and the plain constructor runs without
        // reflection.
        if (mask == -66825) {
            return AudienceMine(
                userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
                nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
                avatar = avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
                borderId = borderId,
                level = level ?: throw Util.missingProperty("level", "level", reader),
                numId = numId ?: throw Util.missingProperty("numId", "numId", reader),
                title = title,
                showId = showId,
                lStatus = lStatus,
                role = role,
                vipLevel = vipLevel,
                audienceRank = rank ?: throw Util.missingProperty("rank", "rank", reader),
                rankDesc = rankDesc ?: throw Util.missingProperty("rankDesc", "rankDesc", reader),
                audienceScore = score ?: throw Util.missingProperty("score", "score", reader),
                scoreDesc = scoreDesc ?: throw Util.missingProperty("scoreDesc", "scoreDesc", reader),
                mark = mark ?: throw Util.missingProperty("mark", "mark", reader),
                gender = gender,
                certificate = certificate
            )
        }

        // The synthetic signature is the eighteen property types, then an Int for the mask and the
        // default-constructor marker. For example, JSON without "gender" but with the other three
        // leaves the mask at -1 - 8 - 256 - 1024 = -1289, so bit 16 stays set and gender takes its
        // default of null.
        val ctor = constructorRef
            ?: AudienceMine::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Long::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

        // The mask tells the constructor which defaults to apply, and the trailing null fills the
        // marker parameter. The required-value checks repeat here, so a missing required key fails
        // on this path too.
        return ctor.newInstance(
            userId ?: throw Util.missingProperty("userId", "userId", reader),
            nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
            avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
            borderId,
            level ?: throw Util.missingProperty("level", "level", reader),
            numId ?: throw Util.missingProperty("numId", "numId", reader),
            title,
            showId,
            lStatus,
            role,
            vipLevel,
            rank ?: throw Util.missingProperty("rank", "rank", reader),
            rankDesc ?: throw Util.missingProperty("rankDesc", "rankDesc", reader),
            score ?: throw Util.missingProperty("score", "score", reader),
            scoreDesc ?: throw Util.missingProperty("scoreDesc", "scoreDesc", reader),
            mark ?: throw Util.missingProperty("mark", "mark", reader),
            gender,
            certificate,
            mask,
            null
        )
    }

    /**
     * Every property goes through the same delegates used for reading, so the key names match
     * fromJson. Nullable values go through the boxed adapters, and whether a null key appears in
     * the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: AudienceMine?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("nickname")
        stringAdapter.toJson(writer, value_.nickname)
        writer.name("avatar")
        stringAdapter.toJson(writer, value_.avatar)
        writer.name("borderId")
        integerAdapter.toJson(writer, value_.borderId)
        writer.name("level")
        intAdapter.toJson(writer, value_.level)
        writer.name("numId")
        longAdapter.toJson(writer, value_.numId)
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("showId")
        titleAdapter.toJson(writer, value_.showId)
        writer.name("lStatus")
        lStatusAdapter.toJson(writer, value_.lStatus)
        writer.name("role")
        integerAdapter.toJson(writer, value_.role)
        writer.name("vipLevel")
        integerAdapter.toJson(writer, value_.vipLevel)
        writer.name("rank")
        intAdapter.toJson(writer, value_.audienceRank)
        writer.name("rankDesc")
        stringAdapter.toJson(writer, value_.rankDesc)
        writer.name("score")
        longAdapter.toJson(writer, value_.audienceScore)
        writer.name("scoreDesc")
        stringAdapter.toJson(writer, value_.scoreDesc)
        writer.name("mark")
        stringAdapter.toJson(writer, value_.mark)
        writer.name("gender")
        integerAdapter.toJson(writer, value_.gender)
        writer.name("certificate")
        integerAdapter.toJson(writer, value_.certificate)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 34 is exactly the length of the result: 21 characters for the prefix, 12
        // for the name and 1 for the parenthesis.
        return buildString(34) {
            append("GeneratedJsonAdapter(")
            append("AudienceMine")
            append(')')
        }
    }
}
