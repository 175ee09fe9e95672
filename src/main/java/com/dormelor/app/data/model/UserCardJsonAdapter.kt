/*
 * Converts UserCard to and from JSON with Moshi, handing each field to a per-type child adapter
 * that is built once from the Moshi instance. fromJson matches names against the options table and
 * keeps each value in a local. For every property that has a default, it also clears a bit in
 * mask0. Afterwards it calls the UserCard constructor directly when all such properties were
 * present; otherwise it calls the defaulting constructor, which it finds by reflection and caches
 * in constructorRef. toJson writes all 29 names back in the order of the options table.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only to build the child adapters below, and the adapter keeps no
 * per-call state apart from the cached constructor.
 */
class UserCardJsonAdapter(moshi: Moshi) : JsonAdapter<UserCard>() {
    /**
     * selectName returns a name's index in this list, so this order must match the numbered
     * branches in fromJson; inserting a name in the middle shifts every later branch, and a name
     * not listed gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("age", "area", "avatar", "fansclub", "followed", "follower", "followers", "following", "gender", "lStatus", "level", "medals", "nickname", "school", "showId", "userId", "numId", "signature", "vipInfo", "userVipInfo", "blockStatus", "muted", "roomAccess", "country", "role", "vipLevel", "title", "borderId", "certificate")

    /**
     * A boxed Int, so a JSON null reads as null; age, gender, role, vipLevel, borderId and
     * certificate share it, and the last argument is only the name Moshi uses in its error
     * messages.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "age")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "area")
    private val nullableUserCardFanClubInfoAdapter: JsonAdapter<UserCardFanClubInfo?> = moshi.adapter(UserCardFanClubInfo::class.java, emptySet(), "fansclub")
    /**
     * A primitive Boolean shared by followed, follower and muted; fromJson turns a null result
     * into an unexpectedNull error.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "followed")
    /**
     * A primitive Long shared by followers, following and numId; lStatus uses the nullable one
     * below.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "followers")
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "lStatus")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "level")
    private val nullablePublicProfileMedalsAdapter: JsonAdapter<PublicProfileMedals?> = moshi.adapter(PublicProfileMedals::class.java, emptySet(), "medals")
    /**
     * A non-null String for nickname and userId; every other string field uses
     * nullableStringAdapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "nickname")
    private val nullableUserCardVipInfoAdapter: JsonAdapter<UserCardVipInfo?> = moshi.adapter(UserCardVipInfo::class.java, emptySet(), "vipInfo")
    private val nullableUserCardUserVipInfoAdapter: JsonAdapter<UserCardUserVipInfo?> = moshi.adapter(UserCardUserVipInfo::class.java, emptySet(), "userVipInfo")
    /**
     * Non-null, so roomAccess must appear and must not be JSON null, or fromJson throws.
     */
    private val roomAccessAdapter: JsonAdapter<RoomAccess> = moshi.adapter(RoomAccess::class.java, emptySet(), "roomAccess")

