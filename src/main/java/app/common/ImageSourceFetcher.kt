/*
 * Decodes APNG images for Coil into animated drawables. Factory checks the source file path with
 * APNGParser and builds a decoder only for APNGs. decode then builds the drawable from a resource
 * id or from a stream reader, and attaches any animation start and end callbacks passed in the
 * request options.
 */
package app.common

import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import coil.ImageLoader
import coil.decode.DecodeResult
import coil.decode.Decoder
import coil.decode.ImageSource
import coil.decode.ResourceMetadata
import coil.fetch.SourceResult
import coil.request.Options
import coil.request.animationEndCallback
import coil.request.animationStartCallback
import com.dormelor.app.core.AppApplication
import com.github.penfeizhou.animation.FrameAnimationDrawable
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.github.penfeizhou.animation.apng.decode.APNGParser
import com.github.penfeizhou.animation.io.Reader
import com.github.penfeizhou.animation.io.StreamReader
import com.github.penfeizhou.animation.loader.Loader
import kotlinx.coroutines.runInterruptible

/** Coil decoder for animated PNG (APNG) sources. */
class ImageSourceFetcher(
    private val source: ImageSource,
    private val options: Options,
    @Suppress("unused") private val imageLoader: ImageLoader
) : Decoder {

    /**
     * runInterruptible lets coroutine cancellation interrupt the blocking decode.
     */
    override suspend fun decode(): DecodeResult = runInterruptible { decodeApng() }

    private fun decodeApng(): DecodeResult {
        val metadata = source.metadata
        // Resource metadata is decoded from the resource with the application context. Any other
        // source is read via createReader.
        val drawable: FrameAnimationDrawable<*> = if (metadata is ResourceMetadata) {
            APNGDrawable.fromResource(AppApplication.requireInstance(), metadata.resId)
        } else {
            // The Loader calls createReader whenever it needs input, and each reader wraps the
            // input stream returned by that call.
            APNGDrawable(Loader { createReader() })
        }
        // Called only for its side effect on the drawable.
        drawable.intrinsicWidth

        val onStart = options.parameters.animationStartCallback()
        val onEnd = options.parameters.animationEndCallback()

        // An adapter is registered only when at least one of the two callbacks was set.
        if (onStart != null || onEnd != null) {
            drawable.registerAnimationCallback(AnimationCallbackAdapter(onStart, onEnd))
        }

        // The second argument marks the result as not sampled.
        return DecodeResult(drawable, false)
    }

    private fun createReader(): Reader {
        return StreamReader(source.source().inputStream())
    }

    class Factory : Decoder.Factory {
        override fun create(
            result: SourceResult,
            options: Options,
            imageLoader: ImageLoader
        ): Decoder? {
            // Returns null, building no decoder, when the source file is not an APNG.
            return if (APNGParser.isAPNG(result.source.file().toString())) ImageSourceFetcher(
                result.source, options, imageLoader
            ) else null
        }
    }

    /**
     * Forwards the drawable's start and end events to the optional lambdas and ignores the
     * drawable argument.
     */
    private class AnimationCallbackAdapter(
        private val onStart: (() -> Unit)?,
        private val onEnd: (() -> Unit)?
    ) : Animatable2Compat.AnimationCallback() {
        override fun onAnimationStart(drawable: Drawable?) { onStart?.invoke() }
        override fun onAnimationEnd(drawable: Drawable?) { onEnd?.invoke() }
    }
}
