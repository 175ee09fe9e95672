/*
 * Coil target that sets a loaded drawable as backgroundView's background. On error it clears the
 * ViewUtils_loadBackground tag on tagView, and start leaves both views unchanged.
 */
package app.common

import coil.target.Target
import android.graphics.drawable.Drawable
import android.view.View
import app.res.ViewIds

class ViewBackgroundTarget(
    private val tagView: View,
    private val backgroundView: View
) : Target {
    override fun onSuccess(result: Drawable) {
        backgroundView.background = result
    }

    override fun onStart(drawable: Drawable?) {
    }

    override fun onError(drawable: Drawable?) {
        tagView.setTag(ViewIds.ViewUtils_loadBackground, null)
    }
}
