/*
 * Converts ProfileUpdateAvatarResp to and from a JSON object with the optional keys "result" and
 * "status". fromJson clears one bit of a mask for each key it reads. It calls the constructor
 * directly when both keys were seen. Otherwise it calls a cached reflective constructor that takes
 * the mask, so any parameter whose bit stays set gets its declared null default. toJson passes
 * both fields to their adapters in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProfileUpdateAvatarRespJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProfileUpdateAvatarResp>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result", "status")
    private val resultAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "result")
    /**
     * The boxed Integer type is requested so that a JSON null reads as a null status instead of
     * failing as a primitive int.
     */
    private val statusAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "status")

    @Volatile
    private var constructorRef: Constructor<com.dormelor.app.data.model.ProfileUpdateAvatarResp>? = null

    override fun fromJson(reader: JsonReader): com.dormelor.app.data.model.ProfileUpdateAvatarResp {
        var mask0 = -1
        var result: String? = null
        var status: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    {
                        // result
                        result = resultAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }

                1 ->
                    {
                        // status
                        status = statusAdapter.fromJson(reader)
                        // status owns bit 1: -1 AND 0xfffffffd clears 0x2. Once result is also
                        // read, the mask is 0xfffffffc.
                        mask0 = mask0 and 0xfffffffd.toInt()
                    }

                -1 ->
                    {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
            }
        }
        reader.endObject()
        // Example: a body with only "status" leaves mask0 at 0xfffffffe. Bit 0 stays set, so the
        // reflective branch gives result its default of null.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters are present
            ProfileUpdateAvatarResp(
                result = result,
                status = status,
            )
        } else {
            val localConstructor: Constructor<com.dormelor.app.data.model.ProfileUpdateAvatarResp> =
                this.constructorRef ?: com.dormelor.app.data.model.ProfileUpdateAvatarResp::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                result,
                status,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: com.dormelor.app.data.model.ProfileUpdateAvatarResp?) {
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("result")
        // Null fields are still handed to their adapters; whether the key then appears in the
        // output depends on the writer's serializeNulls setting.
        resultAdapter.toJson(writer, value_.result)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProfileUpdateAvatarResp)"
}
