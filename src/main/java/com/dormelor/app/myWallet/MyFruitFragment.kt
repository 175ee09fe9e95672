/*
 * Shows the user's fruit balance and sends the exchange, withdraw and bill buttons to their
 * screens. Each onResume reloads the shown balance from ProfileManager and fetches withdraw info
 * into payee, which starts null and changes only on a successful response. A withdraw tap with no
 * payee opens AliveDetectDialog; its confirm button starts AliveDetectActivity through the
 * fragment's launcher, and a passing result opens the withdraw-method web page. The launcher is
 * registered in onViewCreated, before the dialog can need it.
 */
package com.dormelor.app.myWallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.aliveDetect.AliveDetectActivity
import com.dormelor.app.anchorBill.AnchorBillActivity
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.core.WebUrls
import com.dormelor.app.data.model.WithdrawInfoResp
import com.dormelor.app.data.model.WithdrawPayee
import com.dormelor.app.web.WebActivity
import com.dormelor.app.withdraw.WithDrawActivity
import app.common.formatLong
import app.common.safeApiCall
import app.binding.AliveDetectConfirmBinding
import app.binding.FragmentMyWalletFruitBinding
import com.dormelor.app.data.model.data
import app.ui.sheet.BaseAlertDialog
import kotlinx.coroutines.launch
import com.dormelor.app.data.model.isSuccess

class MyFruitFragment : BindingFragment<FragmentMyWalletFruitBinding>() {
    /**
     * Set only by fetchWithdrawInfo. A withdraw tap before the first successful response counts as
     * having no payee.
     */
    private var payee: WithdrawPayee? = null

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        group: ViewGroup?,
        attachToParent: Boolean
    ) = FragmentMyWalletFruitBinding.inflate(layoutInflater, group, attachToParent)

    // 懒加载注册，在 onViewCreated 中提前触发，保证在页面启动前完成注册，否则无法接收到回调
    private val launcher: ActivityResultLauncher<Intent> by lazy {
        // Every result, whatever its code, is forwarded to onActivityResult, which does the
        // filtering.
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult -> onActivityResult(result) }
    }

    private fun setPayee(payee: WithdrawPayee?) {
        this.payee = payee
    }

    private fun fetchWithdrawInfo() {
        // On failure payee keeps its previous value and the error goes through handleResp to a
        // toast.
        viewLifecycleScope.launch {
            val resp = safeApiCall {
                ApiClient.service.walletWithdrawInfo()
            }
            if (resp.isSuccess()) {
                val data: WithdrawInfoResp = resp.data()
                setPayee(data.payee)
            } else {
                resp.handleResp {
                    showToast(it)
                }
            }
        }
    }

    fun initWalletDetail() {
        viewLifecycleScope.launch {
            val walletDetail = ProfileManager.requireInstance().getWalletDetail()
            // Checked after getWalletDetail returns, so binding is only touched while the fragment
            // still has one.
            if (hasBinding) {
                // visibleFruit is shown whenever it is non-null; fruit is only the fallback. Both
                // go through formatLong.
                if (walletDetail.visibleFruit != null) {
                    binding.tvFruit.text = formatLong(walletDetail.visibleFruit)
                } else {
                    binding.tvFruit.text = formatLong(walletDetail.fruit)
                }
            }
        }
    }

    private fun onExchangeClick(view: View) {
        ExchangeDiamondActivity.start(requireActivity())
    }

    private fun onWithdrawClick(view: View) {
        // 尚无收款信息时，先进行活体检测
        if (payee == null) {
            showAliveDialog()
        } else {
            WithDrawActivity.start(requireActivity())
        }
    }

    private fun onAnchorBillClick(view: View) {
        AnchorBillActivity.start(requireContext())
    }

    /**
     * Keeps the fragment so the confirm handler can reach its private launcher and its context.
     */
    class AliveDetectDialog(private val fragment: MyFruitFragment, context: Context) :
        BaseAlertDialog<AliveDetectConfirmBinding>(context) {
        override fun createViewBinding(layoutInflater: LayoutInflater): AliveDetectConfirmBinding {
            val binding = AliveDetectConfirmBinding.inflate(layoutInflater)
            binding.cancelButton.setOnClickListener(this::onCancelClick)
            binding.confirmButton.setOnClickListener(this::onConfirmClick)
            return binding
        }

        private fun onCancelClick(view: View) {
            dismiss()
        }

        private fun onConfirmClick(view: View) {
            // The dialog closes first, then AliveDetectActivity starts with the fixed "withdraw"
            // argument. Its result goes to the fragment's onActivityResult, not to this dialog.
            dismiss()
            val intent = AliveDetectActivity.createIntent(
                fragment.requireContext(), "withdraw"
            )
            fragment.launcher.launch(
                intent
            )
        }
    }

    private fun showAliveDialog() {
        val dialog = AliveDetectDialog(this, requireContext())
        dialog.show()
    }

    private fun onActivityResult(result: ActivityResult) {
        // Only result code 1002 is acted on, and any other code is ignored. Missing extras fall
        // back to a failed check and an empty token.
        if (result.resultCode == 1002) {
            val intent = result.data
            val isPassed = intent?.getBooleanExtra("isPassed", false) ?: false
            val token = intent?.getStringExtra("token") ?: ""
            if (isPassed) {
                val context = requireContext()
                // payee is read when the result arrives. If a payee loaded while detection was
                // running, this is false.
                val firstWithdraw = payee == null
                val url = WebUrls.getWithdrawMethodUrl(
                    context,
                    ProfileManager.requireInstance().getUserId(),
                    ticket = token,
                    fullPage = firstWithdraw
                )
                WebActivity.start(context, url)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Both reloads run on every resume, so the balance and payee refresh after coming back
        // from other screens.
        initWalletDetail()
        fetchWithdrawInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading the property runs the lazy initializer; the value itself is discarded.
        launcher
        binding.btnExchange.setOnClickListener(this::onExchangeClick)
        binding.btnWithdraw.setOnClickListener(this::onWithdrawClick)
        binding.lyAnchorBill.setOnClickListener(this::onAnchorBillClick)
    }

}
