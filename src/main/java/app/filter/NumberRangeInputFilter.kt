/*
 * Keeps a text field to integers between min and max by building the text an edit would produce
 * and rejecting the edit when that text is not a number in range.
 */
package app.filter

import android.text.InputFilter
import android.text.Spanned

class NumberRangeInputFilter(private val min: Int, private val max: Int) : InputFilter {

    /**
     * The bounds may come in either order: isInRange(10, 1, 5) tests 5 in 1..10 and is true.
     */
    private fun isInRange(first: Int, second: Int, value: Int): Boolean =
        if (second > first) value in first..second else value in second..first

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // 1. 拼接最新的文本输入值
        try {
            // The new text replaces dest[dstart, dend), e.g. "1" + "5" gives 15.
            val text = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length)
            // Clearing the field stays allowed, as before.
            if (text.isEmpty()) return null
            // A lone "-" or a value beyond Int range throws NumberFormatException, so the edit is
            // rejected below.
            val input = text.toInt()
            // 2. 判断结果在规定的范围内就不过滤
            if (isInRange(min, max, input)) {
                return null
            }
        } catch (e: NumberFormatException) {
        }
        return ""
    }
}
