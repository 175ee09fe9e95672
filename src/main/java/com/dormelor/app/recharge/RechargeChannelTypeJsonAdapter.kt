/*
 * Reads and writes RechargeChannelType as a JSON object holding one string field, channel. Unknown
 * keys are skipped, and a null or absent channel throws.
 */
package com.dormelor.app.recharge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * 充值渠道 json解析器
 */
class RechargeChannelTypeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RechargeChannelType>() {
    /**
     * Index 0 is the only known branch in fromJson.
     */
    private val options = JsonReader.Options.of("channel")

    private val channelAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "channel")

    override fun fromJson(reader: JsonReader): RechargeChannelType {
        var channelTmp: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If channel appears more than once, the last value is kept.
                0 -> channelTmp =
                    channelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "channel",
                        "channel",
                        reader
                    )

                -1 -> {// Unknown name, skip it.
                    // The name is still unread after selectName returns -1, so it is skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing channel is detected only after endObject, once every key has been seen.
        val channel = channelTmp ?: throw Util.missingProperty("channel", "channel", reader)
        return RechargeChannelType(channel = channel)
    }

    /**
     * Writes an object with the single name channel, and passing null throws, so nullable use
     * needs nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: RechargeChannelType?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channel")
        channelAdapter.toJson(writer, value_.channel)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RechargeChannelType)"
}
