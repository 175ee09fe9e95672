/*
 * Runnable that sets the wrapped text view's selected state to true.
 */
package app.gift

import androidx.appcompat.widget.AppCompatTextView

class SelectedTextRunnable(private val view: AppCompatTextView) : Runnable {
    override fun run() {
        view.isSelected = true
    }
}
