/*
 * Routes the user from a room, anchor id or user record to a live room or user page. Called inside
 * SingleInstanceLiveActivity, the two open functions compare the target with the anchor already
 * shown. A match finishes the activity and reports false. Otherwise the current item is passed as
 * origin. launchLiveOrUserPage calls them after checking the user's status.
 */
package app.settings

import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.common.safeApiCall
import com.dormelor.app.data.api.ApiClient
import util.GuildMemberUtil
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isSuccess
import com.dormelor.app.data.model.showError
import com.dormelor.app.data.model.FeedItem
import com.dormelor.app.data.model.UserInfo2
import com.dormelor.app.live.room.SingleInstanceLiveActivity
import com.dormelor.app.userPage.UserPageActivity
import kotlinx.coroutines.launch

fun ComponentActivity.openLiveRoom(
    room: FeedItem,
    normalFeedItem: FeedItem? = null,
    completion: ((Boolean) -> Unit)? = null
) {
    // Only this branch can reuse the running live screen's feed item.
    if (this is SingleInstanceLiveActivity) {
        val currentFeedItem = this.feedItem
        // Matching is by user id only. A null current item never matches a target with a non-null
        // id.
        if (currentFeedItem?.user?.userId == room.user.userId) {
            this.finish()
            completion?.invoke(false)
        } else {
            // The room already shown becomes the origin, and normalFeedItem is ignored here.
            SingleInstanceLiveActivity.launch(this, room, currentFeedItem)
            completion?.invoke(true)
        }
    } else {
        SingleInstanceLiveActivity.launch(this, room, normalFeedItem)
        completion?.invoke(true)
    }
}

fun ComponentActivity.openLiveRoomByAnchor(
    anchorId: String,
    normalFeedItem: FeedItem? = null,
    completion: ((Boolean) -> Unit)? = null
) {
    if (this is SingleInstanceLiveActivity) {
        val currentFeedItem = this.feedItem
        if (currentFeedItem?.user?.userId == anchorId) {
            this.finish()
            completion?.invoke(false)
            return
        }
        // completion is reported from launchWithRefresh's callback, not right after the call, so
        // its timing is left to that method.
        SingleInstanceLiveActivity.launchWithRefresh(
            activity = this,
            userId = anchorId,
            originFeedTypeItem = currentFeedItem
        ) {
            completion?.invoke(true)
        }
        // Without this return, the fallback launch below would also run.
        return
    }

    SingleInstanceLiveActivity.launchWithRefresh(
        activity = this,
        userId = anchorId,
        originFeedTypeItem = normalFeedItem
    ) {
        completion?.invoke(true)
    }
}

/**
 * 直播中则进入直播间；聊天在线则按聊天用户查询直播间后进入；否则打开用户主页
 */
fun UserInfo2.launchLiveOrUserPage(
    activity: ComponentActivity,
    normalFeedItem: FeedItem? = null,
    completion: ((Boolean) -> Unit)? = null
) {
    val user = GuildMemberUtil.toUser(this)
    // Live is checked before chat-online, so a user with both states goes straight to the anchor
    // route.
    if (GuildMemberUtil.isLive(user)) {
        activity.openLiveRoomByAnchor(user.userId, normalFeedItem, completion)
    } else if (GuildMemberUtil.isChatOnline(user)) {
        // The lookup runs in the activity's lifecycleScope. If the activity is destroyed first,
        // the coroutine is cancelled and completion is never called.
        activity.lifecycleScope.launch {
            val resp = safeApiCall { ApiClient.service.liveRoomByChatUserId(user.userId) }
            if (resp.isSuccess()) {
                activity.openLiveRoom(resp.data(), normalFeedItem, completion)
            } else {
                // completion(false) runs before the error toast is shown.
                completion?.invoke(false)
                resp.showError(activity.resources) { message ->
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    } else {
        // Users neither live nor chat-online open the profile, which still counts as a successful
        // navigation.
        UserPageActivity.launch(activity, user)
        completion?.invoke(true)
    }
}
