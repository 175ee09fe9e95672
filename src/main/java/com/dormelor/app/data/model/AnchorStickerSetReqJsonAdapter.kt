/*
 * Reads and writes AnchorStickerSetReq as a JSON object holding one "content" string, handing the
 * string work to an adapter taken from the supplied Moshi instance. fromJson scans the object,
 * keeps the last "content" value it meets and skips every other name, while toJson always writes
 * that single field.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AnchorStickerSetReqJsonAdapter(moshi: Moshi) : JsonAdapter<AnchorStickerSetReq>() {
    private val options: JsonReader.Options = JsonReader.Options
        .of("content")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "content")

    override fun fromJson(reader: JsonReader): AnchorStickerSetReq {
        var content: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches against options, so 0 means "content" and -1 means any other
            // name; when "content" never appears, content stays null.
            when (reader.selectName(options)) {
                0 -> content = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AnchorStickerSetReq(
            content = content
        )
    }

    override fun toJson(writer: JsonWriter, value_: AnchorStickerSetReq?) {
        if (value_ == null) {
            throw NullPointerException("""value_ was null! Wrap in .nullSafe() to write nullable values.""")
        }
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AnchorStickerSetReq)"
    }
}
