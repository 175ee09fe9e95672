/*
 * Draws a string as a row of digit images instead of font glyphs. The init block reads the text
 * and spacing from XML attributes and loads one drawable per digit. onMeasure sums the widths of
 * those drawables to size the view, and onDraw places them left to right, centered vertically.
 * Characters other than 0 to 9 have no drawable and are skipped in both passes.
 */
package com.dormelor.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.res.DrawableIds
import app.res.StyleableIds

class ImageText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Keys are one-character strings because both passes look up c.toString().
     */
    private val digitResIds = mapOf(
        "0" to DrawableIds.luckdrawfont_0,
        "1" to DrawableIds.luckdrawfont_1,
        "2" to DrawableIds.luckdrawfont_2,
        "3" to DrawableIds.luckdrawfont_3,
        "4" to DrawableIds.luckdrawfont_4,
        "5" to DrawableIds.luckdrawfont_5,
        "6" to DrawableIds.luckdrawfont_6,
        "7" to DrawableIds.luckdrawfont_7,
        "8" to DrawableIds.luckdrawfont_8,
        "9" to DrawableIds.luckdrawfont_9,
    )

    private val digitDrawables = mutableMapOf<String, Drawable>()

    /**
     * A new text changes the content width, so the setter asks for a remeasure as well as a
     * redraw.
     */
    var text: String = ""
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }


    /**
     * Gap in pixels after each drawn digit; setting it neither remeasures nor redraws.
     */
    var padding: Int = 0

    init {

        context.obtainStyledAttributes(
            attrs,
            StyleableIds.ImageText
        ).apply {
            text = getString(StyleableIds.ImageText_text) ?: ""
            padding = getDimensionPixelSize(StyleableIds.ImageText_padding, 0)
            recycle()
        }

        // 缓存数字 drawable
        digitResIds.forEach { (digit, resId) ->
            digitDrawables[digit] = ResourcesCompat.getDrawable(resources, resId, null) ?: throw Exception("ImageText: getDrawable failed")
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val height = height
        val str = text

        var offsetX = 0

        str.forEachIndexed { index, c ->
            val digit = c.toString()
            val drawable = digitDrawables[digit] ?: return@forEachIndexed

            val w = drawable.intrinsicWidth
            val h = drawable.intrinsicHeight

            // With a view height of 50 and a digit height of 30, top is 10.
            val top = (height - h) / 2
            drawable.setBounds(
                offsetX,
                top,
                offsetX + w,
                top + h
            )
            drawable.draw(canvas)

            // The gap is also added after the last digit, but nothing is drawn past it.
            offsetX += w + padding
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var totalWidth = 0
        var maxHeight = 0

        // Example: text "12" with 20 px digits and padding 4 gives a width of 20+4+20=44 and the
        // height of the taller digit.
        text.forEachIndexed { index, c ->
            val drawable = digitDrawables[c.toString()] ?: return@forEachIndexed
            totalWidth += drawable.intrinsicWidth
            if (index < text.length - 1) totalWidth += padding // 添加字间距

            maxHeight = maxOf(maxHeight, drawable.intrinsicHeight)
        }

        // resolveSize applies the parent's spec, so an EXACTLY spec, or an AT_MOST spec smaller
        // than the content, replaces these sizes.
        val w = View.resolveSize(totalWidth, widthMeasureSpec)
        val h = View.resolveSize(maxHeight, heightMeasureSpec)
        setMeasuredDimension(w, h)
    }
}
