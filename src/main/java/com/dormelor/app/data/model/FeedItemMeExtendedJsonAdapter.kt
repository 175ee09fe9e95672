/*
 * Converts FeedItemMeExtended to and from JSON. Both fields are optional and may be null. fromJson
 * tracks which keys were present in mask0. It calls the primary constructor when both were
 * present, and otherwise uses the Kotlin defaults constructor, which it looks up by reflection
 * once and caches in constructorRef.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class FeedItemMeExtendedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedItemMeExtended>() {
    private val options: JsonReader.Options = JsonReader.Options.of("fansclub", "perm")

    private val fansClubAdapter: JsonAdapter<FansClub?> = moshi.adapter<FansClub?>(FansClub::class.java, emptySet(), "fansclub")

    private val permAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "perm")

    @Volatile
    private var constructorRef: Constructor<FeedItemMeExtended>? = null

    override fun toJson(writer: JsonWriter, value: FeedItemMeExtended?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("fansclub")
        this.fansClubAdapter.toJson(writer, value.fansclub)

        writer.name("perm")
        this.permAdapter.toJson(writer, value.perm)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): FeedItemMeExtended {
        reader.beginObject()

        var fansclub: FansClub? = null
        var perm: Int? = null
        // Bit 0 stands for fansclub and bit 1 for perm. A set bit asks the defaults constructor to
        // use that parameter's default.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    fansclub = this.fansClubAdapter.fromJson(reader)
                    // An explicit JSON null still counts as present: it clears the bit and null is
                    // passed as the value.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    perm = this.permAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // -1 with bits 0 and 1 cleared is -4. If only "perm" were read, mask0 would be -3, so bit
        // 0 would stay set and fansclub would get its default.
        if (mask0 == -4) {
            // Both properties were read, so the primary constructor can be used.
            return FeedItemMeExtended(
                fansclub = fansclub,
                perm = perm
            )
        }

        // Missing properties are filled in by the synthetic defaults constructor using the mask.
        val localConstructor = this.constructorRef
            ?: FeedItemMeExtended::class.java.getDeclaredConstructor(
                FansClub::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // The trailing null fills the marker parameter, which only exists to make the
        // constructor's signature distinct.
        return localConstructor.newInstance(
            fansclub,
            perm,
            mask0,
            null
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(FeedItemMeExtended)"
}
