/*
 * Converts AdmCenterAgency to and from JSON objects keyed imageUrl, joinTime, luckDiamond, name
 * and eligible, using String, Long and Boolean adapters taken from the given Moshi. fromJson reads
 * the keys in any order into locals. It calls the constructor directly when eligible was present,
 * and otherwise goes through a reflective defaults constructor whose lookup is cached in
 * constructorRef. toJson writes all five keys in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class AdmCenterAgencyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdmCenterAgency>() {

    /**
     * Each name's index here is the case number selectName returns in fromJson, so reordering this
     * list means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "imageUrl",
        "joinTime",
        "luckDiamond",
        "name",
        "eligible"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "imageUrl")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "joinTime")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "eligible")

    @Volatile
    private var constructorRef: Constructor<AdmCenterAgency>? = null

    override fun fromJson(reader: JsonReader): AdmCenterAgency {
        // Bit 4 stands for eligible, the fifth constructor parameter, and stays set while that key
        // is absent.
        var mask = -1

        var imageUrl: String? = null
        var joinTime: Long? = null
        var luckDiamond: Long? = null
        var name: String? = null
        var eligible = false

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName gave -1 for a name not in options, so the name and its whole
                    // value, nested content included, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for this or any other key throws instead of being stored; a repeated
                // key overwrites the earlier value.
                0 -> imageUrl =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("imageUrl", "imageUrl", reader)
                1 -> joinTime =
                    longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("joinTime", "joinTime", reader)
                2 -> luckDiamond =
                    longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("luckDiamond", "luckDiamond", reader)
                3 -> name =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                4 -> {
                    eligible =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("eligible", "eligible", reader)
                    // Example: -1 with bit 4 cleared is 0xFFFFFFEF, which equals 0x00000010.inv()
                    // and selects the direct constructor below.
                    mask = mask and 0x00000010.inv()
                }
            }
        }

        reader.endObject()

        // Missing required keys surface only here, after the whole object is consumed, and are
        // reported in constructor order, imageUrl first.
        if (mask == 0x00000010.inv()) {
            return AdmCenterAgency(
                imageUrl = imageUrl
                    ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
                joinTime = joinTime
                    ?: throw Util.missingProperty("joinTime", "joinTime", reader),
                luckDiamond = luckDiamond
                    ?: throw Util.missingProperty("luckDiamond", "luckDiamond", reader),
                name = name
                    ?: throw Util.missingProperty("name", "name", reader),
                eligible = eligible
            )
        }

        // Absent defaulted properties: go through the synthetic defaults constructor.
        val localConstructor = constructorRef ?: AdmCenterAgency::class.java.getDeclaredConstructor(
            String::class.java,
            Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // The local false for eligible is ignored because the set bit 4 makes the defaults
        // constructor use AdmCenterAgency's own default; the trailing null fills the marker
        // parameter.
        return localConstructor.newInstance(
            imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
            joinTime ?: throw Util.missingProperty("joinTime", "joinTime", reader),
            luckDiamond ?: throw Util.missingProperty("luckDiamond", "luckDiamond", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            eligible,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: AdmCenterAgency?) {
        if (value_ == null) {
            // Null objects are rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value_.imageUrl)

        writer.name("joinTime")
        longAdapter.toJson(writer, value_.joinTime)

        writer.name("luckDiamond")
        longAdapter.toJson(writer, value_.luckDiamond)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("eligible")
        booleanAdapter.toJson(writer, value_.eligible)

        writer.endObject()
    }

    /**
     * 37 is the exact length: 21 for "GeneratedJsonAdapter(", 15 for the class name and 1 for ")".
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AdmCenterAgency").append(')')
    }
}
