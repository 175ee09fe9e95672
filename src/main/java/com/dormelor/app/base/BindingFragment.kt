/*
 * Base fragment that inflates a ViewBinding in onCreateView, keeps it until onDestroyView, and
 * adds toast and main-thread posting helpers. The helpers that touch the view read _binding and do
 * nothing when it is null, whereas binding throws in that case. Inflation and onViewCreated both
 * turn off parent-hierarchy animation on the root's LayoutTransition when the root is a ViewGroup
 * that has one.
 */
package com.dormelor.app.base

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.dormelor.app.data.model.ApiResponse
import com.dormelor.app.data.model.ResponseUtils

abstract class BindingFragment<T : ViewBinding> : BaseFragment() {
    private var _binding: T? = null
    val binding: T; get() = _binding!!
    /**
     * Keeps the last toast so that a new one cancels it first.
     */
    private var mToast: Toast? = null

    fun showToast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT, gravity: Int = Gravity.CENTER) {
        val ctx = context ?: return
        mToast?.cancel()
        mToast = android.widget.Toast.makeText(ctx, text, duration)
        mToast?.setGravity(gravity, 0, 0)
        mToast?.show()
    }

    fun showToastRes(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT, gravity: Int = Gravity.CENTER) {
        val ctx = context ?: return
        // Resolves the string through the attached context and returns silently when detached.
        showToast(ctx.getString(resId), duration, gravity)
    }

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): T

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated against container without attaching to it. _binding is set before the root is
        // returned, so binding already works in onViewCreated.
        return inflateBinding(inflater, container, attachToRoot = false).also { b ->
            if (b.root is ViewGroup) {
                (b.root as ViewGroup).layoutTransition?.setAnimateParentHierarchy(false)
            }
            _binding = b
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Applies the same LayoutTransition setting again. Nothing happens if the root is not a
     * ViewGroup or has no transition.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (_binding?.root as? ViewGroup)?.layoutTransition?.setAnimateParentHierarchy(false)
    }

    val viewLifecycleScope: LifecycleCoroutineScope
        get() = viewLifecycleOwner.lifecycleScope

    val hasBinding: Boolean
        get() = _binding != null

    fun postToRoot(action: () -> Unit) {
        _binding?.root?.post(action)
    }


    fun postDelayedToRoot(delayMillis: Long, action: () -> Unit) {
        // The action is skipped if the binding is null when the delay ends, for example after
        // onDestroyView. If a new view was created in the meantime, _binding is set again and the
        // action still runs.
        _binding?.root?.postDelayed({ if (_binding != null) action() }, delayMillis)
    }

    /**
     * Behaves exactly like postDelayedToRoot, with the arguments in the other order.
     */
    fun postDelayedToRootAt(action: () -> Unit, delayMillis: Long) {
        _binding?.root?.postDelayed({ if (_binding != null) action() }, delayMillis)
    }

    /**
     * Hands this response to ResponseUtils.onFailure, with null resources when the fragment is
     * detached.
     */
    fun ApiResponse<*>.handleResp(then: (String) -> Unit) {
        ResponseUtils.onFailure(this, context?.resources, then)
    }
}
