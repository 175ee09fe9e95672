/*
 * Base for bottom sheet dialogs built from a ViewBinding. onCreateView inflates through
 * inflateBinding, can round the top corners, can fix the sheet to its measured height, and opens
 * it expanded. The binding exists only between onCreateView and onDestroyView. showAndWaitDismiss
 * stores a OnceTrigger that is closed in onDestroyView or when show refuses or fails, so a
 * suspended caller always resumes. showAnother builds on this to slide this sheet away while
 * another one is open.
 */
package com.dormelor.app.base

import android.app.Dialog
import android.content.res.Resources
import android.graphics.Outline
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.common.Logger2
import app.common.OnceTrigger
import app.res.DimenIds
import app.res.StyleIds
import com.dormelor.app.data.model.ResponseUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dormelor.app.data.model.Resp
import kotlinx.coroutines.launch

abstract class BindingBottomSheetFragment<T: ViewBinding> : BaseBottomSheetDialogFragment() {

    private var _binding: T? = null
    val hasBinding get() = _binding != null

    private val peekEnabled = true
    private val clipOutlineEnabled = true

    open fun isPeekEnabled(): Boolean = peekEnabled
    open fun isClipToOutlineEnabled(): Boolean = clipOutlineEnabled

    open fun measurePeekHeight(
        resources: Resources,
        view: View
    ): Int {
        // UNSPECIFIED for both dimensions gives the content's natural height, which onCreateView
        // uses as both the peek height and the root's fixed height.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        return view.measuredHeight
    }

    open fun getCornerRadius(resources: Resources): Float {
        return resources.getDimension(DimenIds.dp12)
    }

    private var dismissing = false

    open val isDismissing: Boolean get() = dismissing

    open fun setDismissing(value: Boolean) {
        dismissing = value
    }

    fun show(manager: FragmentManager) {
        // The tag is the class's KClass string, so two instances of one class share a tag and show
        // refuses the second while the first is still registered.
        show(manager, this::class.toString())
    }

    private var dismissJob: OnceTrigger? = null

    // Suspends until the view is destroyed and the trigger is closed.
    suspend fun showAndWaitDismiss(manager: FragmentManager) {
        val trigger = OnceTrigger()
        // Stored before show because show's refusal and error paths close dismissJob, and without
        // the trigger set there the waiter would never resume.
        dismissJob = trigger
        show(manager)
        trigger.awaitSignal()
        dismissJob = null
    }

    fun showAnother(manager: FragmentManager, another: BindingBottomSheetFragment<*>, delay: Long = 0L, action: (() -> Unit)? = null) {
        // Slides this sheet down by its own height, suspends until the other sheet's view is
        // destroyed, runs action, then slides back up.
        viewLifecycleScope.launch {
            binding.root.animate()
                .translationY(binding.root.height.toFloat())
                .setStartDelay(delay)
                .start()
            another.showAndWaitDismiss(manager)
            action?.invoke()
            binding.root.animate()
                .translationY(0f)
                .setStartDelay(0L)
                .start()
        }
    }

    /**
     * viewLifecycleOwner throws if there is no view, so this is only usable between onCreateView
     * and onDestroyView.
     */
    val viewLifecycleScope: LifecycleCoroutineScope get() = viewLifecycleOwner.lifecycleScope

    fun Resp<*>.handleResponse(then: (String) -> Unit) {
        // context is null when the fragment is detached, so the resources passed may be null.
        ResponseUtils.onFailure(this, context?.resources, then)
    }

    private var currentToast: Toast? = null

    fun toastText(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
        // Runs on the activity's scope, which uses the main dispatcher; it does nothing once the
        // fragment has no context, and it cancels any earlier toast so only one shows.
        activity?.lifecycleScope?.launch {
            val context = this@BindingBottomSheetFragment.context ?: return@launch
            currentToast?.cancel()
            currentToast = Toast.makeText(context, text, duration).apply {
                setGravity(Gravity.CENTER, 0, 0)
                show()
            }
        }
    }

    fun toastStringRes(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
        activity?.lifecycleScope?.launch {
            val context = this@BindingBottomSheetFragment.context ?: return@launch
            currentToast?.cancel()
            currentToast = Toast.makeText(context, resId, duration).apply {
                setGravity(Gravity.CENTER, 0, 0)
                show()
            }
        }
    }

    override fun dismiss() {
        // An IllegalStateException, for example after the state has been saved, is logged instead
        // of crashing.
        try {
            super.dismiss()
        } catch (e: IllegalStateException) {
            Logger2.warn("BindingBottomSheetFragment", "dismiss error", e)
        }
    }

    fun forceDismiss() {
        // The flag is set before dismissing so that code reading isDismissing during teardown
        // already sees true.
        setDismissing(true)
        dismiss()
    }

    abstract fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): T

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(
            requireContext(),
            StyleIds.TransparentBottomSheetDialogTheme,
        )
    }

    fun runDelayed(
        action: () -> Unit,
        delay: Long
    ) {
        // Does nothing when there is no binding, because the action is posted on the root view.
        _binding?.root?.postDelayed({ action() }, delay)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog attaches the returned view itself.
        val newBinding = inflateBinding(inflater, container, false)
        if (isClipToOutlineEnabled()) {
            newBinding.root.apply {
                clipToOutline = true
                outlineProvider = object : ViewOutlineProvider() {
                    // The outline reaches below the view so only the top corners are rounded.
                    override fun getOutline(
                        view: View,
                        outline: Outline
                    ) {
                        val radius = getCornerRadius(this@BindingBottomSheetFragment.resources)
                        // With a radius of 24 px and a 400x600 view, the rectangle is 0,0 to
                        // 400,624, so the rounded bottom corners fall outside the view and are
                        // clipped away.
                        outline.setRoundRect(
                            0,
                            0,
                            view.width,
                            (view.height + radius).toInt(),
                            radius
                        )
                    }
                }
            }
        }
        // Assigned before the behavior block because that block reads binding.root.
        _binding = newBinding

        // The dialog is created before onCreateView, so the behavior is present here; with peek
        // on, the root's height equals the peek height, and the sheet is shown fully expanded.
        bottomSheetBehavior?.apply {
            if (isPeekEnabled()) {
                peekHeight = measurePeekHeight(resources, binding.root)
                binding.root.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    peekHeight
                )
            }
            state = BottomSheetBehavior.STATE_EXPANDED
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Releases any showAndWaitDismiss caller once the view is gone.
        dismissJob?.close()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // When a fragment with the same tag is already in the manager, nothing is shown and
            // the waiter is released at once.
            if (tag != null && manager.findFragmentByTag(tag) != null) {
                dismissJob?.close()
                return
            }
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            Logger2.warn("BindingBottomSheetFragment", "show error", e)
            dismissJob?.close()
        }
    }

    val bottomSheetBehavior: BottomSheetBehavior<out View>? get() {
        return (dialog as? BottomSheetDialog)?.behavior
    }

    val binding: T
        get() = _binding!!

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
    }
}
