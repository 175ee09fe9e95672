/*
 * Main-thread onStart and onError entry points that take a target; both bodies are empty, so
 * calling them has no effect.
 */
package ui.target

import android.graphics.drawable.Drawable
import androidx.annotation.MainThread

public object ImageTargetHelper {

    @MainThread
    public fun onStart(target: ImageTarget, drawable: Drawable?) {

    }

    @MainThread
    public fun onError(target: ImageTarget, drawable: Drawable?) {

    }
}
