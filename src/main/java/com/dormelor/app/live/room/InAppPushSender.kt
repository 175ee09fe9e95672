package com.dormelor.app.live.room

import com.dormelor.app.data.model.NotifyInAppPush
import kotlinx.coroutines.channels.ReceiveChannel
import app.notify.showInAppNotification

/**
 * Receives in-app pushes from the channel and shows each one as a banner.
 */
class InAppPushSender(
    private val notifications: ReceiveChannel<NotifyInAppPush>,
    private val activity: LiveActivity,
) {
    /**
     * Shows pushes one at a time, in order, and returns only when iteration over the source ends.
     */
    suspend operator fun invoke() {
        for (push in notifications) {
            activity.showInAppNotification(
                push.title,
                push.body,
                push.image,
                push.action
            )
        }
    }
}
