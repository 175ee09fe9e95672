package image

import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil.target.Target
import com.github.chrisbanes.photoview.PhotoView

/**
 * Coil target that puts the loaded picture into a zoomable [PhotoView]; placeholder and error
 * drawables go to [placeholderView] (often the same view).
 */
class PhotoViewTarget(
    private val photoView: PhotoView,
    private val placeholderView: ImageView
) : Target {
    override fun onStart(placeholder: Drawable?) {
        if (placeholder != null) placeholderView.setImageDrawable(placeholder)
    }

    override fun onError(error: Drawable?) {
        if (error != null) placeholderView.setImageDrawable(error)
    }

    override fun onSuccess(result: Drawable) {
        photoView.setImageDrawable(result)
    }
}
