/*
 * Converts between InitProfile and a JSON object with a required "liveConfig" object and an
 * optional "homePage" string. fromJson records in a bit mask whether "homePage" was present. If it
 * was, the primary constructor is called directly. If it was not, the Kotlin default-arguments
 * constructor is called through reflection with the mask, so the declared default applies. That
 * constructor is looked up once and cached.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InitProfileJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InitProfile>() {
    private val options: JsonReader.Options = JsonReader.Options.of("liveConfig", "homePage")

    private val liveConfigAdapter: JsonAdapter<LiveConfig> =
        moshi.adapter(
            LiveConfig::class.java,
            emptySet(),
            "liveConfig",
        )

    /**
     * The nullable adapter lets "homePage": null be read as null rather than throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "homePage",
        )

    @Volatile
    private var constructorRef: Constructor<InitProfile>? = null

    override fun fromJson(reader: JsonReader): InitProfile {
        var liveConfig: LiveConfig? = null
        var homePage: String? = null
        // Bit 1 is cleared once homePage was read, so its default is not needed
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for "liveConfig" throws; only "homePage" may be null.
                0 -> liveConfig =
                    liveConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "liveConfig",
                        "liveConfig",
                        reader,
                    )

                1 -> {
                    // An explicit JSON null also clears the bit, so it is kept as a given value
                    // rather than replaced by the default.
                    homePage = nullableStringAdapter.fromJson(reader)
                    // 0xfffffffd is -1 with only bit 1 (value 2) cleared: starting at -1 (all
                    // ones), the mask becomes -3 after this line.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equality holds only when every optional parameter was supplied, which here is just
        // homePage.
        return if (mask0 == 0xfffffffd.toInt()) {
            InitProfile(
                liveConfig = liveConfig ?: throw Util.missingProperty("liveConfig", "liveConfig", reader),
                homePage = homePage,
            )
        } else {
            // The synthetic constructor takes the declared parameters plus the Int mask and a
            // marker parameter, so the lookup lists them in that order.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: InitProfile::class.java.getDeclaredConstructor(
                LiveConfig::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }

            // Here mask0 is still -1, so every set bit tells the constructor to use the
            // parameter's default, making homePage null from the declaration, and null fills the
            // marker slot.
            localConstructor.newInstance(
                liveConfig ?: throw Util.missingProperty("liveConfig", "liveConfig", reader),
                homePage,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: InitProfile?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("liveConfig")
        liveConfigAdapter.toJson(writer, value_.liveConfig)
        // "homePage" is always written, as JSON null when the value is null, because nullSafe
        // output is not suppressed here.
        writer.name("homePage")
        nullableStringAdapter.toJson(writer, value_.homePage)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InitProfile)"
}
