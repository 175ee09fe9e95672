/*
 * Value holder for one remote user's publishing state in a room, with equality, hashing and text
 * form all taken over the same five fields.
 */
package app.anchor

import com.ss.bytertc.engine.data.RemoteStreamKey

class RoomUserStatus(
    val roomId: String,
    val userId: String,
    var isPublishAudio: Boolean,
    var isPublishVideo: Boolean,
    val streamId: RemoteStreamKey,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomUserStatus) return false
        val rtcRemoteStreamStateData = other
        return roomId == rtcRemoteStreamStateData.roomId && userId == rtcRemoteStreamStateData.userId && isPublishAudio == rtcRemoteStreamStateData.isPublishAudio && isPublishVideo == rtcRemoteStreamStateData.isPublishVideo && streamId == rtcRemoteStreamStateData.streamId
    }

    /**
     * Folds the fields in the same order as equals, with multiplier 31, so equal objects hash
     * alike; the two publish flags are mutable, so changing either one changes the hash.
     */
    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = result * 31 + userId.hashCode()
        result = result * 31 + isPublishAudio.hashCode()
        result = result * 31 + isPublishVideo.hashCode()
        result = result * 31 + streamId.hashCode()
        return result
    }

    override fun toString(): String {
        return "RoomUserStatus(roomId=$roomId, userId=$userId, isPublishAudio=$isPublishAudio, isPublishVideo=$isPublishVideo, streamId=$streamId)"
    }
}
