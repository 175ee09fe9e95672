/*
 * Reads and writes GiftBlindBoxSendReq as a JSON object with the keys giftId, roomId and
 * yidunToken. Keys are matched by index through options and their values are collected into
 * nullable locals. The request is built only after the object ends, once all three are known.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ＜generated＞
 */
class GiftBlindBoxSendReqJsonAdapter(moshi: Moshi) :
	JsonAdapter<GiftBlindBoxSendReq?>() {
	/**
	 * Indexes 0, 1 and 2 here correspond to the when branches in fromJson.
	 */
	private val options: JsonReader.Options =
		JsonReader.Options.of("giftId", "roomId", "yidunToken")

	private val giftIdAdapter: JsonAdapter<Int> =
		moshi.adapter(Int::class.javaPrimitiveType,
			emptySet(), "giftId")

	/**
	 * One String adapter serves both roomId and yidunToken, even though its label names only
	 * roomId.
	 */
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
		emptySet(), "roomId")

	override fun fromJson(reader: JsonReader): GiftBlindBoxSendReq {
		var giftId: Int? = null

		var roomId: String? = null

		var yidunToken: String? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					// An explicit JSON null for any of the three keys throws at once, naming the
					// field and the reader's path.
					giftId = giftIdAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("giftId",
						"giftId",
						reader)
				}
				1 -> {
					roomId = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("roomId",
						"roomId",
						reader)
				}
				2 -> {
					yidunToken = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("yidunToken",
						"yidunToken",
						reader)
				}
				-1 -> {
					// An unlisted key and its value are skipped.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()

		// A key that never appeared throws a missing-property error here, and a repeated key keeps
		// its last value.
		return GiftBlindBoxSendReq(
			giftId = giftId ?: throw com.squareup.moshi.internal.Util.missingProperty("giftId", "giftId", reader),
			roomId = roomId ?: throw com.squareup.moshi.internal.Util.missingProperty("roomId", "roomId", reader),
			yidunToken = yidunToken ?: throw com.squareup.moshi.internal.Util.missingProperty("yidunToken", "yidunToken", reader)
		)
	}

	/**
	 * A null request is rejected, so writing JSON null needs this adapter wrapped with nullSafe();
	 * otherwise all three keys are always written in a fixed order.
	 */
	override fun toJson(writer: JsonWriter, req: GiftBlindBoxSendReq?) {
		if (req == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		writer.name("giftId")
		giftIdAdapter.toJson(writer, req.giftId)
		writer.name("roomId")
		stringAdapter.toJson(writer, req.roomId)
		writer.name("yidunToken")
		stringAdapter.toJson(writer, req.yidunToken)
		writer.endObject()
	}

	override fun toString(): String {
		return "GeneratedJsonAdapter(GiftBlindBoxSendReq)"
	}
}
