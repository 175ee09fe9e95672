/*
 * Shows the Google Play diamond products in a three-column grid, lets the user pick one and runs
 * the purchase and server check for it. Setup in onViewCreated asks the backend for product ids,
 * looks them up through GooglePay.processPurchases and fills the adapter with the first product
 * selected. The recharge button calls googlePlayPay, which creates a backend order and then opens
 * the billing flow. The purchase result arrives separately on GooglePay.purchaseStateFlow, where
 * PurchaseUpdateCollector passes it to checkPay, which polls verification and reports the outcome
 * to the activity-scoped view model. selectedProduct is the shared state: item clicks set it, and
 * the grid, hint, button and pay path read it.
 */
package com.dormelor.app.myWallet

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import app.auth.ApiRequestType
import app.auth.AuthRepository
import app.binding.DialogRechargeCancelBinding
import app.binding.RechargeItemBinding
import app.binding.WalletDiamondBinding
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.core.GooglePay
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.core.WebUrls
import com.dormelor.app.data.model.PlayStoreOrderReq
import com.dormelor.app.data.model.PlayStoreVerifyReq
import com.dormelor.app.recharge.viewmodel.RechargeFragmentViewModel
import com.dormelor.app.web.WebActivity
import app.common.DiffRecyclerViewAdapter
import app.common.Logger2
import app.common.safeApiCall
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.core.LangManager
import recharge.RechargeLoadingDialog
import com.dormelor.app.data.api.ApiClient
import app.notify.GridSpacingDecoration2
import app.recharge.RechargeResultData
import app.recharge.RechargeSource
import app.recharge.RechargeStatus
import app.res.DimenIds
import app.res.StringIds
import com.dormelor.app.data.model.isSuccess
import com.dormelor.app.data.model.data
import app.ui.sheet.BaseAlertDialog
import app.ui.sheet.DialogUtils

