/*
 * Runs the account-security screen: it shows the user's display id with a copy action and one row
 * each for phone, Facebook, Google and Twitter bindings. onCreate and every onResume fetch the
 * bind list from the API inside lifecycleScope, then rewrite each row's label, colour and click
 * handler from the matching item. Tapping a bound social row opens a confirm dialog that calls the
 * unbind endpoint and refetches after a short delay. Tapping an unbound one asks the server for an
 * auth URL and opens the web login in bind mode, while the phone row opens either the phone-bind
 * screen or phone login.
 */
package com.dormelor.app.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.lifecycleScope
import app.base.BindingActivity
import app.binding.AccountSafeBinding
import app.binding.AccountUnbindConfirmBinding
import app.common.Logger2
import app.common.copyToClipboard
import app.common.safeApiCall
import app.common.setTextColorRes
import com.dormelor.app.core.ClientConfigManager
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.AccountBindItem
import com.dormelor.app.data.model.AccountBindsResp
import com.dormelor.app.data.model.BindReq
import com.dormelor.app.login.PhoneLoginActivity
import app.res.ColorIds
import app.res.StringIds
import app.ui.sheet.BaseAlertDialog
import com.dormelor.app.web.LoginWebActivity
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isError
import com.dormelor.app.data.model.isFailureOrEmpty
import com.dormelor.app.data.model.isSuccess
import kotlinx.coroutines.launch

class AccountSafeActivity : BindingActivity<AccountSafeBinding>() {

