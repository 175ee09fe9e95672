package app.ui.sheet

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.annotation.StyleRes
import app.binding.DialogProgressBinding
import app.binding.DialogSimpleOneBinding
import app.binding.SimpleDialogBinding
import app.res.StringIds
import app.res.StyleIds
import kotlinx.coroutines.Job

/** The app's stock dialogs: title/message alerts with one or two buttons, and a spinner while work runs. */
object DialogUtils {

    /**
     * Title and message (each hidden when null) with cancel and confirm buttons. Cancel dismisses; confirm
     * runs [onConfirm] on the dialog, which decides itself whether to dismiss. Shown at once and returned.
     */
    fun ShowTwoButtonAlertDialog(
        context: Context,
        title: CharSequence? = null,
        message: CharSequence? = null,
        confirmText: CharSequence? = null,
        cancelText: CharSequence? = null,
        @StyleRes styleId: Int = StyleIds.Fixed70WidthDialogTheme,
        configConfirmBtn: ((SimpleDialogBinding) -> Unit)? = null,
        onConfirm: DialogInterface.() -> Unit,
    ): Dialog {
        val dialog = object : BaseAlertDialog<SimpleDialogBinding>(context, styleId) {
            override fun createViewBinding(inflater: LayoutInflater) = SimpleDialogBinding.inflate(inflater)
            override fun onBindingReady(binding: SimpleDialogBinding) {
                binding.tvTitle.setTextOrHide(title)
                binding.tvMessage.setTextOrHide(message)
                binding.confirmButton.text = confirmText ?: context.getString(StringIds.confirm)
                binding.cancelButton.text = cancelText ?: context.getString(StringIds.cancel)
                configConfirmBtn?.invoke(binding)
                binding.cancelButton.setOnClickListener { dismiss() }
                binding.confirmButton.setOnClickListener { onConfirm() }
            }
        }
        dialog.show()
        return dialog
    }

    /** Title and message with a single button that runs [onConfirm] on the dialog. Shown at once and returned. */
    fun ShowOneButtonAlertDialog(
        context: Context,
        title: CharSequence? = null,
        message: CharSequence? = null,
        confirmText: CharSequence? = null,
        @StyleRes styleId: Int = StyleIds.Fixed70WidthDialogTheme,
        onConfirm: DialogInterface.() -> Unit,
    ): Dialog {
        val dialog = object : BaseAlertDialog<DialogSimpleOneBinding>(context, styleId) {
            override fun createViewBinding(inflater: LayoutInflater) = DialogSimpleOneBinding.inflate(inflater)
            override fun onBindingReady(binding: DialogSimpleOneBinding) {
                binding.title.setTextOrHide(title)
                binding.message.setTextOrHide(message)
                binding.confirmButton.text = confirmText ?: context.getString(StringIds.ok)
                binding.confirmButton.setOnClickListener { onConfirm() }
            }
        }
        dialog.show()
        return dialog
    }

    /** A spinner that the user cannot dismiss; the caller shows it and dismisses it when the work ends. */
    fun createLoadingDialog(context: Context): Dialog = progressDialog(context, cancelable = false)

    /** A spinner for the work of [job]: backing out of it cancels the job. The caller shows and dismisses it. */
    fun createProgressDialog(context: Context, job: Job?): Dialog =
        progressDialog(context, cancelable = true).apply { setOnCancelListener { job?.cancel() } }

    private fun progressDialog(context: Context, cancelable: Boolean): Dialog {
        val binding = DialogProgressBinding.inflate(LayoutInflater.from(context))
        binding.root.addView(ProgressBar(context), android.widget.FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        return Dialog(context, StyleIds.Fixed70WidthDialogTheme).apply {
            setContentView(binding.root)
            setCancelable(cancelable)
            setCanceledOnTouchOutside(false)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    private fun android.widget.TextView.setTextOrHide(text: CharSequence?) {
        this.text = text
        visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
