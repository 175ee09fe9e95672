/*
 * Lets a user either join a guild by typing its ID or, unless creation is banned, open the
 * guild-creation screen. The screen's MyGuildData arrives as Moshi JSON in the "data" extra
 * written by start and is parsed lazily on first use. The create button either opens
 * GuildCreateActivity through a result launcher or, when banCreate is true, shows the
 * customer-service dialog and the ban action instead. Joining looks the guild up by ID and hands
 * the result to GuildJoin2Activity, closing this screen.
 */
package com.dormelor.app.guild

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import com.squareup.moshi.adapter
import app.base.BindingActivity
import app.binding.ActivityGuildJoinBinding2
import app.binding.DialogCustomerServiceBinding
import app.common.ClientHolder
import app.common.Logger2
import app.common.copyToClipboard
import app.common.safeApiCall
import app.res.StringIds
import app.share.WhatsAppShare
import app.ui.sheet.BaseAlertDialog
import app.ui.sheet.DialogUtils
import com.dormelor.app.core.SchemeProxy
import com.dormelor.app.data.model.CustomerService
import com.dormelor.app.data.model.MyGuildData
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.isError
import com.dormelor.app.data.model.data
import kotlinx.coroutines.launch

class GuildJoinActivity : BindingActivity<ActivityGuildJoinBinding2>() {
    /**
     * Parsed on first access, which is the create button click, so a bad extra only fails then.
     */
    private val guildData: MyGuildData by lazy { parseGuildData(this) }

    init{
        // Forces light mode for this activity only, and is set in init so it applies before
        // onCreate inflates the layout.
        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
    }

    /**
     * Registered as a field initializer because the launcher must exist before the activity
     * reaches STARTED.
     */
    private val createGuildLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleCreateResult(result)
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityGuildJoinBinding2 {
        return ActivityGuildJoinBinding2.inflateDefault(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.btnBack.setOnClickListener { finish() }

        binding.btnCreate.setOnClickListener { onGuildButtonClicked() }

        binding.btnNext.setOnClickListener { joinGuild() }
        // Stays disabled until the watcher sees an ID of at least six characters: "12345" keeps it
        // off and "123456" turns it on.
        binding.btnNext.isEnabled = false
        binding.etId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.btnNext.isEnabled = (s?.length ?: 0) >= 6
            }
        })
    }

    private fun handleCreateResult(result: ActivityResult) {
        // Result code 101 from the create flow closes this screen too; any other code, including a
        // back press, keeps it open.
        if (result.resultCode == 101) {
            finish()
        }
    }

    private fun onGuildButtonClicked() {
        // banCreate is nullable, and null is treated like false, so it leads to the create screen.
        if (guildData.banCreate == true) {
            // Both the contact dialog and the ban action can appear for one click when both are
            // present.
            guildData.customerService?.let { showCustomerService(it) }

            guildData.banCreateAction?.let { message ->
                if (message.message == null) {
                    val action = message.action
                    if (action != null) {
                        SchemeProxy.openUri(this, Uri.parse(action))
                    }
                } else {
                    DialogUtils.ShowOneButtonAlertDialog(
                        this,
                        message.title,
                        message.message,
                        message.actionText
                    ) {
                        val link = message.action
                        if (link != null) {
                            SchemeProxy.openUri(this@GuildJoinActivity, Uri.parse(link))
                        }

                        cancel()
                    }
                }
            }

            // Returning here keeps a banned user off the create screen.
            return
        }

        val intent = Intent(this, GuildCreateActivity::class.java)
        createGuildLauncher.launch(intent)
    }

    private fun joinGuild() {
        // The field is read once at click time, so edits made while the request runs do not change
        // the looked-up ID.
        val id = binding.etId.text.toString()
        lifecycleScope.launch {
            val resp = safeApiCall {
                ApiClient.service.getGuildData(id)
            }
            if (resp.isError()) {
                // On error the message is shown as a toast and the user stays on this screen to
                // retry.
                resp.handleResponse { showToast(it) }
                return@launch
            }
            // This screen closes and the fetched guild goes to GuildJoin2Activity, wrapped with
            // NO_GUILD status.
            finish()
            GuildJoin2Activity.start(this@GuildJoinActivity, MyGuildData(resp.data(), MyGuildData.GuildStatus.NO_GUILD.value))
        }
    }

    private fun showCustomerService(customerService: CustomerService) {
        val dialog = object : BaseAlertDialog<DialogCustomerServiceBinding>(this) {
            override fun createViewBinding(inflater: LayoutInflater): DialogCustomerServiceBinding {
                val binding = DialogCustomerServiceBinding.inflate(inflater)
                binding.tvTitle.setText(StringIds.dialog_guild_create_contact_title)
                binding.tvAccount.text = resources.getString(StringIds.dialog_guild_create_contact_message, customerService.channel)
                binding.tvAccountVal.text = customerService.contact
                binding.btnCopy.text =
                    resources.getString(StringIds.setting_customer_service_account_btn, customerService.channel)
                binding.btnCopy.setOnClickListener {
                    val activity = this@GuildJoinActivity
                    try {
                        // WhatsApp contacts open a chat; every other channel copies the contact
                        // and shows a toast naming the channel and contact.
                        if (customerService.channel == "WhatsApp") {
                            WhatsAppShare.open(activity, customerService.contact)
                        } else {
                            copyToClipboard(activity, customerService.contact)
                            val tips = activity.resources.getString(
                                StringIds.copy_customer_service_account_success_msg,
                                customerService.channel,
                                customerService.contact
                            )
                            activity.showToast(tips)
                        }
                    } catch (e: ActivityNotFoundException) {
                        // No app could open the channel, fall back to copying the account
                        copyToClipboard(activity, customerService.contact)
                        val tips = activity.resources.getString(
                            StringIds.copy_customer_service_account_success_msg,
                            customerService.channel,
                            customerService.contact
                        )
                        activity.showToast(tips)
                    }
                    // The dialog closes after either path, including the fallback.
                    dismiss()
                }
                return binding
            }
        }
        dialog.show()
    }


    companion object {
        fun start(
            context: Context,
            data: MyGuildData
        ) {
            val intent = Intent(context, GuildJoinActivity::class.java)
            // The JSON goes under "data", the key parseGuildData reads back.
            val json = ClientHolder.getMoshi().adapter<MyGuildData>().toJson(data)
            intent.putExtra("data", json)
            context.startActivity(intent)
        }

        private fun parseGuildData(activity: GuildJoinActivity): MyGuildData {
            // A missing extra throws here; a JSON failure is logged, then the non-null assertion
            // below throws.
            val json = activity.intent.getStringExtra("data")!!
            var data:MyGuildData? = null
            try {
                data = ClientHolder.getMoshi().adapter<MyGuildData?>().fromJson(json)
            } catch (e: Exception) {
                Logger2.error("JSON", "fromJson Error", e)
            }
            return data!!
        }
    }
}
