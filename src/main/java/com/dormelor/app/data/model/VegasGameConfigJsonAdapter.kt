/*
 * Reads and writes VegasGameConfig JSON, skipping unknown keys and treating both properties as
 * optional. fromJson clears one mask bit for each known key it sees. If both keys were seen, it
 * calls the constructor directly. Otherwise it calls the cached reflective defaults constructor,
 * so absent fields take their declared defaults.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VegasGameConfigJsonAdapter(moshi: Moshi) : JsonAdapter<VegasGameConfig>() {

    /**
     * ratio is index 0 and test is index 1, matching the when branches and mask bits below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ratio", "test")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "ratio")
    /**
     * Asking for the boxed Boolean type lets JSON null come through as null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "test")

    @Volatile
    private var constructorRef: Constructor<VegasGameConfig>? = null

    override fun fromJson(reader: JsonReader): VegasGameConfig {
        reader.beginObject()
        var ratio_ = null as String?
        var test_ = null as Boolean?
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    ratio_ = stringAdapter.fromJson(reader)
                    // 0xfffffffe clears bit 0 for ratio, the first parameter; 0xfffffffd below
                    // clears bit 1 for test.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    test_ = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()

        // Seeing both keys clears bits 0 and 1 of -1, giving 0xfffffffc. Seeing only ratio leaves
        // 0xfffffffd, which takes the reflective path, where test gets its default.
        return if (mask0 == 0xfffffffc.toInt()) {
            VegasGameConfig(ratio_, test_)
        } else {
            // The synthetic defaults constructor fills in the absent properties from the mask.
            val localConstructor: Constructor<VegasGameConfig> = this.constructorRef
                ?: VegasGameConfig::class.java.getDeclaredConstructor(
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The lookup types are the two properties, the int mask and the marker, in that order.
            // The null fills the marker slot.
            localConstructor.newInstance(ratio_, test_, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: VegasGameConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ratio")
        stringAdapter.toJson(writer, value.ratio)
        writer.name("test")
        booleanAdapter.toJson(writer, value.test)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(37) {
            append("GeneratedJsonAdapter(")
            append("VegasGameConfig")
            append(')')
        }
    }
}
