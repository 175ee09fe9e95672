/*
 * Converts PreviewMediaPageData to and from a JSON object with the keys mediaList, showIndex,
 * mediaType and bucketId. fromJson reads the keys in any order, tracks which optional keys
 * appeared in a bitmask, and requires showIndex. When every optional key appeared it calls the
 * primary constructor; otherwise it calls the Kotlin default-arguments constructor through
 * reflection and caches it in constructorRef. toJson writes all four keys in a fixed order.
 */
package com.dormelor.app.trendtab.viewmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** @suppress */
public class PreviewMediaPageDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PreviewMediaPageData>() {
    /**
     * selectName returns the position of a key in this list, so the when branches in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "mediaList",
        "showIndex",
        "mediaType",
        "bucketId",
    )

    private val nullableListOfMediaItemDataAdapter: JsonAdapter<List<MediaItemData>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MediaItemData::class.java),
        emptySet(), "mediaList")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "showIndex")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "mediaType")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "bucketId")

    /**
     * Volatile so that a constructor stored by one thread is seen by others; a race only repeats
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PreviewMediaPageData>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PreviewMediaPageData").append(')')
    }

    override fun fromJson(reader: JsonReader): PreviewMediaPageData {
        // Starts with every bit set; bits 0, 2 and 3 are cleared when mediaList, mediaType or
        // bucketId is read, and a bit still set marks a parameter that takes its default.
        var mask0 = -1
        var mediaList: List<MediaItemData>? = null
        var showIndex: Int? = null
        var mediaType: Int? = null
        var bucketId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped, so extra fields in the input do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    mediaList = nullableListOfMediaItemDataAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    showIndex = intAdapter.fromJson(reader)
                    // showIndex is never tracked in the mask: an explicit null fails here, and a
                    // missing key fails below.
                    if (showIndex == null) {
                        throw Util.unexpectedNull("showIndex", "showIndex", reader)
                    }
                }
                2 -> {
                    mediaType = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    bucketId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff2 is -1 with bits 0, 2 and 3 cleared, meaning all three optional keys were
        // present. If bucketId is absent, the mask stays -6, so bit 3 is still set and the
        // defaults path is taken.
        if (mask0 == 0xfffffff2.toInt()) {
            if (showIndex == null) {
                throw Util.missingProperty("showIndex", "showIndex", reader)
            }
            return PreviewMediaPageData(
                mediaList,
                showIndex,
                mediaType,
                bucketId
            )
        }
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<PreviewMediaPageData> = this.constructorRef ?:
                PreviewMediaPageData::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaObjectType, Long::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        if (showIndex == null) {
            throw Util.missingProperty("showIndex", "showIndex", reader)
        }
        // The trailing null fills the marker parameter that this constructor signature requires.
        return localConstructor.newInstance(
            mediaList,
            showIndex,
            mediaType,
            bucketId,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: PreviewMediaPageData?) {
        // A null value must be handled by wrapping the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mediaList")
        nullableListOfMediaItemDataAdapter.toJson(writer, value.mediaList)
        writer.name("showIndex")
        intAdapter.toJson(writer, value.showIndex)
        writer.name("mediaType")
        nullableIntAdapter.toJson(writer, value.mediaType)
        writer.name("bucketId")
        nullableLongAdapter.toJson(writer, value.bucketId)
        writer.endObject()
    }
}
