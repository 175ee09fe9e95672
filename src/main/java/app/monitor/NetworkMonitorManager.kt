package app.monitor

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager

/** A registered keyboard-visibility listener; unregister() stops it. */
class NetworkMonitor internal constructor(
    private val root: View,
    private val layoutListener: ViewTreeObserver.OnGlobalLayoutListener
) {
    fun unregister() {
        root.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }
}

/** Tells when the soft keyboard opens or closes: the window's visible height shrinking by more than 15% of the root means it is shown. */
object NetworkMonitorManager {

    private const val KEYBOARD_MIN_RATIO = 0.15

    /** Throws IllegalArgumentException when there is no activity or its window is never resized for the keyboard. */
    fun register(activity: Activity?, onVisibilityChanged: (Boolean) -> Unit): NetworkMonitor {
        requireNotNull(activity) { "activity is null" }
        val adjust = activity.window.attributes.softInputMode and WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST
        require(adjust != WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING) {
            "window softInputMode is SOFT_INPUT_ADJUST_NOTHING, so it is not resized for the keyboard"
        }
        val root = activity.window.decorView.rootView
        val frame = Rect()
        var visible = false
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val rootHeight = root.height
            if (rootHeight == 0) return@OnGlobalLayoutListener
            root.getWindowVisibleDisplayFrame(frame)
            val nowVisible = rootHeight - frame.height() > rootHeight * KEYBOARD_MIN_RATIO
            if (nowVisible != visible) {
                visible = nowVisible
                onVisibilityChanged(nowVisible)
            }
        }
        root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        return NetworkMonitor(root, layoutListener)
    }
}
