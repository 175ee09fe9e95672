/*
 * Maps JSON to FaceDetectionConfig and back. "enabled" is required, while "startDelay" and
 * "interval" fall back to the data class defaults when absent. fromJson records which long keys
 * were read in mask0. If both were read, it calls the primary constructor. Otherwise it uses the
 * cached synthetic defaults constructor, which substitutes defaults wherever a mask bit is still
 * set. toJson always writes all three keys, defaults included.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FaceDetectionConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FaceDetectionConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("enabled", "startDelay", "interval")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "enabled",
        )

    /**
     * One long adapter decodes both startDelay and interval.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(
            Long::class.javaPrimitiveType!!,
            emptySet(),
            "startDelay",
        )

    @Volatile
    private var constructorCache: Constructor<FaceDetectionConfig>? = null

    override fun fromJson(reader: JsonReader): FaceDetectionConfig {
        // These zeros are placeholders only. If a key is absent its mask bit stays set and the
        // constructor uses the declared default instead, so 0 never reaches the object.
        var startDelay = 0L
        var interval = 0L
        // Set bits tell the synthetic constructor which defaulted parameters were not read
        var mask0 = -1
        // Has no mask bit because it has no default. It must be present on both construction
        // paths.
        var enabled: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    enabled =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled", reader)
                }
                1 -> {
                    startDelay =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDelay", "startDelay", reader)
                    // Clears bit 1 (value 2), which stands for startDelay, the second constructor
                    // parameter.
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    interval =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("interval", "interval", reader)
                    // Clears bit 2 (value 4), which stands for interval, the third constructor
                    // parameter.
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -7 is -1 with bits 2 and 4 cleared, meaning both longs were read. For
        // {"enabled":true,"interval":5000}, mask0 is -5, so this test fails and the reflective
        // path gives startDelay 60000.
        if (mask0 == -7) {
            return FaceDetectionConfig(
                enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
                startDelay = startDelay,
                interval = interval,
            )
        }

        // The signature is the three properties, an int mask and a marker type. It is looked up on
        // the first partial read and reused through the volatile cache.
        val constructor =
            this.constructorCache ?: FaceDetectionConfig::class.java
                .getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorCache = it }

        // The mask tells the constructor which of startDelay and interval to replace with
        // defaults. The final null fills the marker parameter.
        return constructor.newInstance(
            enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
            startDelay,
            interval,
            mask0,
            null,
        )
    }

    /**
     * Writes every property, so a config read with defaulted values comes out with explicit
     * startDelay and interval keys.
     */
    override fun toJson(
        writer: JsonWriter,
        config: FaceDetectionConfig?,
    ) {
        if (config == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, config.enabled)

        writer.name("startDelay")
        longAdapter.toJson(writer, config.startDelay)

        writer.name("interval")
        longAdapter.toJson(writer, config.interval)

        writer.endObject()
    }

    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(").append("FaceDetectionConfig").append(')') }
}
