/*
 * Converts AnchorRedPacketResult to and from a JSON object with keys "id", "pid", "coins" and
 * "gifts". Values are held in nullable locals while keys are read in any order, and the object is
 * built only after endObject. "id", "pid" and "coins" are required, while "gifts" may be absent.
 * Writing emits all four keys in that order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AnchorRedPacketResultJsonAdapter(
	moshi: Moshi
) : JsonAdapter<AnchorRedPacketResult>() {
	private val options: JsonReader.Options = JsonReader.Options.of("id", "pid", "coins", "gifts")

	/**
	 * This String adapter also reads and writes "pid", since both fields are non-null strings.
	 */
	private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

	private val coinsAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "coins")

	/**
	 * The list type is built with Types.newParameterizedType, so each element goes through
	 * AnchorRedPacketGift's adapter.
	 */
	private val giftsAdapter: JsonAdapter<List<AnchorRedPacketGift>?> = moshi.adapter(Types.newParameterizedType(List::class.java, AnchorRedPacketGift::class.java), emptySet(), "gifts")

	public override fun toString(): String = buildString(43) {
		append("GeneratedJsonAdapter(").append("AnchorRedPacketResult").append(')')
	}

	/**
	 * For example, {"id":"a","coins":5} throws the missing-property error for "pid" after the
	 * object closes, while {"id":null} fails as soon as that null is read.
	 */
	public override fun fromJson(reader: JsonReader): AnchorRedPacketResult {
		var id: String? = null
		var pid: String? = null
		var coins: Long? = null
		var gifts: List<AnchorRedPacketGift>? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(this.options)) {
				0 -> id = this.idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
				1 -> pid = this.idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pid", "pid", reader)
				2 -> coins = this.coinsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coins", "coins", reader)
				3 -> gifts = this.giftsAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return AnchorRedPacketResult(
			id = id ?: throw Util.missingProperty("id", "id", reader),
			pid = pid ?: throw Util.missingProperty("pid", "pid", reader),
			coins = coins ?: throw Util.missingProperty("coins", "coins", reader),
			gifts = gifts
		)
	}

	public override fun toJson(writer: JsonWriter, value_: AnchorRedPacketResult?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("id")
		this.idAdapter.toJson(writer, value_.id)
		writer.name("pid")
		this.idAdapter.toJson(writer, value_.pid)
		writer.name("coins")
		this.coinsAdapter.toJson(writer, value_.coins)
		writer.name("gifts")
		this.giftsAdapter.toJson(writer, value_.gifts)
		writer.endObject()
	}
}
