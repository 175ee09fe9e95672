package com.dormelor.app.setting

import android.view.LayoutInflater
import app.binding.DialogCustomerServiceBinding
import app.common.copyToClipboard
import com.dormelor.app.data.model.ClientConfigData
import app.res.StringIds
import app.share.WhatsAppShare
import app.ui.sheet.BaseAlertDialog

/**
 * Only created after SettingActivity has checked that customerService is non-null.
 */
class CustomerServiceDialog(
    private val activity: SettingActivity,
    private val data: ClientConfigData
) : BaseAlertDialog<DialogCustomerServiceBinding>(activity) {

    override fun createViewBinding(layoutInflater: LayoutInflater): DialogCustomerServiceBinding? {
        val binding = DialogCustomerServiceBinding.inflate(layoutInflater)
        binding.accountText.text =
            activity.resources.getString(
                StringIds.setting_customer_service_account_btn,
                data.customerService.platform
            )
        binding.accountValueText.text = data.customerService.account
        binding.copyButton.text = activity.resources.getString(
            StringIds.setting_customer_service_account_btn,
            data.customerService.platform
        )
        binding.copyButton.setOnClickListener {
            try {
                // Exact, case-sensitive match. Only "WhatsApp" opens a chat; every other platform
                // copies the account.
                if (data.customerService.platform == "WhatsApp")
                    WhatsAppShare.open(activity, data.customerService.account)
                else {
                    copyToClipboard(activity, data.customerService.account)
                    val msg = activity.resources.getString(
                        StringIds.copy_customer_service_account_success_msg,
                        data.customerService.platform,
                        data.customerService.account
                    )
                    activity.showToast(msg)
                }
            } catch (e: android.content.ActivityNotFoundException) {
                copyToClipboard(activity, data.customerService.account)
                val msg = activity.resources.getString(
                    StringIds.copy_customer_service_account_success_msg,
                    data.customerService.platform,
                    data.customerService.account
                )
                activity.showToast(msg)
            }
            // The dialog closes after either path.
            dismiss()
        }
        return binding
    }
}
