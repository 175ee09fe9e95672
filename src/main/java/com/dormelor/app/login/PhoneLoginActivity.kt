/*
 * Runs the phone login screen, where the user picks a region, types a number, and the server
 * decides what happens next. A registered number reveals a password field for login, and an
 * unknown number opens the register or bind flow. The current region is the shared state for
 * checking the number and for formatting it to E.164 before every server call. The passwordShown
 * flag decides whether the confirm button checks the number or submits the password. Results from
 * the region picker and from the register, bind or reset screen come back through one activity
 * launcher. A successful login finishes the screen with a login result.
 */
package com.dormelor.app.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.auth.ApiRequestType
import app.auth.AuthRepository
import app.base.BindingActivity
import app.binding.PhoneLoginBinding
import app.common.Logger2
import app.common.safeApiCall
import app.common.setClickableSpan
import util.KeyboardUtils
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.dormelor.app.data.api.ApiClient
import app.notify.moveCursorToEnd
import app.res.ColorIds
import app.res.StringIds
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isError
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.core.WebUrls
import com.dormelor.app.data.model.PhoneLoginCheckData
import com.dormelor.app.data.model.PhoneLoginRequest
import com.dormelor.app.data.model.PhoneLoginSubmitRequest
import com.dormelor.app.web.LoginWebActivity
import com.dormelor.app.web.WebActivity
import kotlinx.coroutines.launch
import java.util.Locale

class PhoneLoginActivity : BindingActivity<PhoneLoginBinding>() {

    /**
     * The intent built here carries the "bindMode" extra, which bindModeFlag reads back.
     */
    companion object IntentFactory {
        /**
         * @param bindMode 手机号登录界面支持两种模式，一种正常登录模式，一种是绑定模式
         */
        fun createIntent(context: Context, bindMode: Boolean = false): Intent {
            return Intent(context, PhoneLoginActivity::class.java).apply {
                putExtra("bindMode", bindMode)
            }
        }
    }

    /**
     * When the extra is absent the default of false gives normal login mode, so only intents from
     * createIntent(context, true) enable bind mode.
     */
    private val bindModeFlag: Boolean by lazy {
        intent.getBooleanExtra("bindMode", false)
    }

    /**
     * True while the password row is shown. onNextClicked reads it to choose between checking the
     * number and submitting the password.
     */
    private var passwordShown = false

    /**
     * The ISO region code passed to phoneUtil.parse. It stays null until onCreate calls
     * onRegionSelected.
     */
    private var region: String? = null

    private val phoneUtil: PhoneNumberUtil by lazy {
        PhoneNumberUtil.getInstance()
    }

    /**
     * One launcher serves two callers. A RESULT_DONE result from the register, bind or reset
     * screen finishes as logged in only when it carries a phone and "result" is true. A result
     * code of 200 from the region picker carries the chosen region.
     */
    private val activityLauncher by lazy {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == PhoneRegisterBindResetPasswordActivity.RESULT_DONE) {
                val phone = result.data?.getStringExtra("phone")
                val loggedIn = result.data?.getBooleanExtra("result", false) == true
                if (phone != null && loggedIn) {
                    finishWithLoginResult()
                }
            } else if (result.resultCode == 200) {
                val region = result.data?.getStringExtra("region")
                if (region != null) {
                    onRegionSelected(region) // 登录地区选择结果
                }
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): PhoneLoginBinding {
        return PhoneLoginBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reading the lazy property here registers the launcher during onCreate.
        // registerForActivityResult must run before the activity reaches STARTED, so a first
        // access from a click handler would throw.
        activityLauncher

        // The terms text with its links is built only in normal login mode. Bind mode leaves
        // tvAgreement untouched.
        if (!bindModeFlag) {
            val userAgreementText = getString(StringIds.login_agree_terms_1)
            val privacyPolicyText = getString(StringIds.login_agree_terms_3)
            val agreeText = getString(StringIds.login_agree_terms, userAgreementText, privacyPolicyText)
            val linkColor = getColor(ColorIds.text_normal_50)

            // 使用 SpannableStringBuilder 设置链接
            val spannableStringBuilder = SpannableStringBuilder(agreeText)

            // "用户协议" 链接的位置和样式
            spannableStringBuilder.setClickableSpan(
                subString = getString(StringIds.login_agree_terms_1),
                color = linkColor,
                onClick = { openUserAgreement() },
            )

            // "隐私政策" 链接的位置和样式
            spannableStringBuilder.setClickableSpan(
                subString = getString(StringIds.login_agree_terms_3),
                color = linkColor,
                onClick = { openPrivacyPolicy() },
            )

            // 设置 TextView 并启用可点击链接
            binding.tvAgreement.highlightColor = 0
            // Without LinkMovementMethod the ClickableSpans added above would not react to taps.
            binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
            binding.tvAgreement.text = spannableStringBuilder
        }

        // Toggling swaps etPassword between the visible and hidden password input types. The text
        // itself is kept.
        binding.cbPasswordShow.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // 使密码可见
                binding.etPassword.inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                // 隐藏密码
                binding.etPassword.inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
            }

