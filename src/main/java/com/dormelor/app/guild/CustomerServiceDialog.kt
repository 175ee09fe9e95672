package com.dormelor.app.guild

import android.content.ActivityNotFoundException
import android.view.LayoutInflater
import com.dormelor.app.data.model.ClientConfigData
import app.binding.DialogCustomerServiceBinding
import app.ui.sheet.BaseAlertDialog
import extensions.toast
import app.res.StringIds
import app.share.WhatsAppShare
import app.common.copyToClipboard

/**
 * Shows the configured customer-service contact; the button opens WhatsApp or copies the account.
 */
class CustomerServiceDialog(
  private val activity: GuildCreateActivity,
  private val data: ClientConfigData,
) : BaseAlertDialog<DialogCustomerServiceBinding>(activity) {
  override fun createViewBinding(layoutInflater: LayoutInflater): DialogCustomerServiceBinding =
    DialogCustomerServiceBinding.inflate(layoutInflater).apply {
      accountText.text = activity.resources
        .getString(
          StringIds.setting_customer_service_account_btn,
          data.customerService.channel,
        )
      accountValueText.text = data.customerService.account
      // Uses the same string as accountText, so the button and label match.
      copyButton.text =
        activity.resources
          .getString(
            StringIds.setting_customer_service_account_btn,
            data.customerService.channel,
          )
      copyButton.setOnClickListener { onContactClick() }
    }

  private fun DialogCustomerServiceBinding.onContactClick() {
    try {
      // Exact, case-sensitive match; any other channel name falls back to copying.
      if (data.customerService.channel == "WhatsApp") {
        WhatsAppShare.open(activity, data.customerService.account)
      } else {
        copyToClipboard(activity, data.customerService.account)
        activity.toast(activity.resources
          .getString(StringIds.copy_customer_service_account_success_msg,
            data.customerService.channel, data.customerService.account))
      }
    } catch (e: ActivityNotFoundException) {
      // No activity handles WhatsApp, so copy the account instead, with the same toast as other
      // channels.
      copyToClipboard(activity, data.customerService.account)
      activity.toast(activity.resources
        .getString(StringIds.copy_customer_service_account_success_msg,
          data.customerService.channel, data.customerService.account))
    }
    // Reached after either branch; any other exception skips it.
    dismiss()
  }
}
