/*
 * Serialises LiveRtcStreamOperateReq as a JSON object holding the three required strings roomId,
 * userId and operate. fromJson walks the object key by key and stores recognised values in
 * nullable locals, discarding anything else. It then constructs the request once the closing brace
 * is consumed, failing if any key is absent or null. toJson writes all three keys in declaration
 * order, using one String adapter shared by every field.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveRtcStreamOperateReqJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LiveRtcStreamOperateReq>() {
    /**
     * The indices 0 to 2 assigned by this list are the values the when in fromJson switches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("roomId", "userId", "operate")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "roomId",
        )

    override fun fromJson(reader: JsonReader): LiveRtcStreamOperateReq {
        reader.beginObject()
        var roomId: String? = null
        var userId: String? = null
        var operate: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(
                options
            )) {
                -1 -> {
                    // Both the unrecognised name and its value, even a nested object or array,
                    // must be consumed before reading continues. Otherwise the next selectName
                    // would see a value where it expects a name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->
                    roomId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("roomId", "roomId", reader)
                1 ->
                    userId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("userId", "userId", reader)
                2 ->
                    operate =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("operate", "operate", reader)
            }
        }
        reader.endObject()
        // Missing keys are detected only here, after the whole object is read, so the input order
        // of keys does not matter. For a repeated key, the last occurrence is the one kept.
        return LiveRtcStreamOperateReq(
            roomId =
                roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
            userId =
                userId ?: throw Util.missingProperty("userId", "userId", reader),
            operate =
                operate ?: throw Util.missingProperty("operate", "operate", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: LiveRtcStreamOperateReq?,
    ) {
        // A null request cannot be written directly and throws NullPointerException. Callers
        // writing an optional value need the adapter's nullSafe() wrapper, which writes JSON null
        // instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("roomId")
        stringAdapter.toJson(writer, value.roomId)
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.name("operate")
        stringAdapter.toJson(writer, value.operate)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(45) {
            append("GeneratedJsonAdapter(").append("LiveRtcStreamOperateReq").append(')')
        }
}
