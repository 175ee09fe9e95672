/*
 * Reads and writes BGamingGameConfig as a JSON object with the single key "ratio", skipping any
 * other keys. fromJson records in a bitmask whether the defaulted ratio parameter was seen. When
 * it was, fromJson calls the plain constructor. Otherwise it looks up the Kotlin defaults
 * constructor once by reflection, caches it, and passes the mask so the class applies its own
 * default.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class BGamingGameConfigJsonAdapter(moshi: Moshi) : JsonAdapter<BGamingGameConfig>() {

    private val options: JsonReader.Options = JsonReader.Options.of("ratio")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "ratio")

    override fun fromJson(reader: JsonReader): BGamingGameConfig {
        reader.beginObject()

        var ratio: String? = null
        // All bits set means every defaulted parameter is still missing; bit 0 stands for ratio.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    ratio = stringAdapter.fromJson(reader)
                    // Clearing bit 0 (-1 and -2 gives -2) marks ratio as supplied, even when its
                    // JSON value was null.
                    mask = mask and -2
                }
            }
        }

        reader.endObject()

        if (mask == -2) {
            return BGamingGameConfig(ratio)
        }

        // A defaulted property was absent: use the synthetic defaults constructor.
        @Suppress("UNCHECKED_CAST")
        val constructor = cachedConstructor ?: BGamingGameConfig::class.java
            .getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { cachedConstructor = it }

        // The mask is still -1 here, so bit 0 tells the defaults constructor to use ratio's
        // declared default; the trailing null fills the marker slot.
        return constructor.newInstance(ratio, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: BGamingGameConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ratio")
        stringAdapter.toJson(writer, value.ratio)
        writer.endObject()
    }

    /**
     * Capacity 39 is the exact length: 20 for the prefix, 2 parentheses and 17 for the class name.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter").append('(').append("BGamingGameConfig").append(')')
    }

    /**
     * Set on the first fromJson call that lacks ratio and reused afterwards; volatile so other
     * threads see the stored reference.
     */
    @Volatile
    private var cachedConstructor: Constructor<BGamingGameConfig>? = null
}
