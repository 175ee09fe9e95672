/*
 * Lets the user turn a balance into an exchange request. onResume fetches the wallet into
 * `balance`, and that value caps every amount typed or filled in. The text watcher and
 * updateExchangeAmount keep the rate label and the submit button in step with the input.
 * Submitting opens a confirm dialog, and its confirm button calls exchangeDiamond, which posts the
 * request. On success it refreshes the balance, clears the input and dismisses the dialog. The
 * `hasExchanging` flag stops a second request while one is in flight, and onDestroyView dismisses
 * any dialog still open.
 */
package com.dormelor.app.myWallet

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.core.SpanBuilderFactory
import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.model.WalletExchangeReq
import com.dormelor.app.data.model.WalletInfo
import com.dormelor.app.recharge.viewmodel.RechargeFragmentViewModel
import common.AppLogger
import app.common.bindTo
import app.common.formatLong
import app.common.safeApiCall
import app.binding.ExchangeDiamondConfirmBinding
import app.binding.ExchangeDiamondBinding2
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isSuccess
import kotlinx.coroutines.launch
import com.dormelor.app.data.api.ApiClient
import app.res.ColorIds
import app.res.StringIds
import app.ui.sheet.BaseAlertDialog

class ExchangeDiamondFragment : BindingFragment<ExchangeDiamondBinding2>() {

    private val viewModel: RechargeFragmentViewModel by activityViewModels()

    /**
     * Stays 0 until loadWallet returns, so any positive input is clamped to "0" until then.
     */
    private var balance: Long = 0L
    private var isSelected = false
    /**
     * Set before the request starts and cleared after the response is handled, whether it
     * succeeded or failed.
     */
    private var hasExchanging = false

    private var pendingDialog: BaseAlertDialog<*>? = null

    private fun resetAmount() {
        updateExchangeAmount(0L)
    }

    /**
     * Colours change only when value is true; a false value leaves the current colours in place.
     * Either way the label and button are recomputed.
     */
    fun setHighlighted(value: Boolean) {
        isSelected = value
        if (value) {
            binding.tvBalanceTitle.setTextColor(resources.getColor(ColorIds.white, null))
            binding.tvUnavailableFruitTitle.setTextColor(resources.getColor(ColorIds.white_50, null))
            binding.tvUnavailableFruit.setTextColor(resources.getColor(ColorIds.white_50, null))
            binding.tvExchangeAmountTitle.setTextColor(resources.getColor(ColorIds.white, null))
            binding.editText.setTextColor(resources.getColor(ColorIds.white, null))
            binding.editText.setHintTextColor(resources.getColor(ColorIds.white_50, null))
            binding.tvCanExchangeDesc.setTextColor(resources.getColor(ColorIds.white, null))
            binding.lyCard.setBackgroundColor(resources.getColor(ColorIds.colorAccent_10, null))
        }
        resetAmount()
    }

    private fun loadWallet() {
        viewLifecycleScope.launch {
            val wallet = ProfileManager.requireInstance().getWalletDetail()
            showBalance(wallet.fruit)
            showFreezeAmount(wallet.freezeFruit)
        }
    }

    private fun setupListeners() {
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) = Unit

