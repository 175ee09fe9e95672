/*
 * Converts TypesMomentFeedItem to and from JSON objects for Moshi, using one delegate adapter per
 * property type taken from the Moshi instance at construction. Reading walks the object's keys
 * through a fixed options table, keeps each value in a local, and records in a bit mask which
 * properties arrived. The mask then picks between the plain constructor and a cached reflective
 * one that fills absent properties with their Kotlin defaults. Writing emits every property under
 * its JSON key in one fixed order. The mid value is the only one that must be present and
 * non-null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Every delegate adapter is resolved when this object is built, so a property type Moshi cannot
 * handle fails here rather than on the first read.
 */
class TypesMomentFeedItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TypesMomentFeedItem>() {
    /**
     * The index of each key in this table is the number selectName returns, so each when branch
     * and mask bit in fromJson depends on this order; inserting a key shifts every later branch.
     * The last key, _localId, feeds the localId property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("author","characterInfo",
        "createTime","desc","descExtra","followed","isLiving","isTop","mid","momentType","optionAllow",
        "pictureInfo","statistics","status","title","videoInfo","visibleStatus","_localId")

    private val userAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(),
        "author")

    private val momentMomentCharacterAdapter:
            JsonAdapter<MomentMomentCharacter?> = moshi.adapter(MomentMomentCharacter::class.java,
        emptySet(), "characterInfo")

    /**
     * Boxed Int adapter shared by createTime, momentType and visibleStatus, so a JSON null yields
     * a null property instead of an error.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "createTime")

    /**
     * Shared by desc and title.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "desc")

    private val nullableListMomentMomentDescExtraItemAdapter:
            JsonAdapter<List<MomentMomentDescExtraItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        MomentMomentDescExtraItem::class.java), emptySet(), "descExtra")

    /**
     * Shared by followed, isLiving and isTop.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "followed")

    /**
     * Primitive Int adapter used only for mid, the one property with a non-null type and no
     * constructor default.
     */
    private val intAdapter1: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
        "mid")

    private val momentMomentOptionAdapter: JsonAdapter<MomentMomentOption?> = moshi.adapter(MomentMomentOption::class.java, emptySet(),
        "optionAllow")

    private val momentMomentPictureAdapter: JsonAdapter<MomentMomentPicture?> = moshi.adapter(MomentMomentPicture::class.java, emptySet(),
        "pictureInfo")

    private val momentMomentStatisticsSimpleAdapter: JsonAdapter<MomentMomentStatisticsSimple?> = moshi.adapter(MomentMomentStatisticsSimple::class.java, emptySet(),
        "statistics")

    private val momentMomentStatusAdapter: JsonAdapter<MomentMomentStatus?> = moshi.adapter(MomentMomentStatus::class.java, emptySet(),
        "status")

    private val momentMomentVideoAdapter: JsonAdapter<MomentMomentVideo?> = moshi.adapter(MomentMomentVideo::class.java, emptySet(),
        "videoInfo")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "_localId")

    /**
     * Holds the synthetic defaults constructor after its first reflective lookup; the volatile
     * write makes it visible to other threads, and two threads racing here both store an equal
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<TypesMomentFeedItem>? = null

    /**
     * The capacity 41 is the exact length of the result,
     * GeneratedJsonAdapter(TypesMomentFeedItem).
     */
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("TypesMomentFeedItem").append(')')
    }

    /**
     * Unknown keys are skipped, and a key that appears twice keeps its last value because each
     * branch simply overwrites its local.
     */
    override fun fromJson(reader: JsonReader): TypesMomentFeedItem {
        // A cleared bit marks a property read from the JSON; set bits get the constructor's defaults
        var mask0 = -1
        // Locals start null, so whether a key was read is known only from mask0, not from the
        // value, since nested adapters can also return null.
        var author: User? = null
        var characterInfo: MomentMomentCharacter? = null
        var createTime: Int? = null
        var desc: String? = null
        var descExtra: List<MomentMomentDescExtraItem>? = null
        var followed: Boolean? = null
        var isLiving: Boolean? = null
        var isTop: Boolean? = null
        var mid: Int? = null
        var momentType: Int? = null
        var optionAllow: MomentMomentOption? = null
        var pictureInfo: MomentMomentPicture? = null
        var statistics: MomentMomentStatisticsSimple? = null
        var status: MomentMomentStatus? = null
        var title: String? = null
        var videoInfo: MomentMomentVideo? = null
        var visibleStatus: Int? = null
        var localId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // selectName returns -1 without consuming the key, so both the name and its
                    // whole value must be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    author = this.userAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    characterInfo = this.momentMomentCharacterAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    createTime = this.intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    desc = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    descExtra = this.nullableListMomentMomentDescExtraItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    followed = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    isLiving = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    isTop = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    // mid clears no mask bit, so bit 8 stays set in every mask; a JSON null here
                    // fails at once with unexpectedNull instead of being stored.
                    mid = this.intAdapter1.fromJson(reader)
                            ?: throw Util.unexpectedNull("mid", "mid", reader)
                }
                9 -> {
                    momentType = this.intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    optionAllow = this.momentMomentOptionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    pictureInfo = this.momentMomentPictureAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    statistics = this.momentMomentStatisticsSimpleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    status = this.momentMomentStatusAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    title = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    videoInfo = this.momentMomentVideoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    visibleStatus = this.intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    localId = this.longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffc0100 has bits 0-7 and 9-17 clear, which happens only when all seventeen
        // defaultable keys were read. For example, a missing author leaves bit 0 set, giving
        // 0xfffc0101 and sending the read down the reflective branch.
        if (mask0 == 0xfffc0100.toInt()) {
            return TypesMomentFeedItem(
                author, characterInfo, createTime, desc, descExtra, followed, isLiving, isTop, mid
                    ?: throw Util.missingProperty("mid", "mid", reader), momentType, optionAllow,
                pictureInfo, statistics, status, title, videoInfo, visibleStatus, localId
            )
        } else {
            // Kotlin's synthetic constructor takes the eighteen properties, then the Int mask
            // whose set bits select defaults, then a marker parameter; these types must match that
            // signature exactly or getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<TypesMomentFeedItem> = this.constructorRef
                ?: TypesMomentFeedItem::class.java.getDeclaredConstructor(
                    User::class.java, MomentMomentCharacter::class.java, Int::class.javaObjectType,
                    String::class.java, List::class.java, Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                    Int::class.javaObjectType, MomentMomentOption::class.java, MomentMomentPicture::class.java,
                    MomentMomentStatisticsSimple::class.java, MomentMomentStatus::class.java, String::class.java,
                    MomentMomentVideo::class.java, Int::class.javaObjectType, Long::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing null fills the marker slot. In both branches a missing mid throws
            // missingProperty only here, after the whole object has been consumed.
            return localConstructor.newInstance(
                author, characterInfo, createTime, desc, descExtra, followed, isLiving, isTop, mid
                    ?: throw Util.missingProperty("mid", "mid", reader), momentType, optionAllow,
                pictureInfo, statistics, status, title, videoInfo, visibleStatus, localId, mask0, null
            )
        }
    }

    /**
     * Writes all eighteen keys in declaration order. Nullable values go out as JSON null, and
     * whether those keys appear depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: TypesMomentFeedItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("author")
        this.userAdapter.toJson(writer, value.author)
        writer.name("characterInfo")
        this.momentMomentCharacterAdapter.toJson(writer, value.characterInfo)
        writer.name("createTime")
        this.intAdapter.toJson(writer, value.createTime)
        writer.name("desc")
        this.nullableStringAdapter.toJson(writer, value.desc)
        writer.name("descExtra")
        this.nullableListMomentMomentDescExtraItemAdapter.toJson(writer, value.descExtra)
        writer.name("followed")
        this.nullableBooleanAdapter.toJson(writer, value.followed)
        writer.name("isLiving")
        this.nullableBooleanAdapter.toJson(writer, value.isLiving)
        writer.name("isTop")
        this.nullableBooleanAdapter.toJson(writer, value.isTop)
        writer.name("mid")
        this.intAdapter1.toJson(writer, value.mid)
        writer.name("momentType")
        this.intAdapter.toJson(writer, value.momentType)
        writer.name("optionAllow")
        this.momentMomentOptionAdapter.toJson(writer, value.optionAllow)
        writer.name("pictureInfo")
        this.momentMomentPictureAdapter.toJson(writer, value.pictureInfo)
        writer.name("statistics")
        this.momentMomentStatisticsSimpleAdapter.toJson(writer, value.statistics)
        writer.name("status")
        this.momentMomentStatusAdapter.toJson(writer, value.status)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value.title)
        writer.name("videoInfo")
        this.momentMomentVideoAdapter.toJson(writer, value.videoInfo)
        writer.name("visibleStatus")
        this.intAdapter.toJson(writer, value.visibleStatus)
        // localId is written under _localId, the same key the options table reads, so a round trip
        // restores it.
        writer.name("_localId")
        this.longAdapter.toJson(writer, value.localId)
        writer.endObject()
    }
}
