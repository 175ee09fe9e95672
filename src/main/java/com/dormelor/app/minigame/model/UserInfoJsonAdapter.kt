/*
 * Reads and writes UserInfo as a JSON object with the string keys nickName and avatarUrl, both
 * required and non-null. fromJson sends each key, by its index in options, to the single String
 * delegate and skips unrecognised keys. It fails if either value is null or absent, checking
 * nickName first, and toJson writes nickName then avatarUrl.
 */
package com.dormelor.app.minigame.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UserInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserInfo>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "nickName",
            "avatarUrl"
        )

    /**
     * The same String delegate decodes both nickName and avatarUrl; the "nickName" label passed to
     * moshi.adapter does not tie it to one key.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "nickName"
        )

    override fun fromJson(
        reader: JsonReader
    ): UserInfo {

        reader.beginObject()

        // Key order in the input does not matter: {"avatarUrl":"a","nickName":"n"} fills avatarUrl
        // on the first pass through the loop and nickName on the second.
        var nickName: String? = null
        var avatarUrl: String? = null

        while (reader.hasNext()) {

            when (reader.selectName(options)) {

                0 -> {

                    nickName =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "nickName",
                                "nickName",
                                reader
                            )

                }

                1 -> {

                    avatarUrl =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "avatarUrl",
                                "avatarUrl",
                                reader
                            )

                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

            }

        }

        // Closing the object first means the checks below run only once the whole object has been
        // consumed, so an absent key is reported only after all other keys were read.
        reader.endObject()

        if (nickName == null)
            throw Util.missingProperty(
                "nickName",
                "nickName",
                reader
            )

        if (avatarUrl == null)
            throw Util.missingProperty(
                "avatarUrl",
                "avatarUrl",
                reader
            )

        return UserInfo(
            nickName = nickName,
            avatarUrl = avatarUrl
        )

    }

    override fun toJson(
        writer: JsonWriter,
        value: UserInfo?
    ) {

        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()

        writer.name("nickName")
        stringAdapter.toJson(writer, value.nickName)

        writer.name("avatarUrl")
        stringAdapter.toJson(writer, value.avatarUrl)

        writer.endObject()

    }

    override fun toString(): String =
        "GeneratedJsonAdapter(UserInfo)"

}
