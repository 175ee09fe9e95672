/*
 * Shows the configured customer-service channel and contact in a dialog whose button acts on that
 * contact. A channel of exactly "WhatsApp" opens a WhatsApp chat. Any other channel copies the
 * contact and shows a toast. The same copy-and-toast also runs when no app can handle the WhatsApp
 * launch, and the dialog closes after the click.
 */
package com.dormelor.app.guild

import android.content.ActivityNotFoundException
import android.view.LayoutInflater
import com.dormelor.app.data.model.ClientConfigData
import com.dormelor.app.data.model.CustomerService
import app.binding.DialogCustomerServiceBinding
import app.ui.sheet.BaseAlertDialog
import app.res.StringIds
import app.share.WhatsAppShare
import app.common.copyToClipboard

class CustomerServiceDialog(
  private val activity: GuildCreateActivity,
  private val data: ClientConfigData,
) : BaseAlertDialog<DialogCustomerServiceBinding>(activity) {
  /** Only opened when the config carries a customer-service contact. */
  private val service: CustomerService get() = requireNotNull(data.customerService)

  /**
   * The binding reads service through requireNotNull, so a config without customerService throws
   * while the binding is built.
   */
  override fun createViewBinding(layoutInflater: LayoutInflater): DialogCustomerServiceBinding =
    DialogCustomerServiceBinding.inflate(layoutInflater).apply {
      tvAccount.text = activity.resources
        .getString(
          StringIds.setting_customer_service_account_btn,
          service.channel,
        )
      tvAccountVal.text = service.contact
      btnCopy.text =
        activity.resources
          .getString(
            StringIds.setting_customer_service_account_btn,
            service.channel,
          )
      btnCopy.setOnClickListener { onContactClick() }
    }

  private fun DialogCustomerServiceBinding.onContactClick() {
    try {
      // The match is case-sensitive, so "whatsapp" or "WhatsApp " takes the copy branch.
      if (service.channel == "WhatsApp") {
        WhatsAppShare.open(activity, service.contact)
      } else {
        copyToClipboard(activity, service.contact)
        activity.showToast(activity.resources
          .getString(StringIds.copy_customer_service_account_success_msg,
            service.channel, service.contact))
      }
    } catch (e: ActivityNotFoundException) {
      // Only ActivityNotFoundException is caught here; any other exception skips this fallback and
      // the dismiss below.
      copyToClipboard(activity, service.contact)
      activity.showToast(activity.resources
        .getString(StringIds.copy_customer_service_account_success_msg,
          service.channel, service.contact))
    }
    dismiss()
  }
}
