/*
 * Animates a text change as a vertical roll: the old text slides up and fades out while the new
 * text rises from one view-height below and fades in. animateTextChange snapshots the current text
 * into a StaticLayout that matches the current width and line settings. It then sets the new text
 * while a flag tells the setText override not to reset, and runs a ValueAnimator from 0 to 1 whose
 * progress drives onDraw. While animating, onDraw draws both layouts itself instead of using
 * normal TextView drawing. Any other setText call cancels the roll and resets this state.
 */
package com.dormelor.app.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.StaticLayout
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

open class RollingTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private var progress = 0f
    private var animator: ValueAnimator? = null
    private var oldLayout: Layout? = null
    private var animating = false

    private var updatingText = false

    var duration = 120L

    /**
     * Follows the view's vertical gravity so the hand-drawn layers sit where the text normally
     * would; e.g. an available height of 100 and a text height of 40 give 30 for CENTER_VERTICAL
     * and 60 for BOTTOM.
     */
    private fun getVerticalOffset(): Int {
        // 获取垂直对齐方式的偏移量
        val verticalGravity = gravity and Gravity.VERTICAL_GRAVITY_MASK
        val layout = layout
        val textHeight = layout?.height ?: 0
        val availableHeight = height - paddingTop - paddingBottom

        return when (verticalGravity) {
            Gravity.CENTER_VERTICAL -> (availableHeight - textHeight) / 2
            Gravity.BOTTOM -> availableHeight - textHeight
            else -> 0 // Gravity.TOP 或默认
        }
    }

    fun animateTextChange(
        text: CharSequence,
        targetColor: Int?
    ) {
        // A colour wraps the whole text in one ForegroundColorSpan; a null colour keeps the text
        // as given.
        val newText = if (targetColor != null) {
            SpannableString(text).also {
                it.setSpan(
                    ForegroundColorSpan(targetColor),
                    0,
                    text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            text
        }

        // With nothing shown yet there is nothing to roll away, so the text is set through the
        // override, which also resets any roll state.
        if (this@RollingTextView.text.isNullOrEmpty()) {
            this@RollingTextView.setText(newText)
            return
        }

        // Cancelling a running animator fires its onAnimationEnd, which clears oldLayout and
        // progress before the new snapshot is taken.
        animator?.cancel()

        val oldText = this@RollingTextView.text ?: ""

        // 手动生成旧文字 layout
        val layout = layout
        // This is the content width; it is zero before the view is measured, which skips the
        // snapshot and therefore the animation.
        val width = if (width > 0) width - paddingLeft - paddingRight else 0
        oldLayout = if (width > 0 && layout != null) {
            // Uses the current paint, alignment, spacing and font padding so the old text lays out
            // like the current layout.
            StaticLayout.Builder.obtain(
                oldText,
                0,
                oldText.length,
                paint,
                width
            )
                .setAlignment(layout.alignment)
                .setLineSpacing(layout.spacingAdd, layout.spacingMultiplier)
                .setIncludePad(includeFontPadding)
                .build()
        } else {
            null
        }

        // The flag tells the setText override to leave oldLayout and the other roll state intact
        // for this one call.
        updatingText = true
        super.setText(newText)
        updatingText = false

        if (oldLayout == null) {
            // 没有旧 layout，就不用动画
            animating = false
            return
        }

        animating = true

        // 创建动画
        val newAnimator = ValueAnimator.ofFloat(0f, 1f)
        newAnimator.duration = duration
        // Each frame stores progress and redraws, and onDraw reads progress to place both layers.
        newAnimator.addUpdateListener {
            progress = it.animatedValue as Float
            invalidate()
        }
        newAnimator.addListener(object : AnimatorListenerAdapter() {
            // Runs on completion and on cancel, returning onDraw to normal TextView drawing.
            override fun onAnimationEnd(animation: Animator) {
                animating = false
                oldLayout = null
                progress = 0f
                invalidate()
            }
        })
        newAnimator.start()

        animator = newAnimator
    }

    fun drawLayer(
        canvas: Canvas,
        layout: Layout?,
        alpha: Float,
        translateY: Float,
        verticalOffset: Float
    ) {
        if (layout == null) return
        canvas.save()
        // Layer coordinates start at the top-left of the content box, shifted by the gravity
        // offset and the current roll position.
        canvas.translate(paddingLeft.toFloat(), paddingTop + verticalOffset + translateY)

        // 使用 saveLayerAlpha 设置透明度
        canvas.saveLayerAlpha(
            0f, 0f,
            layout.width.toFloat(),
            layout.height.toFloat(),
            (alpha * 255).toInt()
        )

        layout.draw(canvas)
        canvas.restore() // 恢复 layer
        canvas.restore() // 恢复 canvas 平移等
    }

    fun setTextWithColor(text: CharSequence?, color: Int?) {
        // Colours the text only when both text and color are non-null.
        val newText = if (text != null && color != null) {
            SpannableString(text).also {
                it.setSpan(
                    ForegroundColorSpan(color),
                    0,
                    text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            text
        }
        super.setText(newText)
    }

    override fun onDraw(canvas: Canvas) {
        paint.alpha = 255

        // E.g. at progress 0.5 in a 100 px tall view, the old layer sits 50 px up at alpha 0.5 and
        // the new layer 50 px down at alpha 0.5.
        if (animating && oldLayout != null) {
            val newLayout = layout
            val height = height.toFloat()
            val verticalOffset = getVerticalOffset().toFloat()

            if (newLayout == null) {
                drawLayer(canvas, oldLayout, 1f - progress, -progress * height, verticalOffset)
            } else {
                drawLayer(canvas, oldLayout, 1f - progress, -progress * height, verticalOffset)
                drawLayer(canvas, newLayout, progress, (1f - progress) * height, verticalOffset)
            }

            // 恢复 paint 状态
            paint.alpha = 255
        } else {
            super.onDraw(canvas)
        }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Outside animateTextChange, each set cancels the roll and clears its state so the plain
        // text draws at once.
        if (!updatingText) {
            animator?.cancel()
            animating = false
            oldLayout = null
            progress = 0f
        }
        super.setText(text, type)
    }
}