    companion object {
        /**
         * Builds a plain explicit Intent with no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, AccountSafeActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Holds the most recent successful accountBinds response and is replaced on each successful
     * fetch.
     */
    private var binds: AccountBindsResp? = null
    /**
     * Set to true after a successful fetch, even one with an empty list, and never reset in this
     * class.
     */
    private var loaded = false

    override fun inflateBinding(layoutInflater: LayoutInflater): AccountSafeBinding {
        return AccountSafeBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate, ahead of the base class's setup.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // hide the Facebook entry when the config disables it
        val config = ClientConfigManager.getClientConfigOrDefault()
        if (!config.thirdChannel.facebook) {
            binding.btnBindFacebook.visibility = View.GONE
        }

        // The method reference fits View.OnClickListener, which is why closeActivity takes a View
        // it never reads.
        binding.btnBack.setOnClickListener(::closeActivity)

        // account id
        binding.tvMomoId.text = ProfileManager.requireInstance().getProfile()?.showId ?: ""
        binding.btnMomoId.setOnClickListener(::copyUserId)
        // onResume also fetches, so a first launch sends two requests and the rows reflect
        // whichever finishes last.
        fetchAccountBinds()
    }

    override fun onResume() {
        super.onResume()
        // Refetching on resume picks up binds changed in the phone-bind or web login screens
        // started from here.
        fetchAccountBinds()
    }

    private fun fetchAccountBinds() {
        lifecycleScope.launch {
            val resp = safeApiCall { ApiClient.service.accountBinds() }
            if (resp.isSuccess()) {
                val binds = resp.data()
                this@AccountSafeActivity.binds = binds
                val items = binds.list
                // With a null or empty list the rows keep their earlier text and listeners, or
                // have none on first load.
                if (items?.isNotEmpty() == true) {
                    bindAccountItems(binds.list!!)
                }
                this@AccountSafeActivity.loaded = true
            } else {
                // Failures are only logged, and the rows keep their current state.
                Logger2.error("AccountSafeActivity", "fetAccountBinds error, code: ${resp?.code}, msg: ${resp?.msg}")
            }
        }
    }

    private fun bindAccountItems(items: List<AccountBindItem>) {
        // Only these four ids are rendered, in this order. A server item with any other id is
        // ignored, and an id absent from items renders as unbound.
        val order = listOf("mobi", "facebook", "google", "twitter")

        fun setBindText(view: android.widget.TextView, name: String) {
            view.text = name
            view.setTextColorRes(ColorIds.text_normal_50)
        }

        fun setUnboundText(view: android.widget.TextView) {
            view.text = view.resources.getString(StringIds.to_bind)
            view.setTextColorRes(ColorIds.my_red)
        }

        // A bound phone passes the item's name to the phone-bind screen. An unbound phone opens
        // phone login with the flag set to true.
        fun onPhoneBindClick(item: AccountBindItem?, view: View) {
            if (item != null) {
                AccountPhoneBindActivity.start(this, item.name!!)
            } else {
                startActivity(PhoneLoginActivity.createIntent(this@AccountSafeActivity, true))
            }
        }

        // Each social row follows the same rule: a bound item opens the unbind confirmation, and a
        // missing one starts the bind flow for that provider.
        fun onFacebookBindClick(item: AccountBindItem?, view: View) {
            if (item != null) {
                showUnbindDialog(item)
            } else {
                startBind(LoginWebActivity.LoginProvider.FACEBOOK)
            }
        }

        fun onGoogleBindClick(item: AccountBindItem?, view: View) {
            if (item != null) {
                showUnbindDialog(item)
            } else {
                startBind(LoginWebActivity.LoginProvider.GOOGLE)
            }
        }

        fun onTwitterBindClick(item: AccountBindItem?, view: View) {
            if (item != null) {
                showUnbindDialog(item)
            } else {
                startBind(LoginWebActivity.LoginProvider.TWITTER)
            }
        }

        for (id in order) {
            // firstOrNull takes only the first item per id. For example, with items "google" and
            // "mobi", the phone and Google rows show their names in text_normal_50, while Facebook
            // and Twitter show to_bind in my_red.
            val item = items.firstOrNull { it.id == id }

            when (id) {
                "mobi" -> {
                    if (item != null) {
                        setBindText(binding.tvBindPhone, item.name ?: "")
                    } else {
                        setUnboundText(binding.tvBindPhone)
                    }
                    // The listener is replaced on every non-empty fetch and captures this pass's
                    // item, so a click acts on the latest rendered state.
                    binding.btnBindPhone.setOnClickListener {
                        onPhoneBindClick(item, it)
                    }
                }

                "facebook" -> {
                    if (item != null) {
                        setBindText(binding.tvBindFacebook, item.name ?: "")
                    } else {
                        setUnboundText(binding.tvBindFacebook)
                    }
                    binding.btnBindFacebook.setOnClickListener {
                        onFacebookBindClick(item, it)
                    }
                }
                "google" -> {
                    if (item != null) {
                        setBindText(binding.tvBindGoogle, item.name ?: "")
                    } else {
                        setUnboundText(binding.tvBindGoogle)
                    }
                    binding.btnBindGoogle.setOnClickListener {
                        onGoogleBindClick(item, it)
                    }
                }
                "twitter" -> {
                    if (item != null) {
                        setBindText(binding.tvBindTwitter, item.name ?: "")
                    } else {
                        setUnboundText(binding.tvBindTwitter)
                    }
                    binding.btnBindTwitter.setOnClickListener {
                        onTwitterBindClick(item, it)
                    }
                }
            }
        }
    }

    private fun showUnbindDialog(b: AccountBindItem) {
        object : BaseAlertDialog<AccountUnbindConfirmBinding>(this) {
            override fun createViewBinding(inflater: LayoutInflater): AccountUnbindConfirmBinding {
                val binding = AccountUnbindConfirmBinding.inflate(inflater)
                // The title formats the bind id, and the content formats the name and then the id,
                // in that argument order.
                binding.tvTitle.text = this@AccountSafeActivity.getString(StringIds.unbind_account_title, b.id)
                binding.tvContent.text = this@AccountSafeActivity.getString(StringIds.unbind_account_content, b.name, b.id)
                binding.btnCancel.setOnClickListener(::onCancelClick)
                binding.btnConfirm.setOnClickListener(::onConfirmUnbindClick)
                return binding
            }

            private fun onCancelClick(view: View) {
                dismiss()
            }

            private fun onConfirmUnbindClick(view: View) {
                val activity = this@AccountSafeActivity

                // dismiss() runs right after the request is launched, without waiting for its
                // result.
                lifecycleScope.launch {
                    val resp = safeApiCall { ApiClient.service.connectUnbind(BindReq(b.id)) }
                    if (resp.isError()) {
                        // On error, handleResponse supplies a message that is shown as a toast on
                        // the activity.
                        with(activity) { resp.handleResponse { errorMsg ->
                            activity.showToast(errorMsg)
                        } }
                    } else {
                        // After a successful unbind, the list is refetched once the 200 ms delay
                        // has passed.
                        activity.postActionDelayed({ refreshAfterUnbind() }, 200L)
                    }
                }
                dismiss()
            }

            /**
             * Reloads the rows through the same fetch path that onResume uses.
             */
            private fun refreshAfterUnbind() {
                fetchAccountBinds()
            }
        }.show()
    }

    /**
     * The provider's value is sent as the bind id. On failure or an empty response, the message is
     * toasted and no screen opens. Otherwise the returned authUrl is opened in LoginWebActivity in
     * BIND mode.
     */
    private fun startBind(c: LoginWebActivity.LoginProvider) {
        lifecycleScope.launch {
            val resp = safeApiCall { ApiClient.service.connectBind(BindReq(c.value)) }
            if (resp.isFailureOrEmpty()) {
                resp.handleResponse { errorMsg ->
                    showToast(errorMsg)
                }
                return@launch
            }
            startActivity(LoginWebActivity.createIntent(this@AccountSafeActivity, c, LoginWebActivity.LoginMode.BIND, resp.data().authUrl))
        }
    }

    private fun closeActivity(view: View) {
        finish()
    }

    private fun copyUserId(view: View) {
        // Does nothing when no profile is loaded.
        val profile = ProfileManager.requireInstance().getProfile() ?: return
        copyToClipboard(this, profile.showId)
        // The success toast embeds the same showId that was copied.
        val successMsg = getResources().getString(StringIds.copy_id_success_msg, profile.showId)
        showToast(successMsg)
    }
}
