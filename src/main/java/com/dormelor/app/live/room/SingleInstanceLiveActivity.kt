/*
 * A live room activity that tracks at most one instance of itself through a static weak reference.
 * Each new instance finishes the one tracked before it, and it clears the reference on destroy
 * only if the reference still points to itself. The companion `launch` sends the room as JSON in
 * the "data" extra and passes swipe and mini-game flags. `launchWithRefresh` first fetches the
 * extended room by user id and then calls `launch`. When the activity is reused, `onNewIntent`
 * parses "data" again and enters that room.
 */
package com.dormelor.app.live.room

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.FeedItem
import com.squareup.moshi.adapter
import app.common.ClientHolder
import app.common.Logger2
import app.common.safeApiCall
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.dormelor.app.data.model.ResponseUtils
import java.lang.ref.WeakReference

/**
 * 限制为单例后在启动页面上需要手动清理单例
 */
class SingleInstanceLiveActivity : LiveActivity() {

    /**
     * The "origin" extra is parsed only once, on first access; a missing extra or a JSON failure
     * (which is logged) gives null.
     */
    private val feedItemLazy by lazy {
        intent.getStringExtra("origin")?.let {
            try {
                ClientHolder.getMoshi().adapter<FeedItem>().fromJson(it)
            } catch (e: Exception) {
                Logger2.e("JSON", "fromJson Error", e)
                null
            }
        }
    }

    val feedItem: FeedItem? get() = feedItemLazy

    override fun finish() {
        Logger2.d("SingleInstanceLiveActivity", "destroy")
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The previous instance is finished before this one registers, so only one live room is
        // tracked at a time.
        currentInstance?.get()?.finish()
        currentInstance = WeakReference(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // An older instance destroyed after a newer one registered fails this identity check, so
        // it cannot clear the newer instance's reference.
        if (currentInstance?.get() === this) {
            currentInstance?.clear()
            currentInstance = null
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // This reads the same "data" key that `launch` writes; a missing or unparsable extra
        // returns without entering any room.
        val feedItem = intent.getStringExtra("data")?.let {
            try {
                ClientHolder.getMoshi().adapter<FeedItem>().fromJson(it)
            } catch (e: Exception) {
                Logger2.e("JSON", "fromJson Error", e)
                null
            }
        } ?: return
        enterRoom(feedItem)
    }

    companion object {

        /**
         * A weak reference, so holding it does not keep a finished activity in memory.
         */
        private var currentInstance: WeakReference<SingleInstanceLiveActivity>? = null

        /**
         * Shared by every `launchWithRefresh` call, so only one room fetch runs at a time.
         */
        private var previewJob: Job? = null

        fun launch(
            context: Context,
            feedItem: FeedItem,
            originFeedTypeItem: com.dormelor.app.data.model.FeedItem? = null,
            // for mini game
            withMiniGame: com.dormelor.app.data.model.GameInfoItem<*, *>? = null
        ) {
            // 自己开播不进入满app直播间
            if (feedItem.user.userId == LiveActivity.getCurrentUserId()) {
                // No activity is started when the room belongs to the current user.
                return
            }
            context.startActivity(
                Intent(context, SingleInstanceLiveActivity::class.java)
                    .putExtra("data", ClientHolder.getMoshi().adapter<FeedItem>().toJson(feedItem))
                    .putExtra("fromPreview", false)
                    .also {
                        // A mini-game launch turns swiping off; otherwise swiping is on and
                        // feedType is set to -1.
                        if (withMiniGame != null) {
                            it.putExtra("withMiniGame", withMiniGame)
                            it.putExtra("canSwipe", false)
                        } else {
                            it.putExtra("canSwipe", true)
                            it.putExtra("feedType", -1)
                        }
                    }
                    .apply {
                        if (originFeedTypeItem != null) {
                            putExtra("origin", ClientHolder.getMoshi().adapter<FeedItem>().toJson(originFeedTypeItem))
                        }
                    }
            )
        }

        fun launchWithRefresh(
            activity: ComponentActivity,
            userId: String,
            originFeedTypeItem: com.dormelor.app.data.model.FeedItem? = null,
            onDone: (() -> Unit)? = null
        ) {
            // Cancels an earlier fetch, so rapid repeated calls launch only the latest room.
            previewJob?.cancel()
            // Runs in the activity's lifecycle scope, so the work ends when that activity is
            // destroyed.
            previewJob = activity.lifecycleScope.launch {
                val resp = safeApiCall { ApiClient.service.liveRoomExtendedByUserId(userId) }
                // If the response fails, no room is launched, but the job is still cleared and
                // `onDone` still runs.
                if (ResponseUtils.isSuccess(resp)) {
                    val d = ResponseUtils.data(resp)
                    val feedItem =
                        d.room.applyExtended(d.me)
                    launch(activity, feedItem, originFeedTypeItem)
                }
                previewJob = null
                onDone?.invoke()
            }
        }
    }
}
