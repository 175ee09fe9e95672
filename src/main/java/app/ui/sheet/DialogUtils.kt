package app.ui.sheet

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StyleRes
import app.binding.DialogProgressBinding
import app.binding.DialogSimpleOneBinding
import app.binding.SimpleDialogBinding
import app.res.StringIds
import app.res.StyleIds

/** Stock alert dialogs (title, message, confirm/cancel) and the blocking loading dialog. */
object DialogUtils {

    /**
     * Shows a confirm/cancel dialog. Cancel dismisses; [yesListener] runs with the dialog as receiver,
     * so it decides itself when to dismiss.
     */
    fun ShowTwoButtonAlertDialog(
        context: Context,
        title: String? = null,
        message: String? = null,
        yesTitle: String? = null,
        noTitle: String? = null,
        @StyleRes style: Int = StyleIds.Fixed70WidthDialogTheme,
        configConfirmBtn: ((SimpleDialogBinding) -> Unit)? = null,
        yesListener: Dialog.() -> Unit
    ): Dialog {
        val dialog = object : BaseAlertDialog<SimpleDialogBinding>(context, style) {
            override fun createViewBinding(inflater: LayoutInflater): SimpleDialogBinding {
                val b = SimpleDialogBinding.inflate(inflater)
                b.tvTitle.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
                b.tvTitle.text = title
                b.tvMessage.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
                b.tvMessage.text = message
                b.confirmButton.text = yesTitle ?: context.getString(StringIds.confirm)
                b.cancelButton.text = noTitle ?: context.getString(StringIds.cancel)
                b.cancelButton.setOnClickListener { dismiss() }
                b.confirmButton.setOnClickListener { yesListener() }
                configConfirmBtn?.invoke(b)
                return b
            }
        }
        dialog.show()
        return dialog
    }

    /** Shows a dialog with a single action button; [yesListener] runs with the dialog as receiver. */
    fun ShowOneButtonAlertDialog(
        context: Context,
        title: String? = null,
        message: String? = null,
        yesTitle: String? = null,
        @StyleRes style: Int = StyleIds.Fixed70WidthDialogTheme,
        yesListener: Dialog.() -> Unit
    ): Dialog {
        val dialog = object : BaseAlertDialog<DialogSimpleOneBinding>(context, style) {
            override fun createViewBinding(inflater: LayoutInflater): DialogSimpleOneBinding {
                val b = DialogSimpleOneBinding.inflate(inflater)
                b.title.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
                b.title.text = title
                b.message.text = message
                b.confirmButton.text = yesTitle ?: context.getString(StringIds.confirm)
                b.confirmButton.setOnClickListener { yesListener() }
                return b
            }
        }
        dialog.show()
        return dialog
    }

    /** A non-cancelable spinner dialog; the caller shows and dismisses it. */
    fun createLoadingDialog(context: Context): Dialog {
        val dialog = Dialog(context, StyleIds.Fixed70WidthDialogTheme)
        dialog.setContentView(DialogProgressBinding.inflate(LayoutInflater.from(context)).root)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }
}
