/*
 * Draws one text line, centred in its bounds, as a Drawable. The sp size and dp offsets are turned
 * into pixels once, at construction, from the display metrics. The intrinsic size is the measured
 * text plus the full offsets, and draw shifts the centre by half of each offset.
 */
package app.notify

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.TypedValue

/**
 * A layer that draws one line of text centred in its bounds (badge numbers, comment tags): size in sp,
 * optional bold, colour, and a start/top offset in dp that shifts the text right/down.
 */
class TextDrawable(
    resources: Resources,
    private val text: String,
    textSizeSp: Int,
    bold: Boolean,
    color: Int,
    offsetStartDp: Int,
    offsetTopDp: Int,
) : Drawable() {
    private val metrics = resources.displayMetrics
    private val offsetX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, offsetStartDp.toFloat(), metrics)
    private val offsetY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, offsetTopDp.toFloat(), metrics)
    private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp.toFloat(), metrics)
        typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        this.color = color
        textAlign = Paint.Align.CENTER
    }

    override fun draw(canvas: Canvas) {
        // With the intrinsic width, half the offset moves the whole gap to the start side. For
        // example, an 8 px offset makes the bounds 8 px wider, and a 4 px shift leaves the text
        // from 8 px to the right end.
        val x = bounds.exactCenterX() + offsetX / 2
        // Ascent is negative, so subtracting the mean of descent and ascent puts the glyphs'
        // vertical middle on the bounds' centre.
        val y = bounds.exactCenterY() + offsetY / 2 - (paint.descent() + paint.ascent()) / 2
        canvas.drawText(text, x, y, paint)
    }

    override fun getIntrinsicWidth(): Int = (paint.measureText(text) + offsetX).toInt()

    override fun getIntrinsicHeight(): Int = (paint.descent() - paint.ascent() + offsetY).toInt()

    /**
     * Paint alpha overrides the alpha part of the colour given at construction.
     */
    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
