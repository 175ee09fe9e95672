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
        accountText.text = fragment.resources.getString(StringIds.setting_customer_service_account_btn, data.customerService.platform())
        accountValueText.text = data.customerService.account()
        copyButton.text = fragment.resources.getString(StringIds.setting_customer_service_account_btn, data.customerService.platform())
        // Only the exact, case-sensitive platform "WhatsApp" tries to open the app.
        copyButton.setOnClickListener {
            try {
                if (data.customerService.platform() == "WhatsApp") {
                    WhatsAppShare.open(fragment.requireActivity(), data.customerService.account())
                    dismiss()
                    return@setOnClickListener
                }
            } catch (_: ActivityNotFoundException) {
            }
            // This runs for every other platform and when opening WhatsApp failed, so the account
            // always reaches the clipboard.
            copyToClipboard(fragment.requireActivity(), data.customerService.account())
            val copySuccessMsg = fragment.resources.getString(StringIds.copy_customer_service_account_success_msg, data.customerService.platform(), data.customerService.account())
            fragment.showToast(copySuccessMsg)
            dismiss()
        }
    }
}
