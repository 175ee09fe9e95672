/*
 * Base for view targets that swap drawables and keep animated ones in step with a lifecycle. Each
 * image callback first stops the current drawable if it is Animatable, then installs the new one
 * through setDrawable. It then starts or stops that drawable according to started, which the
 * owner's onStart and onStop toggle.
 */
package ui.target

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import image.transition.d_2

public abstract class AbstractImageTarget<T : View> :
    ViewTarget<T>,
    d_2, DefaultLifecycleObserver {

    public abstract override fun f(): Drawable?

    public abstract fun setDrawable(drawable: Drawable?)

    override fun onStart(drawable: Drawable?) = replaceDrawable(drawable)

    override fun onError(drawable: Drawable?) = replaceDrawable(drawable)

    override fun onSuccess(drawable: Drawable?) = replaceDrawable(drawable)

    /**
     * This stays false until the lifecycle's onStart, so a drawable set before then is stopped
     * rather than started.
     */
    private var started: Boolean = false

    public fun updateAnimationState() {
        val drawable = f() as? Animatable ?: return
        if (started) drawable.start() else drawable.stop()
    }

    public fun replaceDrawable(drawable: Drawable?) {
        (f() as? Animatable)?.stop()
        setDrawable(drawable)
        updateAnimationState()
    }


    override fun onStart(owner: LifecycleOwner) {
        started = true
        updateAnimationState()
    }

    override fun onStop(owner: LifecycleOwner) {
        started = false
        updateAnimationState()
    }
}
