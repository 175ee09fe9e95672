/*
 * Converts MomentMomentStatus to and from a JSON object with the keys isCollect and isLike, using
 * one Boolean adapter for both. Reading records the keys it found in a bit mask. When both keys
 * appeared it calls the constructor directly; otherwise it uses a cached reflective constructor
 * that gives each absent field its default of null. Writing always names both keys, isCollect
 * first.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MomentMomentStatusJsonAdapter(moshi: Moshi) : JsonAdapter<MomentMomentStatus>() {
    private val options: Options = Options.of("isCollect", "isLike")

    private val isCollectAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isCollect")

    @Volatile
    private var constructorRef: Constructor<MomentMomentStatus>? = null

    override fun fromJson(reader: JsonReader): MomentMomentStatus {
        var isCollect: Boolean? = null
        var isLike: Boolean? = null
        // Each field that is read clears its bit; set bits mark fields left to their defaults.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped with their values; a repeated key overwrites
            // the earlier value, its bit already cleared.
            when (reader.selectName(options)) {
                0 -> {
                    isCollect = isCollectAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    isLike = isCollectAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Clearing bits 0x1 and 0x2 from -1 gives -4; if only isLike arrived the mask is -2, bit
        // 0x1 stays set and isCollect takes its default.
        if (mask == -4) {
            return MomentMomentStatus(
                isCollect = isCollect,
                isLike = isLike
            )
        }
        // Some fields were absent: go through the synthetic defaults constructor.
        val localConstructor: Constructor<MomentMomentStatus> = this.constructorRef
            ?: MomentMomentStatus::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter that sets the synthetic defaults
        // constructor apart from the public one.
        return localConstructor.newInstance(isCollect, isLike, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: MomentMomentStatus?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isCollect")
        isCollectAdapter.toJson(writer, value.isCollect)
        writer.name("isLike")
        isCollectAdapter.toJson(writer, value.isLike)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MomentMomentStatus)"
}
