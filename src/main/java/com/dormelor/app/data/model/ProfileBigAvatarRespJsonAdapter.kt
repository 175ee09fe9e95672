/*
 * Reads and writes ProfileBigAvatarResp as a JSON object with a single url key. fromJson clears
 * bit 0 of mask0 when url is read. If it was read, fromJson uses the primary constructor.
 * Otherwise it calls the defaults constructor through reflection with the mask, and caches that
 * constructor in constructorRef. toJson always writes url, even when it is null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ProfileBigAvatarRespJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileBigAvatarResp>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    /**
     * Nullable adapter, so "url": null is accepted and stored as null instead of throwing.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

    @Volatile
    private var constructorRef: Constructor<ProfileBigAvatarResp>? = null
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ProfileBigAvatarResp").append(')')
    }

    public override fun fromJson(reader: JsonReader): ProfileBigAvatarResp {
        var url: String? = null
        reader.beginObject()
        // -1 means no key has been seen yet, and bit 0 stays set until url is read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    url = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                else -> continue
            }
        }
        reader.endObject()

        // If url was read, the mask is 0xfffffffe and the constructor is called directly. If url
        // is absent, the mask stays -1, bit 0 stays set, and the reflected constructor applies the
        // default null.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ProfileBigAvatarResp(
                url = url
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = constructorRef ?:
                ProfileBigAvatarResp::class.java.getDeclaredConstructor(
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
               ).also { constructorRef = it }

            localConstructor.newInstance(
                    url,
                    mask0,
                    null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: ProfileBigAvatarResp?) {
        // A null value throws; wrap the adapter with nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)

        writer.endObject()
    }
}
