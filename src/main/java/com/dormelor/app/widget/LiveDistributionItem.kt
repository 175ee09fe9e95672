/*
 * A text view that rotates through a list of strings. A runnable started in init reposts itself
 * every 5 seconds, moves the index forward with wraparound and shows the next string. When there
 * are two or more strings, it also animates the parent's layout change and fades the text color
 * in. setTexts swaps the list and decides whether the cycle restarts.
 */
package com.dormelor.app.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView
import androidx.transition.TransitionManager

class LiveDistributionItem(
    context: Context,
    attr: AttributeSet?,
) : AppCompatTextView(context, attr) {

    private var backgroundResId: Int? = null
    private var index: Int = 0
    private var texts: List<String> = emptyList()

    private val ticker = object : Runnable {
        override fun run() {
            if (texts.size > 1) {
                // The parent is cast to ViewGroup here.
                TransitionManager.beginDelayedTransition(parent as ViewGroup)
                animator.start()
            }
            // With three texts, index 2 wraps to 0. With no texts, index stays 0 and the shown
            // text is left as it is.
            index += 1
            if (index >= texts.size) {
                index = 0
            }
            texts.getOrNull(index)?.let {
                text = it
            }
            postDelayed(this, 5_000)
        }
    }

    // 文字颜色动画
    private val animatorLazy: Lazy<ValueAnimator> = lazy {
        createAnimator()
    }
    /**
     * Built on the first tick that has two or more texts.
     */
    private val animator: ValueAnimator by animatorLazy

    init {
        postDelayed(ticker, 5_000)
    }

    override fun setBackgroundResource(resId: Int) {
        super.setBackgroundResource(resId)
        // The fade runs only when the id differs from the last one, so repeated calls with the
        // same id don't restart it.
        if (backgroundResId == null || backgroundResId != resId) {
            backgroundResId = resId
            alpha = 0.8f
            animate().alpha(1f).setDuration(400).start()
        }
    }

    fun setTexts(texts: List<String>) {
        // A single item is shown at once. A list with a different first item restarts the 5-second
        // wait from that item. Otherwise only the text at the current index is refreshed, and only
        // if it changed.
        if (texts.size == 1) {
            text = texts[0]
            index = 0
        } else if (texts.isNotEmpty() && texts.firstOrNull() != this.texts.firstOrNull()) {
            removeCallbacks(ticker)
            postDelayed(ticker, 5_000)
            text = texts.first()
            index = 0
        } else if (texts.getOrNull(index) != this.texts.getOrNull(index)) {
            texts.getOrNull(index)?.let {
                text = it
            }
        }
        this.texts = texts
    }

    private fun createAnimator(): ValueAnimator {
        // Goes from white at alpha 0x40 to opaque white over 600 ms.
        return ValueAnimator.ofArgb(
            0x40FFFFFF,
            0xFFFFFFFF.toInt()
        ).apply {
            setDuration(600L)
            interpolator = AccelerateInterpolator()
            addUpdateListener {
                updateTextColor(it)
            }
        }
    }

    private fun updateTextColor(it: ValueAnimator) {
        val animatedValue = it.animatedValue as Int
        setTextColor(animatedValue)
    }

}
