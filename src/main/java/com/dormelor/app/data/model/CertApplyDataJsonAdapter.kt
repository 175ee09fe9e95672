/*
 * Reads and writes CertApplyData as a JSON object with optional video and attachment keys, sharing
 * one String adapter for both. Nothing is required: a missing key and a JSON null both leave the
 * field null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JsonAdapter for [CertApplyData].
 */
class CertApplyDataJsonAdapter(moshi: Moshi) : JsonAdapter<CertApplyData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("video", "attachment")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "video")

    public override fun fromJson(reader: JsonReader): CertApplyData {
        var video:      String? = null
        var attachment: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here, so {"video":null} and {} both give video = null.
                0 -> video      = stringAdapter.fromJson(reader)
                1 -> attachment = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CertApplyData(video = video, attachment = attachment)
    }

    public override fun toJson(writer: JsonWriter, value: CertApplyData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("video")
        // Both names are always written; for a null field the writer emits null or drops the pair,
        // depending on its serializeNulls setting.
        stringAdapter.toJson(writer, value.video)
        writer.name("attachment")
        stringAdapter.toJson(writer, value.attachment)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(CertApplyData)"
}
