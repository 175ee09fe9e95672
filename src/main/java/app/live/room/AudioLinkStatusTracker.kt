/*
 * Keeps the last room link snapshot and turns each new snapshot into DiffListener callbacks,
 * matching users only by user.userId. A null snapshot tears down the users of the stored one. The
 * first non-null snapshot announces every user as new. Later snapshots emit departures first, then
 * arrivals, then mute and video changes for users present in both lists. currentStatus is replaced
 * only after all callbacks of a call have run, so a listener reading it during a callback still
 * sees the previous snapshot.
 */
package app.live.room

import com.dormelor.app.data.model.AudioLinkUser
import com.dormelor.app.data.model.RoomAudioLinkStatus

/**
 * 连麦状态差异追踪器
 *
 * 职责:
 * 1. 检测用户连麦状态变化(进入/退出/音频/视频状态)
 * 2. 通知已退出的用户
 * 3. 通知新上麦的用户
 * 4. 通知静音/取消静音
 *
 */
class AudioLinkStatusTracker {

    /**
     * 差异变化回调接口
     */
    interface DiffListener {
        /**
         * 用户退出时清理
         */
        fun onUserCleanup(user: AudioLinkUser)

        /**
         * 用户音频开启
         */
        fun onAudioUnmuted(user: AudioLinkUser)

        /**
         * 用户音频关闭
         */
        fun onAudioMuted(user: AudioLinkUser)

        /**
         * 用户流停止(退出连麦)
         */
        fun onUserStreamStopped(user: AudioLinkUser)

        /**
         * 新用户加入
         */
        fun onUserAdded(user: AudioLinkUser)

        /**
         * 新加入的用户未静音且已开启视频
         */
        fun onVideoPublished(user: AudioLinkUser)

        /**
         * 用户视频开启
         */
        fun onVideoEnabled(user: AudioLinkUser)

        /**
         * 用户视频关闭
         */
        fun onVideoDisabled(user: AudioLinkUser)
    }

    /**
     * 当前连麦状态
     */
    var currentStatus: RoomAudioLinkStatus? = null
        /**
         * Changed only by updateStatus; null means no snapshot is being tracked, which makes the
         * next non-null update a full initialization.
         */
        private set

    /**
     * 检测差异并触发回调
     *
     * 处理流程:
     * 1. 检测已退出用户 → 停止流、清理
     * 2. 检测新上麦用户 → 通知加入并按状态启动音频或视频
     * 3. 检测音频和视频状态变化 → 更新对应状态
     *
     * @param newStatus 新的连麦状态
     * @param diffTarget 接收差异回调的监听器
     */
    fun updateStatus(newStatus: RoomAudioLinkStatus?, diffTarget: DiffListener) {
        if (newStatus == null) {
            // When nothing is tracked, a null update returns at once without callbacks, so
            // repeated nulls emit nothing.
            val old = currentStatus ?: return
            // 连麦结束：清理所有用户
            old.linked.forEach { user ->
                diffTarget.onUserStreamStopped(user)
                // For each user, stream stop is reported before cleanup, the same order used for
                // departures below.
                diffTarget.onUserCleanup(user)
            }
            currentStatus = null
            return
        }

        val old = currentStatus
        // With no previous snapshot, no user can have left or changed, so every linked user is
        // treated as newly added.
        if (old == null) {
            // 首次初始化：通知所有用户加入并启动拉流
            newStatus.linked.forEach { user ->
                diffTarget.onUserAdded(user)
                // 根据用户状态启动对应的流
                when {
                    // Exactly one start callback is chosen: unmuted with video on goes to
                    // onVideoPublished, unmuted otherwise goes to onAudioUnmuted, and muted with
                    // video on goes to onVideoEnabled. A muted user whose video is off or null
                    // gets only onUserAdded.
                    !user.mute && user.video?.on == true -> diffTarget.onVideoPublished(user)
                    // 麦上：未静音，拉音频
                    !user.mute -> diffTarget.onAudioUnmuted(user)
                    // 静麦+开视频：只订阅视频
                    user.video?.on == true -> diffTarget.onVideoEnabled(user)
                }
            }
            currentStatus = newStatus
            return
        }
        // Null user lists count as empty, so a snapshot with no linked users reports every old
        // user as departed.
        val oldUsers = old.linked ?: emptyList()
        val newUsers = newStatus.linked ?: emptyList()
        // 检测退出的用户
        oldUsers.forEach { oldUser ->
            if (newUsers.none { it.user.userId == oldUser.user.userId }) {
                diffTarget.onUserStreamStopped(oldUser)
                diffTarget.onUserCleanup(oldUser)
            }
        }
        // 检测新增的用户（按 userId 比较）
        val added = newUsers.filter { newUser -> oldUsers.none { it.user.userId == newUser.user.userId } }
        // Arrivals get the same onUserAdded plus at most one start callback as in the first
        // initialization.
        added.forEach { newUser ->
            diffTarget.onUserAdded(newUser)
            // 根据用户状态启动对应的流
            when {
                !newUser.mute && newUser.video?.on == true -> diffTarget.onVideoPublished(newUser)
                // 麦上：未静音，拉音频
                !newUser.mute -> diffTarget.onAudioUnmuted(newUser)
                // 静麦+开视频：只订阅视频
                newUser.video?.on == true -> diffTarget.onVideoEnabled(newUser)
            }
        }
        // 检测音频和视频状态变化
        newUsers.forEach { newUser ->
            val oldUser = oldUsers.firstOrNull { it.user.userId == newUser.user.userId }
            // Users found only in the new list were already handled as arrivals and are skipped,
            // so an arrival never also fires a mute or video change.
            if (oldUser != null) {
                // 检测音频状态变化
                if (oldUser.mute != newUser.mute) {
                    // Example: old mute=false and new mute=true fires only onAudioMuted; identical
                    // mute values fire nothing.
                    if (newUser.mute) diffTarget.onAudioMuted(newUser)
                    else diffTarget.onAudioUnmuted(newUser)
                }
                // 检测视频状态变化：只比较视频开关状态
                val oldVideoState = oldUser.video?.on
                val newVideoState = newUser.video?.on
                // The nullable flags are compared directly, so null to false also counts as a
                // change and reaches onVideoDisabled, while null to true reaches onVideoEnabled.
                if (oldVideoState != newVideoState) {
                    if (newVideoState == true) {
                        diffTarget.onVideoEnabled(newUser)
                    } else {
                        diffTarget.onVideoDisabled(newUser)
                    }
                }
            }
        }
        // Stored last, so the next call diffs against this snapshot.
        currentStatus = newStatus
    }
}
