/*
 * Sets the change animation duration to zero, so changed items are swapped without animation.
 */
package app.notify

import androidx.recyclerview.widget.DefaultItemAnimator

@Suppress("unused")
class NoChangeItemAnimator : DefaultItemAnimator() {

    init {
        changeDuration = 0
    }
}
