/*
 * Converts ProfileUpdateAvatarReq to and from a JSON object whose one key, "path", must hold a
 * non-null string. Reading skips unknown keys but throws when path is null or absent, and writing
 * emits path through the String adapter.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProfileUpdateAvatarReqJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProfileUpdateAvatarReq>() {
    private val options: JsonReader.Options = JsonReader.Options.of("path")
    private val pathAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "path")

    override fun fromJson(reader: JsonReader): com.dormelor.app.data.model.ProfileUpdateAvatarReq {
        var path: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    {
                        // path
                        path = pathAdapter.fromJson(reader)
                        // The adapter is typed non-null but can still return null for a JSON null.
                        // That case fails here with a JsonDataException naming the field, so it
                        // never reaches the constructor.
                        if (path == null) {
                            throw Util.unexpectedNull(
                                "path",
                                "path",
                                reader
                            )
                        }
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
        return ProfileUpdateAvatarReq(
            path = path ?: throw Util.missingProperty("path", "path", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: com.dormelor.app.data.model.ProfileUpdateAvatarReq?) {
        // A null value is refused with IllegalArgumentException; callers that must handle null
        // wrap this adapter with nullSafe().
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("path")
        pathAdapter.toJson(writer, value_.path)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProfileUpdateAvatarReq)"
}
