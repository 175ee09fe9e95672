/*
 * onCreate shapes the screen for the flow read from the intent and asks for an SMS code right
 * away. sendSms hides the resend link until either the request fails or the 60-second countdown
 * ends, and startCountdown keeps one countdown job at a time. submit picks the server call by flow
 * and toasts the outcome. Only on success does it hand back the result and close.
 */
package com.dormelor.app.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import app.base.BindingActivity
import app.binding.PhoneRegisterBinding
import app.common.safeApiCall
import app.res.StringIds
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isError
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Second step of the phone flows: an SMS code is sent to [phoneNumber] on open, the user enters it and
 * a password. Register / ResetAndLogin submit code + password as a login (`login/phone/submit`), Bind
 * binds the phone to the signed-in account, ResetPassword (from account settings, no phone: the server
 * uses the bound one) changes the password. Success returns result 100 with "phone" and "result".
 */
class PhoneRegisterBindResetPasswordActivity : BindingActivity<PhoneRegisterBinding>() {

    /**
     * Travels through the intent by name and is rebuilt with valueOf.
     */
    enum class FlowType { Register, Bind, ResetPassword, ResetAndLogin }

    companion object {
        const val RESULT_DONE = 100

        fun createIntent(context: Context, phone: String, flowType: FlowType): Intent =
            Intent(context, PhoneRegisterBindResetPasswordActivity::class.java).apply {
                putExtra("phone", phone)
                putExtra("flowType", flowType.name)
            }
    }

    private val phone: String by lazy { intent.getStringExtra("phone").orEmpty() }
    /**
     * Without the extra the flow falls back to Register; a name that matches no constant makes
     * valueOf throw.
     */
    private val flow: FlowType by lazy { FlowType.valueOf(intent.getStringExtra("flowType") ?: FlowType.Register.name) }
    private var countdown: Job? = null

    fun phoneNumber(): String = phone

    fun flowType(): FlowType = flow

    override fun inflateBinding(inflater: LayoutInflater) = PhoneRegisterBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.btnBack.setOnClickListener { finish() }
        // Register and Bind share one title, and both reset flows share the other.
        binding.tvTitle.setText(
            if (flow == FlowType.Register || flow == FlowType.Bind) StringIds.phone_register_title else StringIds.phone_register_title_reset
        )
        // The agreement text is shown in Register only.
        binding.tvAgreement.visibility = if (flow == FlowType.Register) View.VISIBLE else View.GONE
        binding.cbPasswordShow.setOnCheckedChangeListener { _, checked ->
            binding.etPassword.inputType = InputType.TYPE_CLASS_TEXT or
                if (checked) InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD else InputType.TYPE_TEXT_VARIATION_PASSWORD
            // Changing inputType can move the cursor, so it is put back at the end of the text.
            binding.etPassword.setSelection(binding.etPassword.text?.length ?: 0)
        }
        binding.etCode.doAfterTextChanged { updateConfirm() }
        binding.etPassword.doAfterTextChanged { updateConfirm() }
        binding.tvResend.setOnClickListener { sendSms() }
        binding.btnConfirm.setOnClickListener { submit() }
        updateConfirm()
        sendSms()
    }

    private fun updateConfirm() {
        // Both fields only need to be non-blank; no length or format is checked here.
        binding.btnConfirm.isEnabled = !binding.etCode.text.isNullOrBlank() && !binding.etPassword.text.isNullOrBlank()
    }

    private fun sendSms() {
        // Hidden while the request runs so the code is not requested twice.
        binding.tvResend.visibility = View.INVISIBLE
        lifecycleScope.launch {
            val resp = safeApiCall { verifySms(this@PhoneRegisterBindResetPasswordActivity, Ref.ObjectRef<String?>()) }
            if (resp.isError()) {
                resp.handleResponse { showToast(it) }
                // On error the link comes back for a retry; on success it stays hidden until the
                // countdown ends.
                binding.tvResend.visibility = View.VISIBLE
            } else startCountdown()
        }
    }

    private fun startCountdown() {
        // Cancelling the previous job keeps two loops from writing the label at once.
        countdown?.cancel()
        countdown = lifecycleScope.launch {
            // Shows 60, 59, … 1 one second apart, then clears the label and brings back the resend
            // link about 60 seconds after starting.
            for (i in 60 downTo 1) {
                binding.tvTimeout.text = getString(StringIds.s_second_simple, i)
                delay(1000)
            }
            binding.tvTimeout.text = ""
            binding.tvResend.visibility = View.VISIBLE
        }
    }

    private fun submit() {
        // The code is trimmed, but the password is sent exactly as typed, spaces included.
        val code = binding.etCode.text.toString().trim()
        val password = binding.etPassword.text.toString()
        if (password.isBlank()) {
            showToastRes(StringIds.phone_login_password_empty)
            return
        }
        // Blocks double submission; it is re-enabled once the call returns, whatever the outcome.
        binding.btnConfirm.isEnabled = false
        lifecycleScope.launch {
            val ok = when (flow) {
                FlowType.Register, FlowType.ResetAndLogin -> {
                    // Registration and reset-and-login both sign the user in with the response
                    // data and the source "phone".
                    val resp = safeApiCall { loginSubmit(this@PhoneRegisterBindResetPasswordActivity, code, password) }
                    if (resp.isError()) resp.handleResponse { showToast(it) }
                    else ProfileManager.requireInstance().onLogin(this@PhoneRegisterBindResetPasswordActivity, resp.data(), "phone")
                    !resp.isError()
                }
                FlowType.Bind -> {
                    val resp = safeApiCall { bindRequest(this@PhoneRegisterBindResetPasswordActivity, code, password) }
                    if (resp.isError()) resp.handleResponse { showToast(it) } else showToastRes(StringIds.bind_success)
                    !resp.isError()
                }
                FlowType.ResetPassword -> {
                    val resp = safeApiCall { changePassword(code, password) }
                    if (resp.isError()) resp.handleResponse { showToast(it) } else showToastRes(StringIds.password_edit_success_msg)
                    !resp.isError()
                }
            }
            binding.btnConfirm.isEnabled = true
            // Only success returns RESULT_DONE and finishes; after a failure the screen stays open
            // with its input.
            if (ok) {
                setResult(RESULT_DONE, Intent().putExtra("phone", phone).putExtra("result", true))
                finish()
            }
        }
    }
}
