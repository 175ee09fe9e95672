/*
 * Queues one banner over this activity with defaults: no message, icon or action, a 3000 ms
 * duration, dismissible.
 */
package app.notify

import android.app.Activity

fun Activity.showInAppNotification(
    title: String,
    message: String? = null,
    icon: String? = null,
    action: String? = null,
    duration: Long = 3000,
    dismissible: Boolean = true
): InAppNotifier.Builder {
    return InAppNotifier.Manager.newBuilder(this)
        .enqueue(title, message, icon, action, duration, dismissible)
}