            // Empty or non-numeric text counts as 0. If the value is above the balance, the text
            // is rewritten, which fires this watcher again with the balance itself. Example:
            // balance 500, user types 800, text becomes "500", cursor moves to the end, and the
            // second pass calls updateExchangeAmount(500).
            override fun afterTextChanged(editable: Editable?) {
                val value = editable.toString().toLongOrNull() ?: 0L
                if (value > balance) {
                    binding.editText.setText(balance.toString())
                    binding.editText.setSelection(balance.toString().length)
                } else {
                    updateExchangeAmount(value)
                }
            }
        })
        binding.lyUnavailableFruit.setOnClickListener(::openFreezeRecords)
        binding.btnExchangeAll.setOnClickListener(::fillMaxAmount)
        binding.btnExchangeNow.setOnClickListener(::submitExchange)
    }

    private fun showBalance(amount: Long) {
        balance = amount
        binding.tvFruitBalance.text = formatLong(amount)
    }

    /**
     * A null amount hides the whole unavailable row rather than showing 0.
     */
    private fun showFreezeAmount(amount: Long?) {
        if (amount != null) {
            binding.tvUnavailableFruit.text = formatLong(amount)
            binding.lyUnavailableFruit.visibility = View.VISIBLE
        } else {
            binding.lyUnavailableFruit.visibility = View.GONE
        }
    }

    private fun openFreezeRecords(view: View) {
        FreezeRecordActivity.launch(requireActivity())
    }

    private fun showConfirmDialog(amount: Long) {
        // The dialog passes itself to exchangeDiamond so the request can close it on success. On
        // failure it stays open and the user can retry.
        pendingDialog = object : BaseAlertDialog<ExchangeDiamondConfirmBinding>(requireContext()) {
            override fun createViewBinding(layoutInflater: LayoutInflater): ExchangeDiamondConfirmBinding {
                val dialog = this
                return ExchangeDiamondConfirmBinding.inflate(layoutInflater).apply {
                    tvDiamond.text = formatLong(amount)
                    tvCost.text = resources.getString(StringIds.exchange_confirm_cost, formatLong(amount))
                    btnCancel.setOnClickListener {
                        dismiss()
                    }
                    btnConfirm.setOnClickListener {
                        exchangeDiamond(amount, dialog)
                    }
                }
            }
        }
        // The reference is kept so onDestroyView can dismiss a dialog that is still showing.
        pendingDialog?.bindTo(lifecycle)
    }

    private fun fillMaxAmount(view: View) {
        // With no balance this does nothing. Otherwise setting the text runs the watcher, which
        // updates the label and the button.
        if (balance > 0) {
            binding.editText.setText(balance.toString())
            binding.editText.setSelection(balance.toString().length)
        }
    }

    private fun submitExchange(view: View) {
        // Reads the field again instead of a cached value; the watcher has already kept it at or
        // below the balance.
        val inputAmount = binding.editText.text.toString().toLongOrNull() ?: 0L
        if (inputAmount <= 0) return
        showConfirmDialog(inputAmount)
    }

    /**
     * 兑换钻石
     */
    fun exchangeDiamond(fruit: Long, dialog: AlertDialog) {
        AppLogger.info("ExchangeDiamondFragment", "fetchExchangeDiamond fruit: $fruit")
        // Drops the call if another exchange is still running, so repeated confirm taps send only
        // one request.
        if (fruit <= 0 || hasExchanging) return
        hasExchanging = true
        viewLifecycleScope.launch {
            val response: Resp<WalletInfo> = safeApiCall {
                ApiClient.service.walletExchange(
                    WalletExchangeReq(fruit, 2L, 1L)
                )
            }
            if (response.isSuccess()) {
                val walletInfo = response.data<WalletInfo>()
                showBalance(walletInfo.fruit)
                // Clearing the field makes the watcher run with 0, which disables the submit
                // button again.
                binding.editText.setText("")
                if (dialog.isShowing) dialog.dismiss()
                showToastRes(StringIds.exchange_success_msg)
                // The server's reply supplies the new balance, and the shared view model's payment
                // cache is cleared after the exchange.
                viewModel.clearPaymentCache()
            } else {
                response.handleResp { showToast(it) }
            }
            hasExchanging = false
        }
    }

    private fun updateExchangeAmount(amount: Long) {
        // Clamps again for callers that skip the watcher. Example: amount 0 from resetAmount gives
        // "0" and a disabled button at alpha 0.34.
        val exchangeAmount = if (amount > balance) balance else amount
        showRateText(formatLong(exchangeAmount))
        if (exchangeAmount > 0) {
            binding.btnExchangeNow.isEnabled = true
            binding.btnExchangeNow.alpha = 1f
        } else {
            binding.btnExchangeNow.isEnabled = false
            binding.btnExchangeNow.alpha = 0.34f
        }
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        group: ViewGroup?,
        attach: Boolean,
    ) = ExchangeDiamondBinding2.inflate(layoutInflater, group, attach)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    private fun showRateText(amount: String) {
        val colorNormal = resources.getColor(ColorIds.text_normal_50, null)
        // When highlighted, the rate part uses white_50; otherwise both parts share
        // text_normal_50.
        val colorHighlight = if (isSelected) resources.getColor(ColorIds.white_50, null) else colorNormal
        val text = binding.tvCanExchangeDesc
        val builder = SpanBuilderFactory.createSpanBuilder()
        builder.spanBuilder.append(resources.getString(StringIds.can_exchange_diamond, amount))
        builder.appendColored(resources.getString(StringIds.exchange_diamond_rate, 1, 1), colorHighlight)
        text.text = builder.getText()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the balance is fetched again after returning from the record
        // screens.
        loadWallet()
    }

    override fun onStart() {
        super.onStart()
        // Recomputes the label and the button for 0 but leaves any text in the field unchanged.
        resetAmount()
    }

    override fun onDestroyView() {
        // Any open confirm dialog is closed before the view goes away, and the reference is
        // dropped.
        pendingDialog?.dismiss()
        pendingDialog = null
        super.onDestroyView()
    }

    companion object
}
