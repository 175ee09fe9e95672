package app.livestream.adapter

import android.view.View

/**
 * Base class for all LiveStreamLayout holders.
 *
 * position = the type returned by getHolderType() when the holder was created.
 * It does not change when holders are swapped between positions.
 */
abstract class LiveStreamHolder(
    val view: View,
    val position: Int
) {
    /** Called when holder is attached to layout. */
    open fun onAttach() {}

    /** Called when holder is rebound. */
    open fun onRebind() {}

    /** Called when holder is detached from layout. */
    open fun onDetach() {}
}
