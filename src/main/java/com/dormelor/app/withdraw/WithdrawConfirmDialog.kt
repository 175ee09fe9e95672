/*
 * Confirms a fixed fruit amount before it is withdrawn. The view opens with the cost filled in and
 * "--" as the money, then a coroutine requests the estimate and writes it with the activity's
 * currency symbol and formatMoney. Confirm passes the amount and this dialog to
 * WithDrawActivity.submitWithdraw, which dismisses it on success.
 */
package com.dormelor.app.withdraw

import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.dormelor.app.data.model.WithdrawMoneyReq
import com.dormelor.app.data.model.showError
import app.common.formatLong
import app.common.safeApiCall
import app.binding.WithdrawConfirmBinding
import kotlinx.coroutines.launch
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isSuccess
import com.dormelor.app.data.api.ApiClient
import app.res.StringIds
import app.ui.sheet.BaseAlertDialog

class WithdrawConfirmDialog(
    private val activity: WithDrawActivity,
    private val fruit: Long
) : BaseAlertDialog<WithdrawConfirmBinding>(activity) {

    override fun createViewBinding(inflater: LayoutInflater): WithdrawConfirmBinding {
        val binding = WithdrawConfirmBinding.inflate(inflater)

        // ---- 初始状态 ----
        binding.tvMoney.text = "--"
        binding.tvCost.text =
            activity.resources.getString(StringIds.withdraw_confirm_cost, formatLong(fruit))

        // 取消
        binding.btnCancel.setOnClickListener { dismiss() }

        // 提交
        binding.btnConfirm.setOnClickListener {
           // Repeated taps are absorbed by the activity's submitting flag.
           activity.submitWithdraw(fruit, this)
        }

        // ------------------------------------------------------------------------
        // 调用接口 walletWithdrawMoney 获取预计金额
        // ------------------------------------------------------------------------
        lifecycleScope.launch {

            val result = safeApiCall {
                val req = WithdrawMoneyReq(amount = fruit)
                ApiClient.service.walletWithdrawMoney(req)
            }

            if (result.isSuccess()) {
                val data = result.data()
                binding.tvMoney.text = activity.currency.symbol + activity.formatMoney(data.money)
            } else {
                // When the estimate fails, the error is shown and the dialog closes rather than
                // leaving the "--" placeholder.
                activity.showError(result)
                dismiss()
            }
        }

        return binding
    }
}
