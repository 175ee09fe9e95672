/*
 * Turns EffectConfigsSaveData into a JSON object and back, with the map written as a nested object
 * of string keys to numbers. Three delegate adapters split the work: one handles the map, one is
 * shared by both key strings, and one is shared by both float values. fromJson accepts the keys in
 * any order and skips unknown ones. All five must be present and non-null before the object is
 * built.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EffectConfigsSaveDataJsonAdapter(moshi: Moshi) : JsonAdapter<EffectConfigsSaveData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("map",
        "filterKey",
        "filterValue",
        "stickerKey",
        "stickerValue")

    /**
     * The parameterized type Map<String, Float> uses the boxed Float class. A generic map holds
     * Float objects, not primitive floats, so this is the type Moshi must look up.
     */
    private val mapAdapter: JsonAdapter<Map<String, Float>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Float::class.javaObjectType),
        emptySet(), "map")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "filterKey")

    /**
     * filterValue and stickerValue use the primitive float type because both properties are
     * non-null Float.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!,
        emptySet(), "filterValue")

    override fun toString(): String = "GeneratedJsonAdapter(" + "EffectConfigsSaveData" + ')'

    override fun fromJson(reader: JsonReader): EffectConfigsSaveData {
        reader.beginObject()
        var map: Map<String, Float>? = null
        var filterKey: String? = null
        var filterValue: Float? = null
        var stickerKey: String? = null
        var stickerValue: Float? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // The whole nested map is read in one call. For example, "map":{"blur":0.5} gives
                // a one-entry map, and an empty object gives an empty map, which is accepted.
                0 -> map = mapAdapter.fromJson(reader) ?: throw Util.unexpectedNull("map", "map", reader)
                1 -> filterKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filterKey", "filterKey",
                    reader)
                2 -> filterValue = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filterValue",
                    "filterValue", reader)
                3 -> stickerKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stickerKey",
                    "stickerKey", reader)
                4 -> stickerValue = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stickerValue",
                    "stickerValue", reader)
            }
        }
        reader.endObject()
        // Missing keys are reported in declaration order, so a body that contains only map fails
        // on filterKey.
        return EffectConfigsSaveData(
            map = map ?: throw Util.missingProperty("map", "map", reader),
            filterKey = filterKey ?: throw Util.missingProperty("filterKey", "filterKey", reader),
            filterValue = filterValue ?: throw Util.missingProperty("filterValue", "filterValue", reader),
            stickerKey = stickerKey ?: throw Util.missingProperty("stickerKey", "stickerKey", reader),
            stickerValue = stickerValue ?: throw Util.missingProperty("stickerValue", "stickerValue", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: EffectConfigsSaveData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are always written in declaration order, whatever order they were read in.
        writer.name("map")
        mapAdapter.toJson(writer, value.map)
        writer.name("filterKey")
        stringAdapter.toJson(writer, value.filterKey)
        writer.name("filterValue")
        floatAdapter.toJson(writer, value.filterValue)
        writer.name("stickerKey")
        stringAdapter.toJson(writer, value.stickerKey)
        writer.name("stickerValue")
        floatAdapter.toJson(writer, value.stickerValue)
        writer.endObject()
    }
}
