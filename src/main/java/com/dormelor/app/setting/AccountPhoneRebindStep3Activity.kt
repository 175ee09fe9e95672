/*
 * Runs the last screen of a phone rebind: it takes the new phone and an auth status from the
 * launching intent and starts a 60-second countdown that hides the resend link. Confirm stays
 * disabled until the code is exactly six characters long. Confirm sends phone, code and auth
 * status to the rebind endpoint; on success it returns RESULT_CODE to the caller and closes.
 * Resend fetches an SMS token, requests a new code and restarts the countdown. All network and
 * timer work runs in lifecycleScope, so it stops when the activity is destroyed.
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
import com.dormelor.app.data.api.ApiClient
import app.auth.ApiRequestType
import app.auth.AuthRepository
import app.base.BindingActivity
import app.binding.PhoneRebindStep3Binding
import com.dormelor.app.data.model.PhoneRebindReq
import com.dormelor.app.data.model.SmsVerifyRequest
import com.dormelor.app.data.model.ResponseUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.common.safeApiCall
import app.res.StringIds

/**
 * Last step of rebinding the account phone: the SMS code sent to the new phone is entered
 * and the rebind is confirmed.
 *
 * Intent params:
 *   "phone": String — new phone number
 *   "authStatus": String — auth status from the previous step
 */
class AccountPhoneRebindStep3Activity : BindingActivity<PhoneRebindStep3Binding>() {

    /**
     * Lazy, so the intent is read on first use rather than at construction, when no intent is
     * attached yet.
     */
    private val phone: String by lazy { readPhone() }
    private val authStatus: String by lazy { readAuthStatus() }

    override fun inflateBinding(layoutInflater: LayoutInflater): PhoneRebindStep3Binding {
        return PhoneRebindStep3Binding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back button
        binding.backButton.setOnClickListener {
            onBackClicked(it)
        }

        // Confirm is only enabled once a 6-character code is entered
        binding.codeEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Only the length is checked, not whether the characters are digits: "12345"
                // disables the button, "123456" enables it and a seventh character disables it
                // again.
                binding.confirmButton.isEnabled = s.toString().length == 6
            }
        })

        // Confirm button
        binding.confirmButton.setOnClickListener { onConfirmClicked(it) }

        // Resend text
        binding.resendText.setOnClickListener { onResendClicked(it) }
        // Hidden until the countdown started below reaches zero, so no new code can be requested
        // during the first 60 seconds.
        binding.resendText.visibility = View.INVISIBLE

        // Start countdown
        resendSmsTimeout()
    }

    // ================================================================
    // Click handlers
    // ================================================================

    /** Back button clicked: closes the screen. */
    private fun onBackClicked(view: View) {
                finish()
    }

    // ================================================================
    // Submit / resend
    // ================================================================

    /** Confirm button clicked. */
    private fun onConfirmClicked(view: View) {
        onClickConfirm()
    }

    private fun onClickConfirm() {
        // Read at click time, so the request carries whatever is in the field when confirm is
        // tapped.
        val code = binding.codeEdit.text.toString()
        lifecycleScope.launch {
            val resp =
                    safeApiCall {
                        val service = ApiClient.service
                        service.phoneChangeBind(
                                PhoneRebindReq(phone, code, authStatus)
                        )
                    }
            // On error, the response's own handler supplies the message for the toast and the
            // screen stays open for another try. Only success sets the result and closes.
            if (ResponseUtils.isError(resp)) {
                resp.handleResponse { showToast(it) }
            } else {
                setResult(RESULT_CODE)
                finish()
            }
        }
    }

    /** Resend button clicked: resends the SMS code. */
    private fun onResendClicked(view: View) {
        sendSms()
    }

    private fun sendSms() {
        // Hidden before the request goes out, so repeated taps cannot start a second request while
        // one is running.
        binding.resendText.visibility = View.INVISIBLE
        lifecycleScope.launch {
            // Fetches an SMS auth token first, then requests the code with scene 2
            val resp = safeApiCall {
                val service = ApiClient.service
                // The token is fetched inside the same safeApiCall block as the SMS request, and
                // its data is passed on as yidunToken.
                val yidunToken = AuthRepository.request(ApiRequestType.SMS).data
                service.phoneLoginSms(SmsVerifyRequest(phone = phone, scene = 2, yidunToken = yidunToken))
            }
            if (ResponseUtils.isError(resp)) {
                resp.handleResponse { showToast(it) }
                binding.resendText.visibility = View.VISIBLE
                // Code 12012 also closes the screen after the toast is shown. Any other error
                // leaves the user here with the resend link visible again.
                if (resp.code == 12012) {
                    finish()
                }
            } else {
                // On success the link stays hidden and a fresh 60-second countdown begins.
                resendSmsTimeout()
            }
        }
    }

    // ================================================================
    // Helpers
    // ================================================================

    /** Shows a long toast centered on screen. */
    private fun showToast(message: String) {
        val t = Toast.makeText(this, message, Toast.LENGTH_LONG)
        t.setGravity(Gravity.CENTER, 0, 0)
        t.show()
    }

    private fun resendSmsTimeout() {
        lifecycleScope.launch {
            // Shows 60, 59, … 1 one second apart, which is about a minute in total. It then clears
            // the text and reveals the resend link.
            for (i in 60 downTo 1) {
                binding.timeoutText.text = getString(StringIds.s_second_simple, i)
                delay(1000)
            }
            binding.timeoutText.text = ""
            binding.resendText.visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * Passed to setResult only after a successful rebind, so the caller can tell a completed
         * rebind from a plain back press.
         */
        const val RESULT_CODE = 1013

        /**
         * The extra keys here must match those read by readPhone and readAuthStatus.
         */
        fun createIntent(context: Context, phone: String, authStatus: String): Intent {
            return Intent(context, AccountPhoneRebindStep3Activity::class.java).apply {
                putExtra("phone", phone)
                putExtra("authStatus", authStatus)
            }
        }
    }

    /**
     * A missing extra becomes an empty string, which is sent to the server unchanged.
     */
    private fun readPhone(): String = intent.getStringExtra("phone") ?: ""

    private fun readAuthStatus(): String = intent.getStringExtra("authStatus") ?: ""
}
