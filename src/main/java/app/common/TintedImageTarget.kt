package app.common

import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil.target.ImageViewTarget

/** Shows the result in [imageView] tinted with [tintColor]; 0 leaves the drawable's own colours. */
class TintedImageTarget(imageView: ImageView, private val tintColor: Int) : ImageViewTarget(imageView) {
    override fun onSuccess(result: Drawable) {
        if (tintColor != 0) result.mutate().setTint(tintColor)
        super.onSuccess(result)
    }
}
