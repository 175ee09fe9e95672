/*
 * Converts AnchorSticker to and from a JSON object with keys "url" and "ninePatch". url is
 * required: an explicit null throws unexpectedNull during the read, and a missing key throws
 * missingProperty after the object closes. Only ninePatch has a default, so mask0 records whether
 * it appeared and selects between the primary constructor and the cached default-argument
 * constructor.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnchorStickerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AnchorSticker>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url", "ninePatch")

    private val urlAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "url")

    private val ninePatchAdapter: JsonAdapter<NinePatch?> = moshi.adapter<NinePatch?>(NinePatch::class.java,
            emptySet(), "ninePatch")

    // Cached synthetic constructor that fills in defaults for absent properties.
    @Volatile
    private var constructorRef: Constructor<AnchorSticker>? = null

    override fun fromJson(reader: JsonReader): AnchorSticker {
        var url: String? = null
        var ninePatch: NinePatch? = null
        // Bit 1 stands for ninePatch; bit 0 belongs to url, which has no default, so it is never
        // cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                1 -> {
                    ninePatch = ninePatchAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffd is -1 with bit 1 cleared: ninePatch was present, even as null. Without it,
        // e.g. {"url":"a"}, the reflective path runs and ninePatch takes its declared default.
        if (mask0 == 0xfffffffd.toInt()) {
            return AnchorSticker(
                url = url ?: throw Util.missingProperty("url", "url", reader),
                ninePatch = ninePatch,
            )
        }
        val localConstructor: Constructor<AnchorSticker> = this.constructorRef
            ?: AnchorSticker::class.java.getDeclaredConstructor(
                String::class.java,
                NinePatch::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // url is checked again since this path is taken whenever ninePatch was omitted; the final
        // null fills the marker parameter.
        return localConstructor.newInstance(
            url ?: throw Util.missingProperty("url", "url", reader),
            ninePatch,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: AnchorSticker?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, value_.url)
        writer.name("ninePatch")
        ninePatchAdapter.toJson(writer, value_.ninePatch)
        writer.endObject()
    }

    /**
     * 35 equals the exact result length: 21 + 13 + 1.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AnchorSticker").append(')')
    }
}
