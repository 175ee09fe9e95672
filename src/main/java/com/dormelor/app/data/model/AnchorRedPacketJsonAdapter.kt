/*
 * Converts AnchorRedPacket to and from a JSON object with nine keys, passing each value to a child
 * adapter obtained once from Moshi in the constructor. fromJson gathers values into nullable
 * locals while reading keys in any order. It builds the object only after endObject, so required
 * fields are checked once the whole object is read. "condition", "gifts" and "forTest" may stay
 * null, while the other six must appear with non-null values. toJson writes all nine keys in a
 * fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AnchorRedPacketJsonAdapter(
	moshi: Moshi
) : JsonAdapter<AnchorRedPacket>() {
	/**
	 * Positions 0 to 8 are the branch numbers in fromJson; a new key must be appended here and
	 * given a matching branch.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("id", "sender", "condition",
			"grabStartAt", "countdown", "count", "value", "gifts", "forTest")

	private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

	private val senderAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "sender")

	private val conditionAdapter: JsonAdapter<AnchorRedPacketCondition?> =
			moshi.adapter(AnchorRedPacketCondition::class.java, emptySet(), "condition")

	/**
	 * This single Long adapter is shared by grabStartAt, count and value, although it is requested
	 * under the name grabStartAt.
	 */
	private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "grabStartAt")

	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "countdown")

	/**
	 * Types.newParameterizedType builds the List<AnchorRedPacketGift> type, so Moshi supplies a
	 * list adapter that handles each element with the gift adapter.
	 */
	private val giftsAdapter: JsonAdapter<List<AnchorRedPacketGift>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
			AnchorRedPacketGift::class.java), emptySet(), "gifts")

	/**
	 * javaObjectType asks for java.lang.Boolean rather than primitive boolean, matching the
	 * nullable forTest property.
	 */
	private val forTestAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "forTest")

	public override fun toString(): String = buildString(37) {
		append("GeneratedJsonAdapter(").append("AnchorRedPacket").append(')')
	}

	public override fun fromJson(reader: JsonReader): AnchorRedPacket {
		var id: String? = null
		var sender: User? = null
		var condition: AnchorRedPacketCondition? = null
		var grabStartAt: Long? = null
		var countdown: Int? = null
		var count: Long? = null
		var value: Long? = null
		var gifts: List<AnchorRedPacketGift>? = null
		var forTest: Boolean? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// A key that appears twice overwrites the earlier value. An explicit null for a
			// required key throws right here, before the rest of the object is read.
			when (reader.selectName(this.options)) {
				0 -> id = this.idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
				1 -> sender = this.senderAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("sender", "sender", reader)
				2 -> condition = this.conditionAdapter.fromJson(reader)
				3 -> grabStartAt = this.longAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("grabStartAt", "grabStartAt", reader)
				4 -> countdown = this.intAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("countdown", "countdown", reader)
				5 -> count = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
				6 -> value = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
				7 -> gifts = this.giftsAdapter.fromJson(reader)
				8 -> forTest = this.forTestAdapter.fromJson(reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Arguments are evaluated in written order, so the first missing required key is the one
		// reported; for example, a body lacking both "sender" and "count" reports "sender".
		return AnchorRedPacket(
			id = id ?: throw Util.missingProperty("id", "id", reader),
			sender = sender ?: throw Util.missingProperty("sender", "sender", reader),
			condition = condition, grabStartAt =
					grabStartAt ?: throw Util.missingProperty("grabStartAt", "grabStartAt", reader),
			countdown = countdown ?: throw Util.missingProperty("countdown", "countdown", reader),
			count = count ?: throw Util.missingProperty("count", "count", reader),
			value = value ?: throw Util.missingProperty("value__", "value", reader),
			gifts = gifts, forTest = forTest)
	}

	public override fun toJson(writer: JsonWriter, value_: AnchorRedPacket?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		// Keys are written in the same order as options, whatever order they were read in.
		writer.beginObject()
		writer.name("id")
		this.idAdapter.toJson(writer, value_.id)
		writer.name("sender")
		this.senderAdapter.toJson(writer, value_.sender)
		writer.name("condition")
		this.conditionAdapter.toJson(writer, value_.condition)
		writer.name("grabStartAt")
		this.longAdapter.toJson(writer, value_.grabStartAt)
		writer.name("countdown")
		this.intAdapter.toJson(writer, value_.countdown)
		writer.name("count")
		this.longAdapter.toJson(writer, value_.count)
		writer.name("value")
		this.longAdapter.toJson(writer, value_.value)
		writer.name("gifts")
		this.giftsAdapter.toJson(writer, value_.gifts)
		writer.name("forTest")
		this.forTestAdapter.toJson(writer, value_.forTest)
		writer.endObject()
	}
}
