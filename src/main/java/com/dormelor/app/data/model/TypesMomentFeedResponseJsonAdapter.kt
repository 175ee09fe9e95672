/*
 * Reads and writes TypesMomentFeedResponse for Moshi, passing the item list to an adapter for
 * List<TypesMomentFeedItem> and the cursor to a boxed Int adapter. fromJson records in a two-bit
 * mask which of the two keys arrived. When both did, it calls the constructor directly; otherwise
 * it invokes the cached synthetic defaults constructor with the mask, so absent properties take
 * their null defaults. toJson writes both keys, list first and then cursor.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TypesMomentFeedResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TypesMomentFeedResponse>() {
    /**
     * selectName returns 0 for list and 1 for cursor, matching the when branches and mask bits 0
     * and 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "cursor")

    private val nullableListTypesMomentFeedItemAdapter:
            JsonAdapter<List<TypesMomentFeedItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        TypesMomentFeedItem::class.java), emptySet(), "list")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "cursor")

    /**
     * Filled on the first read that lacks a key and reused after that; a racing thread stores an
     * equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<TypesMomentFeedResponse>? = null

    /**
     * 45 is the exact length of GeneratedJsonAdapter(TypesMomentFeedResponse).
     */
    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("TypesMomentFeedResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): TypesMomentFeedResponse {
        var list: List<TypesMomentFeedItem>? = null
        var cursor: Int? = null
        // A cleared bit marks a property read from the JSON; set bits get the constructor's defaults
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Any key besides list and cursor is skipped together with its value, so extra
                    // fields in the response do not break the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    list = this.nullableListTypesMomentFeedItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    cursor = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means bits 0 and 1 were both cleared. A body of just {"list":[]} leaves bit 1
        // set, giving 0xfffffffe, so cursor gets its default through the reflective branch.
        if (mask0 == 0xfffffffc.toInt()) {
            return TypesMomentFeedResponse(
                list,
                cursor
            )
        } else {
            // The parameters are list, cursor, the Int mask and the defaults marker, matching
            // Kotlin's synthetic constructor exactly.
            val localConstructor: Constructor<TypesMomentFeedResponse> = this.constructorRef
                ?: TypesMomentFeedResponse::class.java.getDeclaredConstructor(
                    List::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The final null fills the marker parameter.
            return localConstructor.newInstance(
                list,
                cursor,
                mask0,
                null
            )
        }
    }

    /**
     * A null response throws, so writing one needs nullSafe(). A null list or cursor is written as
     * JSON null, subject to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: TypesMomentFeedResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        this.nullableListTypesMomentFeedItemAdapter.toJson(writer, value.list)
        writer.name("cursor")
        this.nullableIntAdapter.toJson(writer, value.cursor)
        writer.endObject()
    }
}
