/*
 * Shows the customer service channel and contact from the client config, and acts on them with one
 * button. The button either passes the contact to WhatsAppShare.open or copies it to the clipboard
 * and shows a confirmation toast. If opening it throws ActivityNotFoundException, the button falls
 * back to the same copy path. Then it closes the dialog.
 */
package com.dormelor.app.setting

import android.view.LayoutInflater
import app.binding.DialogCustomerServiceBinding
import app.common.copyToClipboard
import com.dormelor.app.data.model.ClientConfigData
import app.res.StringIds
import app.share.WhatsAppShare
import app.ui.sheet.BaseAlertDialog

class CustomerServiceDialog(
    private val activity: SettingActivity,
    private val data: ClientConfigData
) : BaseAlertDialog<DialogCustomerServiceBinding>(activity) {

    /**
     * Read on every access. The !! throws if customerService is null, so this dialog may only be
     * built when it is set, which SettingActivity.showCustomerService checks.
     */
    private val service get() = data.customerService!!

    override fun createViewBinding(layoutInflater: LayoutInflater): DialogCustomerServiceBinding {
        val binding = DialogCustomerServiceBinding.inflate(layoutInflater)
        binding.tvAccount.text =
            activity.resources.getString(
                StringIds.setting_customer_service_account_btn,
                service.channel
            )
        binding.tvAccountVal.text = service.contact
        binding.btnCopy.text = activity.resources.getString(
            StringIds.setting_customer_service_account_btn,
            service.channel
        )
        binding.btnCopy.setOnClickListener {
            try {
                // This is an exact, case-sensitive match. Any other channel string, including a
                // differently cased one, takes the clipboard branch.
                if (service.channel == "WhatsApp")
                    WhatsAppShare.open(activity, service.contact)
                else {
                    copyToClipboard(activity, service.contact)
                    val msg = activity.resources.getString(
                        StringIds.copy_customer_service_account_success_msg,
                        service.channel,
                        service.contact
                    )
                    activity.showToast(msg)
                }
            } catch (e: android.content.ActivityNotFoundException) {
                // Runs when no activity can handle the share, and repeats the copy-and-toast path
                // of the non-matching branch.
                copyToClipboard(activity, service.contact)
                val msg = activity.resources.getString(
                    StringIds.copy_customer_service_account_success_msg,
                    service.channel,
                    service.contact
                )
                activity.showToast(msg)
            }
            // Runs after the open, the copy or the fallback, so one tap ends the dialog.
            dismiss()
        }
        return binding
    }
}
