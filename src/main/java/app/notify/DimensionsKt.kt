package app.notify

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

/**
 * 将 dp 转换为 px（基于屏幕密度）
 */
fun Context.dpToPx(value: Int): Int =
    (value * resources.displayMetrics.density).toInt()

/**
 * 将 dp 转换为 px（基于 TypedValue）
 */
fun Resources.dpToPx(value: Int): Int =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        value.toFloat(),
        displayMetrics
    ).toInt()

/**
 * 将 px 转换为 dp
 */
fun Context.pxToDp(value: Int): Int =
    (value / resources.displayMetrics.density).toInt()

/**
 * 将 sp 转换为 px（基于系统缩放）
 */
fun Context.spToPx(value: Float): Float =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        value,
        resources.displayMetrics
    )
