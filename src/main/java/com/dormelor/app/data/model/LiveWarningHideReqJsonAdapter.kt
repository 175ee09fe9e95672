/*
 * Converts LiveWarningHideReq to and from a JSON object carrying one required string, userId.
 * Parsing scans every name, keeps userId and discards unknown names together with their values.
 * Writing emits just that name and value.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class LiveWarningHideReqJsonAdapter(moshi: Moshi) : JsonAdapter<LiveWarningHideReq>() {
    private val options: JsonReader.Options = JsonReader.Options.of("userId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): LiveWarningHideReq {
        var userId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws unexpectedNull right away. Only a key that never appears
                // reaches missingProperty below.
                0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return LiveWarningHideReq(userId ?: throw Util.missingProperty("userId", "userId", reader))
    }

    @Throws(IOException::class)
    override fun toJson(w: JsonWriter, v: LiveWarningHideReq?) {
        // A null request is rejected here, so callers writing optional values must wrap this
        // adapter with nullSafe().
        if (v == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        w.beginObject()
        w.name("userId"); stringAdapter.toJson(w, v.userId)
        w.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(LiveWarningHideReq)"
}
