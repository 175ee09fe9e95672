package app.notify

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue

/**
 * Draws [text] centred in its bounds, e.g. as the text layer of a layer-list badge: [textSizeSp]
 * in sp, [bold] or not, in [color], moved by [offsetXDp]/[offsetYDp] dp from the centre.
 */
class TextDrawable(
    resources: Resources,
    private val text: String,
    textSizeSp: Int,
    bold: Boolean,
    color: Int,
    offsetXDp: Int,
    offsetYDp: Int
) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp.toFloat(), resources.displayMetrics)
        typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        textAlign = Paint.Align.CENTER
    }
    private val offsetX = offsetXDp * resources.displayMetrics.density
    private val offsetY = offsetYDp * resources.displayMetrics.density

    override fun draw(canvas: Canvas) {
        val b = bounds
        val fm = paint.fontMetrics
        val baseline = b.exactCenterY() - (fm.ascent + fm.descent) / 2f
        canvas.drawText(text, b.exactCenterX() + offsetX, baseline + offsetY, paint)
    }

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
