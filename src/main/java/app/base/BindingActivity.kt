/*
 * Base activity that inflates a subclass-supplied view binding in onCreate, sets its root as the
 * content view, and adds helpers that post work onto that root's queue and show toasts centred on
 * screen. Since _binding is lateinit, binding and the post helpers work only after onCreate.
 */
package app.base

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.model.ResponseUtils

abstract class BindingActivity<T : ViewBinding> : ScreenTrackingActivity() {

    abstract fun inflateBinding(inflater: LayoutInflater): T

    /**
     * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var _binding: T

    val binding: T get() = _binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = inflateBinding(layoutInflater)
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
    }

    fun postAction(action: () -> Unit) {
        binding.root.post { action() }
    }

    fun postActionAfter(delay: Long, action: () -> Unit) {
        binding.root.postDelayed({ action() }, delay)
    }

    /**
     * Same effect as postActionAfter; only the parameter order differs.
     */
    fun postActionDelayed(action: () -> Unit, after: Long) {
        binding.root.postDelayed({ action() }, after)
    }

    fun Resp<*>.handleResponse(then: (message: String) -> Unit) {
        ResponseUtils.onFailure(this, resources, then)
    }


    /**
     * Last toast shown; each show call cancels it first, so a new toast replaces the previous one
     * instead of queuing behind it.
     */
    private var toast: Toast? = null

    fun showToastRes(@StringRes res: Int, duration: Int = Toast.LENGTH_SHORT) {
        toast?.cancel()
        Toast.makeText(this, res, duration).also {
            it.setGravity(Gravity.CENTER, 0, 0)
            it.show()
            toast = it
        }
    }

    fun showToast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
        toast?.cancel()
        Toast.makeText(this, text, duration).also {
            it.setGravity(Gravity.CENTER, 0, 0)
            it.show()
            toast = it
        }

    }

}
