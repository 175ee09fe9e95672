/*
 * Converts ProfileData to and from a JSON object with Moshi, using one JsonReader.Options table
 * that maps each key to an index. That index is also the constructor parameter position and the
 * bit position in the presence mask. fromJson reads each value into a local, skips unknown keys
 * and rejects explicit nulls for non-nullable properties. It then builds the object with the plain
 * constructor or, when any defaulted key was absent, with a defaults constructor found by
 * reflection and cached in constructorRef. toJson writes every property back under the same keys
 * in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProfileDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProfileData>() {

    /**
     * The order here is load-bearing: selectName returns the position of the matched key, and that
     * position picks the when branch in fromJson and the bit cleared in handledFields. For
     * example, "area" is 2 and clears 0x4. Inserting or reordering a key shifts every later index,
     * so the branches and masks must move with it.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "numId",
        "age",
        "area",
        "avatar",
        "birthday",
        "followers",
        "following",
        "friends",
        "gender",
        "lStatus",
        "level",
        "levelInfo",
        "moments",
        "nickname",
        "privacy",
        "recvLikes",
        "region",
        "school",
        "showId",
        "signature",
        "userId",
        "wallet",
        "role",
        "title",
        "borderId",
        "vipLevel",
        "certificate",
        "freePayChat"
    )

    /**
     * Requested for the primitive long type and shared by numId, followers, following, friends and
     * recvLikes; the string argument only names the first property that uses it.
     */
    val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(),
        "numId"
    )

    /**
     * Shared by age, gender, level and moments; every read through it is followed by a null check
     * that throws.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "age"
    )

    /**
     * Used for area, region and title, and no null check follows these reads, so a JSON null is
     * stored as is.
     */
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "area"
    )

    /**
     * Used for avatar, birthday, nickname, school, showId, signature and userId; each read is
     * followed by a check that turns a null result into unexpectedNull.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "avatar"
    )

    /**
     * Boxed long type, used only for lStatus, so a null result can be kept and passed on.
     */
    val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "lStatus"
    )

    val levelInfoAdapter: JsonAdapter<LevelInfo> = moshi.adapter(
        LevelInfo::class.java,
        emptySet(),
        "levelInfo"
    )

    val privacyInfoAdapter: JsonAdapter<PrivacyInfo> = moshi.adapter(
        PrivacyInfo::class.java,
        emptySet(),
        "privacy"
    )

    val walletInfoAdapter: JsonAdapter<WalletInfo> = moshi.adapter(
        WalletInfo::class.java,
        emptySet(),
        "wallet"
    )

    /**
     * Boxed int type shared by role, borderId, vipLevel and certificate, none of which is
     * null-checked after reading.
     */
    val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "role"
    )

    /**
     * Used only for freePayChat, whose null result is rejected with unexpectedNull.
     */
    val freePayChatAdapter: JsonAdapter<FreePayChat> = moshi.adapter(
        FreePayChat::class.java,
        emptySet(),
        "freePayChat"
    )

    @Volatile
    var constructorRef: Constructor<ProfileData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ProfileData)"

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ProfileData {
        // Locals start null so that, after the loop, the ?: throw missingProperty checks can tell
        // which required keys never appeared.
        var numId: Long? = null
        var age: Int? = null
        var area: String? = null
        var avatar: String? = null
        var birthday: String? = null
        // followers, following, friends, moments and recvLikes start at zero instead of null
        // because the fallback passes them through reflection into primitive parameters, where a
        // null would fail. When their bit is still set, the defaults constructor ignores the zero
        // and uses the declared default.
        var followers: Long? = 0L
        var following: Long? = 0L
        var friends: Long? = 0L
        var gender: Int? = null
        var lStatus: Long? = null
        var level: Int? = null
        var levelInfo: LevelInfo? = null
        var moments: Int? = 0
        var nickname: String? = null
        var privacy: PrivacyInfo? = null
        var recvLikes: Long? = 0L
        var region: String? = null
        var school: String? = null
        var showId: String? = null
        var signature: String? = null
        var userId: String? = null
        var wallet: WalletInfo? = null
        var role: Int? = null
        var title: String? = null
        var borderId: Int? = null
        var vipLevel: Int? = null
        var certificate: Int? = null
        var freePayChat: FreePayChat? = null
        // Starts with all 32 bits set; reading a defaulted key clears the bit at its option index,
        // and any bit still set tells the defaults constructor to use that parameter's own
        // default.
        var handledFields = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means the key is not in options, so both name and value are skipped.
            // A key that repeats simply overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    numId = longAdapter.fromJson(reader)
                    // An explicit JSON null fails here with unexpectedNull, while a key that never
                    // appears fails later with missingProperty.
                    if (numId == null) {
                        throw Util.unexpectedNull("numId", "numId", reader)
                    }
                }
                1 -> {
                    age = intAdapter.fromJson(reader)
                    if (age == null) {
                        throw Util.unexpectedNull("age", "age", reader)
                    }
                }
                2 -> {
                    area = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null is
                    // passed through rather than replaced by the default.
                    handledFields = handledFields and 0x000004.inv()
                }
                3 -> {
                    avatar = stringAdapter.fromJson(reader)
                    if (avatar == null) {
                        throw Util.unexpectedNull("avatar", "avatar", reader)
                    }
                }
                4 -> {
                    birthday = stringAdapter.fromJson(reader)
                    if (birthday == null) {
                        throw Util.unexpectedNull("birthday", "birthday", reader)
                    }
                }
                5 -> {
                    followers = longAdapter.fromJson(reader)
                    if (followers == null) {
                        throw Util.unexpectedNull("followers", "followers", reader)
                    }
                    // The bit is cleared only after the null check passes, so a cleared bit for
                    // followers, following, friends, moments or recvLikes guarantees a non-null
                    // value.
                    handledFields = handledFields and 0x000020.inv()
                }
                6 -> {
                    following = longAdapter.fromJson(reader)
                    if (following == null) {
                        throw Util.unexpectedNull("following", "following", reader)
                    }
                    handledFields = handledFields and 0x000040.inv()
                }
                7 -> {
                    friends = longAdapter.fromJson(reader)
                    if (friends == null) {
                        throw Util.unexpectedNull("friends", "friends", reader)
                    }
                    handledFields = handledFields and 0x000080.inv()
                }
                8 -> {
                    gender = intAdapter.fromJson(reader)
                    if (gender == null) {
                        throw Util.unexpectedNull("gender", "gender", reader)
                    }
                }
                9 -> {
                    lStatus = nullableLongAdapter.fromJson(reader)
                    // As with area, an explicit null still counts as present for lStatus.
                    handledFields = handledFields and 0x000200.inv()
                }
                10 -> {
                    level = intAdapter.fromJson(reader)
                    if (level == null) {
                        throw Util.unexpectedNull("level", "level", reader)
                    }
                }
                11 -> {
                    levelInfo = levelInfoAdapter.fromJson(reader)
                    if (levelInfo == null) {
                        throw Util.unexpectedNull("levelInfo", "levelInfo", reader)
                    }
                }
                12 -> {
                    moments = intAdapter.fromJson(reader)
                    if (moments == null) {
                        throw Util.unexpectedNull("moments", "moments", reader)
                    }
                    handledFields = handledFields and 0x001000.inv()
                }
                13 -> {
                    nickname = stringAdapter.fromJson(reader)
                    if (nickname == null) {
                        throw Util.unexpectedNull("nickname", "nickname", reader)
                    }
                }
                14 -> {
                    privacy = privacyInfoAdapter.fromJson(reader)
                    if (privacy == null) {
                        throw Util.unexpectedNull("privacy", "privacy", reader)
                    }
                }
                15 -> {
                    recvLikes = longAdapter.fromJson(reader)
                    if (recvLikes == null) {
                        throw Util.unexpectedNull("recvLikes", "recvLikes", reader)
                    }
                    handledFields = handledFields and 0x008000.inv()
                }
                16 -> {
                    region = nullableStringAdapter.fromJson(reader)
                    handledFields = handledFields and 0x010000.inv()
                }
                17 -> {
                    school = stringAdapter.fromJson(reader)
                    if (school == null) {
                        throw Util.unexpectedNull("school", "school", reader)
                    }
                }
                18 -> {
                    showId = stringAdapter.fromJson(reader)
                    if (showId == null) {
                        throw Util.unexpectedNull("showId", "showId", reader)
                    }
                }
                19 -> {
                    signature = stringAdapter.fromJson(reader)
                    if (signature == null) {
                        throw Util.unexpectedNull("signature", "signature", reader)
                    }
                }
                20 -> {
                    userId = stringAdapter.fromJson(reader)
                    if (userId == null) {
                        throw Util.unexpectedNull("userId", "userId", reader)
                    }
                }
                21 -> {
                    wallet = walletInfoAdapter.fromJson(reader)
                    if (wallet == null) {
                        throw Util.unexpectedNull("wallet", "wallet", reader)
                    }
                }
                22 -> {
                    role = nullableIntAdapter.fromJson(reader)
                    // role and vipLevel clear their bits even for null, so an explicit null
                    // overrides their defaults.
                    handledFields = handledFields and 0x400000.inv()
                }
                23 -> {
                    // title, borderId and certificate clear no bit, unlike the other nullable
                    // properties, so their bits 23, 24 and 26 stay set in handledFields.
                    title = nullableStringAdapter.fromJson(reader)
                }
                24 -> {
                    borderId = nullableIntAdapter.fromJson(reader)
                }
                25 -> {
                    vipLevel = nullableIntAdapter.fromJson(reader)
                    handledFields = handledFields and 0x2000000.inv()
                }
                26 -> {
                    certificate = nullableIntAdapter.fromJson(reader)
                }
                27 -> {
                    freePayChat = freePayChatAdapter.fromJson(reader)
                    if (freePayChat == null) {
                        throw Util.unexpectedNull("freePayChat", "freePayChat", reader)
                    }
                }
            }
        }
        // Consumes the closing brace; after this point all locals are final and only construction
        // remains.
        reader.endObject()

        // Every parameter with a default value was present: call the constructor directly.
        if (handledFields == -37851877) {
            // -37851877 is -1 with ten bits cleared (0x4, 0x20, 0x40, 0x80, 0x200, 0x1000, 0x8000,
            // 0x10000, 0x400000 and 0x2000000), which together sum to 37851876. So this branch
            // runs only when area, followers, following, friends, lStatus, moments, recvLikes,
            // region, role and vipLevel were all read, which is why the !! operators cannot fail.
            // Required keys are still checked one by one.
            return ProfileData(
                numId ?: throw Util.missingProperty("numId", "numId", reader),
                age ?: throw Util.missingProperty("age", "age", reader),
                area,
                avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
                birthday ?: throw Util.missingProperty("birthday", "birthday", reader),
                followers!!,
                following!!,
                friends!!,
                gender ?: throw Util.missingProperty("gender", "gender", reader),
                lStatus,
                level ?: throw Util.missingProperty("level", "level", reader),
                levelInfo ?: throw Util.missingProperty("levelInfo", "levelInfo", reader),
                moments!!,
                nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
                privacy ?: throw Util.missingProperty("privacy", "privacy", reader),
                recvLikes!!,
                region,
                school ?: throw Util.missingProperty("school", "school", reader),
                showId ?: throw Util.missingProperty("showId", "showId", reader),
                signature ?: throw Util.missingProperty("signature", "signature", reader),
                userId ?: throw Util.missingProperty("userId", "userId", reader),
                wallet ?: throw Util.missingProperty("wallet", "wallet", reader),
                role,
                title,
                borderId,
                vipLevel,
                certificate,
                freePayChat ?: throw Util.missingProperty("freePayChat", "freePayChat", reader)
            )
        }

        // Otherwise the synthetic defaults constructor fills in the absent values.
        val ctor = constructorRef ?: ProfileData::class.java.getDeclaredConstructor(
            Long::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            String::class.java,
            Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Long::class.javaObjectType,
            Int::class.javaPrimitiveType,
            LevelInfo::class.java,
            Int::class.javaPrimitiveType,
            String::class.java,
            PrivacyInfo::class.java,
            Long::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            WalletInfo::class.java,
            Int::class.javaObjectType,
            String::class.java,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            FreePayChat::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // Passes the 28 property values, then the mask, then null for the
        // DEFAULT_CONSTRUCTOR_MARKER slot. For example, if only "followers" is absent,
        // handledFields is -37851877 | 0x20 = -37851845. The constructor then replaces the
        // placeholder zero with followers' default and keeps every other value.
        return ctor.newInstance(
            numId ?: throw Util.missingProperty("numId", "numId", reader),
            age ?: throw Util.missingProperty("age", "age", reader),
            area,
            avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
            birthday ?: throw Util.missingProperty("birthday", "birthday", reader),
            followers,
            following,
            friends,
            gender ?: throw Util.missingProperty("gender", "gender", reader),
            lStatus,
            level ?: throw Util.missingProperty("level", "level", reader),
            levelInfo ?: throw Util.missingProperty("levelInfo", "levelInfo", reader),
            moments,
            nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
            privacy ?: throw Util.missingProperty("privacy", "privacy", reader),
            recvLikes,
            region,
            school ?: throw Util.missingProperty("school", "school", reader),
            showId ?: throw Util.missingProperty("showId", "showId", reader),
            signature ?: throw Util.missingProperty("signature", "signature", reader),
            userId ?: throw Util.missingProperty("userId", "userId", reader),
            wallet ?: throw Util.missingProperty("wallet", "wallet", reader),
            role,
            title,
            borderId,
            vipLevel,
            certificate,
            freePayChat ?: throw Util.missingProperty("freePayChat", "freePayChat", reader),
            handledFields,
            null
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun toJson(writer: JsonWriter, value: ProfileData?) {
        // A null ProfileData cannot be written by this adapter; callers that need it must wrap the
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written, nullable ones included, in the same order as the options
        // table, using the same delegate adapters that fromJson reads with.
        writer.beginObject()
        writer.name("numId")
        longAdapter.toJson(writer, value.numId)
        writer.name("age")
        intAdapter.toJson(writer, value.age)
        writer.name("area")
        nullableStringAdapter.toJson(writer, value.area)
        writer.name("avatar")
        stringAdapter.toJson(writer, value.avatar)
        writer.name("birthday")
        stringAdapter.toJson(writer, value.birthday)
        writer.name("followers")
        longAdapter.toJson(writer, value.followers)
        writer.name("following")
        longAdapter.toJson(writer, value.following)
        writer.name("friends")
        longAdapter.toJson(writer, value.friends)
        writer.name("gender")
        intAdapter.toJson(writer, value.gender)
        writer.name("lStatus")
        nullableLongAdapter.toJson(writer, value.lStatus)
        writer.name("level")
        intAdapter.toJson(writer, value.level)
        writer.name("levelInfo")
        levelInfoAdapter.toJson(writer, value.levelInfo)
        writer.name("moments")
        intAdapter.toJson(writer, value.moments)
        writer.name("nickname")
        stringAdapter.toJson(writer, value.nickname)
        writer.name("privacy")
        privacyInfoAdapter.toJson(writer, value.privacy)
        writer.name("recvLikes")
        longAdapter.toJson(writer, value.recvLikes)
        writer.name("region")
        nullableStringAdapter.toJson(writer, value.region)
        writer.name("school")
        stringAdapter.toJson(writer, value.school)
        writer.name("showId")
        stringAdapter.toJson(writer, value.showId)
        writer.name("signature")
        stringAdapter.toJson(writer, value.signature)
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.name("wallet")
        walletInfoAdapter.toJson(writer, value.wallet)
        writer.name("role")
        nullableIntAdapter.toJson(writer, value.role)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("borderId")
        nullableIntAdapter.toJson(writer, value.borderId)
        writer.name("vipLevel")
        nullableIntAdapter.toJson(writer, value.vipLevel)
        writer.name("certificate")
        nullableIntAdapter.toJson(writer, value.certificate)
        writer.name("freePayChat")
        freePayChatAdapter.toJson(writer, value.freePayChat)
        writer.endObject()
    }
}
