/*
 * Shows queued in-app banners one at a time, each added as a panel window over the current
 * activity just below the status bar. Builder records the target activity and offers notifications
 * to the queue. Manager.showNext shows the head only when nothing is up, slides it in, then arms
 * an auto-dismiss timer. The timer, an action tap and an upward swipe all go through
 * dismissCurrent, which slides the view out, removes it and calls showNext again, so the queue
 * drains in order. State lives in this object's fields: the showing flag, the pending timer and
 * weak references to view and activity.
 */
package app.notify

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Outline
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper
import app.binding.InAppNotificationBinding
import app.common.runSafely
import com.dormelor.app.core.SchemeProxy
import coil.Coil
import coil.request.ImageRequest
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentLinkedQueue

object InAppNotifier {

    /**
     * Duration is in milliseconds; zero or less means the banner never dismisses itself.
     */
    data class InAppNotification(
        val title: String,
        val message: String?,
        val icon: String?,
        val action: String?,
        val duration: Long,
        val isDismissible: Boolean
    )

    /**
     * Pending notifications in arrival order; poll returns null when empty, which ends showNext.
     */
    private val queue = ConcurrentLinkedQueue<InAppNotification>()
    /**
     * Main-looper handler, so the auto-dismiss timer runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * True from the start of showNotification until dismissView removes the view; it keeps a
     * second banner from appearing.
     */
    private var showing = false
    /**
     * Kept so a manual dismiss or clearAll can cancel the timer before it fires.
     */
    private var dismissTask: Runnable? = null
    private var viewRef: WeakReference<View>? = null
    private var activityRef: WeakReference<Activity>? = null

    object Manager {

        fun newBuilder(activity: Activity): Builder {
            return Builder(activity)
        }

        /**
         * Wipes all state if the activity is gone, does nothing while a banner is up, and
         * otherwise shows the next queued item.
         */
        internal fun showNext() {
            val activity = activityRef?.get()
            if (activity == null || activity.isDestroyed || activity.isFinishing) {
                clearAll()
                return
            }
            if (showing) return
            val next = queue.poll() ?: return
            showNotification(activity, next)
        }

        private fun showNotification(activity: Activity, notification: InAppNotification) {
            if (showing) return

            val wm = activity.windowManager
            // Set before addView so a flush posted meanwhile cannot start a second banner; the
            // catch resets it.
            showing = true
            activityRef = WeakReference(activity)

            val view = buildView(activity, notification)
            viewRef = WeakReference(view)

            val params = WindowManager.LayoutParams().apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
                // Not focusable and not touch-modal, so touches outside the banner reach the
                // activity beneath.
                flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                format = PixelFormat.TRANSLUCENT
                gravity = Gravity.TOP
                // Pushed down by the status bar height; LAYOUT_IN_SCREEN measures y from the top
                // of the screen.
                y = getStatusBarHeight(activity)
                token = activity.window.decorView.windowToken
            }

            try {
                wm.addView(view, params)
                // The timer is armed only after the slide-in and only if this view is still
                // current, so a banner dismissed mid-animation arms nothing.
                animateIn(view) { if (viewRef?.get() === view) scheduleAutoDismiss(notification) }
            } catch (e: Exception) {
                e.printStackTrace()
                // On failure the flag is cleared and the next item is tried, so one failed add
                // drops that notification without stalling the queue.
                showing = false
                showNext()
            }
        }

        private fun scheduleAutoDismiss(notification: InAppNotification) {
            // With duration 0 or less the banner stays until swiped or its action is tapped.
            if (notification.duration > 0) {
                dismissTask = Runnable { autoDismiss() }
                handler.postDelayed(dismissTask!!, notification.duration)
            }
        }

