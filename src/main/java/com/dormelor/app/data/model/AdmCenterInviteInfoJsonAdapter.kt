/*
 * Converts AdmCenterInviteInfo to and from a JSON object with Moshi, reading both strings through
 * one shared String adapter. fromJson collects each field into a nullable local and builds the
 * object only after the closing brace. Because of that, key order does not matter and a repeated
 * key keeps its last value. toJson writes both keys in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdmCenterInviteInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdmCenterInviteInfo>() {
    /**
     * The position of each name is the number selectName returns, so 0 handles inviteCode and 1
     * handles inviteUrl.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("inviteCode", "inviteUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "inviteCode")

    /**
     * 41 is the exact length of the result: 21 for the prefix, 19 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("AdmCenterInviteInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): AdmCenterInviteInfo {
        var inviteCode: String? = null
        var inviteUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    inviteCode = stringAdapter.fromJson(reader)
                    // A key present with a JSON null fails here while reading. An absent key only
                    // fails after endObject.
                    if (inviteCode == null) {
                        throw Util.unexpectedNull("inviteCode", "inviteCode", reader)
                    }
                }

                1 -> {
                    inviteUrl = stringAdapter.fromJson(reader)
                    if (inviteUrl == null) {
                        throw Util.unexpectedNull("inviteUrl", "inviteUrl", reader)
                    }
                }

                // unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdmCenterInviteInfo(
            inviteCode = inviteCode ?: throw Util.missingProperty("inviteCode", "inviteCode", reader),
            inviteUrl = inviteUrl ?: throw Util.missingProperty("inviteUrl", "inviteUrl", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AdmCenterInviteInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("inviteCode")
        stringAdapter.toJson(writer, value.inviteCode)
        writer.name("inviteUrl")
        stringAdapter.toJson(writer, value.inviteUrl)
        writer.endObject()
    }
}