class MyDiamondGoogleFragment : BindingFragment<WalletDiamondBinding>() {
    /**
     * Scoped to the host activity, so the payment events reported in checkPay reach whatever else
     * in that activity observes this view model.
     */
    internal val viewModel: RechargeFragmentViewModel by activityViewModels()
    /**
     * Set inside the pay coroutine before the order request and cleared in its finally block, so
     * repeated taps cannot start a second order while one is in flight.
     */
    internal var paying: Boolean = false
    internal val productAdapter: ProductAdapter by lazy { ProductAdapter() }
    /**
     * Null until products load or an item is tapped; the observer in listenEvents, payIfSelected,
     * googlePlayPay and ProductAdapter.bindItem all read this one value.
     */
    internal val selectedProduct: MutableLiveData<ProductDetails> = MutableLiveData()
    /**
     * Uses MY_WALLET when the "from" argument is absent; Enum.valueOf throws
     * IllegalArgumentException for a string that names no constant.
     */
    internal val rechargeFrom: RechargeSource by lazy {
        RechargeSource.valueOf(arguments?.getString("from") ?: RechargeSource.MY_WALLET.name)
    }
    /**
     * Empty when the argument is absent; it is copied into every RechargeResultData that checkPay
     * reports.
     */
    internal val identifier: String by lazy {
        arguments?.getString("identifier") ?: ""
    }

    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean
    ): WalletDiamondBinding = WalletDiamondBinding.inflate(inflater, container, attachToRoot)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The span count 3 here must match the 3 passed to GridSpacingDecoration2, or the spacing
        // will not line up with the columns.
        binding.recyclerView.layoutManager = GridLayoutManager(binding.recyclerView.context, 3)
        binding.recyclerView.addItemDecoration(
            GridSpacingDecoration2(
                3, resources.getDimensionPixelSize(DimenIds.dp8), false, 0
            )
        )
        binding.recyclerView.adapter = productAdapter
        binding.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        // Runs before the fetch so the selection observer and the purchase collector are in place
        // when the products and purchase events arrive.
        listenEvents()
        fetchGoogleStoreConfig()
    }

    private fun listenEvents() {
        binding.btnRecharge.setOnClickListener { payIfSelected() }
        // Every change refreshes all rows because each row's highlight depends on this value, not
        // on its own data; showRechargeHint returns Unit, so the button is shown whenever the
        // value is non-null.
        selectedProduct.observe(viewLifecycleOwner) {
            productAdapter.notifyDataSetChanged()
            it?.let { showRechargeHint(it) }?.run {
                binding.btnRecharge.visibility = View.VISIBLE
            }
        }
        // Collection is tied to the view's lifecycle scope, so purchase results emitted while the
        // view is destroyed are not handled here.
        viewLifecycleScope.launch {
            GooglePay.purchaseStateFlow.collect(PurchaseUpdateCollector())
        }
    }

    /**
     * A tap before any product is selected does nothing and shows no message.
     */
    private fun payIfSelected() {
        if (selectedProduct.value != null) {
            googlePlayPay()
        }
    }

    /**
     * The diff-based replace updates the rows, then the default selection triggers the observer,
     * which sets the hint and shows the button; an empty list leaves any earlier selection
     * unchanged.
     */
    internal fun onProductsLoaded(productDetails: List<ProductDetails>) {
        productAdapter.replaceItemsWithDiff(productDetails)
        // Any non-empty list gets a default selection.
        if (productDetails.isNotEmpty()) {
            selectedProduct.value = productDetails[0]
        }
    }

    internal fun fetchGoogleStoreConfig() {
        // The context is captured before the coroutine starts and reused for the error toast.
        val ctx = context
        viewLifecycleScope.launch {
            val configResp = safeApiCall {
                ApiClient.service.playStoreConfig()
            }
            // On a failed config call, handleResp turns the response into a message for the toast
            // and the product list is left untouched.
            if (!configResp.isSuccess()) {
                Logger2.error("MyDiamondGoogleFragment", "googleStoreConfig error: ${configResp.msg}")
                configResp.handleResp {
                    Toast.makeText(ctx, it, Toast.LENGTH_SHORT).show()
                }
                return@launch
            }
            // A null product list becomes an empty id list, which is still passed to
            // processPurchases.
            val productIdList: List<String> =
                configResp.data().products?.map { it.id } ?: emptyList()
            // The load counts as successful only when ret.billingResult.responseCode is 0; any other value is logged
            // and shown to the user.
            val ret = GooglePay.processPurchases(productIdList)
            if (ret.billingResult.responseCode == 0) {
                // A null productDetailsList is treated as no products.
                onProductsLoaded(ret.productDetailsList ?: emptyList())
            } else {
                Logger2.error("MyDiamondGoogleFragment", "processPurchases failed: ${ret.billingResult.responseCode}")
                showToast("GooglePay processPurchases failed: ${ret.billingResult.responseCode}")
            }
        }
    }

    /**
     * The order of steps is: guard, backend order, then billing launch. The billing result comes
     * later through purchaseStateFlow, not from this method.
     */
    internal fun googlePlayPay() {
        val ctx = requireContext()
        viewLifecycleScope.launch {
            // The flag is checked inside the coroutine, and the selection is checked again because
            // it may have changed since the click.
            if (paying) return@launch
            if (selectedProduct.value == null) {
                return@launch
            }
            paying = true
            // Dismissed once the billing UI is launched, and again in finally so that early
            // returns and exceptions also close it.
            val loadingDialog = RechargeLoadingDialog(requireContext())
            loadingDialog.show()
            try {
                val product = selectedProduct.value!!
                val productId = product.productId
                //获取订单id
                val orderResp = AuthRepository.request(ApiRequestType.TopUp).let { authInfo ->
                    val req = PlayStoreOrderReq(
                        productId = productId, scene = "recharge", yidunToken = authInfo.data
                    )
                    // The order carries the product id, the fixed scene "recharge" and the data
                    // from the TopUp auth request; only the response's success is used here.
                    safeApiCall { ApiClient.service.playStoreOrder(req) }
                }
                // Returning here still runs the finally block, so the dialog closes and paying is
                // cleared.
                if (!orderResp.isSuccess()) {
                    orderResp.handleResp {
                        Toast.makeText(ctx, it, Toast.LENGTH_SHORT).show()
                    }
                    return@launch
                }
                // The returned result only says whether the billing screen opened; the purchase
                // itself is reported on purchaseStateFlow.
                val ret = GooglePay.launchBillingFlow(
                    requireActivity(), selectedProduct.value!!, ProfileManager.requireInstance().getUserId()
                )
                loadingDialog.dismiss()
                // The non-OK codes are mapped exactly as in PurchaseUpdateCollector: a cancel
                // shows the tips dialog, and any other code shows a toast with the code plus the
                // error dialog.
                if (ret.responseCode != BillingClient.BillingResponseCode.OK) {
                    Logger2.info("MyDiamondGoogleFragment", "GooglePay.launchBillingFlow error, ${ret.responseCode}")
                    when (ret.responseCode) {
                        BillingClient.BillingResponseCode.USER_CANCELED -> {
                            //用户取消
                            Logger2.info("MyDiamondGoogleFragment", "GooglePay user cancel, ${ret.responseCode}")
                            showRechargeTips()
                        }

                        BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                            //当前设备不支持内购
                            showToast(resources.getString(StringIds.google_pay_not_support) + "(${ret.responseCode})")
                            showPayErrorDialog()
                        }

                        BillingClient.BillingResponseCode.NETWORK_ERROR -> {
                            //网络连接错误
                            showToast(resources.getString(StringIds.google_pay_network_error) + "(${ret.responseCode})")
                            showPayErrorDialog()
                        }

                        else -> {
                            showToast(resources.getString(StringIds.google_pay_fail) + "(${ret.responseCode})")
                            showPayErrorDialog()
                        }
                    }
                }
            } finally {
                loadingDialog.dismiss()
                paying = false
            }
        }
    }

    /**
     * Events can arrive after the view is gone; in that case this returns without verifying the
     * purchase.
     */
    private fun checkPay(purchase: Purchase) {
        if (!hasBinding || !isAdded || view == null) return
        viewLifecycleScope.launch {
            //支付校验
            val loadingDialog = DialogUtils.createLoadingDialog(requireContext())
            loadingDialog.show()
            // Polls up to 10 times with a 1 s pause after each non-final attempt. For example,
            // statuses 1, 1, 3 stop on the third try with orderRet 3. Ten responses of 2 end the
            // loop with orderRet 2.
            var curRetryTimes = 0
            val maxRetryTimes = 10
            var orderRet = 0
            try {
            while (curRetryTimes < maxRetryTimes) {
                val verifyResp = safeApiCall {
                    ApiClient.service.playStoreVerify(
                        PlayStoreVerifyReq(
                            productId = purchase.products[0], receipt = purchase.purchaseToken
                        )
                    )
                }
                if (verifyResp.isSuccess()) {
                    val verifyData = verifyResp.data()
                    orderRet = verifyData.status
                    Logger2.info(
                        "MyDiamondGoogleFragment", "PlayStoreVerifyReq curRetryTimes: $curRetryTimes, result data $verifyData"
                    )
                    // The break comes before the delay, so a final status (3, 4 or 5) ends the
                    // wait at once.
                    if (verifyData.status == 3 || verifyData.status == 4 || verifyData.status == 5) {
                        break
                    }
                } else {
                    // A failed request still uses up one of the 10 attempts and leaves orderRet at
                    // its last successful value, which is 0 if none succeeded.
                    Logger2.error("MyDiamondGoogleFragment", "PlayStoreVerifyReq curRetryTimes: $curRetryTimes, error, ${verifyResp.msg}")
                }
                kotlinx.coroutines.delay(1000)
                curRetryTimes++
            }
            } finally {
                loadingDialog.dismiss()
            }
            // Status 1 or 2 is reported as PENDING, 3 as SUCCESS, and 0, 4, 5 or anything else as
            // FAIL.
            when (orderRet) {
                1, 2 -> {
                    showToast(resources.getString(StringIds.recharge_success_delay_msg), 1)
                    viewModel.reportPaymentEvent(
                        RechargeResultData(
                            rechargeFrom,
                            identifier,
                            RechargeStatus.PENDING,
                            0,
                        )
                    )
                    // The pending case also shows the error dialog, which offers the help page.
                    showPayErrorDialog()
                }

                3 -> {
                    showToast(resources.getString(StringIds.recharge_success_msg))
                    viewModel.reportPaymentEvent(
                        RechargeResultData(
                            rechargeFrom,
                            identifier,
                            RechargeStatus.SUCCESS,
                            0,
                        )
                    )
                }

                else -> {
                    showToast(resources.getString(StringIds.recharge_error_msg))
                    viewModel.reportPaymentEvent(
                        RechargeResultData(
                            rechargeFrom,
                            identifier,
                            RechargeStatus.FAIL,
                            0,
                        )
                    )
                    showPayErrorDialog()
                }
            }
        }
    }

    internal fun openRechargeHelp() {
        val ctx = requireContext()
        // The current app language ISO code is appended directly to the help URL.
        WebActivity.start(ctx, WebUrls.rechargeAndroidListUrl + LangManager.getCurrentAppLangIsoCode())
    }

    internal fun showRechargeTips() {
        // The dialog is only shown while the fragment is resumed; otherwise the cancel is silently
        // ignored.
        if (!isResumed) return
        val dialog = object : BaseAlertDialog<DialogRechargeCancelBinding>(requireContext()) {
            init { setCancelable(false) }

            override fun createViewBinding(inflater: LayoutInflater): DialogRechargeCancelBinding =
                DialogRechargeCancelBinding.inflate(inflater)

            override fun onBindingReady(binding: DialogRechargeCancelBinding) {
                super.onBindingReady(binding)
                // Saturation 0 draws both images in grayscale.
                binding.ivGift.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply {
                    setSaturation(0f)
                })
                binding.ivMinigame.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply {
                    setSaturation(0f)
                })

                // The cancel button closes the dialog and opens the recharge help page; the
                // confirm button only closes it.
                binding.btnCancel.setOnClickListener {
                    dismiss()
                    openRechargeHelp()
                }

                binding.btnConfirm.setOnClickListener {
                    dismiss()
                }
            }

        }
        dialog.show()
    }

    internal fun showPayErrorDialog() {
        // Confirming opens the recharge help page through openRechargeHelp.
        DialogUtils.ShowTwoButtonAlertDialog(requireContext(),
            title = getString(StringIds.pay_error_dialog_title),
            message = getString(StringIds.pay_error_dialog_content),
            confirmText = getString(StringIds.pay_error_dialog_confirm),
            onConfirm = {
                dismiss()
                openRechargeHelp()
            })
    }

    /**
     * Receives every billing update. OK with a purchase leads to server verification, and the
     * other codes use the same messages as googlePlayPay.
     */
    private inner class PurchaseUpdateCollector :
        FlowCollector<Pair<BillingResult, List<Purchase>?>> {
        override suspend fun emit(value: Pair<BillingResult, List<Purchase>?>) {
            val (billingResult, purchases) = value
            Logger2.info("MyDiamondGoogleFragment", "purchasesUpdatedFlow: billingResult=$billingResult, purchases=$purchases")
            // If the fragment is detached, the event is logged and dropped.
            if (!isAdded) {
                Logger2.warn("MyDiamondGoogleFragment", "purchasesUpdatedFlow: fragment not added")
                return
            }
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Only the first purchase in the list is verified; any others are ignored here.
                val purchase = purchases?.firstOrNull()
                if (purchase != null) {
                    checkPay(purchase)
                } else {
                    showToast("GooglePay failed: purchase is null, (${billingResult.responseCode})")
                    showPayErrorDialog()
                }
            } else {
                Logger2.info("MyDiamondGoogleFragment", "GooglePay.launchBillingFlow error, ${billingResult.responseCode}")
                when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.USER_CANCELED -> {
                        //用户取消
                        Logger2.info("MyDiamondGoogleFragment", "GooglePay user cancel, ${billingResult.responseCode}")
                        showRechargeTips()
                    }

                    BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                        //当前设备不支持内购
                        showToast(resources.getString(StringIds.google_pay_not_support) + "(${billingResult.responseCode})")
                        showPayErrorDialog()
                    }

                    BillingClient.BillingResponseCode.NETWORK_ERROR -> {
                        //网络连接错误
                        showToast(resources.getString(StringIds.google_pay_network_error) + "(${billingResult.responseCode})")
                        showPayErrorDialog()
                    }

                    else -> {
                        showToast(resources.getString(StringIds.google_pay_fail) + "(${billingResult.responseCode})")
                        showPayErrorDialog()
                    }
                }
            }
        }
    }

    private fun showRechargeHint(product: ProductDetails) {
        // The template wraps a single formatted string that includes the product name.
        binding.btnRechargeDiamondText.text = "${
            resources.getString(
                StringIds.recharge_diamond_now, product.name
            )
        }"
    }

    /**
     * An inner class, so each row reads and writes the fragment's selectedProduct directly.
     */
    inner class ProductAdapter(
        dataSet: MutableList<ProductDetails> = ArrayList(),
    ) : DiffRecyclerViewAdapter<ProductDetails, RechargeItemBinding>(dataSet) {
        override fun createBinding(
            inflater: LayoutInflater, parent: ViewGroup, attachToRoot: Boolean
        ): RechargeItemBinding = RechargeItemBinding.inflate(inflater, parent, attachToRoot)

        override fun bindItem(binding: RechargeItemBinding, data: ProductDetails, position: Int) {
            //使用系统产品
            binding.sysItem.visibility = View.VISIBLE
            binding.customItem.visibility = View.GONE
            binding.sysItemTxtDiamond.text = data.name
            // When the product has no one-time offer details, the price text is set to null.
            binding.sysItemTxtPrice.text = data.oneTimePurchaseOfferDetails?.formattedPrice
            binding.sysItemTxtPrice.visibility = View.VISIBLE
            // Tapping a row sets the selection, which makes the observer refresh every row.
            binding.root.setOnClickListener {
                selectedProduct.value = data
            }
            // When nothing is selected, both backgrounds keep whatever visibility the layout or
            // recycled view already had.
            selectedProduct.value.let {
                if (it != null) {
                    // Rows are matched with ProductDetails equality, not by index.
                    if (data == it) {
                        binding.bgNormal.visibility = View.GONE
                        binding.bgSelected.visibility = View.VISIBLE
                    } else {
                        binding.bgNormal.visibility = View.VISIBLE
                        binding.bgSelected.visibility = View.GONE
                    }
                }
            }
        }

    }

    companion object {
        /**
         * The keys "from" and "identifier" must match the ones read by rechargeFrom and
         * identifier.
         */
        fun getInstance(rechargeFrom: RechargeSource, identifier: String): MyDiamondGoogleFragment {
            val args = Bundle().apply {
                putString("from", rechargeFrom.name)
                putString("identifier", identifier)
            }
            return MyDiamondGoogleFragment().apply {
                arguments = args
            }
        }
    }
}
