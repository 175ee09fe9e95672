/*
 * Shows a blurred cover image over a live video view and later fades it out. showCover cancels any
 * running fade and makes the view fully visible. It then has Coil load the URL with a blur
 * transformation and the memory cache disabled. A loaded or failed result is applied only if the
 * view is still visible and the manager does not report the room as decoding. hideCover fades a
 * visible view over 250 ms after a 300 ms delay, then hides it and clears its image.
 */
package app.live

import coil.target.Target
import coil.size.Size
import coil.request.ImageRequest
import coil.ImageLoader
import coil.Coil
import coil.request.CachePolicy
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import app.anchor.RtcPlaybackManager
import app.res.Drawables
import blur.BlurTransformation

object LiveCoverUtils {
    fun showCover(view: ImageView, url: String, roomId: String) {
        loadCover(view, url, roomId)
    }

    fun hideCover(view: ImageView) {
        fadeOutCover(view)
    }

    private fun fadeOutCover(view: ImageView) {
        if (view.getVisibility() == View.VISIBLE) {
            view.animate()
                .alpha(0.0f)
                .setDuration(250)
                .setStartDelay(300)
                .withEndAction {
                    resetCover(view)
                }
                .start()
        }
    }

    private fun resetCover(view: ImageView) {
        view.setVisibility(View.GONE)
        view.setImageDrawable(null)
    }

    private fun loadCover(view: ImageView, url: String, roomId: String) {
        // Cancelling first stops a pending fade's end action from hiding and clearing the cover
        // that is about to be shown.
        view.animate().cancel()
        view.setAlpha(1f)
        view.visibility = View.VISIBLE
        val context = view.context
        val imageLoader: ImageLoader = Coil.imageLoader(context)
        val request: ImageRequest.Builder = ImageRequest.Builder(context)
            .data(url)
            .transformations(
                BlurTransformation(
                    context,
                )
            )
            .memoryCachePolicy(CachePolicy.DISABLED) // 禁用内存缓存
            .placeholder(Drawables.live_cover_placeholder)
            .target(object : Target {


                override fun onStart(drawable: Drawable?) {
                }


                override fun onError(drawable: Drawable?) {
                    // The load is asynchronous, so this check stops a late result from drawing
                    // over a view that was hidden meanwhile or a room already decoding.
                    if (view.visibility == View.VISIBLE && !RtcPlaybackManager.isRoomDecoding(
                            roomId
                        )
                    ) {
                        view.setImageResource(Drawables.live_cover_placeholder)
                    }
                }

                override fun onSuccess(drawable: Drawable) {
                    if (view.visibility == View.VISIBLE && !RtcPlaybackManager.isRoomDecoding(
                            roomId
                        )
                    ) {
                        view.setImageDrawable(drawable)
                    }
                }
            }).size(Size.ORIGINAL)

        imageLoader.enqueue(request.build())
    }
}
