/*
 * Main-thread callbacks for the start, error and success of an image request; only onSuccess must
 * be implemented.
 */
package ui.target

import android.graphics.drawable.Drawable
import androidx.annotation.MainThread

public interface ImageTarget {

    @MainThread
    public fun onStart(drawable: Drawable?) {}

    @MainThread
    public fun onError(drawable: Drawable?) {}

    @MainThread
    public fun onSuccess(drawable: Drawable?)
}
