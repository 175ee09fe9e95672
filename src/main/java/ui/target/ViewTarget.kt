package ui.target

import android.view.View

/**
 * Binds an ImageTarget to the view of type T it draws into.
 */
public interface ViewTarget<T : View> : ImageTarget {

    /** The view this target draws into. */
    public val view: T
}
