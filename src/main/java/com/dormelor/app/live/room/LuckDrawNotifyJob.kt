/*
 * Shows a global lucky draw notification in the live room unless the current room is a game room.
 */
package com.dormelor.app.live.room

import app.common.Logger2
import app.common.isTrue
import com.dormelor.app.data.model.GlobalUserLuckDrawNotify

internal class LuckDrawNotifyJob(
    private val event: Any,
    private val fragment: LiveUIFragment,
) {
    fun run() {
        try {
            val notify = event as GlobalUserLuckDrawNotify
            // 游戏房不显示全局抽奖通知
            val feedItem = fragment.liveViewModel.room.value
            // With no room loaded this check passes, and the test flag comparison below uses
            // isTrue of null.
            if (feedItem?.forGame == true) return
            // The notification is shown only when both test flags agree under isTrue. For example,
            // a test room shows only notifications marked as test.
            if (fragment.liveViewModel.room.value?.forTest.isTrue() == notify.forTest.isTrue()) {
                fragment.luckDraw.showGlobal(notify)
            }
        } catch (e: Exception) {
            Logger2.error("MessageStream", "Error in message callback", e)
        }
    }
}
