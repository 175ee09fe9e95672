/*
 * Carries a room's status in fifteen fields, four of which are nullable, together with a factory
 * that builds one from a FeedItem.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoomStatusNotify(
	val roomId: String,
	val anchor: User,
	val sessionId: String,
	val sessionStartAt: Long,
	val stopReason: Int,
	val online: Long,
	val rank10: List<User>?,
	val likes: Long,
	val status: Long,
	val pkStatus: RoomPKStatusNotify?,
	val linkStatus: RoomAudioLinkStatus?,
	val paused: Boolean,
	val luckyScore: Long,
	val levelMax : Long?,
	val mute: Boolean)
{
	companion object {
		/**
		 * Only roomId, user, sessionId and status are taken from the FeedItem. rank10 gets an
		 * empty list, the other nullable fields get null, numbers get zero and flags get false.
		 */
		fun fromFeedItem(data:FeedItem) : RoomStatusNotify {
			return RoomStatusNotify(data.roomId, data.user, data.sessionId,
				0,0, 0, listOf(), 0,
				data.status,null,null,false,0,null,false)
		}
	}
}
