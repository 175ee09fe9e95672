package ext

import com.dormelor.app.data.model.PublicProfile
import com.dormelor.app.data.model.User
import com.dormelor.app.data.model.UserInfo2

// A user's live state is the JSON field lStatus: 1 while the user is
// broadcasting a live room (UserPageInfoFragment writes 1/0 for living/not living); 2 is taken
// here as an open chat room (entered through liveRoomByChatUserId).

/** The user is live now, so tapping the avatar enters the room. */
val UserInfo2?.isLiveRoom: Boolean get() = this?.lStatus == 1L

/** The user has an open chat room to enter. */
val UserInfo2?.isChatEnabled: Boolean get() = this?.lStatus == 2L

/** The basic user of a fetched public profile (the same JSON fields). */
fun PublicProfile.toUser(): User = User(
    userId = userId,
    numId = numId,
    nickname = nickname,
    level = level,
    gender = gender,
    title = title,
    avatar = avatar,
    borderId = borderId,
    showId = showId,
    lStatus = lStatus,
    role = role,
    vipLevel = vipLevel,
    certificate = certificate
)
