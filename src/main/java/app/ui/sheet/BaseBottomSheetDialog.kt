/*
 * Base for Material bottom sheets built from a ViewBinding. The binding is inflated once on demand
 * and cached, so getBinding gives the same instance to onCreate, the show listener and subclasses.
 * onCreate rounds the root's outline, sets the root as content, and after super.onCreate adds a
 * show listener that calls onViewBound.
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
import androidx.viewbinding.ViewBinding
import app.res.DimenIds
import app.res.StyleIds
import com.google.android.material.bottomsheet.BottomSheetDialog

abstract class BaseBottomSheetDialog<T : ViewBinding>(
    context: Context,
    @StyleRes themeRes: Int = StyleIds.ShadowBottomSheetDialogTheme
) :  BottomSheetDialog(context, themeRes){

    /**
     * createViewBinding runs on the first getBinding call, which can come before onCreate. Any
     * subclass state it reads must be ready by then, and later changes are never inflated.
     */
    private val bindingHolder: Lazy<T> = lazy { inflateBinding(context) }

    private fun inflateBinding(context: Context): T {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        return createViewBinding(inflater);
    }

    abstract fun createViewBinding(layoutInflater: LayoutInflater) : T
    open fun getCornerRadius(resources: Resources) : Float{
        return resources.getDimension(DimenIds.dp12)
    }

    fun getBinding(): T {
        return bindingHolder.value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val binding = getBinding()
        binding.root.clipToOutline = true
        binding.root.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val width = view.width
                val height = view.height
                // For a 300px-tall root with a 36px radius, the rect spans 0 to 336, which pushes
                // the bottom corners out of view.
                val radius = getCornerRadius(context.resources)
                // Extend below the view so only the top corners appear rounded
                outline.setRoundRect(0, 0, width, (height + radius).toInt(), radius)
            }
        }
        setContentView(getBinding().root)
        super.onCreate(savedInstanceState)
        // A show listener set before onCreate is replaced here, so subclasses should override
        // onViewBound instead.
        setOnShowListener {
            onViewBound(getBinding(), it)
        }
    }

    open fun onViewBound(binding: T, dialogInterface: DialogInterface) {
    }
}