            // 保持光标在最后
            binding.etPassword.moveCursorToEnd()
        }

        // 返回
        binding.btnBack.setOnClickListener {
            finish()
        }

        // 登录注册
        binding.btnConfirm.setOnClickListener {
            onNextClicked()
        }

        // 地区选择
        binding.tvCountryCode.setOnClickListener {
            launchRegionSelection()
        }

        // 输入手机号的时候判断手机号是否可以点击下一步
        binding.etPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Every edit re-validates the number, which can enable the button, reveal the
                // password row, or clear and hide it.
                updateLoginButtonState()
            }
        })

        // 忘记登录密码
        binding.tvForgetPassword.setOnClickListener {
            resetPassword()
        }

        // The listener returns true for every action, so it consumes all editor actions. Only GO
        // with a valid number moves on to the next step.
        binding.etPhoneNumber.setOnEditorActionListener { v, actionId, event ->
            Logger2.d("event: $event")
            if (actionId == EditorInfo.IME_ACTION_GO) {
                // 处理 GO 动作
                if (isValidPhoneNumber(binding.etPhoneNumber.text)) {
                    onNextClicked()
                }
            }
            true
        }

        // 获取当前地区并设置 移动UI显示
        if (Locale.getDefault().country == Locale.PRC.country) {
            // A device locale in China starts the region as US. Otherwise the device country is
            // used, so a device set to Germany starts on "DE" with "+49".
            onRegionSelected(Locale.US.country)
        } else {
            onRegionSelected(Locale.getDefault().country)
        }
    }

    /**
     * A valid number enables the button. If the password row is hidden but the field already holds
     * text, the row is shown again after 200 ms without clearing it. An invalid number disables
     * the button, empties the password and hides the row, so changing the number forces a new
     * server check.
     */
    private fun updateLoginButtonState() {
        // 根据国家码和手机号码判断是否可以点击
        if (isValidPhoneNumber(binding.etPhoneNumber.text)) {
            binding.btnConfirm.isEnabled = true
            // 已输入密码时，显示密码登录选项
            if (!passwordShown) {
                postActionAfter(200) {
                    if (!binding.etPassword.text.isNullOrEmpty()) {
                        revealPasswordSection(false)
                    }
                }
            }
        } else {
            binding.btnConfirm.isEnabled = false
            // 密码显示时，还原状态
            if (passwordShown) {
                binding.etPassword.setText(null)
                hidePasswordSection()
            }
        }
    }

    private fun hidePasswordSection() {
        Logger2.d("hidePasswordSection")

        // 隐藏密码登录动画
        passwordShown = false

        // Starting the delayed transition before the visibility changes animates them over 200 ms.
        // INVISIBLE keeps the layout space reserved.
        TransitionManager.beginDelayedTransition(binding.root, AutoTransition().apply {
            duration = 200
        })
        binding.llPassword.visibility = View.INVISIBLE
        binding.tvForgetPassword.visibility = View.INVISIBLE
    }

    /**
     * focusToEnd = true (after the server reports a registered number) empties the password field.
     * false (from updateLoginButtonState) keeps what was typed. Both paths focus the field and
     * show the keyboard.
     */
    private fun revealPasswordSection(focusToEnd:Boolean) {
        Logger2.d("revealPasswordSection")

        // 显示密码登录动画
        passwordShown = true

        TransitionManager.beginDelayedTransition(binding.root, AutoTransition().apply {
            duration = 200
        })
        binding.llPassword.visibility = View.VISIBLE
        binding.tvForgetPassword.visibility = View.VISIBLE

        binding.tvTitle.setText(StringIds.phone_login_please_enter_login_password)

        if (focusToEnd) {
            binding.etPassword.text?.clear()
        }
        binding.etPassword.requestFocus()
        // 弹出密码键盘
        KeyboardUtils.showKeyboard(this, binding.etPassword)
    }

    /**
     * 检查手机号码和国家码是否有效。
     * @param phoneNumber 要检查的手机号码。
     * @return 如果手机号码和国家码都有效，则返回 true；否则返回 false。
     */
    private fun isValidPhoneNumber(phoneNumber: CharSequence?): Boolean {
        // Null, empty or whitespace-only input is rejected before parsing.
        if (phoneNumber.isNullOrBlank()) {
            return false
        }
        // Parsing uses the current region as the default, so numbers typed without a leading "+"
        // are read in that region's format. Any parse exception counts as invalid rather than
        // propagating.
        return try {
            // 解析手机号码
            val parsedNumber = phoneUtil.parse(phoneNumber.toString(), region)
            phoneUtil.isValidNumber(parsedNumber)
        } catch (e: Exception) {
            // 如果解析过程中发生异常，表示手机号码或国家码无效
            false
        }
    }

    /**
     * 用户点击下一步，判断是否是登录/注册/绑定
     */
    private fun checkCanLoginOrRegister() {
        lifecycleScope.launch {
            // The number is parsed again and formatted as E.164 for the server. The scene sent is
            // 2 in bind mode and 1 otherwise.
            val e164 = phoneUtil.format(phoneUtil.parse(binding.etPhoneNumber.text.toString(), region), PhoneNumberUtil.PhoneNumberFormat.E164)
            val resp = safeApiCall {
                ApiClient.service.phoneLoginCheck(PhoneLoginRequest(phone = e164, scene = if(bindModeFlag) {2} else{1}))
            }
            // On an error the response's message is shown as a toast and nothing else changes.
            if (resp.isError()) {
                resp.handleResponse {
                    showToast(it)
                }
                return@launch
            }
            val data = resp.data<PhoneLoginCheckData>()
            // REGISTERED reveals an empty password field. UNREGISTERED sends the E.164 number into
            // the bind or register flow, depending on the mode. Any other status shows a generic
            // error.
            if (data.status == PhoneLoginCheckData.Status.REGISTERED.value) {
                revealPasswordSection(true)
            } else if (data.status == PhoneLoginCheckData.Status.UNREGISTERED.value) {
                launchRegisterBindResetPassword(
                    phone = e164,
                    FlowType = if(bindModeFlag) PhoneRegisterBindResetPasswordActivity.FlowType.Bind else PhoneRegisterBindResetPasswordActivity.FlowType.Register,
                )
            } else {
                showToastRes(StringIds.unknown_error)
            }
        }
    }

    // 打开用户协议
    private fun openUserAgreement() {
        WebActivity.start(this, WebUrls.getAgreementUrl(this))
    }

    // 打开隐私政策
    private fun openPrivacyPolicy() {
        WebActivity.start(this, WebUrls.getPrivacyPolicyUrl(this))
    }

    /**
     * Uses a long, screen-centred toast for server messages.
     */
    private fun showToast(msg: String) {
        val toast = Toast.makeText(this, msg, Toast.LENGTH_LONG)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    private fun login(phone: String, password: String) {
        // 登录
        lifecycleScope.launch {
            // The token from AuthRepository is requested inside the same safeApiCall block, before
            // the submit request is built.
            val resp = safeApiCall {
                //使用验证码登录
                ApiClient.service.phoneLoginSubmit(
                    PhoneLoginSubmitRequest(
                        phone = phone,
                        password = password,
                        //获取验证码
                        yidunToken = AuthRepository.request(ApiRequestType.RegisterOrLogin).data
                    )
                )
            }
            if (resp.isError()) {
                resp.handleResponse(this@PhoneLoginActivity::showToast)
                // After a failed login the keyboard is shown again for the password one second
                // later.
                postActionDelayed({ focusPasswordField() }, 1000)
                return@launch
            }
            // The response data is passed to ProfileManager with the "phone" tag before the screen
            // closes.
            ProfileManager.requireInstance().onLogin(this@PhoneLoginActivity, resp.data(), "phone")

            finishWithLoginResult()
        }
    }

    /**
     * 忘记密码 重置密码
     */
    private fun resetPassword() {
        // Opens the reset flow in ResetAndLogin mode with the current number formatted as E.164.
        val e164 = phoneUtil.format(phoneUtil.parse(binding.etPhoneNumber.text.toString(), region), PhoneNumberUtil.PhoneNumberFormat.E164)
        launchRegisterBindResetPassword(e164, PhoneRegisterBindResetPasswordActivity.FlowType.ResetAndLogin)
    }

    /**
     * Dispatches the confirm button and the IME GO action according to whether the password row is
     * showing.
     */
    private fun onNextClicked() {
        if (!passwordShown) {
            checkCanLoginOrRegister()
        } else {
            submitPasswordLogin()
        }
    }

    /**
     * 提交密码登录
     */
    private fun submitPasswordLogin() {
        // A blank password only shows a toast. The keyboard stays open and no request is sent.
        val e164 = phoneUtil.format(phoneUtil.parse(binding.etPhoneNumber.text.toString(), region), PhoneNumberUtil.PhoneNumberFormat.E164)
        val password = binding.etPassword.text.toString()
        if (password.isBlank()) {
            showToastRes(StringIds.phone_login_password_empty)
            return
        }
        hideKeyboard()
        login(e164, password)
    }

    /**
     * 登录成功
     */
    private fun finishWithLoginResult() {
        showToastRes(StringIds.on_login_success)
        setResult(LoginWebActivity.RESULT_LOGIN, Intent().apply {
            putExtra("isLogin", true)
        })
        finish()
    }

    /**
     * 设置地区选择结果
     */
    private fun onRegionSelected(region: String) {
        this.region = region

        val formatMap = phoneUtil.getCountryCodeForRegion(region)
        // Falls back to +1 when phoneUtil returns 0 for the region.
        val code = if (formatMap != 0) {
            formatMap
        } else {
            1 //默认+1
        }
        binding.tvCountryCode.text = "+$code"

        // Re-validation is needed because the same digits can become valid or invalid under the
        // new region.
        updateLoginButtonState()
    }

    /**
     * 隐藏键盘
     */
    private fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(this)
    }

    /**
     * 打开地区选择
     */
    private fun launchRegionSelection() {
        // The picker's answer arrives in activityLauncher with result code 200.
        activityLauncher.launch(LoginRegionSelectionActivity.createIntent(this))
    }

    /**
     * 打开注册/绑定/重置密码
     */
    private fun launchRegisterBindResetPassword(
        phone: String,
        FlowType: PhoneRegisterBindResetPasswordActivity.FlowType
    ) {
        // The parameter named FlowType chooses between the register, bind and reset-and-login
        // flows.
        activityLauncher.launch(PhoneRegisterBindResetPasswordActivity.createIntent(this, phone, FlowType))
    }

    /**
     * Only shows the keyboard for etPassword. It does not request focus.
     */
    private fun focusPasswordField() {
        KeyboardUtils.showKeyboard(this, binding.etPassword)
    }
}