    /**
     * Set by the first fromJson call that needs the defaulting constructor and read by later calls
     * on any thread; two racing calls both look it up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<UserCard>? = null

    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(").append("UserCard").append(')') }

    override fun fromJson(reader: JsonReader): UserCard {
        // Each property starts as a local; a null left after the loop means the name never
        // appeared, or it was JSON null on a nullable field.
        var age: Int? = null
        var area: String? = null
        var avatar: String? = null
        var fansclub: UserCardFanClubInfo? = null
        var followed: Boolean? = null
        var follower: Boolean? = null
        // followers, following and level start at 0, not null, because they go to primitive
        // constructor parameters; if the name is absent, its bit stays set and the defaulting
        // constructor uses the property's default instead of this 0.
        var followers: Long? = 0L
        var following: Long? = 0L
        var gender: Int? = null
        var lStatus: Long? = null
        var level: Int? = 0
        var medals: PublicProfileMedals? = null
        var nickname: String? = null
        var school: String? = null
        var showId: String? = null
        var userId: String? = null
        var numId: Long? = null
        var signature: String? = null
        var vipInfo: UserCardVipInfo? = null
        var userVipInfo: UserCardUserVipInfo? = null
        var blockStatus: Int? = null
        var muted: Boolean? = null
        var roomAccess: RoomAccess? = null
        var country: String? = null
        var role: Int? = null
        var vipLevel: Int? = null
        var title: String? = null
        var borderId: Int? = null
        var certificate: Int? = null
        // All 32 bits are set. Each branch for a defaulted property clears the bit at that name's
        // index in options. The required properties (followed, follower, nickname, userId, numId,
        // blockStatus, muted, roomAccess), as well as title, borderId and certificate, never touch
        // the mask.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown name gives -1 and every known name gives 0 to 28, so no else branch is
            // needed.
            when (reader.selectName(options)) {
                0 -> {
                    age = nullableIntAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, because the name was
                    // present and null is kept over the default.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    area = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    avatar = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    fansclub = nullableUserCardFanClubInfoAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                // Required with no default: a JSON null throws here, and an absent name throws
                // missingProperty after the loop.
                4 -> followed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("followed", "followed", reader)
                5 -> follower = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("follower", "follower", reader)
                6 -> {
                    // Has a default but is non-null, so a JSON null is an error and does not fall
                    // back to the default; an absent name leaves bit 6 set and the default
                    // applies.
                    followers = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("followers", "followers", reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    following = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("following", "following", reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    gender = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    lStatus = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    level = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level", reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    medals = nullablePublicProfileMedalsAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                // Required string with the same rule as followed: a null throws here, and absence
                // throws after the loop.
                12 -> nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname", "nickname", reader)
                13 -> {
                    school = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    showId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                16 -> numId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numId", "numId", reader)
                17 -> {
                    signature = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }
                18 -> {
                    vipInfo = nullableUserCardVipInfoAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }
                19 -> {
                    userVipInfo = nullableUserCardUserVipInfoAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 19).inv()
                }
                20 -> blockStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("blockStatus", "blockStatus", reader)
                21 -> muted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("muted", "muted", reader)
                22 -> roomAccess = roomAccessAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomAccess", "roomAccess", reader)
                23 -> {
                    country = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 23).inv()
                }
                24 -> {
                    role = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 24).inv()
                }
                25 -> {
                    vipLevel = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 25).inv()
                }
                // title, borderId and certificate are nullable and have no mask bit, so an absent
                // name leaves them null and nothing throws.
                26 -> title = nullableStringAdapter.fromJson(reader)
                27 -> borderId = nullableIntAdapter.fromJson(reader)
                28 -> certificate = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // The name and the value are both skipped so the reader stays aligned on the
                    // next name, which means an unknown key never fails the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -59666384 is -1 with bits 0–3, 6–11, 13, 14, 17–19 and 23–25 cleared, that is -1 minus
        // 59666383, so every one of the 18 defaulted properties appeared. For example, JSON
        // without "age" leaves bit 0 set and mask0 at -59666383, so the reflective path runs.
        // Adding or removing a defaulted property changes this constant.
        if (mask0 == -59666384) {
            // Fast path, with no reflection. followers!!, following!! and level!! hold because
            // their bits are clear, which means the non-null adapters set them. Required fields
            // are checked in argument order, so the first missing one in that order is reported.
            return UserCard(
                age = age,
                area = area,
                avatar = avatar,
                fansclub = fansclub,
                followed = followed ?: throw Util.missingProperty("followed", "followed", reader),
                follower = follower ?: throw Util.missingProperty("follower", "follower", reader),
                followers = followers!!,
                following = following!!,
                gender = gender,
                lStatus = lStatus,
                level = level!!,
                medals = medals,
                nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
                school = school,
                showId = showId,
                userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
                numId = numId ?: throw Util.missingProperty("numId", "numId", reader),
                signature = signature,
                vipInfo = vipInfo,
                userVipInfo = userVipInfo,
                blockStatus = blockStatus ?: throw Util.missingProperty("blockStatus", "blockStatus", reader),
                muted = muted ?: throw Util.missingProperty("muted", "muted", reader),
                roomAccess = roomAccess ?: throw Util.missingProperty("roomAccess", "roomAccess", reader),
                country = country,
                role = role,
                vipLevel = vipLevel,
                title = title,
                borderId = borderId,
                certificate = certificate
            )
        }
        // The synthetic Kotlin constructor takes the properties in UserCard's primary constructor
        // order: primitives for non-null primitive properties and boxed or reference types
        // otherwise, then one Int mask and a DefaultConstructorMarker. Any difference from
        // UserCard makes getDeclaredConstructor throw NoSuchMethodException.
        val localConstructor: Constructor<UserCard> = constructorRef ?: UserCard::class.java.getDeclaredConstructor(
            Int::class.javaObjectType, String::class.java, String::class.java, UserCardFanClubInfo::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaObjectType, Long::class.javaObjectType, Int::class.javaPrimitiveType, PublicProfileMedals::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Long::class.javaPrimitiveType, String::class.java, UserCardVipInfo::class.java, UserCardUserVipInfo::class.java, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, RoomAccess::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Placeholders are passed as they stand, and for each bit still set in mask0 the
        // constructor computes the default instead. The trailing null fills the marker parameter.
        // An exception thrown inside UserCard's constructor arrives wrapped in
        // InvocationTargetException.
        return localConstructor.newInstance(
            age,
            area,
            avatar,
            fansclub,
            followed ?: throw Util.missingProperty("followed", "followed", reader),
            follower ?: throw Util.missingProperty("follower", "follower", reader),
            followers,
            following,
            gender,
            lStatus,
            level,
            medals,
            nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
            school,
            showId,
            userId ?: throw Util.missingProperty("userId", "userId", reader),
            numId ?: throw Util.missingProperty("numId", "numId", reader),
            signature,
            vipInfo,
            userVipInfo,
            blockStatus ?: throw Util.missingProperty("blockStatus", "blockStatus", reader),
            muted ?: throw Util.missingProperty("muted", "muted", reader),
            roomAccess ?: throw Util.missingProperty("roomAccess", "roomAccess", reader),
            country,
            role,
            vipLevel,
            title,
            borderId,
            certificate,
            mask0,
            null
        )
    }

    /**
     * Writes every property under its JSON name in options order, with nullable properties going
     * through the nullable adapters.
     */
    override fun toJson(writer: JsonWriter, value_: UserCard?) {
        // The adapter is not null-safe by itself, so a null UserCard is refused instead of
        // written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("age")
        // A null value goes to the writer as null. Unless the writer has serializeNulls set, Moshi
        // drops the name as well, and fromJson then gives a defaulted property its default rather
        // than null.
        nullableIntAdapter.toJson(writer, value_.age)
        writer.name("area")
        nullableStringAdapter.toJson(writer, value_.area)
        writer.name("avatar")
        nullableStringAdapter.toJson(writer, value_.avatar)
        writer.name("fansclub")
        nullableUserCardFanClubInfoAdapter.toJson(writer, value_.fansclub)
        writer.name("followed")
        booleanAdapter.toJson(writer, value_.followed)
        writer.name("follower")
        booleanAdapter.toJson(writer, value_.follower)
        writer.name("followers")
        longAdapter.toJson(writer, value_.followers)
        writer.name("following")
        longAdapter.toJson(writer, value_.following)
        writer.name("gender")
        nullableIntAdapter.toJson(writer, value_.gender)
        writer.name("lStatus")
        nullableLongAdapter.toJson(writer, value_.lStatus)
        writer.name("level")
        intAdapter.toJson(writer, value_.level)
        writer.name("medals")
        nullablePublicProfileMedalsAdapter.toJson(writer, value_.medals)
        writer.name("nickname")
        stringAdapter.toJson(writer, value_.nickname)
        writer.name("school")
        nullableStringAdapter.toJson(writer, value_.school)
        writer.name("showId")
        nullableStringAdapter.toJson(writer, value_.showId)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("numId")
        longAdapter.toJson(writer, value_.numId)
        writer.name("signature")
        nullableStringAdapter.toJson(writer, value_.signature)
        writer.name("vipInfo")
        nullableUserCardVipInfoAdapter.toJson(writer, value_.vipInfo)
        writer.name("userVipInfo")
        nullableUserCardUserVipInfoAdapter.toJson(writer, value_.userVipInfo)
        writer.name("blockStatus")
        intAdapter.toJson(writer, value_.blockStatus)
        writer.name("muted")
        booleanAdapter.toJson(writer, value_.muted)
        writer.name("roomAccess")
        roomAccessAdapter.toJson(writer, value_.roomAccess)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value_.country)
        writer.name("role")
        nullableIntAdapter.toJson(writer, value_.role)
        writer.name("vipLevel")
        nullableIntAdapter.toJson(writer, value_.vipLevel)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("borderId")
        nullableIntAdapter.toJson(writer, value_.borderId)
        writer.name("certificate")
        nullableIntAdapter.toJson(writer, value_.certificate)
        writer.endObject()
    }
}
