/*
 * Converts AnchorSessionListResp to and from a JSON object with keys "cursor" and "list", each
 * value handled by an adapter taken from Moshi at construction. fromJson records in mask0 which
 * keys appeared. It then calls the primary constructor when both did. Otherwise it calls Kotlin's
 * default-argument constructor, found by reflection once and cached in constructorRef, so absent
 * properties get their declared defaults.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnchorSessionListRespJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AnchorSessionListResp>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cursor", "list")

    private val cursorAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "cursor")

    private val listAdapter: JsonAdapter<List<AnchorLiveSession>?> =
        moshi.adapter<List<AnchorLiveSession>?>(
            Types.newParameterizedType(
                List::class.java,
                AnchorLiveSession::class.java,
            ),
            emptySet(),
            "list",
        )

    // Cached synthetic constructor that fills in defaults for absent properties.
    @Volatile
    private var constructorRef: Constructor<AnchorSessionListResp>? = null

    override fun fromJson(reader: JsonReader): AnchorSessionListResp {
        var cursor: Int? = null
        var list: List<AnchorLiveSession>? = null
        // All bits start set; reading cursor clears bit 0 and reading list clears bit 1, even for
        // an explicit null, so a present null is kept instead of the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cursor = cursorAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    list = listAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // selectName leaves an unknown name unconsumed, so both the name and its value
                    // are skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both bits cleared; e.g. {"list":[]} alone leaves 0xfffffffd and takes the reflective
        // path with cursor defaulted.
        if (mask0 == 0xfffffffc.toInt()) {
            return AnchorSessionListResp(
                cursor = cursor,
                list = list,
            )
        }
        val localConstructor: Constructor<AnchorSessionListResp> = this.constructorRef
            ?: AnchorSessionListResp::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Bits still set in mask0 make this constructor use the declared default for that
        // parameter in place of the null passed, and the trailing null fills the marker slot.
        return localConstructor.newInstance(
            cursor,
            list,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: AnchorSessionListResp?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cursor")
        cursorAdapter.toJson(writer, value_.cursor)
        writer.name("list")
        listAdapter.toJson(writer, value_.list)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("AnchorSessionListResp").append(')')
    }
}
