/*
 * Shows a full-width text input dialog at the bottom of the activity and passes the entered text
 * to callback. When the binding is ready, it takes over the decor view's window insets, fades in
 * the hidden root, focuses the field and opens the keyboard twice. The send button appears only
 * while the text is non-blank. Tapping send calls callback and dismisses, and onDismissed then
 * removes the insets listener from the decor view.
 */
package app.common

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import app.binding.SimpleOverScreenInputBinding
import app.res.StyleIds
import app.ui.sheet.BaseAlertDialog
import util.KeyboardUtils

open class InputDialog(
    private val activity: Activity,
    private val callback: (String) -> Unit
) : BaseAlertDialog<SimpleOverScreenInputBinding>(
    context = activity, themeRes = StyleIds.FullWidthNoDimDialogTheme
) {
    override fun shouldClipToOutline() = false

    override fun createViewBinding(layoutInflater: LayoutInflater): SimpleOverScreenInputBinding {
        with(
            SimpleOverScreenInputBinding.inflate(layoutInflater)
        ) {
            // Starts transparent, and onBindingReady fades it to full opacity.
            root.alpha = 0f
            return this
        }
    }

    override fun onDismissed() {
        super.onDismissed()

        ViewCompat.setOnApplyWindowInsetsListener(activity.window.decorView, null)
    }

    override fun onBindingReady(binding: SimpleOverScreenInputBinding) {
        super.onBindingReady(binding)

        // Every inset reaching the decor view is consumed, so none is passed on to the activity's
        // views while this listener is set.
        ViewCompat.setOnApplyWindowInsetsListener(activity.window.decorView) { view, windowInsets ->

            return@setOnApplyWindowInsetsListener WindowInsetsCompat.CONSUMED
        }

        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }

        // The fade runs from 100 ms to 300 ms after this call.
        binding.root.animate().alpha(1f).setStartDelay(100).setDuration(200).start()

        binding.editText.requestFocus()
        KeyboardUtils.showKeyboard(binding.root.context, binding.editText)

        // Focus and the showKeyboard call are repeated 200 ms later as a second attempt.
        binding.root.postDelayed(FocusRunnable(binding), 200)

        // Hidden until the text holds a non-whitespace character, and SendButtonWatcher
        // re-evaluates this after every edit.
        binding.sendButton.isVisible = false
        binding.editText.addTextChangedListener(SendButtonWatcher(binding))

        binding.sendButton.setOnClickListener {

            // The raw text is passed on without trimming.
            callback(binding.editText.text.toString())
            dismiss()
        }
    }

    private class FocusRunnable(private val binding: SimpleOverScreenInputBinding) : Runnable {
        override fun run() {
            binding.editText.requestFocus()
            KeyboardUtils.showKeyboard(binding.root.context, binding.editText)
        }
    }

    private class SendButtonWatcher(private val binding: SimpleOverScreenInputBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {

            binding.sendButton.isVisible = !s.isNullOrBlank()
        }
    }
}
