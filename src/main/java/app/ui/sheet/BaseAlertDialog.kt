/*
 * Base for AlertDialogs whose content comes from a ViewBinding. onCreate inflates the binding
 * through the subclass, sets its root as the dialog view, and adds show and dismiss listeners. On
 * show, the window's decor view can be clipped to a rounded rectangle before onBindingReady gets
 * the binding. Dismissal calls onDismissed. Subclasses should use these hooks, because onCreate
 * replaces any show or dismiss listener set before it.
 */
package app.ui.sheet

import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Outline
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBinding
import app.res.DimenIds
import app.res.StyleIds

abstract class BaseAlertDialog<T : ViewBinding>(
    context: Context,
    @StyleRes themeRes: Int = StyleIds.Fixed70WidthDialogTheme
) : AlertDialog(context, themeRes) {

    abstract fun createViewBinding(inflater: LayoutInflater): T

    open fun shouldClipToOutline(): Boolean = true

    open fun getCornerRadius(resources: Resources): Float {
        return resources.getDimension(DimenIds.dp12)
    }

    open fun onBindingReady(binding: T) {}

    open fun onDismissed() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        val inflater = LayoutInflater.from(context)
        // A fresh binding is made on every onCreate, and the show listener keeps this instance.
        val binding = createViewBinding(inflater)
        // setView must come before super.onCreate, because AlertDialog builds its layout there
        // from the view already set.
        setView(binding.root)
        super.onCreate(savedInstanceState)
        setOnDismissListener { dispatchDismiss(it) }
        setOnShowListener { dialogInterface ->
            dispatchShow(binding, dialogInterface)
        }
    }

    override fun show() {
        super.show()
    }

    private fun dispatchShow(binding: T, dialogInterface: DialogInterface) {
        // If there is no window, clipping is skipped but onBindingReady still runs.
        window?.decorView?.let { decorView ->
            if (shouldClipToOutline()) {
                decorView.clipToOutline = true
                // Width, height and radius are read each time the outline is asked for, so the
                // rounded rect follows the decor view's current size.
                decorView.outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        outline.setRoundRect(
                            0,
                            0,
                            view.width,
                            view.height,
                            getCornerRadius(decorView.context.resources)
                        )
                    }
                }
            }
        }
        // Runs after clipping is set up, so subclasses see the final decor view setup.
        onBindingReady(binding)
    }

    private fun dispatchDismiss(dialogInterface: DialogInterface?) {
        onDismissed()
    }
}
