/*
 * Reaches ViewPager2's private mRecyclerView field by reflection, either to return it or to
 * multiply that RecyclerView's private mTouchSlop so a longer drag is needed before paging starts.
 * Any reflection failure yields null or is silently ignored.
 */
package app.common

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

fun ViewPager2.getRecyclerView(): RecyclerView? {
    return try {
        val recyclerViewField =
            ViewPager2::class.java.getDeclaredField("mRecyclerView")
        recyclerViewField.isAccessible = true
        recyclerViewField[this] as RecyclerView
    } catch (exception: Exception) {
        null
    }
}

fun ViewPager2.scaleTouchSlop(scale: Int = 4) {
    try {
        val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        recyclerViewField.isAccessible = true
        val recyclerView = recyclerViewField[this] as RecyclerView
        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.isAccessible = true
        val touchSlop = touchSlopField[recyclerView] as Int
        // With the default scale 4, a slop of 8 becomes 32; each further call multiplies it again.
        touchSlopField[recyclerView] = touchSlop * scale
    } catch (ignored: Exception) {
    }
}
