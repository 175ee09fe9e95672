/*
 * Converts AnchorStickerData to and from a JSON object keyed "sticker", "position", "text" and
 * "version". sticker and position are required. An explicit null fails at once through
 * unexpectedNull, and an absent key fails after the object closes through missingProperty. text
 * and version have defaults, so their presence is tracked in mask0. That mask decides between the
 * primary constructor and the reflectively found, cached default-argument constructor.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnchorStickerDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AnchorStickerData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sticker", "position",
            "text", "version")

    private val stickerAdapter: JsonAdapter<AnchorSticker> =
        moshi.adapter<AnchorSticker>(AnchorSticker::class.java, emptySet(),
            "sticker")

    private val positionAdapter: JsonAdapter<List<Float>> =
        moshi.adapter<List<Float>>(Types.newParameterizedType(List::class.java,
            Float::class.javaObjectType), emptySet(), "position")

    private val textAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "text")

    private val versionAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
            emptySet(), "version")

    // Cached synthetic constructor that fills in defaults for absent properties.
    @Volatile
    private var constructorRef: Constructor<AnchorStickerData>? = null

    override fun fromJson(reader: JsonReader): AnchorStickerData {
        var sticker: AnchorSticker? = null
        var position: List<Float>? = null
        var text: String? = null
        // Placeholder only: when version is absent its mask bit stays set and the constructor
        // substitutes the declared default of 1, not this 0.
        var version: Int = 0
        // Bit 2 tracks text and bit 3 tracks version; bits 0 and 1 stay set, but sticker and
        // position have no defaults so the default-argument constructor ignores them.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sticker = stickerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sticker",
                        "sticker", reader)
                1 -> position = positionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
                        "position", reader)
                2 -> {
                    text = textAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    version = versionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
                            "version", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff3 means both text and version appeared. Example:
        // {"sticker":{...},"position":[1,2]} leaves mask0 at -1, so the reflective constructor
        // runs and yields text null and version 1.
        if (mask0 == 0xfffffff3.toInt()) {
            return AnchorStickerData(
                sticker = sticker ?: throw Util.missingProperty("sticker", "sticker", reader),
                position = position ?: throw Util.missingProperty("position", "position", reader),
                text = text,
                version = version,
            )
        }
        // Parameter types mirror Kotlin's synthetic constructor: the four properties, the int mask
        // and the marker, passed as null.
        val localConstructor: Constructor<AnchorStickerData> = this.constructorRef
            ?: AnchorStickerData::class.java.getDeclaredConstructor(
                AnchorSticker::class.java,
                List::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The required-property checks repeat here because this path is reached whenever text or
        // version was omitted.
        return localConstructor.newInstance(
            sticker ?: throw Util.missingProperty("sticker", "sticker", reader),
            position ?: throw Util.missingProperty("position", "position", reader),
            text,
            version,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: AnchorStickerData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sticker")
        stickerAdapter.toJson(writer, value_.sticker)
        writer.name("position")
        positionAdapter.toJson(writer, value_.position)
        writer.name("text")
        textAdapter.toJson(writer, value_.text)
        writer.name("version")
        versionAdapter.toJson(writer, value_.version)
        writer.endObject()
    }

    /**
     * 39 is the exact length of the result: 21 + 17 + 1 characters.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AnchorStickerData").append(')')
    }
}
