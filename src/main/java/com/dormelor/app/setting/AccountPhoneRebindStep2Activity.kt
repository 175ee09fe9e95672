/*
 * Lets the user enter a new phone number and request an SMS code for it, as the second step of
 * rebinding the account's phone number. One lazily built launcher serves both the region picker
 * and step 3, and its callback tells their results apart by result code. The chosen region is kept
 * in regionCode, which drives the shown calling code, the validity check that enables the confirm
 * button, and the parse into E.164 before the SMS request.
 */
package com.dormelor.app.setting

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.base.BindingActivity
import app.binding.PhoneRebindStep2Binding
import app.common.safeApiCall
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.dormelor.app.data.model.Empty
import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.model.SmsVerifyRequest
import com.dormelor.app.login.LoginRegionSelectionActivity
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.isSuccess
import java.util.Locale
import kotlinx.coroutines.launch
import app.auth.ApiRequestType
import app.auth.AuthRepository

/**
 * 手机号换绑第二步：输入新手机号
 */
class AccountPhoneRebindStep2Activity : BindingActivity<PhoneRebindStep2Binding>() {

    companion object Navigator {

        /**
         * The authStatus extra is passed through unchanged to step 3.
         */
        fun start(context: Context, authStatus: String) {
            val intent = Intent(context, AccountPhoneRebindStep2Activity::class.java)
            intent.putExtra("authStatus", authStatus)
            context.startActivity(intent)
        }

    }

    override fun inflateBinding(layoutInflater: LayoutInflater): PhoneRebindStep2Binding {
        return PhoneRebindStep2Binding.inflate(layoutInflater)
    }

    // ================= State =================
    private val phoneUtil by lazy { PhoneNumberUtil.getInstance() }
    /**
     * The result code decides the outcome: step 3's RESULT_CODE closes this screen too, and 200
     * carries a region chosen in the picker; any other code is ignored.
     */
    private val regionLauncher: ActivityResultLauncher<Intent> by lazy {
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == AccountPhoneRebindStep3Activity.RESULT_CODE) {
                finish()
            } else if (result.resultCode == 200) {
                // 区域选择页返回的结果
                val data = result.data
                if (data != null) {
                    val region = data.getStringExtra("region")
                    // A missing region extra leaves the current region and calling code unchanged.
                    if (region != null) {
                        showRegion(region)
                    }
                }
            }
        }
    }
    /**
     * Default region for parsing numbers typed without a leading plus; showRegion sets it.
     */
    var regionCode: String? = null

    private val authStatus by lazy {
        // An absent extra becomes an empty string rather than null.
        intent.getStringExtra("authStatus") ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The launcher is touched right after super.onCreate so it registers before the activity
        // reaches STARTED, which the Activity Result API requires.
        super.onCreate(savedInstanceState)

        // 注册 launcher
        regionLauncher

        // =========================
        // ✅ 返回按钮：关闭流程
        // =========================
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.tvCountryCode.setOnClickListener {
            openRegionSelection()
        }

        // The device locale's country is the first region shown, until the user picks another.
        val region = Locale.getDefault().country
        showRegion(region)

        binding.etPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The number is checked again after every edit, so the button follows what is
                // currently typed.
                updateConfirmButton()
            }
        })

        // =========================
        // ✅ 下一步：发送短信
        // =========================
        binding.btnConfirm.setOnClickListener {
            onBtnConfirm()
        }

    }

    /**
     * Parses the text with regionCode as the default region, so "07911 123456" with "GB" can parse
     * as a UK number; a parse exception counts as invalid.
     */
    private fun isValidPhone(phone: CharSequence?): Boolean {
        if (phone.isNullOrBlank()) return false
        return try {
            val pn = phoneUtil.parse(
                phone.toString(),
                regionCode
            )
            phoneUtil.isValidNumber(pn)
        } catch (e: Exception) {
            false
        }
    }

    private fun updateConfirmButton() {
        val phone = binding.etPhoneNumber.text

        val valid = isValidPhone(phone)
        binding.btnConfirm.isEnabled = valid
    }

    @SuppressLint("SetTextI18n")
    private fun showRegion(region: String) {
        this.regionCode = region
        // 使用libphonenumber获取区号
        val phoneNumber = phoneUtil.getExampleNumber(region)
        val countryCode: Int = phoneNumber?.countryCode ?: 1
        binding.tvCountryCode.text = "+$countryCode"
    }

    private fun openRegionSelection() {
        regionLauncher.launch(LoginRegionSelectionActivity.createIntent(this))
    }


    private fun showToast(message: String) {
        val toast = Toast.makeText(this, message, Toast.LENGTH_LONG) // LENGTH_LONG显示时间更长
        toast.setGravity(Gravity.CENTER, 0, 0)     // 居中显示
        toast.show()
    }

    // ================= Actions =================
    fun onBtnConfirm() {

        // This parse has no try; it is reached from the confirm button, which updateConfirmButton
        // enables only after the same parse succeeds. Under "GB", "07911 123456" becomes
        // "+447911123456".
        val e164Number = phoneUtil.format(
            phoneUtil.parse(binding.etPhoneNumber.text.toString(), regionCode),
            PhoneNumberUtil.PhoneNumberFormat.E164
        )


        lifecycleScope.launch {
            val resp: Resp<Empty> = safeApiCall {
                val api = ApiClient.service
                // The token from AuthRepository for the SMS request type goes into the request as
                // yidunToken.
                val token = AuthRepository.request(ApiRequestType.SMS)
                    .data
                val sms = SmsVerifyRequest(
                    phone = e164Number,
                    scene = 2,
                    yidunToken = token
                )
                api.phoneLoginSms(sms)
            }

            // On failure the error text is shown as a centred toast and the flow stays here.
            if (!resp.isSuccess()) {
                resp.handleResponse { result -> showToast(result) }
                return@launch
            }
            // Step 3 opens through the same launcher, so its RESULT_CODE comes back to the
            // callback and closes this screen.
            regionLauncher.launch(
                AccountPhoneRebindStep3Activity.createIntent(
                    this@AccountPhoneRebindStep2Activity,
                    e164Number,
                    authStatus
                )
            )
        }
    }
}
