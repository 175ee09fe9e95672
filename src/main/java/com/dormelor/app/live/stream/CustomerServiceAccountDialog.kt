/*
 * Shows the configured customer-service channel and contact, and its one button either opens a
 * WhatsApp chat or copies the contact to the clipboard. All text comes from ClientConfigData; a
 * null customerService leaves the contact blank and passes null as the channel into the format
 * strings.
 */
package com.dormelor.app.live.stream

import android.content.ActivityNotFoundException
import android.content.Context
import android.view.LayoutInflater
import com.dormelor.app.data.model.ClientConfigData
import app.common.copyToClipboard
import app.binding.DialogCustomerServiceBinding
import app.res.StringIds
import app.share.WhatsAppShare
import app.ui.sheet.BaseAlertDialog

internal class CustomerServiceAccountDialog(
    private val fragment: LiveStreamStartFragment,
    private val data: ClientConfigData,
    context: Context
) : BaseAlertDialog<DialogCustomerServiceBinding>(context) {
    override fun createViewBinding(layoutInflater: LayoutInflater): DialogCustomerServiceBinding = DialogCustomerServiceBinding.inflate(layoutInflater).apply {
        tvAccount.text = fragment.resources.getString(StringIds.setting_customer_service_account_btn, data.customerService?.channel)
        tvAccountVal.text = data.customerService?.contact.orEmpty()
        btnCopy.text = fragment.resources.getString(StringIds.setting_customer_service_account_btn, data.customerService?.channel)
        btnCopy.setOnClickListener {
            try {
                // Only the exact channel string "WhatsApp" opens a chat; if no activity can handle
                // it, the exception is swallowed and execution falls through to copying.
                if (data.customerService?.channel == "WhatsApp") {
                    WhatsAppShare.open(fragment.requireActivity(), data.customerService?.contact.orEmpty())
                    dismiss()
                    return@setOnClickListener
                }
            } catch (_: ActivityNotFoundException) {
            }
            // Reached for every other channel and after a failed WhatsApp launch; it copies, shows
            // a toast and closes.
            copyToClipboard(fragment.requireActivity(), data.customerService?.contact.orEmpty())
            val copySuccessMsg = fragment.resources.getString(StringIds.copy_customer_service_account_success_msg, data.customerService?.channel, data.customerService?.contact.orEmpty())
            fragment.showToast(copySuccessMsg)
            dismiss()
        }
    }
}
