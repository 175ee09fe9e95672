/*
 * Reads and writes ProfileExtendData as a JSON object with one optional key "gameInfo" that may
 * hold null. A one-bit mask records whether the key was read. If it was, the plain constructor is
 * used. Otherwise a defaults constructor, found by reflection and cached in constructorRef,
 * supplies the declared default. toJson always writes the key.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProfileExtendDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProfileExtendData>() {

    val options: JsonReader.Options = JsonReader.Options.of("gameInfo")

    val gameInfoAdapter: JsonAdapter<ProfileGameInfo> = moshi.adapter(
        ProfileGameInfo::class.java,
        emptySet(),
        "gameInfo"
    )

    @Volatile
    var constructorRef: Constructor<ProfileExtendData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ProfileExtendData)"

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ProfileExtendData {
        var gameInfo: ProfileGameInfo? = null
        // Bit 0 stands for gameInfo: -1 means absent and -2 means read.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    gameInfo = gameInfoAdapter.fromJson(reader)
                    // Cleared even when the value is null, so an explicit null is kept instead of
                    // being replaced by the default.
                    mask = mask and 0x01.inv()
                }
            }
        }
        reader.endObject()

        // "gameInfo" was present: no default needs to be applied.
        if (mask == -2) {
            return ProfileExtendData(gameInfo)
        }

        // The parameter list must match the defaults constructor: the property type, an int mask
        // and the marker type.
        val ctor = constructorRef ?: ProfileExtendData::class.java.getDeclaredConstructor(
            ProfileGameInfo::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // Reached only with mask -1, so the constructor ignores the null gameInfo passed here and
        // applies the declared default; the trailing null fills the marker slot.
        return ctor.newInstance(gameInfo, mask, null)
    }

    @Suppress("UNCHECKED_CAST")
    override fun toJson(writer: JsonWriter, value: ProfileExtendData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The key is written even when gameInfo is null.
        writer.beginObject()
        writer.name("gameInfo")
        gameInfoAdapter.toJson(writer, value.gameInfo)
        writer.endObject()
    }
}
