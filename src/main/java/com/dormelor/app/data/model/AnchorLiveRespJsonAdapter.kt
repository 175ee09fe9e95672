/*
 * Converts between JSON and AnchorLiveResp with Moshi; userId, numId, nickname and level must be
 * present and non-null, and every other key may be absent or null. fromJson collects values into
 * locals and records in a bit mask which of the two defaulted properties, vipLevel and live, were
 * seen. When both were seen it calls the ordinary constructor; otherwise it calls Kotlin's
 * synthetic defaults constructor through reflection and caches it in constructorRef. toJson writes
 * all fourteen keys in options order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnchorLiveRespJsonAdapter(moshi: Moshi) : JsonAdapter<AnchorLiveResp>() {

    /**
     * selectName returns a name's position in this list, and indices 11 and 13 are also the bit
     * positions cleared in mask, so vipLevel and live must keep those places to match their
     * positions in the constructor's parameter list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "userId", "numId", "nickname", "level", "gender", "title",
        "avatar", "borderId", "showId", "lStatus", "role", "vipLevel",
        "certificate", "live"
    )

    /**
     * Adapters are obtained by type, so one instance serves several fields: this one also reads
     * nickname, titleAdapter also handles avatar and showId, and genderAdapter also handles
     * borderId, role, vipLevel and certificate.
     */
    private val userIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")
    private val numIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "numId")
    private val levelAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "level")
    /**
     * javaObjectType asks for the boxed Integer type, so a JSON null can come back as null for the
     * optional fields.
     */
    private val genderAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "gender")
    private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    private val lStatusAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "lStatus")
    private val liveAdapter: JsonAdapter<AnchorLive?> = moshi.adapter(AnchorLive::class.java, emptySet(), "live")

    @Volatile private var constructorRef: Constructor<AnchorLiveResp>? = null

    override fun fromJson(reader: JsonReader): AnchorLiveResp {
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
        var live: AnchorLive? = null
        // -1 has every bit set. A set bit tells the defaults constructor to use that parameter's
        // default, so bits start set and are cleared only for properties read from JSON.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> userId = userIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userId", "userId", reader)
                1 -> numId = numIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("numId", "numId", reader)
                2 -> nickname = userIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("nickname", "nickname", reader)
                3 -> level = levelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("level", "level", reader)
                // Optional keys are stored without a null check, so an explicit null and a missing
                // key both leave the local null.
                4 -> gender = genderAdapter.fromJson(reader)
                5 -> title = titleAdapter.fromJson(reader)
                6 -> avatar = titleAdapter.fromJson(reader)
                7 -> borderId = genderAdapter.fromJson(reader)
                8 -> showId = titleAdapter.fromJson(reader)
                9 -> lStatus = lStatusAdapter.fromJson(reader)
                10 -> role = genderAdapter.fromJson(reader)
                11 -> {
                    vipLevel = genderAdapter.fromJson(reader)
                    // Clearing 0x800 (bit 11) marks vipLevel as given even when its JSON value was
                    // null, so the constructor keeps that null instead of applying the default.
                    mask = mask and 0x800.inv()
                }
                12 -> certificate = genderAdapter.fromJson(reader)
                13 -> {
                    live = liveAdapter.fromJson(reader)
                    mask = mask and 0x2000.inv()
                }
            }
        }
        reader.endObject()

        // Both defaulted fields (vipLevel, live) were present, so the primary constructor can be used
        if (mask == -10241) {
            return AnchorLiveResp(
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
                live = live
            )
        } else {
            // The signature lists the fourteen properties in order, with primitive classes for the
            // non-null numId and level, followed by the Int mask and the DefaultConstructorMarker
            // type that Kotlin appends to its defaults constructor; two threads arriving here
            // together may each look it up and store an equivalent result.
            val constructor = constructorRef ?: AnchorLiveResp::class.java.getDeclaredConstructor(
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
                AnchorLive::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // Required values are checked here as well, and the trailing null fills the marker
            // parameter; if mask bit 11 is still set, for example, the constructor substitutes the
            // default for vipLevel and ignores the null passed for it.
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
                live,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AnchorLiveResp?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, nullable ones included, in options order; for a null value, the
        // writer's serializeNulls setting decides whether the key appears in the output at all.
        writer.beginObject()
        writer.name("userId")
        userIdAdapter.toJson(writer, value_.userId)
        writer.name("numId")
        numIdAdapter.toJson(writer, value_.numId)
        writer.name("nickname")
        userIdAdapter.toJson(writer, value_.nickname)
        writer.name("level")
        levelAdapter.toJson(writer, value_.level)
        writer.name("gender")
        genderAdapter.toJson(writer, value_.gender)
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("avatar")
        titleAdapter.toJson(writer, value_.avatar)
        writer.name("borderId")
        genderAdapter.toJson(writer, value_.borderId)
        writer.name("showId")
        titleAdapter.toJson(writer, value_.showId)
        writer.name("lStatus")
        lStatusAdapter.toJson(writer, value_.lStatus)
        writer.name("role")
        genderAdapter.toJson(writer, value_.role)
        writer.name("vipLevel")
        genderAdapter.toJson(writer, value_.vipLevel)
        writer.name("certificate")
        genderAdapter.toJson(writer, value_.certificate)
        writer.name("live")
        liveAdapter.toJson(writer, value_.live)
        writer.endObject()
    }

    override fun toString(): String {
        // 36 is the exact length of "GeneratedJsonAdapter(AnchorLiveResp)", which is 21 + 14 + 1
        // characters.
        return StringBuilder(36).apply {
            append("GeneratedJsonAdapter(")
            append("AnchorLiveResp")
            append(')')
        }.toString()
    }
}
