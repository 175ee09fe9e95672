/*
 * Converts Audience to and from a JSON object. Keys are read in any order into local variables,
 * and the object is built afterwards. Keys for the four properties with declared defaults clear
 * bits in a mask. If all four were seen, the normal constructor runs. Otherwise a reflected
 * default-filling constructor, cached in constructorRef, receives the mask. Writing emits all
 * seventeen keys in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class AudienceJsonAdapter(moshi: Moshi) : JsonAdapter<Audience>() {
    /**
     * Each key's position is the number selectName returns and the when branches below match on.
     * Inserting or reordering a key shifts every later branch. rank and score are the JSON names
     * of audienceRank and audienceScore.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "userId", "nickname", "avatar", "borderId", "level", "rank", "rankDesc",
        "score", "scoreDesc", "role", "numId", "gender", "title", "showId",
        "lStatus", "vipLevel", "certificate"
    )
    /**
     * One adapter serves every property of its type; for example, stringAdapter reads userId,
     * nickname, avatar, rankDesc and scoreDesc.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")
    /**
     * The boxed Integer type lets a JSON null decode to Kotlin null instead of failing.
     */
    private val nullableIntegerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "borderId")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "level")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "score")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "lStatus")

    @Volatile
    private var constructorRef: Constructor<Audience>? = null

    override fun fromJson(reader: JsonReader): Audience {
        // Every field starts null, so after the loop null means the key never appeared; explicit
        // JSON nulls for required fields have already thrown inside the loop.
        var userId: String? = null
        var nickname: String? = null
        var avatar: String? = null
        var borderId: Int? = null
        var level: Int? = null
        var rank: Int? = null
        var rankDesc: String? = null
        var score: Long? = null
        var scoreDesc: String? = null
        var role: Int? = null
        var numId: Long? = null
        var gender: Int? = null
        var title: String? = null
        var showId: String? = null
        var lStatus: Long? = null
        var vipLevel: Int? = null
        var certificate: Int? = null
        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // This check turns an explicit JSON null for a required string into
                    // unexpectedNull. That differs from the missingProperty error thrown later
                    // when the key is absent.
                    userId = stringAdapter.fromJson(reader)
                    if (userId == null) throw Util.unexpectedNull("userId", "userId", reader)
                }
                1 -> {
                    nickname = stringAdapter.fromJson(reader)
                    if (nickname == null) throw Util.unexpectedNull("nickname", "nickname", reader)
                }
                2 -> {
                    avatar = stringAdapter.fromJson(reader)
                    if (avatar == null) throw Util.unexpectedNull("avatar", "avatar", reader)
                }
                3 -> {
                    borderId = nullableIntegerAdapter.fromJson(reader)
                    // Bit 3 is borderId's position among the constructor parameters, counted from
                    // zero. The bit is cleared even when the value read is null, because presence
                    // is what counts.
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    level = intAdapter.fromJson(reader)
                    if (level == null) throw Util.unexpectedNull("level", "level", reader)
                }
                5 -> {
                    rank = intAdapter.fromJson(reader)
                    if (rank == null) throw Util.unexpectedNull("rank", "rank", reader)
                }
                6 -> {
                    rankDesc = stringAdapter.fromJson(reader)
                    if (rankDesc == null) throw Util.unexpectedNull("rankDesc", "rankDesc", reader)
                }
                7 -> {
                    score = longAdapter.fromJson(reader)
                    if (score == null) throw Util.unexpectedNull("score", "score", reader)
                }
                8 -> {
                    scoreDesc = stringAdapter.fromJson(reader)
                    if (scoreDesc == null) throw Util.unexpectedNull("scoreDesc", "scoreDesc", reader)
                }
                9 -> {
                    role = nullableIntegerAdapter.fromJson(reader)
                    // Bit 9 is role's parameter position.
                    mask = mask and (1 shl 9).inv()
                }
                10 -> {
                    numId = longAdapter.fromJson(reader)
                    if (numId == null) throw Util.unexpectedNull("numId", "numId", reader)
                }
                // gender, title, showId and certificate are nullable but have no defaults, so they
                // take no mask bit and stay null when absent.
                11 -> { gender = nullableIntegerAdapter.fromJson(reader) }
                12 -> { title = nullableStringAdapter.fromJson(reader) }
                13 -> { showId = nullableStringAdapter.fromJson(reader) }
                14 -> {
                    lStatus = nullableLongAdapter.fromJson(reader)
                    // Bits 14 and 15 mark lStatus and vipLevel, the last two defaulted parameters.
                    mask = mask and (1 shl 14).inv()
                }
                15 -> {
                    vipLevel = nullableIntegerAdapter.fromJson(reader)
                    mask = mask and (1 shl 15).inv()
                }
                16 -> { certificate = nullableIntegerAdapter.fromJson(reader) }
                -1 -> {
                    // For an unknown key, skip its name and value to land on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All defaulted parameters were present, so the primary constructor can be used
        if (mask == -49673) {
            // -49673 is -1 with bits 3, 9, 14 and 15 cleared (8 + 512 + 16384 + 32768 = 49672). If
            // only borderId and role appeared, mask is -521 and this branch is skipped.
            if (userId == null) throw Util.missingProperty("userId", "userId", reader)
            if (nickname == null) throw Util.missingProperty("nickname", "nickname", reader)
            if (avatar == null) throw Util.missingProperty("avatar", "avatar", reader)
            if (level == null) throw Util.missingProperty("level", "level", reader)
            if (rank == null) throw Util.missingProperty("rank", "rank", reader)
            if (rankDesc == null) throw Util.missingProperty("rankDesc", "rankDesc", reader)
            if (score == null) throw Util.missingProperty("score", "score", reader)
            if (scoreDesc == null) throw Util.missingProperty("scoreDesc", "scoreDesc", reader)
            if (numId == null) throw Util.missingProperty("numId", "numId", reader)

            // Named arguments map rank and score onto audienceRank and audienceScore.
            return Audience(
                userId = userId,
                nickname = nickname,
                avatar = avatar,
                borderId = borderId,
                level = level,
                audienceRank = rank,
                rankDesc = rankDesc,
                audienceScore = score,
                scoreDesc = scoreDesc,
                role = role,
                numId = numId,
                gender = gender,
                title = title,
                showId = showId,
                lStatus = lStatus,
                vipLevel = vipLevel,
                certificate = certificate
            )
        }

        // Synthetic constructor that fills in defaults according to the mask
        val constructor = constructorRef ?: run {
            // Parameter types must match Audience's declaration order exactly. Nullable properties
            // use boxed types, while level, rank, score and numId use primitives, followed by an
            // int for the mask and the marker type. Adding or reordering a property in Audience
            // means updating this list, the mask bits and -49673 together.
            Audience::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Long::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaObjectType,
                Long::class.javaPrimitiveType,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                Long::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        }

        // Required properties are checked again on this path, because the earlier checks run only
        // inside the all-present branch.
        if (userId == null) throw Util.missingProperty("userId", "userId", reader)
        if (nickname == null) throw Util.missingProperty("nickname", "nickname", reader)
        if (avatar == null) throw Util.missingProperty("avatar", "avatar", reader)
        if (level == null) throw Util.missingProperty("level", "level", reader)
        if (rank == null) throw Util.missingProperty("rank", "rank", reader)
        if (rankDesc == null) throw Util.missingProperty("rankDesc", "rankDesc", reader)
        if (score == null) throw Util.missingProperty("score", "score", reader)
        if (scoreDesc == null) throw Util.missingProperty("scoreDesc", "scoreDesc", reader)
        if (numId == null) throw Util.missingProperty("numId", "numId", reader)

        // Arguments follow the declared parameter order. Set bits in mask, such as 1 shl 14 when
        // lStatus was absent, tell the constructor to use the declared null default. The marker
        // slot takes null.
        return constructor.newInstance(
            userId, nickname, avatar, borderId, level, rank, rankDesc, score,
            scoreDesc, role, numId, gender, title, showId, lStatus, vipLevel,
            certificate, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value: Audience?) {
        // Null is refused; wrap this adapter with nullSafe to write nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in declaration order, with audienceRank and audienceScore under rank
        // and score, matching the names fromJson accepts.
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.name("nickname")
        stringAdapter.toJson(writer, value.nickname)
        writer.name("avatar")
        stringAdapter.toJson(writer, value.avatar)
        writer.name("borderId")
        nullableIntegerAdapter.toJson(writer, value.borderId)
        writer.name("level")
        intAdapter.toJson(writer, value.level)
        writer.name("rank")
        intAdapter.toJson(writer, value.audienceRank)
        writer.name("rankDesc")
        stringAdapter.toJson(writer, value.rankDesc)
        writer.name("score")
        longAdapter.toJson(writer, value.audienceScore)
        writer.name("scoreDesc")
        stringAdapter.toJson(writer, value.scoreDesc)
        writer.name("role")
        nullableIntegerAdapter.toJson(writer, value.role)
        writer.name("numId")
        longAdapter.toJson(writer, value.numId)
        writer.name("gender")
        nullableIntegerAdapter.toJson(writer, value.gender)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("showId")
        nullableStringAdapter.toJson(writer, value.showId)
        writer.name("lStatus")
        nullableLongAdapter.toJson(writer, value.lStatus)
        writer.name("vipLevel")
        nullableIntegerAdapter.toJson(writer, value.vipLevel)
        writer.name("certificate")
        nullableIntegerAdapter.toJson(writer, value.certificate)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Audience)"
    }
}
