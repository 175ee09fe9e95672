/*
 * Asks the user to confirm paying the given amount for a live message and hands the answer to a
 * suspended caller through the continuation: cancel resumes it with false, confirm with true.
 */
package com.dormelor.app.live.stream

import android.content.Context
import android.view.LayoutInflater
import app.binding.PayConfirmDialogBinding
import kotlin.coroutines.Continuation
import app.prefs.PrefKey
import app.prefs.fragmentPrefs
import app.res.StringIds
import app.ui.sheet.BaseAlertDialog

/**
 * context must not be null, because it is force-unwrapped for the base dialog.
 */
class PayConfirmDialog(private val fragment: LiveStreamingUiFragment, private val amount: Int, private val continuation: Continuation<Boolean>, context: Context?) : BaseAlertDialog<PayConfirmDialogBinding>(context!!) {
    override fun createViewBinding(layoutInflater: LayoutInflater): PayConfirmDialogBinding {
        return PayConfirmDialogBinding.inflate(layoutInflater)
    }

    override fun onBindingReady(binding: PayConfirmDialogBinding) {
        super.onBindingReady(binding)
        binding.tvMessage.text = fragment.getString(StringIds.live_message_pay_confirm_message, amount)
        binding.btnCancel.setOnClickListener {
            continuation.resumeWith(Result.success(false))
            cancel()
        }
        binding.btnConfirm.setOnClickListener {
            // Only a checked agree box stores the confirmed flag; otherwise the stored value is
            // left unchanged.
            if (binding.cbAgree.isChecked) {
                fragment.fragmentPrefs.set(PrefKey.liveMessagePayConfirmedKey, true)
            }
            continuation.resumeWith(Result.success(true))
            dismiss()
        }
    }
}
