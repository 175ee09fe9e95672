/*
 * Converts AnchorRedPacketWinner to and from a JSON object with keys "user", "coins" and "gifts",
 * passing each value to an adapter obtained once from Moshi. Reading holds values in nullable
 * locals, skips unknown keys and builds the object after endObject. "user" and "coins" are
 * required and "gifts" is optional. Writing emits the three keys in that fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AnchorRedPacketWinnerJsonAdapter(
	moshi: Moshi
) : JsonAdapter<AnchorRedPacketWinner>() {
	private val options: JsonReader.Options = JsonReader.Options.of("user", "coins", "gifts")

	private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

	private val coinsAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "coins")

	private val giftsAdapter: JsonAdapter<List<AnchorRedPacketGift>?> = moshi.adapter(Types.newParameterizedType(List::class.java, AnchorRedPacketGift::class.java), emptySet(), "gifts")

	/**
	 * Capacity 43 is exactly 21 characters of prefix, 21 of the type name and 1 for the closing
	 * parenthesis.
	 */
	public override fun toString(): String = buildString(43) {
		append("GeneratedJsonAdapter(").append("AnchorRedPacketWinner").append(')')
	}

	public override fun fromJson(reader: JsonReader): AnchorRedPacketWinner {
		var user: User? = null
		var coins: Long? = null
		var gifts: List<AnchorRedPacketGift>? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(this.options)) {
				// A null "user" fails here at once, while an absent "user" fails only at
				// construction, after the remaining keys have been read.
				0 -> user = this.userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
				1 -> coins = this.coinsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coins", "coins", reader)
				// There is no null check here, so gifts stays null when the key is absent.
				2 -> gifts = this.giftsAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return AnchorRedPacketWinner(
			user = user ?: throw Util.missingProperty("user", "user", reader),
			coins = coins ?: throw Util.missingProperty("coins", "coins", reader),
			gifts = gifts
		)
	}

	public override fun toJson(writer: JsonWriter, value_: AnchorRedPacketWinner?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("user")
		this.userAdapter.toJson(writer, value_.user)
		writer.name("coins")
		this.coinsAdapter.toJson(writer, value_.coins)
		writer.name("gifts")
		this.giftsAdapter.toJson(writer, value_.gifts)
		writer.endObject()
	}
}
