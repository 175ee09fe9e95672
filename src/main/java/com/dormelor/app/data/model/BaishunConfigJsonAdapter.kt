/*
 * Moshi adapter for BaishunConfig, whose keys app_channel, app_id and gsp are required and whose
 * test key is optional with a null default. fromJson reads each key into a nullable local and
 * clears bit 3 of a mask when test appears. With test present it calls the primary constructor.
 * Without test, it looks up the Kotlin defaults constructor by reflection, caches it, and passes
 * the mask so that test takes its declared default. toJson writes all four keys in declaration
 * order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class BaishunConfigJsonAdapter(moshi: Moshi) : JsonAdapter<BaishunConfig>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("app_channel", "app_id", "gsp", "test")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "app_channel")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "app_id")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "gsp")

    /**
     * The boxed Boolean type lets a JSON null for test be accepted and kept as null instead of
     * failing.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "test")

    override fun fromJson(reader: JsonReader): BaishunConfig {
        reader.beginObject()

        var appChannel: String? = null
        var appId: Long? = null
        var gsp: Int? = null
        var test: Boolean? = null
        // Bit n set means constructor parameter n still needs its default; only bit 3, which is
        // test, is ever cleared.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    appChannel = stringAdapter.fromJson(reader)
                    if (appChannel == null) {
                        throw Util.unexpectedNull("app_channel", "app_channel", reader)
                    }
                }

                1 -> {
                    appId = longAdapter.fromJson(reader)
                    if (appId == null) {
                        throw Util.unexpectedNull("app_id", "app_id", reader)
                    }
                }

                2 -> {
                    gsp = intAdapter.fromJson(reader)
                    if (gsp == null) {
                        throw Util.unexpectedNull("gsp", "gsp", reader)
                    }
                }

                3 -> {
                    test = booleanAdapter.fromJson(reader)
                    // -1 and -9 clears bit 3 (value 8), marking test as supplied even when its
                    // value was null.
                    mask = mask and -9
                }
            }
        }

        reader.endObject()

        // -9 means test was seen, so every parameter has a value and the primary constructor is
        // enough.
        if (mask == -9) {
            // The required fields are still checked here, because the mask tracks only test and
            // says nothing about app_channel, app_id or gsp.
            return BaishunConfig(
                app_channel = appChannel ?: throw Util.missingProperty("app_channel", "app_channel", reader),
                app_id = appId ?: throw Util.missingProperty("app_id", "app_id", reader),
                gsp = gsp ?: throw Util.missingProperty("gsp", "gsp", reader),
                test = test
            )
        }

        // A defaulted property was absent: use the synthetic defaults constructor.
        @Suppress("UNCHECKED_CAST")
        val constructor = cachedConstructor ?: BaishunConfig::class.java
            .getDeclaredConstructor(
                String::class.java,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { cachedConstructor = it }

        // The mask is -1 here, so bit 3 tells the defaults constructor to replace the passed null
        // test with its declared default; the last argument fills the marker slot.
        return constructor.newInstance(
            appChannel ?: throw Util.missingProperty("app_channel", "app_channel", reader),
            appId ?: throw Util.missingProperty("app_id", "app_id", reader),
            gsp ?: throw Util.missingProperty("gsp", "gsp", reader),
            test,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: BaishunConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("app_channel")
        stringAdapter.toJson(writer, value.app_channel)
        writer.name("app_id")
        longAdapter.toJson(writer, value.app_id)
        writer.name("gsp")
        intAdapter.toJson(writer, value.gsp)
        writer.name("test")
        booleanAdapter.toJson(writer, value.test)
        writer.endObject()
    }

    /**
     * 35 = 20 + 2 + 13 for BaishunConfig.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter").append('(').append("BaishunConfig").append(')')
    }

    /**
     * Looked up once, on the first object read without test, then reused by later calls.
     */
    @Volatile
    private var cachedConstructor: Constructor<BaishunConfig>? = null
}
