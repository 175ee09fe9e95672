/*
 * Runnable that marks the given text view as selected when run.
 */
package app.gift

import androidx.appcompat.widget.AppCompatTextView

class SelectedRunnable(val textView: AppCompatTextView) : Runnable {
    override fun run() {
        textView.isSelected = true
    }
}
