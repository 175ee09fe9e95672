/*
 * Draws a fixed replacement string in place of the text a span covers, using a copy of the host
 * paint adjusted by paintBuilder. draw and getSize derive the paint the same way, so the measured
 * width matches what is drawn. The derived paint is cached and rebuilt only when the host paint's
 * size, colour, typeface, scale, skew or flags change.
 */
package app.emoji

import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.text.style.ReplacementSpan

class TextReplacementSpan(
    private val mReplacement: String,
    private val paintBuilder: TextPaint.() -> Unit = { }
) : ReplacementSpan() {

    private var cachedPaint: TextPaint? = null
    private var lastPaint: Paint? = null

    var tag: Any? = null

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val paint = if (cachedPaint == null || !sameAs(lastPaint, paint)) {

            val newPaint = TextPaint(paint)
            paintBuilder(newPaint)
            cachedPaint = newPaint
            // A copy is kept because the caller may pass the same Paint object again after
            // changing it, and comparing that object with itself would always match.
            lastPaint = Paint(paint)

            newPaint
        } else {
            cachedPaint!!
        }

        canvas.drawText(
            mReplacement,
            0,
            mReplacement.length,
            x,
            y.toFloat(),
            paint
        )
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val paint = if (cachedPaint == null || !sameAs(lastPaint, paint)) {

            val newPaint = TextPaint(paint)
            paintBuilder(newPaint)
            cachedPaint = newPaint
            lastPaint = Paint(paint)

            newPaint
        } else {
            cachedPaint!!
        }

        // fm is left untouched, so the line height comes from the host text.
        return paint.measureText(mReplacement).toInt()
    }

    private fun sameAs(a: Paint?, b: Paint): Boolean =
        a != null && a.textSize == b.textSize && a.color == b.color &&
            a.typeface == b.typeface && a.textScaleX == b.textScaleX &&
            a.textSkewX == b.textSkewX && a.flags == b.flags
}
