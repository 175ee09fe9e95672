/*
 * Reads and writes LiveWarningConfirmReq as a JSON object with one required string, warningId.
 * fromJson walks the object's names, keeps the one it knows and skips the rest, then builds the
 * request. toJson writes that single field back out.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class LiveWarningConfirmReqJsonAdapter(moshi: Moshi) : JsonAdapter<LiveWarningConfirmReq>() {
    /**
     * selectName returns 0 for warningId and -1 for any other name, which the when below discards.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("warningId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "warningId")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): LiveWarningConfirmReq {
        var warningId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here fails at once. A missing key fails only after the loop ends. If
                // the key appears twice, the later value wins.
                0 -> warningId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("warningId", "warningId", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return LiveWarningConfirmReq(warningId ?: throw Util.missingProperty("warningId", "warningId", reader))
    }

    @Throws(IOException::class)
    override fun toJson(w: JsonWriter, v: LiveWarningConfirmReq?) {
        if (v == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        w.beginObject()
        w.name("warningId"); stringAdapter.toJson(w, v.warningId)
        w.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(LiveWarningConfirmReq)"
}
