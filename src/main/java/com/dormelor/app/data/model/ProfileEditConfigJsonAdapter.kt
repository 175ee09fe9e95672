/*
 * Reads and writes ProfileEditConfig as a JSON object with the single required string key
 * "nicknameTips". fromJson skips any other key, rejects an explicit null during the loop and
 * rejects an absent key after it, then calls the constructor directly; toJson writes that one key.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProfileEditConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProfileEditConfig>() {

    /**
     * The only entry, so selectName returns 0 for "nicknameTips" and -1 for any other key.
     */
    val options: JsonReader.Options = JsonReader.Options.of("nicknameTips")

    val nicknameTipsAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "nicknameTips"
    )

    override fun toString(): String = "GeneratedJsonAdapter(ProfileEditConfig)"

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ProfileEditConfig {
        var nicknameTips: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If the key repeats, the last value read is kept.
                    nicknameTips = nicknameTipsAdapter.fromJson(reader)
                    if (nicknameTips == null) {
                        throw Util.unexpectedNull("nicknameTips", "nicknameTips", reader)
                    }
                }
            }
        }
        reader.endObject()

        // Reached when the key never appeared at all, which is reported as a missing property
        // rather than an unexpected null.
        if (nicknameTips == null) {
            throw Util.missingProperty("nicknameTips", "nicknameTips", reader)
        }

        return ProfileEditConfig(nicknameTips)
    }

    @Suppress("UNCHECKED_CAST")
    override fun toJson(writer: JsonWriter, value: ProfileEditConfig?) {
        // Writing a null config throws; wrap the adapter with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nicknameTips")
        nicknameTipsAdapter.toJson(writer, value.nicknameTips)
        writer.endObject()
    }
}
