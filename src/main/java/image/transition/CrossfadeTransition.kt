/*
 * Builds a CrossfadeDrawable that blends from the target's current drawable to the new state's
 * drawable, then hands it to the target. The Factory picks this transition only for a SuccessState
 * that did not come from the memory cache. Every other result goes to the default factory, which
 * sets the drawable with no animation. Both the constructor and the Factory reject a non-positive
 * duration.
 */
package image.transition

import image.drawable.CrossfadeDrawable
import image.request.ErrorState
import image.request.State
import image.request.SuccessState
import image.source.DataSource

internal class CrossfadeTransition @JvmOverloads constructor(
    private val target: ImageTarget,
    private val result: State,
    private val durationMillis: Int,
    private val preventCache: Boolean
) : Transition2 {

    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun start() {
        // fadeStart is true for any state other than SuccessState, and false only when a
        // SuccessState reports isPlaceholderCached.
        val drawable = CrossfadeDrawable(
            result1 = target.getDrawable3(),
            result2 = result.drawable,
            scale = result.request.scale,
            durationMillis = durationMillis,
            fadeStart = result !is SuccessState || !result.isPlaceholderCached,
            preventCache = preventCache
        )

        // A state that is neither SuccessState nor ErrorState matches no branch, so the target
        // receives nothing.
        when (result) {
            is SuccessState -> target.onStart2(drawable)
            is ErrorState -> target.onSuccess(drawable)
        }
    }

    data class Factory @JvmOverloads constructor(
        private val durationMillis: Int = 100,
        private val preventCache: Boolean = false
    ) : Transition2.Factory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: ImageTarget, result: State): Transition2 {
            return when {
                // Only animate successful results.
                result !is SuccessState -> Transition2.Factory.DEFAULT.create(target, result)

                // Do not animate if the request was fulfilled by the memory cache.
                result.dataSource == DataSource.MEMORY_CACHE -> Transition2.Factory.DEFAULT.create(target, result)

                else -> CrossfadeTransition(target, result, durationMillis, preventCache)
            }
        }
    }
}
