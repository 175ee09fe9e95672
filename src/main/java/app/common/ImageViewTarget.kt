/*
 * Receives Coil image load results for one ImageView and ties animated drawables to a lifecycle.
 * The constructor writes a tag onto the view. Each callback first checks that the view still
 * carries that tag, so a target whose view has since been claimed by a newer target changes
 * nothing. Lifecycle onStart and onStop set a started flag, which replaceDrawable and
 * updateAnimation use to start or stop an Animatable drawable.
 */
package app.common

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import android.view.View
import coil.transition.TransitionTarget

class ImageViewTarget(
    val imageView: ImageView,
    private val tag: Any?
) : TransitionTarget, DefaultLifecycleObserver {
    init {
        imageView.tag = tag
    }
    override val view: View get() = imageView
    override val drawable: Drawable? get() = imageView.drawable
    fun setDrawable(value: Drawable?) = imageView.setImageDrawable(value)
    /**
     * False until the lifecycle's onStart, so animated drawables stay stopped before then.
     */
    private var started = false
    private fun updateAnimation() {
        if(imageView.tag == tag) {
            val drawable = this.drawable
            if(drawable is Animatable) {
                if(started) {
                    drawable.start()
                }else {
                    drawable.stop()
                }
            }
        }
    }
    private fun replaceDrawable(to: Drawable?) {
        if(imageView.tag != tag) return
        (drawable as? Animatable)?.stop()
        setDrawable(to)
        updateAnimation()
    }
    override fun onStart(placeholder: Drawable?) {
        replaceDrawable(placeholder)
    }

    override fun onError(error: Drawable?) {
        replaceDrawable(error)
    }

    override fun onSuccess(result: Drawable) {
        replaceDrawable(result)
    }

    /**
     * Equality and hash use only the ImageView, so two targets for the same view compare equal
     * regardless of tag.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageViewTarget) return false
        return imageView == other.imageView
    }

    override fun hashCode(): Int {
        return imageView.hashCode()
    }

    override fun onStart(owner: LifecycleOwner) {
        started = true
        updateAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        started = false
        updateAnimation()
    }
}
