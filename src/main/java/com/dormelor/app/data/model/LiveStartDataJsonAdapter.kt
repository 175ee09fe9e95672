/*
 * Maps LiveStartData to a five-key JSON object: pushStream, roomId, token and sessionId as
 * strings, and expireTime as a long. Two delegate adapters come from moshi at construction, one
 * String adapter reused for all four strings and one primitive long adapter. fromJson matches each
 * key to an index and collects values in nullable locals, ignoring unrecognised keys. It builds
 * the result only after the object ends. toJson emits the five keys in the same order as the
 * options table.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveStartDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LiveStartData>() {
    /**
     * Index order here is pushStream 0, roomId 1, expireTime 2, token 3 and sessionId 4. The when
     * branches, and the choice of long adapter for branch 2, depend on it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("pushStream", "roomId", "expireTime", "token", "sessionId")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "pushStream",
        )
    /**
     * Only expireTime goes through this adapter. Every other field uses stringAdapter, even though
     * that adapter was created under the name pushStream.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(
            Long::class.javaPrimitiveType!!,
            emptySet(),
            "expireTime",
        )

    override fun fromJson(reader: JsonReader): LiveStartData {
        reader.beginObject()
        var pushStream: String? = null
        var roomId: String? = null
        var expireTime: Long? = null
        var token: String? = null
        var sessionId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(
                options
            )) {
                -1 -> {
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key, whatever the type of the ignored value.
                    reader.skipValue()
                }
                0 ->
                    pushStream =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("pushStream", "pushStream", reader)
                1 ->
                    roomId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("roomId", "roomId", reader)
                // Branch 2 is the only numeric field, and its value is decoded through longAdapter
                // before being boxed into the nullable local.
                2 ->
                    expireTime =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("expireTime", "expireTime", reader)
                3 ->
                    token =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("token", "token", reader)
                4 ->
                    sessionId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("sessionId", "sessionId", reader)
            }
        }
        reader.endObject()
        // Every field is required, so each null local here throws missingProperty. For example, a
        // payload with all keys but sessionId fails on sessionId after the other four values were
        // read. When a key repeats, its last value is used.
        return LiveStartData(
            pushStream =
                pushStream ?: throw Util.missingProperty("pushStream", "pushStream", reader),
            roomId =
                roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
            expireTime =
                expireTime ?: throw Util.missingProperty("expireTime", "expireTime", reader),
            token =
                token ?: throw Util.missingProperty("token", "token", reader),
            sessionId =
                sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: LiveStartData?,
    ) {
        // Passing null throws instead of writing JSON null. The message points callers to
        // nullSafe(), which handles null before this method runs.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pushStream")
        stringAdapter.toJson(writer, value.pushStream)
        writer.name("roomId")
        stringAdapter.toJson(writer, value.roomId)
        writer.name("expireTime")
        longAdapter.toJson(writer, value.expireTime)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("sessionId")
        stringAdapter.toJson(writer, value.sessionId)
        writer.endObject()
    }

    /**
     * The capacity 35 is 21 prefix characters, plus 13 for LiveStartData, plus the closing
     * parenthesis.
     */
    override fun toString(): String =
        buildString(35) {
            append("GeneratedJsonAdapter(").append("LiveStartData").append(')')
        }
}
