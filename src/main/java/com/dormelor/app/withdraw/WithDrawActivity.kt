/*
 * Lets the user turn a fruit balance into a money withdrawal. Each onResume reloads the wallet
 * balance and the withdraw info (payee, rate, currency, limit), and these fields feed the text
 * watcher, the withdraw-all button and updateSubmitButton. Those three cap the input at the
 * balance and limit.onceMax and round it down to limit.unit. A withdrawal goes through
 * WithdrawConfirmDialog, which calls back into submitWithdraw. Changing the withdraw method first
 * shows a confirm dialog, then launches AliveDetectActivity through resultLauncher, and a passed
 * result opens a web page.
 */
package com.dormelor.app.withdraw

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import app.auth.ApiRequestType
import app.auth.AuthRepository
import app.base.BindingActivity
import com.dormelor.app.aliveDetect.AliveDetectActivity
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.core.SpanBuilderFactory
import com.dormelor.app.core.WebUrls
import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.model.WithdrawCurrency
import com.dormelor.app.data.model.WithdrawLimit
import com.dormelor.app.data.model.WithdrawPayee
import com.dormelor.app.data.model.WithdrawSubmitReq
import com.dormelor.app.inappreview.InAppReviewGuideDialog
import com.dormelor.app.myWallet.FreezeRecordActivity
import com.dormelor.app.web.WebActivity
import app.common.Logger2
import app.common.formatDouble
import app.common.formatLong
import app.common.formatNumberValue
import app.common.safeApiCall
import app.binding.AliveDetectConfirmBinding
import app.binding.WithdrawBinding
import kotlinx.coroutines.launch
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isSuccess
import com.dormelor.app.data.api.ApiClient
import app.res.ColorIds
import app.res.StringIds
import app.ui.sheet.BaseAlertDialog

class WithDrawActivity : BindingActivity<WithdrawBinding>() {

    /**
     * Keeps these constructor values until fetchWithdrawInfo receives a non-null limit, so the
     * caps and the rules text use them until then.
     */
    private var limit: WithdrawLimit = WithdrawLimit(0, 0, 0)
    /**
     * Public because WithdrawConfirmDialog reads its symbol to format the estimated money; the
     * previous value is kept when the server sends no currency.
     */
    var currency: WithdrawCurrency = WithdrawCurrency("", "")
    private var payee: WithdrawPayee? = null
    /**
     * Money per fruit, multiplied by fruit counts in updateMoneyText; stays 1.0 until the withdraw
     * info arrives.
     */
    private var rate: Double = 1.0
    /**
     * The spendable balance, used with limit.onceMax as the withdraw cap; it is written only
     * through setAvailableFruit, from loadWallet or a successful submit.
     */
    private var availableFruit: Long = 0
    /**
     * Guards submitWithdraw so repeated confirm taps send one request at a time; it is cleared
     * after the request finishes, whatever the outcome.
     */
    private var submitting = false

    /**
     * Forces the light theme for this activity, whatever the system night mode is.
     */
    init {
        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
    }

    // ActivityResultLauncher
    private val resultLauncher: ActivityResultLauncher<Intent> by lazy {
        createResultLauncher()
    }

    override fun inflateBinding(layoutInflater: LayoutInflater) = WithdrawBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Touching the lazy launcher makes registerForActivityResult run during onCreate. AndroidX
        // requires registration before the activity is started, and a first access from a later
        // tap would throw.
        resultLauncher

