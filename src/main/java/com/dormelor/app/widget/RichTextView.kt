/*
 * Keeps animated images inside DynamicDrawableSpan text redrawing by adding this view's own
 * Drawable.Callback to each span drawable. Where a drawable already has a callback, it wraps that
 * callback in a CallbackFanout so both stay registered. Wrapping happens on attach and after each
 * setText, and unwrapping happens on detach and before each setText, so the old text's drawables
 * lose this view's callback before the new text's drawables gain it. A pending-invalidate flag
 * drives a self-reposting frame loop: while the flag is set, each animation frame invalidates the
 * view and posts the next frame, and clearing the flag ends the loop.
 */
package com.dormelor.app.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.Spannable
import android.text.style.DynamicDrawableSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.notify.CallbackFanout
import span.MarkerSpan

/**
 * 用于对接支持 DynamicDrawableSpan Gif 动画的
 */
open class RichTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    /**
     * Created once and reused, so removeCallback receives the same instance that addCallback
     * registered.
     */
    private val mDrawableCallback: DrawableCallback by lazy { createDrawableCallback(this) }

    /**
     * 移除所有 DynamicDrawableSpan 的 Drawable 上的回调通知
     */
    private fun unwrapDrawableCallbacks(sequence: CharSequence?) {
        // Clearing the flag also ends the marker redraw loop; wrapping the next text restarts it
        // if that text still has MarkerSpans.
        clearPendingInvalidate()

        if (sequence is Spannable) {
            sequence.getSpans(0, sequence.length, DynamicDrawableSpan::class.java).forEach {
                (it.drawable.callback as? CallbackFanout)?.removeCallback(mDrawableCallback)
            }
        }
    }

    /**
     * 对所有 DynamicDrawableSpan 的 Drawable 增加回调通知
     */
    private fun wrapDrawableCallbacks(sequence: CharSequence?) {
        if (sequence is Spannable) {
            sequence.getSpans(0, sequence.length, DynamicDrawableSpan::class.java).forEach {
                // If the drawable already has a fanout, such as one installed by an earlier wrap,
                // this view just joins it; any exception from addCallback is swallowed and that
                // span is skipped.
                if (it.drawable.callback is CallbackFanout) {
                    try {
                        (it.drawable.callback as CallbackFanout).addCallback(mDrawableCallback)
                    } catch (ignored: Exception) {
                    }
                } else {
                    // Otherwise a new fanout is installed, with the existing callback, if any,
                    // added first and this view's callback second.
                    CallbackFanout().also { wrapper ->
                        it.drawable.callback?.let(wrapper::addCallback)
                        wrapper.addCallback(mDrawableCallback)

                        it.drawable.callback = wrapper
                    }
                }
            }

            val markerSpans = sequence.getSpans(0, sequence.length, MarkerSpan::class.java);
            if (markerSpans.isNotEmpty()) {
                // 认为就算没有动画，也存在 Markers，也需要重绘
                markPendingInvalidate()
            }
        }
    }

    private var pendingInvalidate: Boolean = false

    /**
     * Posts redraw for the next frame while the flag is true, and redraw calls back here, so the
     * loop repeats until clearPendingInvalidate; with a false flag this does nothing.
     */
    fun scheduleRedraw() {
        if (!pendingInvalidate) return
        postOnAnimation { redraw(this) }
    }

    fun wrapCurrentText() {
        wrapDrawableCallbacks(super.getText())
    }

    fun markPendingInvalidate() {
        pendingInvalidate = true
        scheduleRedraw()
    }

    fun clearPendingInvalidate() {
        pendingInvalidate = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        wrapCurrentText()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching also clears the pending flag, so no frames are posted for a view that is off
        // screen.
        unwrapDrawableCallbacks(super.getText())
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Must read the old text before super.setText replaces it.
        unwrapDrawableCallbacks(super.getText())
        super.setText(text, type)
        wrapDrawableCallbacks(text)
    }

    companion object {
        private fun redraw(textView: RichTextView) {
            textView.invalidate()
            textView.scheduleRedraw()
        }

        private fun createDrawableCallback(textView: RichTextView): DrawableCallback {
            return DrawableCallback(textView)
        }
    }


    class DrawableCallback(private val view: RichTextView) : Drawable.Callback {
        override fun invalidateDrawable(who: Drawable) {
            // Invalidates the whole view rather than the drawable's bounds; postInvalidate may be
            // called off the UI thread.
            view.postInvalidate()
        }

        override fun scheduleDrawable(
            who: Drawable,
            what: Runnable,
            timeMillis: Long
        ) {
            // E.g. with uptime 5000 and timeMillis 5016, the runnable is posted with a 16 ms
            // delay; a time at or before now is posted to run as soon as possible.
            val diff = timeMillis - SystemClock.uptimeMillis()
            if (diff > 0) {
                view.postDelayed(what, diff)
                return
            }
            view.post(what)
        }

        override fun unscheduleDrawable(who: Drawable, what: Runnable) {
            // Removes the runnable from this view's queue, which is where scheduleDrawable posted
            // it.
            view.removeCallbacks(what)
        }
    }
}
