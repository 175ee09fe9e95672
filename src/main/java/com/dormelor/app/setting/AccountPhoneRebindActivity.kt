/*
 * Runs the first step of changing the account phone number: it shows the current number passed in
 * as an extra, sends an SMS code to it and submits the code the user types. The first tap on
 * tvTimeout sends a code and then drops its own listener; later sends go through tvResend.
 * tvResend is hidden while a send is in flight or the countdown runs, and it reappears on error or
 * when the countdown ends. When the code check succeeds, the returned state goes to
 * AccountPhoneRebindStep2Activity and this screen closes.
 */
package com.dormelor.app.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.auth.ApiRequestType
import app.auth.AuthRepository
import app.base.BindingActivity
import app.binding.PhoneRebindBinding
import com.dormelor.app.data.model.PhoneChangeAuthReq
import com.dormelor.app.data.model.SmsVerifyRequest
import app.common.safeApiCall
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.dormelor.app.data.api.ApiClient
import app.res.StringIds
import com.dormelor.app.data.model.ResponseUtils

class AccountPhoneRebindActivity : BindingActivity<PhoneRebindBinding>() {

    companion object Launcher {
        fun start(context: Context, phone: String) {
            val intent = Intent(context, AccountPhoneRebindActivity::class.java)
            // The "phone" key must match the one readPhoneExtra reads back.
            intent.putExtra("phone", phone)
            context.startActivity(intent)
        }
    }

    /**
     * Read once on first use; a missing extra becomes an empty string, which is then shown in
     * tvInfo and sent in the SMS request.
     */
    private val phone: String by lazy { readPhoneExtra() }

    private fun readPhoneExtra(): String = intent.getStringExtra("phone") ?: ""

    override fun inflateBinding(layoutInflater: LayoutInflater) = PhoneRebindBinding.inflate(layoutInflater)

    // Counts down 60 seconds before the code can be requested again
    private fun resendSmsTimeout() {
        lifecycleScope.launch {
            // Runs 60 to 1 with a one-second pause each, so resend returns after about a minute;
            // lifecycleScope stops it if the activity is destroyed.
            for (i in 60 downTo 1) {
                binding.tvTimeout.text = getString(StringIds.s_second_simple, i)
                delay(1000)
            }
            binding.tvTimeout.text = ""
            binding.tvResend.visibility = View.VISIBLE
        }
    }

    private fun showToast(message: String) {
        val toast = Toast.makeText(this, message, Toast.LENGTH_LONG)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.btnBack.setOnClickListener {
            finish()
        }

        binding.tvTimeout.setOnClickListener {
            sendCode()
            // Removed after the first tap because tvTimeout then shows the countdown text and must
            // not send again.
            binding.tvTimeout.setOnClickListener(null)
        }

        binding.tvResend.setOnClickListener {
            sendCode()
        }

        binding.btnConfirm.setOnClickListener {
            onClickConfirm()
        }

        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Only exactly six characters enable confirm: "12345" and "1234567" both leave it
                // disabled.
                binding.btnConfirm.isEnabled = editable.toString().length == 6
            }
        })

        binding.tvInfo.text = getString(StringIds.account_phone_rebind_info_s, phone)
    }

    // Confirm button clicked
    fun onClickConfirm() {
        val code = binding.etCode.text.toString()
        lifecycleScope.launch {
            val res = safeApiCall {
                ApiClient.service.phoneChangeAuth(PhoneChangeAuthReq(code))
            }

            // On error the message is shown and the user stays here to retry.
            if (ResponseUtils.isError(res)) {
                res.handleResponse { showToast(it) }
                return@launch
            }

            val data = ResponseUtils.data(res)
            AccountPhoneRebindStep2Activity.start(
                this@AccountPhoneRebindActivity,
                data.state
            )
            // Closing here means going back from step 2 skips this screen.
            finish()
        }
    }

    fun sendCode() {
        // Hidden first so the user cannot start a second send while this one is running.
        binding.tvResend.visibility = View.INVISIBLE
        lifecycleScope.launch {
            val res = safeApiCall {
                ApiClient.service.phoneRebindSms(
                    SmsVerifyRequest(
                        phone = phone,
                        yidunToken = AuthRepository.request(ApiRequestType.SMS).data
                    )
                )
            }

            if (ResponseUtils.isError(res)) {
                res.handleResponse { showToast(it) }
                // A failed send skips the countdown, so resend is offered again at once.
                binding.tvResend.visibility = View.VISIBLE
                return@launch
            }

            resendSmsTimeout()
        }
    }
}
