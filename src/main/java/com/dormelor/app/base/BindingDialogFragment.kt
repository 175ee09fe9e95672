/*
 * Base dialog fragment that inflates a ViewBinding, shows it in a themed Dialog and sends the back
 * key to an overridable hook. onCreateDialog builds the dialog. onCreateView stores the binding
 * and posts onBindingCreated to the root view. onDestroyView clears the binding, so binding and
 * the view helpers only work between those two calls. showAndAwait lets a coroutine show the
 * dialog and resume once the fragment is detached from the given manager.
 */
package com.dormelor.app.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StyleRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.res.StyleIds
import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.model.ResponseUtils
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

abstract class BindingDialogFragment<T : ViewBinding>(
    @param:StyleRes private val themeResId: Int = StyleIds.FullWidthNoDimDialogTheme
) : BaseDialogFragment() {

    class ThemedDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
        override fun onCreate(savedInstanceState: Bundle?) {
            // No-op
        }
    }

    private var _binding: T? = null
    /**
     * Throws until onCreateView has run and after onDestroyView. _binding is assigned in
     * onCreateView and cleared in onDestroyView.
     */
    val binding: T get() = _binding!!
    /**
     * Holds the last toast shown so the next showToast can cancel it first, which leaves at most
     * one toast from this fragment on screen.
     */
    private var mToast: Toast? = null

    fun showToast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT, gravity: Int = Gravity.CENTER) {
        // Returns without showing anything when the fragment is not attached to a context.
        val ctx = context ?: return
        mToast?.cancel()
        Toast.makeText(ctx, text, duration).also {
            it.setGravity(gravity, 0, 0)
            it.show()
            mToast = it
        }
    }

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): T
    /**
     * Called when the back key is released. The default body does nothing, and the key listener
     * consumes that event, so back does not cancel the dialog unless a subclass dismisses it here.
     */
    open fun onBackPressed() {}
    abstract fun onBindingCreated(binding: T)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return ThemedDialog(
            requireContext(),
            themeResId,
        ).also { dialog ->
            dialog.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    // Returning true consumes the release, so the dialog's own back handling never
                    // sees it. Key presses and other keys return false and keep their default
                    // handling.
                    onBackPressed(); true
                } else false
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's layoutInflater and no parent, so the root is not attached
        // here. DialogFragment later puts the returned root into the dialog.
        _binding = inflateBinding(layoutInflater, container = null, attachToRoot = false)
        // onBindingCreated is queued on the root's message queue. It therefore runs after
        // onCreateView has returned, not during it, and it receives the binding captured here.
        binding.let { b -> b.root.post { onBindingCreated(b) } }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed views. binding then throws until the next
        // onCreateView.
        _binding = null
    }

    /**
     * Reading this outside the view's lifetime throws, because viewLifecycleOwner does. Coroutines
     * launched in this scope are cancelled when the view is destroyed.
     */
    val viewLifecycleScope: LifecycleCoroutineScope
        get() = viewLifecycleOwner.lifecycleScope

    val hasBinding: Boolean
        get() = _binding != null

    fun postToRoot(action: () -> Unit) {
        _binding?.root?.post(action)
    }

    /**
     * Suspends the caller until this fragment is detached from fragmentManager. The callback
     * ignores other fragments and unregisters itself after resuming.
     */
    suspend fun showAndAwait(fragmentManager: FragmentManager, tag: String) {
        suspendCoroutine<Unit> { continuation ->
            val callback = object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                    if (f == this@BindingDialogFragment) {
                        continuation.resume(Unit)
                        fragmentManager.unregisterFragmentLifecycleCallbacks(this)
                    }
                }
            }
            try {
                // Registered before show, so the detach cannot be missed. Passing false limits the
                // callback to fragments directly in this manager.
                fragmentManager.registerFragmentLifecycleCallbacks(callback, false)
                show(fragmentManager, tag)
            } catch (e: Exception) {
                fragmentManager.unregisterFragmentLifecycleCallbacks(callback)
                continuation.resume(Unit)
            }
        }
    }

    /**
     * Passes null resources to ResponseUtils.onFailure when the fragment is detached.
     */
    fun Resp<*>.parseResp(then: (String) -> Unit) {
        ResponseUtils.onFailure(this, context?.resources, then)
    }

}