        private fun buildView(context: Context, notification: InAppNotification): View {
            val binding = InAppNotificationBinding.inflate(LayoutInflater.from(context))
            val root = binding.root

            // Elevation plus a 12 dp rounded outline with clipToOutline gives the card its shadow
            // and corners; the outline uses the view's size at the time it is requested.
            root.elevation = context.dpToPx(3).toFloat()
            root.clipToOutline = true
            root.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, 0, view.width, view.height, context.dpToPx(12).toFloat())
                }
            }

            binding.tvTitle.text = notification.title
            // A null message shows as empty text.
            binding.tvMessage.text = notification.message ?: ""

            binding.ivIcon.visibility =
                if (notification.icon != null) View.VISIBLE else View.GONE

            // Coil loads the icon data asynchronously into ivIcon with a crossfade.
            notification.icon?.let { iconData ->
                val imageView = binding.ivIcon
                val imageLoader = Coil.imageLoader(imageView.context)
                val requestBuilder = ImageRequest.Builder(imageView.context).data(iconData).target(imageView)
                requestBuilder.crossfade(true)
                imageLoader.enqueue(requestBuilder.build())
            }

            binding.btnView.visibility =
                if (notification.action != null) View.VISIBLE else View.GONE

            notification.action?.let { action ->
                binding.btnView.setOnClickListener { view ->
                    onActionClick(context, action, view)
                }
            }

            // The card is wrapped so drags anywhere on it reach NotificationView's drag helper.
            // Its 2 dp top padding is the card's resting top, and clipping is turned off so the
            // shadow and a card dragged above the padding are still drawn.
            val container = NotificationView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setPadding(
                    context.dpToPx(12),
                    context.dpToPx(2),
                    context.dpToPx(12),
                    context.dpToPx(4)
                )
            }

            container.addView(root)
            container.setOnDismissListener {
                onDismissed()
            }

            return container.apply {
                clipChildren = false
                clipToPadding = false
            }
        }

        /**
         * The banner is dismissed after the action is handed to openUrl.
         */
        private fun onActionClick(context: Context, action: String, view: View) {
            runSafely { openUrl(context, action) }
            dismissCurrent()
        }

        private fun openUrl(context: Context, url: String) {
            SchemeProxy.handleScheme(context, Uri.parse(url))
        }

        private fun onDismissed() {
            dismissCurrent()
        }

        private fun dismissCurrent() {
            // Nothing is showing, so late timers or repeated taps do nothing.
            if (!showing) return

            val activity = activityRef?.get()
            // If the host activity is gone, state and queue are reset instead of animating out.
            if (activity == null || activity.isDestroyed || activity.isFinishing) {
                clearAll()
                return
            }

            // Cancels the timer so a manual dismiss isn't followed by a second one from the
            // pending runnable.
            dismissTask?.let(handler::removeCallbacks)
            dismissTask = null

            // viewRef is cleared before the 250 ms slide-out, so a timer or swipe during it finds
            // no view; showing stays true until dismissView.
            viewRef?.get()?.let { view ->
                viewRef = null
                animateOut(view) { dismissView(activity, view) }
            }
        }

        private fun autoDismiss() = dismissCurrent()

        /**
         * Runs after the slide-out and resets the flags; its showNext call is what drains the
         * queue.
         */
        private fun dismissView(activity: Activity, view: View) {
            try {
                activity.windowManager.removeView(view)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            viewRef?.clear()
            viewRef = null
            showing = false
            showNext()
        }

        private fun animateIn(view: View, onEnd: (() -> Unit)?) {
            // The translation animator then runs from -200 px to 0 while alpha goes from 0 to 1,
            // both over 300 ms.
            view.translationY = -view.height.toFloat()
            view.alpha = 0f
            val anim1 = ObjectAnimator.ofFloat(view, "translationY", -200f, 0f)
            val anim2 = ObjectAnimator.ofFloat(view, "alpha", view.alpha, 1f)
            anim1.duration = 300; anim2.duration = 300
            anim1.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // onEnd hangs on the translation animator only; both animators last equally
                    // long, so they finish together.
                    onEnd?.invoke()
                }
            })
            anim1.start(); anim2.start()
        }

        private fun animateOut(view: View, onEnd: (() -> Unit)?) {
            val anim1 = ObjectAnimator.ofFloat(view, "translationY", 0f, -200f)
            val anim2 = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
            anim1.duration = 250; anim2.duration = 250
            anim1.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Hidden before onEnd, so the banner is not drawn between the end of the
                    // animation and its removal.
                    view.visibility = View.GONE
                    onEnd?.invoke()
                }
            })
            anim1.start(); anim2.start()
        }

        private fun getStatusBarHeight(context: Context): Int {
            // getIdentifier returns 0 when the platform dimension is not found, and the offset is
            // then 0.
            val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
        }

        /**
         * Cancels the timer, empties the queue and drops both references.
         */
        fun clearAll() {
            dismissTask?.let(handler::removeCallbacks)
            dismissTask = null
            queue.clear()
            viewRef?.clear(); viewRef = null
            activityRef = null
            showing = false
        }
    }

    /**
     * Creating a Builder replaces activityRef, so later banners, including ones already queued,
     * show over this activity.
     */
    class Builder(activity: Activity) {

        companion object {
            fun flushQueue() {
                Manager.showNext()
            }
        }

        init {
            Manager.apply {
                activityRef = WeakReference(activity)
            }
        }

        /**
         * When nothing is showing, a flush is posted on the decor view to run later on the main
         * thread. Several quick enqueues post several flushes; the first shows a banner and the
         * rest stop at the showing check. While a banner is up the item waits for dismissView's
         * showNext.
         */
        infix fun enqueue(notification: InAppNotification): Builder {
            queue.offer(notification)
            if (!showing) {
                activityRef?.get()?.window?.decorView?.post { flushQueue() }
            }
            return this
        }

        fun enqueue(
            title: String,
            message: String?,
            icon: String?,
            action: String?,
            duration: Long,
            dismissible: Boolean
        ): Builder {
            val notification = InAppNotification(title, message, icon, action, duration, dismissible)
            return enqueue(notification)
        }
    }

    /**
     * Frame that lets the user drag its card up to dismiss it.
     */
    private class NotificationView(context: Context) : FrameLayout(context) {

        private var dismissListener: (() -> Unit)? = null

        /**
         * Sensitivity 4 scales the touch slop to a quarter, so a short move starts a drag; any
         * child may be captured.
         */
        private val dragHelper: ViewDragHelper =
            ViewDragHelper.create(this, 4f, object : ViewDragHelper.Callback() {
                override fun tryCaptureView(child: View, pointerId: Int): Boolean = true

                // Upward positions pass unchanged and lower ones are pinned at the 2 dp resting
                // top; at density 3, a top of 20 px becomes 6 px while -50 px stays -50 px.
                override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
                    return if (top < context.dpToPx(2)) top else context.dpToPx(2)
                }

                override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
                    // Keeps the current left, so the card moves only vertically.
                    return child.left
                }

                override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
                    // Example: for a 90 px card the limit is -30, so release at -40 dismisses and
                    // release at -20 settles back to 2 dp.
                    val y = releasedChild.top
                    // Dragged up past a third of its height: dismiss, otherwise snap back
                    if (y < -releasedChild.height / 3) {
                        dismissListener?.invoke()
                    } else {
                        dragHelper.settleCapturedViewAt(
                            releasedChild.left,
                            context.dpToPx(2)
                        )
                        // Starts the settle; computeScroll advances it frame by frame.
                        invalidate()
                    }
                }
            })

        override fun computeScroll() {
            // continueSettling moves the card one step and returns true while settling continues,
            // so another frame is requested.
            if (dragHelper.continueSettling(true)) {
                postInvalidateOnAnimation()
            }
        }

        override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
            // Lets the helper take over a drag that starts on the action button once it passes the
            // slop.
            return dragHelper.shouldInterceptTouchEvent(ev)
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            dragHelper.processTouchEvent(event)
            // Returning true keeps this view receiving the rest of the gesture.
            return true
        }

        fun setOnDismissListener(listener: () -> Unit) {
            dismissListener = listener
        }
    }

}
