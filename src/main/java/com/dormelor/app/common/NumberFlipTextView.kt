/*
 * Shows a Long through AnimatedTextView's setText and remembers the last value so each update can
 * tell whether the number went down.
 */
package com.dormelor.app.common

import android.content.Context
import android.util.AttributeSet
import app.common.AnimatedTextView

/**
 * use setNumber to increase or decrease the number
 */
class NumberFlipTextView(context: Context, attributeSet: AttributeSet?) :
    AnimatedTextView(context,attributeSet) {

    init {
        textColor = 0xffffffff.toInt()
        textSize = 12f
    }

    private var number = 0L

    /**
     * Starting from 5, setNumber(3) passes false to setText and setNumber(7) passes true. An equal
     * value also passes true.
     */
    fun setNumber(x: Long) {
        if (x < number) {
            number = x
            setText(x.toString(),false)
        } else {
            number = x
            setText(x.toString(), true)
        }
    }
}
