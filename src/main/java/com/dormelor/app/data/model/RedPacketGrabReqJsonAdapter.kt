/*
 * Converts RedPacketGrabReq to and from a JSON object through Moshi, with one String adapter
 * shared by id and yidunToken. Neither field has a default, so fromJson needs no mask or
 * reflection. It rejects an explicit null as soon as it is read and a missing key when the object
 * is built. toJson writes both keys in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RedPacketGrabReqJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RedPacketGrabReq>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "yidunToken")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): RedPacketGrabReq {
        var id: String? = null
        var yidunToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = idAdapter.fromJson(reader)
                    // An explicit null fails here, before the object ends.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    yidunToken = idAdapter.fromJson(reader)
                    if (yidunToken == null) {
                        throw Util.unexpectedNull("yidunToken", "yidunToken", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Any key still null here never appeared, since explicit nulls already threw; that absence
        // is reported as a missing property.
        return RedPacketGrabReq(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            yidunToken = yidunToken ?: throw Util.missingProperty("yidunToken", "yidunToken",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, req: RedPacketGrabReq?) {
        // Null requests are refused; wrap with nullSafe() to allow them.
        if (req == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, req.id)
        writer.name("yidunToken")
        idAdapter.toJson(writer, req.yidunToken)
        writer.endObject()
    }

    /**
     * 38 is the exact length of the built string.
     */
    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("RedPacketGrabReq").append(')') }
}
