/*
 * Shows a label followed by a number and remembers the last number shown. An animated increase
 * first sets an unanimated intermediate value taken from calculateWeightedSum.
 */
package com.dormelor.app.widget

import android.content.Context
import android.util.AttributeSet
import kotlin.math.pow
import app.common.AnimatedTextView

class NumberTickerView(context: Context, attrs: AttributeSet?) :
    AnimatedTextView(context, attrs) {

    private var current = 0

    /**
     * Starting from num2, adds 1, 10, 100 and so on for each matching digit from the ones place
     * upward. It stops at the first differing digit or when either number reaches 0. Example: 125
     * and 115 share the 5, giving 116.
     */
    fun calculateWeightedSum(num1: Int, num2: Int): Int {
        var count = 0
        var number1 = num1
        var number2 = num2
        var result = number2
        while (true) {
            if ((number1 <= 0) || (number2 <= 0)) {
                break
            }
            val edgeCondition = number1 % 10 == number2 % 10
            if (!edgeCondition) {
                break
            }
            val index = count++
            result = result + 10.0.pow(index).toFloat().toInt()
            number1 /= 10
            number2 /= 10
        }
        return result
    }

    fun showNumber(label: String, num: Int, animate: Boolean) {
        if ((animate) && (num > current)) {
            val weightedSum = calculateWeightedSum(num, current)
            if (weightedSum != current) {
                setText(label + weightedSum, false)
            }
        }
        setText(label + num, animate)
        current = num
    }

    fun getCurrentNumber(): Int {
        return current
    }

}
