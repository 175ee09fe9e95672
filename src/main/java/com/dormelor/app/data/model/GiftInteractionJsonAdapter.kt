/*
 * Reads and writes GiftInteraction JSON with Moshi. fromJson walks the object once, stores each
 * known field in a local, and clears that field's bit in mask0; it skips unknown names. key and
 * name are required and have no bit. If every optional field appeared, it calls the primary
 * constructor. Otherwise it looks up and caches Kotlin's synthetic defaults constructor and passes
 * mask0, so absent fields get their declared defaults. toJson writes all seventeen fields in
 * declaration order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GiftInteractionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GiftInteraction>() {

    @Volatile
    private var constructorRef: Constructor<GiftInteraction>? = null

    /**
     * selectName returns the position of a matched name in this list. That position is the case
     * number in fromJson's when and, for optional fields, the bit index in mask0 (position 5,
     * diamond, uses bit 0x20). Reordering the names means changing both the cases and the bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "backgroundUrl",
        "backgroundIcon",
        "blindBoxGifts",
        "blindBoxId",
        "borderColor",
        "diamond",
        "display",
        "headline",
        "imageUrl",
        "key",
        "labelUrl",
        "linkUrl",
        "name",
        "desc",
        "subhead",
        "hideIntroduction",
        "stickerGiftId"
    )

    /**
     * Each adapter is shared by every field of its type; the name passed in is just the first
     * field that uses it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "backgroundUrl")

    private val nullableListOfIntegerAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(),
            "blindBoxGifts"
        )

    private val nullableIntegerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "blindBoxId")

    /**
     * These primitive adapters still return a nullable value from fromJson, which is why each call
     * site adds ?: throw for an explicit JSON null.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "diamond")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "display")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "key")

    override fun fromJson(reader: JsonReader): GiftInteraction {
        var backgroundUrl: String? = null
        var backgroundIcon: String? = null
        var blindBoxGifts: List<Int>? = null
        var blindBoxId: Int? = null
        var borderColor: String? = null
        var diamond = 0
        var display = false
        var headline: String? = null
        var imageUrl: String? = null
        var key: String? = null
        var labelUrl: String? = null
        var linkUrl: String? = null
        var name: String? = null
        var desc: String? = null
        var subhead: String? = null
        var hideIntroduction = false
        var stickerGiftId: Int? = null
        // One cleared bit per optional field that was read
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    backgroundUrl = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is an explicit null, so that
                    // null is passed on instead of the declared default.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    backgroundIcon = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    blindBoxGifts = nullableListOfIntegerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    blindBoxId = nullableIntegerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    borderColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    // An explicit null for a non-null primitive is rejected instead of falling
                    // back to 0.
                    diamond = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "diamond",
                        "diamond",
                        reader
                    )
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    display = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "display",
                        "display",
                        reader
                    )
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    headline = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                // Required fields have no default, so they clear no bit; 0x200 stays set here, as
                // 0x1000 does for name.
                9 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                10 -> {
                    labelUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    linkUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                13 -> {
                    desc = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    subhead = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    hideIntroduction = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hideIntroduction",
                        "hideIntroduction",
                        reader
                    )
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    stickerGiftId = nullableIntegerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                -1 -> {
                    // Unknown names (selectName gives -1) are consumed together with their whole
                    // value, so the reader stays positioned at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every optional field was present, so the primary constructor can be used directly
        if (mask0 == -126464) {
            // -126464 is ~0x1EDFF: bits 0 to 16 are cleared except 0x200 and 0x1000 (the unused
            // bits of key and name), and all higher bits are still set. The required fields can
            // only be checked after the whole object has been read.
            if (key == null) throw Util.missingProperty("key", "key", reader)
            if (name == null) throw Util.missingProperty("name", "name", reader)

            return GiftInteraction(
                backgroundUrl,
                backgroundIcon,
                blindBoxGifts,
                blindBoxId,
                borderColor,
                diamond,
                display,
                headline,
                imageUrl,
                key,
                labelUrl,
                linkUrl,
                name,
                desc,
                subhead,
                hideIntroduction,
                stickerGiftId
            )
        }

        // Otherwise the synthetic defaults constructor fills in the fields left unset in the mask
        val localConstructor: Constructor<GiftInteraction> = this.constructorRef
            ?: GiftInteraction::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // This check comes after the lookup, so the constructor is cached even when this decode
        // then fails on a missing key or name.
        if (key == null) throw Util.missingProperty("key", "key", reader)
        if (name == null) throw Util.missingProperty("name", "name", reader)

        // Example: {"key":"a","name":"b"} clears no bits, so mask0 stays -1. The synthetic
        // constructor then ignores the locals for every optional parameter and uses the declared
        // null, 0 and false. key and name, which have no defaults, are taken as passed. The
        // lookup's parameter types must follow the data class's constructor order, then one Int
        // mask; the trailing null fills the DefaultConstructorMarker slot.
        return localConstructor.newInstance(
            backgroundUrl,
            backgroundIcon,
            blindBoxGifts,
            blindBoxId,
            borderColor,
            diamond,
            display,
            headline,
            imageUrl,
            key,
            labelUrl,
            linkUrl,
            name,
            desc,
            subhead,
            hideIntroduction,
            stickerGiftId,
            mask0,
            null
        )
    }

    /**
     * Nullable properties are written even when null, so whether a null appears in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: GiftInteraction?) {
        // A nullable GiftInteraction has to be written through nullSafe(), because this adapter
        // rejects null itself.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("backgroundUrl")
        nullableStringAdapter.toJson(writer, value.backgroundUrl)
        writer.name("backgroundIcon")
        nullableStringAdapter.toJson(writer, value.backgroundIcon)
        writer.name("blindBoxGifts")
        nullableListOfIntegerAdapter.toJson(writer, value.blindBoxGifts)
        writer.name("blindBoxId")
        nullableIntegerAdapter.toJson(writer, value.blindBoxId)
        writer.name("borderColor")
        nullableStringAdapter.toJson(writer, value.borderColor)
        writer.name("diamond")
        intAdapter.toJson(writer, value.diamond)
        writer.name("display")
        booleanAdapter.toJson(writer, value.display)
        writer.name("headline")
        nullableStringAdapter.toJson(writer, value.headline)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("labelUrl")
        nullableStringAdapter.toJson(writer, value.labelUrl)
        writer.name("linkUrl")
        nullableStringAdapter.toJson(writer, value.linkUrl)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("desc")
        nullableStringAdapter.toJson(writer, value.desc)
        writer.name("subhead")
        nullableStringAdapter.toJson(writer, value.subhead)
        writer.name("hideIntroduction")
        booleanAdapter.toJson(writer, value.hideIntroduction)
        writer.name("stickerGiftId")
        nullableIntegerAdapter.toJson(writer, value.stickerGiftId)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 37 is exactly the length of the result: 21 characters for the prefix, 15 for
        // the name and 1 for the parenthesis.
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("GiftInteraction").append(')')
        }
    }
}
