/*
 * Converts MomentMomentVideo to and from a JSON object with the keys cover, duration and videoUrl.
 * One String adapter handles both URL fields, and an Int adapter handles duration. Reading tracks
 * present keys in a bit mask. If every key is present it calls the constructor directly; if any is
 * missing it uses a reflective constructor cached in constructorRef that substitutes the declared
 * null defaults. Writing emits the three keys in declaration order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MomentMomentVideoJsonAdapter(moshi: Moshi) : JsonAdapter<MomentMomentVideo>() {
    /**
     * Position in this list is the index selectName returns and the bit each branch clears: cover
     * 0x1, duration 0x2, videoUrl 0x4.
     */
    private val options: Options = Options.of("cover", "duration", "videoUrl")

    private val strAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "cover")
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "duration")

    @Volatile
    private var constructorRef: Constructor<MomentMomentVideo>? = null

    override fun fromJson(reader: JsonReader): MomentMomentVideo {
        var cover: String? = null
        var duration: Int? = null
        var videoUrl: String? = null
        // Each field that is read clears its bit; set bits mark fields left to their defaults.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cover = strAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    duration = intAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    videoUrl = strAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -8 is -1 with the low three bits cleared; an object holding only videoUrl leaves -4
        // cleared to -5, so cover and duration fall back to their defaults.
        if (mask == -8) {
            return MomentMomentVideo(
                cover = cover,
                duration = duration,
                videoUrl = videoUrl
            )
        }
        // Some fields were absent: go through the synthetic defaults constructor.
        val localConstructor: Constructor<MomentMomentVideo> = this.constructorRef
            ?: MomentMomentVideo::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Argument order must match getDeclaredConstructor above: the three fields, then the mask,
        // then null for the marker.
        return localConstructor.newInstance(cover, duration, videoUrl, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: MomentMomentVideo?) {
        // A null input throws instead of writing JSON null; callers needing null support wrap this
        // adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cover")
        strAdapter.toJson(writer, value.cover)
        writer.name("duration")
        intAdapter.toJson(writer, value.duration)
        writer.name("videoUrl")
        strAdapter.toJson(writer, value.videoUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MomentMomentVideo)"
}
