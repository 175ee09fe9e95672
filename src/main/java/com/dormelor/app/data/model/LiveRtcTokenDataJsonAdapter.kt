/*
 * Reads and writes LiveRtcTokenData as a JSON object with a numeric expireTime and the strings
 * token and userId. It keeps two delegate adapters from moshi, one for the primitive long and one
 * shared by both strings. fromJson dispatches on each key's table index, skips unknown keys, and
 * requires all three keys before building the value. toJson writes expireTime, token and userId in
 * that order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveRtcTokenDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LiveRtcTokenData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("expireTime", "token", "userId")
    /**
     * The adapter is requested for the primitive long type, and the decoded value is held in a
     * nullable Long local until construction. The null of that local marks an absent key.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(
            Long::class.javaPrimitiveType!!,
            emptySet(),
            "expireTime",
        )
    /**
     * The same String adapter decodes both token and userId. The "token" argument is only the name
     * passed to moshi when the adapter is created.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "token",
        )

    override fun fromJson(reader: JsonReader): LiveRtcTokenData {
        reader.beginObject()
        var expireTime: Long? = null
        var token: String? = null
        var userId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(
                options
            )) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Index 0 is the first name in options, expireTime, so this branch must use the
                // long adapter rather than the String one.
                0 ->
                    expireTime =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("expireTime", "expireTime", reader)
                1 ->
                    token =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("token", "token", reader)
                2 ->
                    userId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("userId", "userId", reader)
            }
        }
        reader.endObject()
        // The object is built only after every key has been consumed. A document lacking userId,
        // for example, throws missingProperty naming userId even though token and expireTime were
        // read.
        return LiveRtcTokenData(
            expireTime =
                expireTime ?: throw Util.missingProperty("expireTime", "expireTime", reader),
            token =
                token ?: throw Util.missingProperty("token", "token", reader),
            userId =
                userId ?: throw Util.missingProperty("userId", "userId", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: LiveRtcTokenData?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expireTime")
        longAdapter.toJson(writer, value.expireTime)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.endObject()
    }

    /**
     * 38 equals 21 prefix characters, plus 16 for LiveRtcTokenData, plus 1 for the closing
     * parenthesis, so the builder never grows.
     */
    override fun toString(): String =
        buildString(38) {
            append("GeneratedJsonAdapter(").append("LiveRtcTokenData").append(')')
        }
}
