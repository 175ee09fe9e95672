package app.common

import coil.target.ImageViewTarget
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.res.ViewIds

class TaggedImageTarget(private val imageView: ImageView, private val url: Any?) : ImageViewTarget(imageView) {
    override fun onSuccess(result: Drawable) {
        super.onSuccess(result)
        // The tag is set only after super.onSuccess has applied the result, so it records url.
        imageView.setTag(ViewIds.tag_ImageView_image, url)
    }
}
