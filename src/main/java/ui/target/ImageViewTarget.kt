/*
 * Binds AbstractImageTarget to an ImageView: f reads the view's drawable and setDrawable writes
 * it.
 */
package ui.target

import android.graphics.drawable.Drawable
import android.widget.ImageView

/** A [ImageTarget] that wraps an [ImageView]. */
public open class ImageViewTarget(
        public val imageView: ImageView,
) : AbstractImageTarget<ImageView>() {
    override val view: ImageView
        get() = imageView

    override fun f(): Drawable? = view.drawable

    override fun setDrawable(drawable: Drawable?) {
        view.setImageDrawable(drawable)
    }

    /**
     * Equality depends only on the wrapped view, matching hashCode. Two targets for the same
     * ImageView are therefore interchangeable as keys in hashed collections.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ImageViewTarget && view == other.view
    }


    override fun hashCode(): Int = view.hashCode()
}
