/*
 * Shows one withdrawal record. start() passes the record id, onCreate wires the buttons and sets
 * the default labels, and getWithdrawDetail then fetches the record and fills in the amounts,
 * payee, trade number and status. The PIX label swap runs after onCreate has set the defaults, so
 * it overrides them only for that case. A failed call leaves the views as inflated and reports the
 * error in a toast.
 */
package com.dormelor.app.withdraw

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import app.base.BindingActivity
import app.binding.WithdrawDetailBinding
import app.common.copyToClipboard
import app.common.formatDate
import app.common.formatNumberValue
import app.common.safeApiCall
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.ResponseUtils
import app.res.ColorIds
import app.res.StringIds
import kotlinx.coroutines.launch

class WithdrawDetailActivity : BindingActivity<WithdrawDetailBinding>() {

    companion object {
        fun start(activity: Activity, recordId: String) {
            val intent = Intent(activity, WithdrawDetailActivity::class.java)
            intent.putExtra("recordId", recordId)
            activity.startActivity(intent)
        }
    }

    init {
        // Set in the initializer so the activity always renders in light mode, whatever the system
        // setting.
        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
    }

    override fun inflateBinding(layoutInflater: LayoutInflater) = WithdrawDetailBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        binding.btnBack.setOnClickListener(::onBackClick)
        binding.btnCopy.setOnClickListener(::onCopyClick)
        binding.labelBank.text = "${resources.getString(StringIds.withdraw_bank)}："
        binding.labelAccountName.text = "${resources.getString(StringIds.withdraw_account_name)}："
        binding.labelAccount.text = "${resources.getString(StringIds.withdraw_account)}："

        val recordId = intent.getStringExtra("recordId")
        // A missing extra becomes an empty id, which is still sent in the request.
        getWithdrawDetail(recordId ?: "")
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onCopyClick(view: View) {
        // Copies whatever the trade-number view currently shows, so before the detail loads it
        // copies the view's initial text.
        val tradeNo = binding.tvTradeNo.text.toString()
        copyToClipboard(this, tradeNo)
        val message = resources.getString(StringIds.copy_trade_no_success_msg, tradeNo)
        showToast(message)
    }

    fun getWithdrawDetail(id: String) {
        // Runs in lifecycleScope, so the request is cancelled if the activity is destroyed before
        // it returns.
        lifecycleScope.launch {
            val resp = safeApiCall { ApiClient.service.walletWithdrawDetail(id) }
            if (ResponseUtils.isSuccess(resp)) {
                val detail = ResponseUtils.data(resp)
                // Amounts are shown as negative: an amount of 100 gives "-100" here, and "-100 "
                // followed by the fruit string on the next line.
                binding.tvAmount.text = "-${detail.amount}"
                binding.tvAmountFruit.text = "-${detail.amount} ${resources.getString(StringIds.fruit)}"
                binding.tvCostFruit.text = resources.getString(StringIds.withdraw_cost_fruit, detail.amount.toString())
                binding.tvCanWithdraw.text = resources.getString(
                    StringIds.can_withdraw_money,
                    detail.currency?.symbol.orEmpty() + detail.money.formatNumberValue()
                )
                binding.tvTradeNo.text = detail.tradeNo
                // createdAt is in seconds and formatDate takes milliseconds, so 1700000000 becomes
                // 1700000000000.
                binding.tvTime.text = formatDate(detail.createdAt * 1000L, "yyyy-MM-dd HH:mm:ss")
                // === 收款方信息展示 ===
                val payee = detail.payee
                // Prefers the bank code and falls back to the bank name when the code is null or
                // blank. A null payee sets all three views to null text.
                binding.tvPayeeAccount.text = if (!payee?.bankCode.isNullOrBlank()) payee?.bankCode else payee?.bankName
                binding.tvPayeeName.text = payee?.fullName
                binding.tvPayeeIdentity.text = payee?.account

                // === PIX 巴西：调整标签文本 ===
                if (detail.payee?.country == "BR" && detail.payee?.bankCode == "PIX") {
                    binding.labelAccountName.text = "${resources.getString(StringIds.withdraw_account_name_brazil_pix)}："
                    binding.labelAccount.text = "${resources.getString(StringIds.withdraw_account_brazil_pix)}："
                }

                // 1：成功，2：失败，其余：审核中
                if (detail.status == 1) { // 提现成功
                    binding.tvStatus.text = resources.getString(StringIds.withdraw_record_status_complete)
                    binding.tvStatus.setTextColor(resources.getColor(ColorIds.black))
                    // The finish time comes from updatedAt, converted from seconds like createdAt,
                    // and its row is revealed only for status 1.
                    binding.tvFinishTime.text = formatDate(detail.updatedAt * 1000L, "yyyy-MM-dd HH:mm:ss")
                    binding.layoutFinish.visibility = View.VISIBLE
                } else if (detail.status == 2) { // 提现失败，展示失败原因
                    binding.tvStatus.text = resources.getString(StringIds.withdraw_record_status_fail)
                    binding.tvStatus.setTextColor(resources.getColor(ColorIds.black))
                    binding.tvReason.text = detail.reason
                    // The reason row is made visible only for failed withdrawals.
                    binding.layoutReason.visibility = View.VISIBLE
                } else { // 平台审核中
                    // Any status other than 1 or 2, including unknown codes, is treated as under
                    // review and shown in red.
                    binding.tvStatus.text = resources.getString(StringIds.withdraw_record_status_audit)
                    binding.tvStatus.setTextColor(resources.getColor(ColorIds.my_red))
                }
            } else {
                // On a non-success response the fields stay untouched and the error text is shown
                // as a toast.
                resp.handleResponse { err -> showToast(err) }
            }
        }
    }
}
