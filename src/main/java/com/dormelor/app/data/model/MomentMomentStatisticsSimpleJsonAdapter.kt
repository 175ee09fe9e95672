/*
 * Converts MomentMomentStatisticsSimple to and from a JSON object with the keys collectCount,
 * commentCount, likeCount and shareCount. Reading matches each key against a prebuilt options
 * table and decodes its value with the shared Int or Long adapter. It records in a bit mask which
 * keys appeared, and the mask picks between the plain constructor and a cached reflective
 * constructor that fills absent fields with their declared defaults. Writing emits the four keys
 * in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for [MomentMomentStatisticsSimple].
 */
class MomentMomentStatisticsSimpleJsonAdapter(moshi: Moshi) : JsonAdapter<MomentMomentStatisticsSimple>() {
    /**
     * Key order here fixes the indexes selectName returns, so 0 is collectCount and 3 is
     * shareCount; the when branches and mask bits below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "collectCount", 
        "commentCount", 
        "likeCount", 
        "shareCount"
    )

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "collectCount")
    /**
     * One Long adapter is shared by commentCount, likeCount and shareCount.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "commentCount")

    /**
     * Filled on the first read that lacks a key and reused afterwards; Volatile makes the stored
     * reference visible to other threads, and a concurrent first read at worst looks the
     * constructor up twice.
     */
    @Volatile
    private var constructorRef: Constructor<MomentMomentStatisticsSimple>? = null

    override fun fromJson(reader: JsonReader): MomentMomentStatisticsSimple {
        var collectCount: Int? = null
        var commentCount: Long? = null
        var likeCount: Long? = null
        var shareCount: Long? = null
        // Each field that is read clears its bit; set bits mark fields left to their defaults.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    collectCount = intAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // counts as present and is passed through instead of the default.
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    commentCount = longAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    likeCount = longAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    shareCount = longAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Clearing the low four bits from -1 gives -16; with only collectCount and likeCount
        // present the mask is -6, and the reflective path runs.
        if (mask == -16) {
            return MomentMomentStatisticsSimple(
                collectCount = collectCount,
                commentCount = commentCount,
                likeCount = likeCount,
                shareCount = shareCount
            )
        }
        // Some fields were absent: go through the synthetic defaults constructor.
        val localConstructor: Constructor<MomentMomentStatisticsSimple> = this.constructorRef
            ?: MomentMomentStatisticsSimple::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(collectCount, commentCount, likeCount, shareCount, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: MomentMomentStatisticsSimple?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        
        writer.name("collectCount")
        intAdapter.toJson(writer, value.collectCount)
        
        writer.name("commentCount")
        longAdapter.toJson(writer, value.commentCount)
        
        writer.name("likeCount")
        longAdapter.toJson(writer, value.likeCount)
        
        writer.name("shareCount")
        longAdapter.toJson(writer, value.shareCount)
        
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MomentMomentStatisticsSimple)"
}
