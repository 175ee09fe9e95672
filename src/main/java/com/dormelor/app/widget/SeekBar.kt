/*
 * Draws a horizontal slider made of a background strip, a fill from the value zero to the current
 * progress, a thumb, and the progress number above the thumb. All of these are placed by linear
 * interpolation between min and max. Setters and touches keep progress within [min, max].
 * updateProgress is the one path that notifies the listener, with fromUser true only for touches;
 * setMax and setMin clamp progress but do not notify. The fill is anchored at zero, so with a
 * negative min it grows left or right from the zero position.
 */
package com.dormelor.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import app.res.StyleableIds

/**
 * JvmOverloads generates the two- and three-argument constructors used by layout inflation.
 */
class SeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : View(context, attrs, defStyle) {

    // 拖拽状态回调
    private var listener: OnSeekBarChangeListener? = null

    // 进度
    var progress = 50
        private set

    // 最大比例
    private var max = 100

    // 最小比例
    private var min = 0

    // 背景图片
    private var backgroundDrawable: Drawable? = null

    // 进度条图片
    private var progressDrawable: Drawable? = null

    // 进度条上的点
    private var thumbDrawable: Drawable? = null

    // 进度条高度
    private var progressHeight: Int = 0

    // 进度条节点覆盖范围
    private var thumbSize: Int = 0

    // 文本画笔
    private val textPaint by lazy { createTextPaint(this) }

    init {
        context.obtainStyledAttributes(attrs, StyleableIds.SeekBar, defStyle, 0).apply {
            backgroundDrawable = getDrawable(StyleableIds.SeekBar_backgroundDrawable)
            progressDrawable = getDrawable(StyleableIds.SeekBar_progressDrawable)
            thumbDrawable = getDrawable(StyleableIds.SeekBar_thumbDrawable)
            progressHeight = getDimensionPixelSize(StyleableIds.SeekBar_progressHeight, 0)
            thumbSize = getDimensionPixelSize(StyleableIds.SeekBar_thumbSize, 0)
            progress = getInt(StyleableIds.SeekBar_progress, 50)
            max = getInt(StyleableIds.SeekBar_max, 100)
            min = getInt(StyleableIds.SeekBar_min, 0)
            recycle()
        }
    }


    interface OnSeekBarChangeListener {
        fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean)
    }

    fun getMax() = max

    fun setMax(max: Int) {
        this.max = max
        // coerceIn throws IllegalArgumentException when min exceeds max, so when moving the range,
        // change first the bound that keeps min <= max.
        progress = progress.coerceIn(min, max)
        invalidate()
    }

    fun getMin() = min

    fun setMin(min: Int) {
        this.min = min
        progress = progress.coerceIn(min, max)
        invalidate()
    }

    fun setOnSeekBarChangeListener(listener: OnSeekBarChangeListener?) {
        this.listener = listener
    }

    fun updateProgress(progress: Int, fromUser: Boolean) {
        this.progress = progress.coerceIn(min, max)
        // The listener is called even when the clamped value equals the old one.
        listener?.onProgressChanged(this, this.progress, fromUser)
        invalidate()
    }

    fun setProgress(progress: Int) {
        updateProgress(progress, false)
    }

    /**
     * 1.绘制进度条背景
     * 2.计算进度条及其进度值
     * 3.绘制进度节点
     * 4.绘制进度节点上的提示文字
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        backgroundDrawable?.let {
            it.setBounds(0, (height - progressHeight) / 2, width, (height + progressHeight) / 2)
            it.draw(canvas)
        }

        progressDrawable?.let {
            // Uses integer math. Example: min -50, max 50, width 200 and progress 25 give left 150
            // and right (the zero position) 100, so the fill spans 100..150.
            val left = (progress - min) * width / (max - min)
            val right = -min * width / (max - min)
            if (right > left) {
                it.setBounds(left, (height - progressHeight) / 2, right, (height + progressHeight) / 2)
            } else {
                it.setBounds(right, (height - progressHeight) / 2, left, (height + progressHeight) / 2)
            }
            it.draw(canvas)
        }

        thumbDrawable?.let {
            // The thumb travels over width - thumbSize, so it stays inside the view at both ends.
            val left = (progress - min) * (width - thumbSize) / (max - min)
            it.setBounds(left, (height - thumbSize) / 2, left + thumbSize, (height + thumbSize) / 2)
            it.draw(canvas)
        }

        val progressText = progress.toString()
        val textWidth = textPaint.measureText(progressText)
        val textHeight = textPaint.fontMetrics.run { descent - ascent }
        val textX = (progress - min) * (width - textWidth) / (max - min)
        // Centers the text box vertically, converts its top to a baseline by subtracting ascent,
        // then lifts it by thumbSize.
        val textY = (height - textHeight) / 2 - textPaint.fontMetrics.ascent - thumbSize
        canvas.drawText(progressText, textX, textY, textPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Consuming DOWN is required to receive the MOVE events that follow it; UP and other
        // actions fall through to super.
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
            // Example: width 200, min 0, max 100 and x 150 give 75. Touches past either edge are
            // clamped in updateProgress.
            val progress = ((event.x * (max - min)) / width).toInt() + min
            updateProgress(progress, true)
            return true
        }
        return super.onTouchEvent(event)
    }

    companion object {

        private fun createTextPaint(context: SeekBar): TextPaint {
            return TextPaint().apply {
                // A fixed 14sp, converted to pixels for the current display density.
                textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, context.resources.displayMetrics)
                color = 0xD0FFFFFF.toInt()
                setShadowLayer(2f, 0f, 0f, 0x4C000000)
            }
        }
    }

}
