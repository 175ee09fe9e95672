/*
 * Pads its bottom by the system bar inset and paints that padding band in the nav_bar_color
 * attribute, so content stops above the navigation bar while the area behind it is filled. Window
 * insets set the padding, and the setPadding override records the band height that onDraw fills.
 */
package com.dormelor.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.FrameLayout
import app.res.StyleableIds

class NavBarFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val dp56 by lazy { (resources.displayMetrics.density * 56).toInt() }
    private var bottomInset = 0
    private var navBarHeight = 0
    private var navBarColor = 0
    private val paint = Paint()

    init {
        // On API 26 and below the padding starts at 56dp until insets arrive, and that value is
        // the fallback for oversized insets.
        if (Build.VERSION.SDK_INT <= 26) {
            setPadding(0, 0, 0, dp56)
            bottomInset = dp56
        }
        val a = context.obtainStyledAttributes(attrs, StyleableIds.NavBarFrameLayout, 0, 0)
        navBarColor = a.getColor(StyleableIds.NavBarFrameLayout_nav_bar_color, 0)
        a.recycle()
        paint.color = navBarColor
        paint.style = Paint.Style.FILL_AND_STROKE
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        val newBottom = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            insets.getInsets(WindowInsets.Type.systemBars()).bottom
        } else {
            // Before API 30, a bottom inset above 56dp is ignored in favour of the last accepted
            // value; e.g. at density 2.625 (56dp = 147px) a 126px inset is used, while 800px falls
            // back.
            if (insets.systemWindowInsetBottom > dp56) {
                bottomInset
            } else {
                bottomInset = insets.systemWindowInsetBottom
                insets.systemWindowInsetBottom
            }
        }
        setPadding(0, 0, 0, newBottom)
        return super.onApplyWindowInsets(insets)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 用导航栏颜色填充底部 padding 区域
        if (navBarColor != 0 && navBarHeight > 0) {
            canvas.drawRect(
                0f,
                (height - navBarHeight).toFloat(),
                width.toFloat(),
                height.toFloat(),
                paint
            )
        }
    }

    /**
     * Every padding change, including those made from insets, sets the band height, and drawing is
     * enabled only for a nonzero band, since FrameLayout otherwise skips onDraw.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        super.setPadding(left, top, right, bottom)
        navBarHeight = bottom
        setWillNotDraw(bottom == 0)
    }

}
