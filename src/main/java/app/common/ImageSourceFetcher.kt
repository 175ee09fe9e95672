package app.common

import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.dormelor.app.core.AppApplication
import kotlinx.coroutines.runInterruptible

class ImageSourceFetcher(
    private val source: z.w_2,
    private val options: i0.n_2,
    @Suppress("unused") private val imageLoader: x.j
) : z.l_2 {

    /**
     * runInterruptible lets coroutine cancellation interrupt the blocking decode thread.
     */
    override suspend fun a(): z.j = runInterruptible { decode() }

    private fun decode(): z.j {
        val metadata = source.e()
        // z.a0_2 metadata is decoded through h4.a_2.i with the application context. Any other
        // source is read via createReader.
        val drawable: c4.a_2 = if (metadata is z.a0_2) {
            h4.a_2.i(AppApplication.requireInstance(), metadata.c())
        } else {
            h4.a_2(g4.a_2 { createReader() })
        }
        // Called only for its side effect on the drawable.
        drawable.intrinsicWidth

        val onStart = i0.g_2.c(options.l())
        val onEnd = i0.g_2.b(options.l())

        // The animation callback is registered only when at least one of onStart or onEnd is set.
        if (onStart != null || onEnd != null) {
            drawable.registerAnimationCallback(AnimationCallbackAdapter(onStart, onEnd))
        }

        return z.j(drawable, false)
    }

    private fun createReader(): f4.c_2 {
        return f4.d_2(source.f().t0())
    }

    class Factory : z.l_2.a_2 {
        override fun a(
            result: c0.m_2,
            options: i0.n_2,
            imageLoader: x.j
        ): z.l_2? {
            // Returns null, building no fetcher, when i4.m_2.b is false for the source's string
            // form.
            return if (i4.m_2.b(result.b().a().toString())) ImageSourceFetcher(
                result.b(), options, imageLoader
            ) else null
        }
    }

    private class AnimationCallbackAdapter(
        private val onStart: (() -> Unit)?,
        private val onEnd: (() -> Unit)?
    ) : Animatable2Compat.AnimationCallback() {
        /**
         * A null lambda makes the matching event a no-op.
         */
        override fun onAnimationStart(drawable: Drawable?) { onStart?.invoke() }
        override fun onAnimationEnd(drawable: Drawable?) { onEnd?.invoke() }
    }
}
