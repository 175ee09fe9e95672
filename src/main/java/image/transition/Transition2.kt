/*
 * A Factory builds a transition for each target and state; start() is marked for main-thread
 * calls.
 */
package image.transition

import androidx.annotation.MainThread
import image.request.State

interface Transition2 {

    @MainThread
    fun start()

    interface Factory {
        fun create(target: ImageTarget, state: State): Transition2

        companion object {
            @JvmField
            val DEFAULT: Factory = SetDrawableTransition.Factory()
        }
    }
}
