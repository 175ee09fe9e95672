/*
 * Converts between ImUserInfo and a JSON object with a nested "user" object and a string-to-string
 * "ext" map. The JSON name "user" maps to the Kotlin property _user, so the error calls pass both
 * names. Nested parsing goes to the User adapter from Moshi and to a parameterized Map adapter.
 * fromJson requires both fields after endObject. toJson writes them back under their JSON names.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ImUserInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ImUserInfo>() {
    /**
     * The JSON names here are "user" and "ext"; selectName returns 0 and 1 for them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user", "ext")

    /**
     * The delegate is tagged with the property name "_user", while the JSON key it reads is
     * "user".
     */
    private val userAdapter: JsonAdapter<User> =
        moshi.adapter(
            User::class.java,
            emptySet(),
            "_user",
        )

    /**
     * Both key and value type must be String, so a non-string value inside "ext" fails parsing in
     * this delegate.
     */
    private val mapAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java,
            ),
            emptySet(),
            "ext",
        )

    override fun fromJson(reader: JsonReader): ImUserInfo {
        var user: User? = null
        var ext: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The first argument names the Kotlin property and the second the JSON key, so
                // errors mention both _user and user.
                0 ->
                    user =
                        userAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "_user",
                                "user",
                                reader,
                            )

                // A JSON null for "ext" throws, while an empty object {} gives an empty map.
                1 ->
                    ext =
                        mapAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "ext",
                                "ext",
                                reader,
                            )

                -1 -> {
                    // Unrecognised keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are required, so a payload without "ext" fails even if "user" is present.
        return ImUserInfo(
            _user = user ?: throw Util.missingProperty("_user", "user", reader),
            ext = ext ?: throw Util.missingProperty("ext", "ext", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ImUserInfo?,
    ) {
        // This adapter does not accept null and must be wrapped with nullSafe() to write it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        userAdapter.toJson(writer, value_._user)
        writer.name("ext")
        mapAdapter.toJson(writer, value_.ext)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ImUserInfo)"
}
