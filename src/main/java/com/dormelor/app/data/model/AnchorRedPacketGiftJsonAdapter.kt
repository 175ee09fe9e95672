/*
 * Reads and writes AnchorRedPacketGift as a JSON object with keys "count" and "giftId", passing
 * each to a Long or Int adapter. Both keys are required. An explicit null fails as soon as it is
 * read, and an absent key fails only once the object has been closed. Writing always emits both
 * keys in this order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AnchorRedPacketGiftJsonAdapter(
	moshi: Moshi
) : JsonAdapter<AnchorRedPacketGift>() {
	/**
	 * Each name's position here is its branch number in fromJson, so the names must keep this
	 * order.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("count", "giftId")

	private val countAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "count")

	private val giftIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "giftId")

	public override fun toString(): String = buildString(41) {
		append("GeneratedJsonAdapter(").append("AnchorRedPacketGift").append(')')
	}

	public override fun fromJson(reader: JsonReader): AnchorRedPacketGift {
		var count: Long? = null
		var giftId: Int? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// selectName returns the matched option's index, or -1 for a name not in options; for
			// -1 the name and its value are both skipped.
			when (reader.selectName(this.options)) {
				0 -> count = this.countAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("count", "count", reader)
				1 -> giftId = this.giftIdAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("giftId", "giftId", reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return AnchorRedPacketGift(
			count = count ?: throw Util.missingProperty("count", "count", reader),
			giftId = giftId ?: throw Util.missingProperty("giftId", "giftId", reader)
		)
	}

	public override fun toJson(writer: JsonWriter, value_: AnchorRedPacketGift?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("count")
		this.countAdapter.toJson(writer, value_.count)
		writer.name("giftId")
		this.giftIdAdapter.toJson(writer, value_.giftId)
		writer.endObject()
	}
}