        bindListeners()
        updateSubmitButton(0) // 默认禁用提现按钮
    }

    /**
     * Reloads the balance and withdraw info every time the screen comes back to the foreground,
     * for example after the withdraw-method web page, so changes show without restarting.
     */
    override fun onResume() {
        super.onResume()
        loadWallet()
        fetchWithdrawInfo()
    }

    /**
     * Runs in lifecycleScope, so the request is cancelled with the activity. On success it
     * replaces payee and rate outright, but keeps the previous currency and limit when the
     * response has null for them.
     */
    private fun fetchWithdrawInfo() {
        lifecycleScope.launch {
            val result = safeApiCall {
                ApiClient.service.walletWithdrawInfo()
            }

            if (result.isSuccess()) {
                val info = result.data()
                Logger2.info("WithDrawActivity>>>>>>", "fetchWithdrawInfo data: $info")

                // 保存数据
               payee = info.payee
                rate = info.ratio

                info.currency?.let { currency = it }
                info.limit?.let { limit = it }

                // 更新提现规则说明
                binding.tvNeedKnowTips2.text = resources.getString(
                    StringIds.withdraw_need_know_tips_2,
                    limit.onceMin,
                    limit.onceMax,
                    limit.dailyMax
                )

                // 更新显示文案
                updateSubmitButton(binding.editText.text.toString().toLongOrNull() ?: 0L)

                // 账户信息
                val info2 = info.payee
                if (info2 != null) {
                    // Shows bankCode unless it is null or blank, in which case bankName is shown;
                    // a bankCode of "  " falls back to bankName.
                    binding.tvBank.text = if (!(info2.bankCode ?: "").isBlank()) {
                        info2.bankCode
                    } else {
                        info2.bankName
                    }

                    binding.tvAccountName.text = info2.fullName
                    binding.tvAccount.text = info2.account
                }

                // 提现信息
                if (info2 != null && info2.country == "BR" && info2.bankCode == "PIX") {
                    // The PIX-specific labels apply only when country is "BR" and bankCode is
                    // exactly "PIX"; any other payee, or no payee, gets the generic labels.
                    binding.tvAccountNameLabel.text = resources.getString(
                        StringIds.withdraw_account_name_brazil_pix
                    )
                    binding.tvAccountLabel.text = resources.getString(
                        StringIds.withdraw_account_brazil_pix
                    )
                } else {
                    binding.tvAccountNameLabel.text = resources.getString(
                        StringIds.withdraw_account_name
                    )
                    binding.tvAccountLabel.text = resources.getString(
                        StringIds.withdraw_account
                    )
                }

            } else {
               // A failure leaves all earlier values and views as they were and only shows a
               // toast.
               showError(result)
            }
        }
    }

    private fun bindListeners() {
        binding.btnBack.setOnClickListener { finish() }

        binding.lyUnavailableFruit.setOnClickListener { FreezeRecordActivity.launch(this)}

        binding.editText.addTextChangedListener(object : android.text.TextWatcher {
            override fun afterTextChanged(s: android.text.Editable?) {
                // Empty or non-numeric text counts as 0, which disables the button through
                // updateSubmitButton.
                val input = s.toString().toLongOrNull() ?: 0L
                // Typed amounts are capped at the smaller of balance and limit.onceMax, floored to a
                // unit multiple. For example, balance 2350, max 5000 and unit 100 give 2300.
                // setText re-enters this callback with 2300, which is within the cap, so it stops
                // after one pass and that pass updates the button.
                val maxWithdraw = minOf(availableFruit, limit.onceMax)
                if (input > maxWithdraw) {
                    val roundedMax = roundToMultiple(maxWithdraw)
                    binding.editText.setText(roundedMax.toString())
                    binding.editText.setSelection(roundedMax.toString().length)
                    showToast(resources.getString(StringIds.withdraw_input_max_msg, roundedMax))
                    return
                }
                updateSubmitButton(input)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        binding.btnWithdrawAll.setOnClickListener {
            // Fills in the largest allowed amount and does nothing when the balance or onceMax is
            // 0; setting the text fires the watcher, which updates the button.
            val max = minOf(availableFruit, limit.onceMax)
            if (max > 0) {
                val rounded = roundToMultiple(max)
                binding.editText.setText(rounded.toString())
                binding.editText.setSelection(rounded.toString().length)
            }
        }

        // 立刻提现
        binding.btnWithdrawNow.setOnClickListener {
            val raw = binding.editText.text.toString().toLongOrNull() ?: 0L
            // Amounts outside onceMin..onceMax are ignored without any message.
            if (raw < limit.onceMin || raw > limit.onceMax) return@setOnClickListener

            var fruit = raw
            val rounded = roundToMultiple(raw)
            // Rounding down can drop below the minimum: with onceMin 1050 and unit 100, input 1050
            // rounds to 1000 and the tap does nothing. Otherwise input 1250 becomes 1200, with a
            // toast naming the unit.
            if (rounded < limit.onceMin) return@setOnClickListener
            if (rounded != raw) {
                showToast(resources.getString(StringIds.withdraw_input_multi_unit_msg, limit.unit))
                fruit = rounded
            }

            // Writes the final amount back so the field matches what the confirm dialog will
            // submit.
            binding.editText.setText(fruit.toString())
            binding.editText.setSelection(fruit.toString().length)

            // 显示二次确认弹窗
            showConfirmDialog(fruit)
        }

        // 提现记录
        binding.btnRecord.setOnClickListener { WithdrawRecordActivity.start(this) }

        binding.btnModifyWithdrawMethod.setOnClickListener {
            showAliveDetectDialog()
        }
    }

    private fun showAliveDetectDialog() {
        // Confirm dismisses this dialog and launches AliveDetectActivity with "withdraw" through
        // resultLauncher; cancel only dismisses.
        val dlg = object : BaseAlertDialog<AliveDetectConfirmBinding>(this) {
            override fun createViewBinding(inflater: LayoutInflater): AliveDetectConfirmBinding {
                val binding = AliveDetectConfirmBinding.inflate(inflater)

                binding.cancelButton.setOnClickListener {
                    dismiss()
                }
                binding.confirmButton.setOnClickListener {
                    dismiss()
                    val intent = AliveDetectActivity.createIntent(
                        this@WithDrawActivity,
                        "withdraw"
                    )
                    resultLauncher.launch(intent)
                }
                return binding
            }
        }
        dlg.show()
    }

    private fun createResultLauncher(): ActivityResultLauncher<Intent> {
        return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleAliveResult(result)
        }
    }

    private fun handleAliveResult(result: ActivityResult) {
        // Only result code 1002 is handled; any other code, including a plain back press, is
        // ignored.
        if (result.resultCode != 1002) return

        val data = result.data
        // Missing data or extras fall back to not passed and an empty token, so nothing opens
        // unless isPassed is true.
        val isPassed = data?.getBooleanExtra("isPassed", false) ?: false
        val token = data?.getStringExtra("token") ?: ""

        if (isPassed) {
            // The token from the detection result goes into the withdraw-method URL together with
            // the current user id.
            WebActivity.start(
                this,
                WebUrls.getWithdrawMethodUrl(
                    this,
                    ProfileManager.requireInstance().getUserId(),
                    token,
                    false
                ),
                true
            )
        }
    }

    /**
     * WithdrawConfirmDialog passes itself as dlg, so the dialog closes only on success and stays
     * open for another try after a failure.
     */
    fun submitWithdraw(fruit: Long, dlg: AlertDialog) {

        Logger2.info("WithDrawActivity>>>>>>", "fetchWithdrawSubmit fruit: $fruit")

        // Zero or negative amounts, and calls made while a request is in flight, return before the
        // flag is set.
        if (fruit <= 0 || submitting) return
        submitting = true

        lifecycleScope.launch {

            val result = safeApiCall {
                val service = ApiClient.service
                // 构建请求体
                val request = WithdrawSubmitReq(
                    amount = fruit,
                    yidunToken = AuthRepository.request(ApiRequestType.Withdraw).data
                )
                service.walletWithdrawSubmit(request)
            }

            if (result.isSuccess()) {
                val data = result.data()
                // The response carries the new balance, which becomes the new cap; clearing the
                // text fires the watcher with 0 and disables the button.
                setAvailableFruit(data.fruit)
                binding.editText.setText("")

                // 关闭弹窗
                if (dlg.isShowing) {
                    dlg.dismiss()
                }
                showToastRes(StringIds.withdraw_submit_success_msg)
                showInAppReviewGuide()
            } else {
                showError(result)
            }

            // Reset after both branches so a failed attempt can be retried.
            submitting = false
        }
    }

    /**
     * 显示错误信息
     * @param result Resp类型，表示API请求结果
     */
    fun <T> showError(result: Resp<T>) {
        // Hands a toast callback to handleResponse, which supplies the message for this Resp.
        result.handleResponse { message ->
            showToast(message)
        }
    }

    /**
     * Floors a positive amount to a multiple of limit.unit, so 1999 with unit 500 gives 1500; zero
     * and negative values pass through unchanged.
     */
    fun roundToMultiple(fruit: Long) : Long {
        return if (fruit > 0) {
            (fruit / limit.unit) * limit.unit
        } else fruit
    }

    fun formatMoney(value: Double): String {
        // Zero and negative amounts show "0" instead of going through formatDouble.
        return if (value > 0) {
            value.formatDouble()
        } else "0"
    }

    fun showInAppReviewGuide() {
        // create may return null, and then no guide is shown.
        val dlg = InAppReviewGuideDialog.create(this)
        dlg?.show(supportFragmentManager, "InAppReviewGuideDialog")
    }

    /**
     * Builds two parts. First comes the money for fruit at rate: 1000 fruit at rate 0.01 shows the
     * currency symbol plus 10 formatted. Then comes the exchange line coloured with black_50: unit
     * 100 at rate 0.01 gives 100 fruit for 1.0 in the currency name, and a unit of 0 or less shows
     * 0.0.
     */
    fun updateMoneyText(fruit: Long) {
        val money = fruit * rate
        val text = resources.getString(
            StringIds.can_withdraw_money,
            currency.symbol + formatMoney(money)
        )

        val unitFruit = limit.unit
        val unitMoney = if (unitFruit > 0) {
            unitFruit * rate
        } else 0.0

        val descText = resources.getString(StringIds.withdraw_money_rate,
            "${unitFruit}" + resources.getString(StringIds.fruit),
            "${(unitMoney).formatNumberValue()}" + currency.name
        )
        val sb = SpanBuilderFactory.createSpanBuilder()
        sb.append(text)
        sb.appendColored(descText, resources.getColor(ColorIds.black_50))
        binding.tvCanWithdrawDesc.setText(sb.getText())
    }

    /**
     * Keeps the field and the displayed balance in step; the field is read as the withdraw cap.
     */
    fun setAvailableFruit(fruit: Long) {
        availableFruit = fruit
        binding.tvFruitBalance.text = formatLong(fruit)
    }

    // 设置冻结的水果数
    fun setBalanceDisplay(balance: Long?) {
        // A null frozen amount hides the whole row, and that row is also the tap target that opens
        // FreezeRecordActivity.
        if (balance != null) {
            binding.tvUnavailableFruit.text = formatLong(balance)
            binding.lyUnavailableFruit.visibility = View.VISIBLE
        } else {
            binding.lyUnavailableFruit.visibility = View.GONE
        }
    }

    fun showConfirmDialog(fruit: Long) {
        val dlg = WithdrawConfirmDialog(this, fruit)
        dlg.show()
    }

    private fun loadWallet() {
        lifecycleScope.launch {
            // The available balance and the frozen amount are both updated from the same wallet
            // result.
            val wallet = ProfileManager.requireInstance().getWalletDetail()
            setAvailableFruit(wallet.fruit)
            setBalanceDisplay(wallet.freezeFruit)
        }
    }

    private fun updateSubmitButton(value: Long) {
        // Clamps to the balance and onceMax before both the money text and the check; typing 3000
        // with balance 2000 and onceMax 5000 shows the money for 2000.
        val inputFruit = minOf(value, minOf(this.availableFruit, limit.onceMax))
        updateMoneyText(inputFruit)

        // Enabled only when the clamped amount is positive and at least onceMin. With balance 800
        // and onceMin 1000 the button stays disabled at 0.34 alpha whatever is typed.
        if (inputFruit > 0 && inputFruit >= limit.onceMin && inputFruit <= limit.onceMax) {
            binding.btnWithdrawNow.isEnabled = true
            binding.btnWithdrawNow.alpha = 1f
        } else {
            binding.btnWithdrawNow.isEnabled = false
            binding.btnWithdrawNow.alpha = 0.34f
        }
    }

    companion object {
        /**
         * Starts this screen with no extras; everything it shows is loaded in onResume.
         */
        fun start(activity: Activity) {
            val intent = Intent(activity, WithDrawActivity::class.java)
            activity.startActivity(intent)
        }
    }

}
