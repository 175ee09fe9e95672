/*
 * Converts FeedItem to and from JSON by hand, one field at a time, through the Moshi adapter for
 * each field's type, and has no reflection over the fields. toJson always writes all 24 keys in a
 * fixed order. fromJson reads keys in any order into local variables and records in the bit mask
 * mask0 which defaulted properties were present. If every defaulted property was present, fromJson
 * calls the primary constructor. Otherwise it calls the synthetic defaults constructor, which it
 * looks up by reflection once and then caches in constructorRef.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class FeedItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedItem>() {
    /**
     * The position of each name here is the index selectName returns in fromJson, so the when
     * branches there must keep this order. An unknown name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cover",
        "followed", "roomId", "sessionId", "status", "stream", "like", "title", "user",
        "endTime", "labelUrl", "ext", "showAgr", "forGame", "forTest", "appointment",
        "resolution", "sticker", "followers", "certifiedVerify", "coverVerify", "_fansclub",
        "_managePerm", "_redPacket")

    /**
     * One adapter serves every non-null String field (cover, roomId, sessionId, stream). Moshi
     * adapters hold no per-call state, so a single instance can be shared.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "cover")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "followed")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(), "status")

    /**
     * This is the nullable String adapter, shared by title, labelUrl, resolution and sticker. A
     * JSON null is accepted for these fields and stored as null.
     */
    private val titleAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "title")

    private val userAdapter: JsonAdapter<User> = moshi.adapter<User>(User::class.java, emptySet(), "user")

    private val extAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter<Map<String, String>?>(Types.newParameterizedType(Map::class.java,
        String::class.java, String::class.java), emptySet(), "ext")

    private val showAgrAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "showAgr")

    /**
     * The JSON key is "followers", but the property it fills is followersCount.
     */
    private val followersCountAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "followersCount")

    private val certifiedVerifyAdapter: JsonAdapter<CertifiedHostVerify?> = moshi.adapter<CertifiedHostVerify?>(CertifiedHostVerify::class.java, emptySet(), "certifiedVerify")

    private val coverVerifyAdapter: JsonAdapter<LiveCoverVerify?> = moshi.adapter<LiveCoverVerify?>(LiveCoverVerify::class.java, emptySet(), "coverVerify")

    private val fansClubAdapter: JsonAdapter<FansClub?> = moshi.adapter<FansClub?>(FansClub::class.java, emptySet(), "_fansclub")

    private val managePermAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "_managePerm")

    @Volatile
    private var constructorRef: Constructor<FeedItem>? = null

    override fun toJson(writer: JsonWriter, value: FeedItem?) {
        // A null root value is rejected here. Callers that need to write null must use the
        // adapter's nullSafe() wrapper.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("cover")
        this.stringAdapter.toJson(writer, value.cover)

        writer.name("followed")
        this.booleanAdapter.toJson(writer, value.followed)

        writer.name("roomId")
        this.stringAdapter.toJson(writer, value.roomId)

        writer.name("sessionId")
        this.stringAdapter.toJson(writer, value.sessionId)

        writer.name("status")
        this.longAdapter.toJson(writer, value.status)

        writer.name("stream")
        this.stringAdapter.toJson(writer, value.stream)

        writer.name("like")
        this.longAdapter.toJson(writer, value.like)

        writer.name("title")
        this.titleAdapter.toJson(writer, value.title)

        writer.name("user")
        this.userAdapter.toJson(writer, value.user)

        writer.name("endTime")
        this.longAdapter.toJson(writer, value.endTime)

        writer.name("labelUrl")
        this.titleAdapter.toJson(writer, value.labelUrl)

        writer.name("ext")
        this.extAdapter.toJson(writer, value.ext)

        writer.name("showAgr")
        this.showAgrAdapter.toJson(writer, value.showAgr)

        writer.name("forGame")
        this.showAgrAdapter.toJson(writer, value.forGame)

        writer.name("forTest")
        this.showAgrAdapter.toJson(writer, value.forTest)

        writer.name("appointment")
        this.showAgrAdapter.toJson(writer, value.appointment)

        writer.name("resolution")
        this.titleAdapter.toJson(writer, value.resolution)

        writer.name("sticker")
        this.titleAdapter.toJson(writer, value.sticker)

        // This is written under "followers", matching the name fromJson reads for the same
        // property.
        writer.name("followers")
        this.followersCountAdapter.toJson(writer, value.followersCount)

        writer.name("certifiedVerify")
        this.certifiedVerifyAdapter.toJson(writer, value.certifiedVerify)

        writer.name("coverVerify")
        this.coverVerifyAdapter.toJson(writer, value.coverVerify)

        writer.name("_fansclub")
        this.fansClubAdapter.toJson(writer, value._fansclub)

        writer.name("_managePerm")
        this.managePermAdapter.toJson(writer, value._managePerm)

        writer.name("_redPacket")
        this.booleanAdapter.toJson(writer, value._redPacket)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): FeedItem {
        reader.beginObject()

        var cover_: String? = null
        var followed: Boolean? = null
        var roomId: String? = null
        var sessionId: String? = null
        var status: Long? = null
        var stream: String? = null
        var like: Long? = null
        var title: String? = null
        var user_: User? = null
        var endTime: Long? = null
        var labelUrl: String? = null
        var ext: Map<String, String>? = null
        var showAgr: Boolean? = null
        var forGame: Boolean? = null
        var forTest: Boolean? = null
        var appointment: Boolean? = null
        var resolution: String? = null
        var sticker: String? = null
        var followersCount: Long? = null
        var certifiedVerify: CertifiedHostVerify? = null
        var coverVerify: LiveCoverVerify? = null
        var fansClub: FansClub? = null
        var managePerm: Int? = null
        // This starts as false, not null, because the defaults constructor takes this parameter as
        // a primitive boolean. Reflection cannot unbox a null into that slot. When the key is
        // absent, bit 23 stays set, so the constructor ignores this placeholder and applies its
        // own default.
        var redPacket: Boolean? = false

        // Starts with all bits set. Bit i stands for constructor parameter i, and a set bit tells
        // the defaults constructor to use that parameter's default value. Reading a defaulted
        // property clears its bit. Only bits 10 to 23 (labelUrl through _redPacket) are ever
        // cleared.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    cover_ = this.stringAdapter.fromJson(reader)
                    // A JSON null for a required field fails here with Util's unexpected-null
                    // exception. An absent key is caught later by Util.missingProperty. A repeated
                    // key simply overwrites the earlier value.
                    if (cover_ == null) throw Util.unexpectedNull("cover", "cover", reader)
                }
                1 -> {
                    followed = this.booleanAdapter.fromJson(reader)
                    if (followed == null) throw Util.unexpectedNull("followed", "followed", reader)
                }
                2 -> {
                    roomId = this.stringAdapter.fromJson(reader)
                    if (roomId == null) throw Util.unexpectedNull("roomId", "roomId", reader)
                }
                3 -> {
                    sessionId = this.stringAdapter.fromJson(reader)
                    if (sessionId == null) throw Util.unexpectedNull("sessionId", "sessionId", reader)
                }
                4 -> {
                    status = this.longAdapter.fromJson(reader)
                    if (status == null) throw Util.unexpectedNull("status", "status", reader)
                }
                5 -> {
                    stream = this.stringAdapter.fromJson(reader)
                    if (stream == null) throw Util.unexpectedNull("stream", "stream", reader)
                }
                6 -> {
                    like = this.longAdapter.fromJson(reader)
                    if (like == null) throw Util.unexpectedNull("like", "like", reader)
                }
                // title clears no mask bit. Its value, or null if the key is absent, is always
                // passed as it stands in both constructor paths.
                7 -> title = this.titleAdapter.fromJson(reader)
                8 -> {
                    user_ = this.userAdapter.fromJson(reader)
                    if (user_ == null) throw Util.unexpectedNull("user", "user", reader)
                }
                9 -> {
                    endTime = this.longAdapter.fromJson(reader)
                    if (endTime == null) throw Util.unexpectedNull("endTime", "endTime", reader)
                }
                10 -> {
                    labelUrl = this.titleAdapter.fromJson(reader)
                    // labelUrl is parameter 10, so this clears bit 10. If labelUrl were the only
                    // optional key read, mask0 would be -1 & ~1024 = -1025.
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    ext = this.extAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    showAgr = this.showAgrAdapter.fromJson(reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    forGame = this.showAgrAdapter.fromJson(reader)
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    forTest = this.showAgrAdapter.fromJson(reader)
                    mask0 = mask0 and 16384.inv()
                }
                15 -> {
                    appointment = this.showAgrAdapter.fromJson(reader)
                    // -32769 equals 32768.inv(), which clears bit 15 for appointment. The
                    // following literals clear bits 16 to 22 in the same way.
                    mask0 = mask0 and -32769
                }
                16 -> {
                    resolution = this.titleAdapter.fromJson(reader)
                    mask0 = mask0 and -65537
                }
                17 -> {
                    sticker = this.titleAdapter.fromJson(reader)
                    mask0 = mask0 and -131073
                }
                18 -> {
                    followersCount = this.followersCountAdapter.fromJson(reader)
                    mask0 = mask0 and -262145
                }
                19 -> {
                    certifiedVerify = this.certifiedVerifyAdapter.fromJson(reader)
                    mask0 = mask0 and -524289
                }
                20 -> {
                    coverVerify = this.coverVerifyAdapter.fromJson(reader)
                    mask0 = mask0 and -1048577
                }
                21 -> {
                    fansClub = this.fansClubAdapter.fromJson(reader)
                    mask0 = mask0 and -2097153
                }
                22 -> {
                    managePerm = this.managePermAdapter.fromJson(reader)
                    mask0 = mask0 and -4194305
                }
                23 -> {
                    redPacket = this.booleanAdapter.fromJson(reader)
                    if (redPacket == null) throw Util.unexpectedNull("_redPacket", "_redPacket", reader)
                    // 0x800000 is bit 23. The null check above runs first, so redPacket can never
                    // hold null after a read.
                    mask0 = mask0 and 0x800000.inv()
                }
                -1 -> {
                    // Keys not listed in options are skipped together with their values, whatever
                    // type the values have.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Clearing bits 10 to 23 from -1 removes 16776192 (2^24 − 2^10), which gives -16776193.
        // Any defaulted key that was absent leaves its bit set, so the mask fails this comparison
        // and control falls through to the reflective path.
        if (mask0 == -16776193) {
            // Every property with a default was read, so the primary constructor can be used.
            if (cover_ == null) throw Util.missingProperty("cover", "cover", reader)
            if (followed == null) throw Util.missingProperty("followed", "followed", reader)
            if (roomId == null) throw Util.missingProperty("roomId", "roomId", reader)
            if (sessionId == null) throw Util.missingProperty("sessionId", "sessionId", reader)
            if (status == null) throw Util.missingProperty("status", "status", reader)
            if (stream == null) throw Util.missingProperty("stream", "stream", reader)
            if (like == null) throw Util.missingProperty("like", "like", reader)
            if (user_ == null) throw Util.missingProperty("user", "user", reader)
            if (endTime == null) throw Util.missingProperty("endTime", "endTime", reader)
            // The !! on redPacket cannot fail here: it starts as false, and a null read has
            // already thrown.
            return FeedItem(
                cover = cover_,
                followed = followed,
                roomId = roomId,
                sessionId = sessionId,
                status = status,
                stream = stream,
                like = like,
                title = title,
                user = user_,
                endTime = endTime,
                labelUrl = labelUrl,
                ext = ext,
                showAgr = showAgr,
                forGame = forGame,
                forTest = forTest,
                appointment = appointment,
                resolution = resolution,
                sticker = sticker,
                followersCount = followersCount,
                certifiedVerify = certifiedVerify,
                coverVerify = coverVerify,
                _fansclub = fansClub,
                _managePerm = managePerm,
                _redPacket = redPacket!!
            )
        }

        // Missing properties are filled in by the synthetic defaults constructor using the mask.
        val constructorRef = this.constructorRef
            ?: FeedItem::class.java.getDeclaredConstructor(
                String::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                String::class.java,
                Long::class.javaPrimitiveType,
                String::class.java,
                User::class.java,
                Long::class.javaPrimitiveType,
                String::class.java,
                Map::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                Long::class.javaObjectType,
                CertifiedHostVerify::class.java,
                LiveCoverVerify::class.java,
                FansClub::class.java,
                Int::class.javaObjectType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // The same required-field checks as in the primary branch. They must run before
        // newInstance, because the defaults constructor would otherwise receive null for primitive
        // and non-null parameters.
        if (cover_ == null) throw Util.missingProperty("cover", "cover", reader)
        if (followed == null) throw Util.missingProperty("followed", "followed", reader)
        if (roomId == null) throw Util.missingProperty("roomId", "roomId", reader)
        if (sessionId == null) throw Util.missingProperty("sessionId", "sessionId", reader)
        if (status == null) throw Util.missingProperty("status", "status", reader)
        if (stream == null) throw Util.missingProperty("stream", "stream", reader)
        if (like == null) throw Util.missingProperty("like", "like", reader)
        if (user_ == null) throw Util.missingProperty("user", "user", reader)
        if (endTime == null) throw Util.missingProperty("endTime", "endTime", reader)

        // The arguments are the 24 property values in parameter order, then mask0, then null for
        // the marker parameter. A bit that is still set in mask0 makes the constructor replace the
        // passed placeholder with that property's declared default.
        return constructorRef.newInstance(
            cover_,
            followed,
            roomId,
            sessionId,
            status,
            stream,
            like,
            title,
            user_,
            endTime,
            labelUrl,
            ext,
            showAgr,
            forGame,
            forTest,
            appointment,
            resolution,
            sticker,
            followersCount,
            certifiedVerify,
            coverVerify,
            fansClub,
            managePerm,
            redPacket,
            mask0,
            null
        )
    }

    /**
     * Only a label for logs and debugging; it plays no part in conversion.
     */
    override fun toString(): String = "GeneratedJsonAdapter(FeedItem)"
}
