/*
 * Converts CenterLiveDataItem to and from JSON with Moshi. fromJson matches each key against
 * options and reads it with the adapter for its type. It records in a bit mask which of the two
 * defaulted properties were present. If both were, it calls the constructor directly; otherwise it
 * calls Kotlin's synthetic defaults constructor, which it finds by reflection once and caches.
 * toJson writes all five properties in the same key order.
 */
package com.dormelor.app.anchorVelveLia

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * data class的JsonAdapter
 */
class CenterLiveDataItemJsonAdapter(moshi: Moshi) : JsonAdapter<CenterLiveDataItem>() {

    /**
     * The index of each name here is the value selectName returns, so the when branches 0 to 4
     * depend on this order; -1 means a name not in the list.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "value", "unit", "showHelp", "iconRes")

    /**
     * One String adapter serves title, value and unit.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "showHelp")

    /**
     * Uses the object Int type so iconRes may be null; unlike the other fields, a null here is
     * accepted without error.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "iconRes")

    @Volatile
    private var constructorRef: Constructor<CenterLiveDataItem>? = null

    override fun fromJson(reader: JsonReader): CenterLiveDataItem {
        var title: String? = null
        var value: String? = null
        var unit: String? = null
        // Starts at the declared default false, so a value is at hand even if the key never
        // appears.
        var showHelp: Boolean? = false
        var iconRes: Int? = null
        // All bits start set: bit 3 (8) stands for showHelp and bit 4 (0x10) for iconRes. A set
        // bit tells the synthetic constructor to use that parameter's default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped instead of failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }

                1 -> {
                    value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("value__", "value", reader)
                    }
                }

                2 -> {
                    unit = stringAdapter.fromJson(reader)
                    if (unit == null) {
                        throw Util.unexpectedNull("unit", "unit", reader)
                    }
                }

                3 -> {
                    showHelp = booleanAdapter.fromJson(reader)
                    if (showHelp == null) {
                        throw Util.unexpectedNull("showHelp", "showHelp", reader)
                    }
                    // showHelp was present, so its bit is cleared: -1 and 8.inv() gives -9.
                    mask = mask and 8.inv()
                }

                4 -> {
                    iconRes = integerAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
            }
        }
        reader.endObject()

        // -0x19 is -1 with both 8 and 0x10 cleared (-1 - 8 - 16 = -25), meaning showHelp and
        // iconRes were both read. For example, {"title":"a","value":"1","unit":"x"} leaves mask at
        // -1 and takes the reflective path, giving showHelp=false and iconRes=null.
        if (mask == -0x19) {
            return CenterLiveDataItem(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                value = value ?: throw Util.missingProperty("value__", "value", reader),
                unit = unit ?: throw Util.missingProperty("unit", "unit", reader),
                showHelp = showHelp!!,
                iconRes = iconRes,
            )
        }

        // The parameter list is the five properties plus the Int mask and the marker type that
        // Kotlin adds to a constructor with default arguments.
        val ctor = constructorRef
            ?: CenterLiveDataItem::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }

        // The required strings are still checked here because the mask does not show whether they
        // were read; null fills the marker slot.
        return ctor.newInstance(
            title ?: throw Util.missingProperty("title", "title", reader),
            value ?: throw Util.missingProperty("value__", "value", reader),
            unit ?: throw Util.missingProperty("unit", "unit", reader),
            showHelp,
            iconRes,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: CenterLiveDataItem?) {
        if (value_ == null) {
            // Non-null items only; the message points callers to nullSafe() for writing nullable
            // values.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Keys are written in the same order as options, and iconRes is passed to its adapter even
        // when null.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("unit")
        stringAdapter.toJson(writer, value_.unit)
        writer.name("showHelp")
        booleanAdapter.toJson(writer, value_.showHelp)
        writer.name("iconRes")
        integerAdapter.toJson(writer, value_.iconRes)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(")
            append("CenterLiveDataItem")
            append(')')
        }
    }
}
