/*
 * Converts UserIdReq to and from a JSON object with a single userId string. fromJson skips every
 * other name and throws if userId is null or never appears; toJson writes that one name. The
 * constructor is called directly, with no bitmask or reflection.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class UserIdReqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserIdReq>() {
    private val options: JsonReader.Options = JsonReader.Options.of("userId")

    private val userIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")

    override fun fromJson(reader: JsonReader): UserIdReq {
        reader.beginObject()
        var userId: String? = null
        while (reader.hasNext()) {
            // A repeated userId overwrites the earlier value, so only the last one reaches the
            // constructor.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    userId = userIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userId", "userId", reader)
                }
            }
        }
        reader.endObject()
        return UserIdReq(
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserIdReq?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        val value: UserIdReq =value_
        writer.beginObject()
        writer.name("userId")
        userIdAdapter.toJson(writer, value.userId)
        writer.endObject()
    }

    override fun toString(): String {
        // 31 = 21 + 9 + 1, the exact length of the result.
        return StringBuilder(31).append("GeneratedJsonAdapter(").append("UserIdReq").append(')').toString()
    }
}
