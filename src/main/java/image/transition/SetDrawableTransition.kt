/*
 * Passes a state's drawable straight to the target, SuccessState through onStart2 and ErrorState
 * through onSuccess, with no animation. Its Factory serves as the default transition factory.
 */
package image.transition

import image.request.ErrorState
import image.request.State
import image.request.SuccessState

/** A basic [Transition2] that sets the [ImageTarget]'s drawable without any animations. */
class SetDrawableTransition(
    private val target: ImageTarget,
    private val state: State
) : Transition2 {

    override fun start() {
        when (state) {
            is SuccessState -> target.onStart2(state.drawable)
            is ErrorState -> target.onSuccess(state.drawable)
        }
    }

    class Factory : Transition2.Factory {
        override fun create(target: ImageTarget, state: State) = SetDrawableTransition(target, state)

        // All [Factory]s are equivalent.
        override fun equals(other: Any?) = other is Factory

        /**
         * Agrees with equals, so every Factory instance gives the same hash.
         */
        override fun hashCode() = Factory::class.java.hashCode()
    }
}
