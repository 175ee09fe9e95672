/*
 * Converts PKMatchingAnchorConfig to and from JSON. Every key is optional and every value may be
 * null. fromJson clears one bit of mask0 for each key it meets. If all three keys appeared, it
 * calls the normal constructor. Otherwise it calls Kotlin's defaults constructor through
 * reflection, and that constructor fills in the defaults for the keys that were absent. toJson
 * always writes all three keys.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PKMatchingAnchorConfigJsonAdapter(moshi: Moshi) : JsonAdapter<PKMatchingAnchorConfig>() {
    val options: JsonReader.Options = JsonReader.Options.of("pkDuration", "acceptable", "todayRefused")
    /**
     * This one nullable adapter is used for both pkDuration and todayRefused, so a JSON null is
     * accepted and kept as null.
     */
    val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "pkDuration")

    val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "acceptable")

    @Volatile
    var constructorRef: Constructor<PKMatchingAnchorConfig>? = null

    override fun fromJson(reader: JsonReader): PKMatchingAnchorConfig {
        var pkDuration: Int? = null
        var acceptable: Boolean? = null
        var todayRefused: Int? = null
        // The low bits track absent keys: bit 0 is pkDuration, bit 1 is acceptable and bit 2 is
        // todayRefused, and a key that is seen clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null still counts as present, so {"pkDuration":null} yields null
                    // rather than the default 0.
                    pkDuration = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    acceptable = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    todayRefused = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with its three low bits cleared, which means every key appeared and no
        // default is needed.
        if (mask0 == 0xfffffff8.toInt()) {
            return PKMatchingAnchorConfig(
                pkDuration = pkDuration,
                acceptable = acceptable,
                todayRefused = todayRefused
            )
        }
        // The constructor Kotlin generates for defaults takes an extra int mask and a marker, and
        // it applies defaults where a mask bit is set.
        val localConstructor = this.constructorRef
                ?: PKMatchingAnchorConfig::class.java.getDeclaredConstructor(java.lang.Integer::class.javaObjectType,
                java.lang.Boolean::class.javaObjectType, java.lang.Integer::class.javaObjectType, Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // For {"acceptable":true}, only bit 1 is cleared, so mask0 is 0xfffffffd, and pkDuration
        // and todayRefused become 0.
        return localConstructor.newInstance(pkDuration, acceptable, todayRefused, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: PKMatchingAnchorConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pkDuration")
        nullableIntAdapter.toJson(writer, value_.pkDuration)

        writer.name("acceptable")
        nullableBooleanAdapter.toJson(writer, value_.acceptable)

        writer.name("todayRefused")
        nullableIntAdapter.toJson(writer, value_.todayRefused)

        writer.endObject()
    }

    /**
     * 44 is the output length: 21 for the prefix, 22 for the type name and 1 for ')'.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("PKMatchingAnchorConfig").append(')')
    }
}
