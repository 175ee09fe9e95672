/*
 * Converts the moment publish request to and from a JSON object of seven keys, delegating nested
 * objects and the descExtra list to adapters obtained from the Moshi instance at construction.
 * Reading walks the object once, stores each recognised value in a local, clears that field's bit
 * in a mask, and skips unknown keys. When all seven keys appeared the public constructor is
 * called. Otherwise the reflective defaults constructor, looked up once and cached, builds the
 * instance with absent fields at their declared null defaults. Writing emits every key in
 * declaration order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MomentPublishReqJsonAdapter(moshi: Moshi) : JsonAdapter<MomentPublishReq>() {
    /**
     * Indexes 0 to 6 from this list drive the when branches; adding a key means adding a branch, a
     * mask bit and a constructor parameter in the same position.
     */
    private val options: Options = Options.of(
        "momentType",
        "title",
        "desc",
        "characterInfo",
        "pictureInfo",
        "videoInfo",
        "descExtra"
    )

    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "momentType")
    /**
     * Shared by title and desc.
     */
    private val strAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")
    private val characterAdapter: JsonAdapter<MomentMomentCharacter?> =
        moshi.adapter(MomentMomentCharacter::class.java, emptySet(), "characterInfo")
    private val pictureAdapter: JsonAdapter<MomentMomentPicture?> =
        moshi.adapter(MomentMomentPicture::class.java, emptySet(), "pictureInfo")
    private val videoAdapter: JsonAdapter<MomentMomentVideo?> =
        moshi.adapter(MomentMomentVideo::class.java, emptySet(), "videoInfo")
    /**
     * Built from a parameterized List type so each element decodes through the
     * MomentMomentDescExtraItem adapter that Moshi supplies.
     */
    private val descExtraListAdapter: JsonAdapter<List<MomentMomentDescExtraItem>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, MomentMomentDescExtraItem::class.java),
            emptySet(),
            "descExtra"
        )

    /**
     * Null until the first object that lacks at least one key; fromJson copies it into a local so
     * each call reads the volatile field once.
     */
    @Volatile
    private var constructorRef: Constructor<MomentPublishReq>? = null

    override fun fromJson(reader: JsonReader): MomentPublishReq {
        // Each field that is read clears its bit; set bits mark fields left to their defaults.
        var mask = -1
        var momentType: Int? = null
        var title: String? = null
        var desc: String? = null
        var characterInfo: MomentMomentCharacter? = null
        var pictureInfo: MomentMomentPicture? = null
        var videoInfo: MomentMomentVideo? = null
        var descExtra: List<MomentMomentDescExtraItem>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    momentType = intAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    title = strAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    desc = strAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    characterInfo = characterAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    pictureInfo = pictureAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    videoInfo = videoAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    // Bit 0x40 is the seventh and last; an explicit JSON null still clears it, so
                    // the request keeps that null rather than the default.
                    descExtra = descExtraListAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -128 is -1 with bits 0x1 to 0x40 cleared; a request carrying only momentType and title
        // leaves -4, with bits 0x4 to 0x40 set, so the remaining five fields take defaults.
        if (mask == -128) {
            return MomentPublishReq(
                momentType = momentType,
                title = title,
                desc = desc,
                characterInfo = characterInfo,
                pictureInfo = pictureInfo,
                videoInfo = videoInfo,
                descExtra = descExtra
            )
        }
        // Some fields were absent: go through the synthetic defaults constructor.
        val localConstructor: Constructor<MomentPublishReq> = this.constructorRef
            ?: MomentPublishReq::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                MomentMomentCharacter::class.java,
                MomentMomentPicture::class.java,
                MomentMomentVideo::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Passes the seven fields in constructor order, then the mask telling the constructor
        // which parameters to default, then null for the marker parameter.
        return localConstructor.newInstance(
            momentType, title, desc, characterInfo, pictureInfo, videoInfo, descExtra, mask, null
        )
    }

    /**
     * A null request throws; whether null fields appear in the output depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, req: MomentPublishReq?) {
        if (req == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("momentType")
        intAdapter.toJson(writer, req.momentType)
        writer.name("title")
        strAdapter.toJson(writer, req.title)
        writer.name("desc")
        strAdapter.toJson(writer, req.desc)
        writer.name("characterInfo")
        characterAdapter.toJson(writer, req.characterInfo)
        writer.name("pictureInfo")
        pictureAdapter.toJson(writer, req.pictureInfo)
        writer.name("videoInfo")
        videoAdapter.toJson(writer, req.videoInfo)
        writer.name("descExtra")
        descExtraListAdapter.toJson(writer, req.descExtra)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MomentPublishReq)"
}
