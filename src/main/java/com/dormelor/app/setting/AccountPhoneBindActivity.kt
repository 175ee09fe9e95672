/*
 * Shows the account's bound phone number and links to rebinding it or resetting the password. The
 * number first comes from the launch intent and is shown at once. Each time the screen resumes, it
 * is refreshed from the server's list of account binds. The rebind screen is still handed the
 * intent's number, not the refreshed one.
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
import app.binding.AccountPhoneBindBinding
import app.common.safeApiCall
import com.dormelor.app.login.PhoneRegisterBindResetPasswordActivity
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.isError
import com.dormelor.app.data.model.data
import kotlinx.coroutines.launch

class AccountPhoneBindActivity : BindingActivity<AccountPhoneBindBinding>() {
    companion object {
        private const val EXTRA_PHONE = "phone"

        fun start(context: Context, phone: String) {
            context.startActivity(
                Intent(context, AccountPhoneBindActivity::class.java).apply {
                    putExtra(EXTRA_PHONE, phone)
                }
            )
        }
    }

    /**
     * A missing extra becomes an empty string; read lazily on first use in onCreate and never
     * updated afterwards.
     */
    private val phone: String by lazy { intent.getStringExtra(EXTRA_PHONE).orEmpty() }

    override fun inflateBinding(inflater: LayoutInflater): AccountPhoneBindBinding =
        AccountPhoneBindBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding.backButton.setOnClickListener(::onBackClick)
        binding.editPhoneButton.setOnClickListener(::onRebindClick)
        binding.editPasswordButton.setOnClickListener(::onResetPasswordClick)
        binding.phoneNumberText.text = phone
    }

    private fun onBackClick(@Suppress("UNUSED_PARAMETER") view: View) {
        finish()
    }

    private fun onRebindClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Passes the number from the intent, even if onResume has since shown a different one from
        // the server.
        AccountPhoneRebindActivity.start(this, phone)
    }

    private fun onResetPasswordClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Starts the shared phone flow in its reset-password mode with an empty phone argument.
        startActivity(
            PhoneRegisterBindResetPasswordActivity.createIntent(
                context = this,
                phone = "",
                flowType = PhoneRegisterBindResetPasswordActivity.FlowType.ResetPassword
            )
        )
    }

    /**
     * Because this runs on every resume, coming back from the rebind screen reloads the number
     * shown.
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            val response = safeApiCall { ApiClient.service.accountBinds() }
            // On an error the text keeps whatever it showed before, usually the intent's number.
            if (response.isError()) return@launch
            val binds = response.data().list
            // A null list or no entry with id "mobi" leaves the text unchanged; otherwise that
            // entry's name replaces it.
            binds?.find { it.id == "mobi" }?.let { mobi ->
                binding.phoneNumberText.text = mobi.name
            }
        }
    }
}
