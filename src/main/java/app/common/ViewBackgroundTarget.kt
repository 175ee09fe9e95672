package app.common

import android.graphics.drawable.Drawable
import android.view.View
import app.res.ViewIds

/**
 * Applies the drawable to backgroundView, but d clears the tag on tagView, which can be a
 * different view.
 */
class ViewBackgroundTarget(
    private val tagView: View,
    private val backgroundView: View
) : k0.d_2 {
    override fun b(result: Drawable) {
        backgroundView.background = result
    }

    override fun c(drawable: Drawable?) {
    }

    override fun d(drawable: Drawable?) {
        tagView.setTag(ViewIds.ViewUtils_loadBackground, null)
    }
}
