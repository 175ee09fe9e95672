/*
 * Draws one drawable from the left edge across the progress/max fraction of the view width, at
 * full height. Values come from XML attributes, where max defaults to 1 and progress to 0, or from
 * the setters, which only redraw.
 */
package com.dormelor.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import app.res.StyleableIds

class LinearProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var progressDrawable: Drawable? = null
    private var progress = 0f
    private var max = 1f

    init {
        context.obtainStyledAttributes(
            attrs,
            StyleableIds.LinearProgressBar,
            0,
            0
        ).apply {
            progressDrawable = getDrawable(StyleableIds.LinearProgressBar_progress_drawable)
            max = getFloat(StyleableIds.LinearProgressBar_progress_max, max)
            progress = getFloat(StyleableIds.LinearProgressBar_progress_progress, progress)
            recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        progressDrawable?.let {
            // Example: width 200, progress 0.25 and max 1 give bounds from 0 to 50; the ratio is
            // used without clamping.
            it.setBounds(0, 0, (width * (progress/max)).toInt(), height)
            it.draw(canvas)
        }
    }

    fun getProgressDrawable(): Drawable? = progressDrawable

    fun getMax(): Float = max

    fun getProgress(): Float = progress

    fun setProgressDrawable(drawable: Drawable?) {
        this.progressDrawable = drawable
        invalidate()
    }

    fun setMax(max: Float) {
        this.max = max
        invalidate()
    }

    fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }
}
