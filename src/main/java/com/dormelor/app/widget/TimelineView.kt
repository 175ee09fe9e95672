/*
 * Draws one dashed vertical line through the horizontal center, from top to bottom of the view, in
 * a half-opacity text color.
 */
package com.dormelor.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.res.ColorIds
import app.res.DimenIds

class TimelineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private val linePaint = Paint().apply {
        color = ResourcesCompat.getColor(resources, ColorIds.text_normal_50, null)
        style = Paint.Style.FILL
        strokeWidth = context.resources.getDimension(DimenIds.dp1)
        // Dashes are 2dp on and 2dp off, and phase 0 starts the pattern with a dash at the top;
        // the stroke is 1dp wide.
        pathEffect = DashPathEffect(
            arrayOf(
                context.resources.getDimension(DimenIds.dp2),
                context.resources.getDimension(DimenIds.dp2),
            ).toFloatArray(),
            0f,
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.drawLine(
            width / 2f,
            0f,
            width / 2F,
            height.toFloat(),
            linePaint,
        )
    }
}
