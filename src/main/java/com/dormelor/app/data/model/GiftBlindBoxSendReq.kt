/*
 * Carries a gift id, a room id and a token, all required, as a request body. equals, hashCode and
 * toString cover all three values, so two requests holding the same values compare equal.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GiftBlindBoxSendReq (
	val giftId: Int,
	val roomId: String,
	val yidunToken: String,
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is GiftBlindBoxSendReq) return false

		if (giftId != other.giftId) return false
		if (roomId != other.roomId) return false
		if (yidunToken != other.yidunToken) return false

		return true
	}

	override fun hashCode(): Int {
		var result = giftId
		result = 31 * result + roomId.hashCode()
		result = 31 * result + yidunToken.hashCode()
		return result
	}

	override fun toString(): String {
		return "GiftBlindBoxSendReq(giftId=$giftId, roomId=$roomId, yidunToken=$yidunToken)"
	}
}
