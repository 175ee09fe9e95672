/*
 * Shows a three-column grid of Google Play products, lets the user pick one and buy it, then
 * confirms the purchase with the server. Product IDs come either from the activity view model's
 * room config (when isLuckyRoom) or from the server's store config. GooglePay.processPurchases
 * turns those IDs into ProductDetails for the adapter, and the first product is preselected. The
 * selection lives in selectedProduct, which the item clicks, the observer and the pay flow all
 * share. Paying creates a server order and then launches the billing flow; the purchase result
 * arrives later on GooglePay.purchaseStateFlow, where a purchase is verified by polling and the
 * outcome is reported to rechargeViewModel.
 */
package com.dormelor.app.recharge

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import app.auth.ApiRequestType
import app.auth.AuthRepository
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.core.GooglePay
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.PlayStoreOrderReq
import com.dormelor.app.data.model.PlayStoreVerifyReq
import com.dormelor.app.recharge.viewmodel.RechargeFragmentViewModel
import app.common.DiffRecyclerViewAdapter
import app.common.Logger2
import app.common.safeApiCall
import app.binding.DialogRechargeCancelBinding
import app.binding.RechargeItemBinding
import app.binding.RechargePanelBinding2
import app.notify.GridSpacingDecoration2
import app.ui.sheet.BaseAlertDialog
import app.ui.sheet.DialogUtils
import app.live.room.LiveRoomFragmentFactory
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.live.vm.LiveCommonViewModel
import recharge.RechargeLoadingDialog
import com.dormelor.app.data.api.ApiClient
import app.recharge.RechargeResultData
import app.recharge.RechargeSource
import app.recharge.RechargeStatus
import app.res.ColorIds
import app.res.DimenIds
import app.res.DrawableIds
import app.res.Drawables
import app.res.StringIds
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isSuccess

class RechargeGoogleFragment : BindingFragment<RechargePanelBinding2>() {
    companion object {

        /**
         * Both values travel as strings in the arguments bundle; rechargeFrom is rebuilt with
         * valueOf, so the stored name must be an enum constant. Both values end up in every
         * RechargeResultData this fragment reports.
         */
        fun newInstance(rechargeFrom: RechargeSource, identifier: String): RechargeGoogleFragment {
            val args = Bundle()
            args.putString("from", rechargeFrom.name)
            args.putString("identifier", identifier)
            val fragment = RechargeGoogleFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Activity-scoped, so these instances are shared with other fragments of the same activity;
     * purchaseViewModel is read here only through isRoomFlagged.
     */
    private val purchaseViewModel: LiveCommonViewModel by activityViewModels()
    /**
     * Holds the one chosen product. Item clicks and showProducts set it, and its observer
     * refreshes the button and rebinds the grid. It stays null until products load or the user
     * taps one.
     */
    private val selectedProduct = MutableLiveData<ProductDetails>()
    /**
     * Read and written only inside main-scope coroutines, so a second tap while an order or launch
     * is still pending returns early instead of starting a second payment.
     */
    private var payInProgress = false
    private val rechargeViewModel: RechargeFragmentViewModel by activityViewModels()
    val productAdapter by lazy {
        RechargeItemAdapter()
    }

    /**
     * Inner, so each bind reads the fragment's isLuckyRoom, resources and selectedProduct
     * directly.
     */
    inner class RechargeItemAdapter(
        dataSet: MutableList<ProductDetails> = ArrayList()
    ) : DiffRecyclerViewAdapter<ProductDetails, RechargeItemBinding>(dataSet) {
        override fun createBinding(
            layoutInflater: LayoutInflater,
            container: ViewGroup,
            attachToParent: Boolean
        ): RechargeItemBinding {
            return RechargeItemBinding.inflate(
                layoutInflater, container, attachToParent
            )
        }

        /**
         * Every bind resets icons, colours and visibility because item views are recycled. The
         * highlight backgrounds change only once some product is selected; before that they keep
         * whatever visibility the view already had.
         */
        override fun bindItem(
            binding: RechargeItemBinding,
            data: ProductDetails,
            position: Int
        ) {
            if (isLuckyRoom) {
                binding.ivIconCoin.setImageResource(DrawableIds.ic_lucky_room_coin)
            }else {
                binding.ivIconCoin.setImageResource(DrawableIds.ic_coin)
            }
            binding.bgNormal.setImageResource(Drawables.recharge_item_bg_dark)
            binding.bgSelected.setImageResource(Drawables.recharge_item_selected_bg_dark)
            binding.sysItemTxtDiamond.setTextColor(resources.getColor(ColorIds.white, null))
            binding.sysItemTxtPriceOriginal.setTextColor(resources.getColor(ColorIds.white_40, null))
            binding.sysItemTxtPrice.setTextColor(resources.getColor(ColorIds.white_80, null))
            binding.customItemTxt.setTextColor(resources.getColor(ColorIds.white, null))
            binding.sysItem.isVisible = true
            binding.customItem.isVisible = false
            binding.sysItemTxtDiamond.text = data.name
            binding.sysItemTxtPrice.text = data.oneTimePurchaseOfferDetails?.formattedPrice
            binding.sysItemTxtPrice.isVisible = true
            // The click only updates selectedProduct; the observer then calls
            // notifyDataSetChanged, so all items rebind and the highlight moves.
            binding.root.setOnClickListener {
                selectedProduct.value = data
            }
            if (selectedProduct.value != null) {
                // Compares with ProductDetails equality against the current selection, so exactly
                // the matching item shows bgSelected.
                if (data == selectedProduct.value) {
                    binding.bgNormal.isVisible = false
                    binding.bgSelected.isVisible = true
                } else {
                    binding.bgNormal.isVisible = true
                    binding.bgSelected.isVisible = false
                }
            }
        }
    }

    private val rechargeFrom by lazy {
        // Falls back to "LIVE" when no arguments were set; an unknown stored name makes valueOf
        // throw IllegalArgumentException.
        RechargeSource.valueOf(arguments?.getString("from") ?: "LIVE")
    }
    private val identifier by lazy {
        arguments?.getString("identifier") ?: ""
    }
    /**
     * Polls the server's verify endpoint until it returns status 3, 4 or 5, or ten attempts are
     * used up. Attempts are one second apart, so an unanswered purchase is polled for roughly ten
     * seconds plus request time. Only the purchase's first product ID is sent along with its
     * token.
     */
    private fun checkPurchase(purchase: com.android.billingclient.api.Purchase) {
        if(!hasBinding) {
            return
        }
        if(view == null || !isAdded) {
            return
        }
        val ctx = context ?: return
        viewLifecycleScope.launch {
            val loadingDialog = DialogUtils.createLoadingDialog(ctx)
            loadingDialog.show()

            val maxRetryTimes = 10
            var curRetryTimes = 0
            // Stays 0 if no request ever succeeds, which leads to the fail branch below.
            var lastStatus = 0
            try {
            while (curRetryTimes < maxRetryTimes) {
                val req = PlayStoreVerifyReq(purchase.products[0], purchase.purchaseToken)
                val result = safeApiCall {
                    ApiClient.service.playStoreVerify(req)
                }
                if(result.isSuccess()) {
                    val data = result.data()
                    lastStatus = data.status
                    Logger2.info("RechargeGoogleFragment", "PlayStoreVerifyReq curRetryTimes: $curRetryTimes, result data $data")
                    // statuses 3, 4 and 5 end the polling
                    if(data.status == 3 ||
                        data.status == 4 ||
                        data.status == 5) {
                        break
                    }
                }else {
                    Logger2.error("RechargeGoogleFragment", "PlayStoreVerifyReq curRetryTimes: $curRetryTimes, error, ${result.msg}")
                }
                // The delay and counter also run after a failed request, so errors use up attempts
                // too.
                delay(1000)
                curRetryTimes ++
            }
            } finally {
                // Runs even when the coroutine is cancelled because the view is destroyed
                // mid-poll. In that case the outcome handling below never runs.
                loadingDialog.dismiss()
            }
            // Maps the last status: 1 or 2 is reported as PENDING with a long toast, 3 as SUCCESS,
            // and anything else as FAIL, including 4, 5 or 0. For example, statuses 1, 1, 2 until
            // attempts run out give PENDING.
            if(lastStatus == 1 || lastStatus == 2) {
                showToast(resources.getString(StringIds.recharge_success_delay_msg), Toast.LENGTH_LONG)
                rechargeViewModel.reportPaymentEvent(RechargeResultData(rechargeFrom, identifier, RechargeStatus.PENDING, 0))
                showPayErrorDialog()
            }else if(lastStatus != 3) {
                showToast(resources.getString(StringIds.recharge_error_msg))
                rechargeViewModel.reportPaymentEvent(RechargeResultData(rechargeFrom, identifier, RechargeStatus.FAIL, 0))
                showPayErrorDialog()
            }else {
                showToast(resources.getString(StringIds.recharge_success_msg))
                rechargeViewModel.reportPaymentEvent(RechargeResultData(rechargeFrom, identifier, RechargeStatus.SUCCESS, 0))
            }
            // Sent after every outcome, pending, fail or success alike.
            rechargeViewModel.setCloseMixedRechargeDialog()
        }
    }

    /**
     * Evaluated once, at first use; it picks both the coin icon and where product IDs come from.
     */
    private val isLuckyRoom: Boolean by lazy { purchaseViewModel.isRoomFlagged() }
    private fun fetchGoogleStoreConfig() {
        if(!hasBinding) {
            return
        }
        if(view == null) {
            return
        }
        viewLifecycleScope.launch {
            val result = safeApiCall {
                ApiClient.service.playStoreConfig()
            }
            if (result.isSuccess()) {
                // A missing product list becomes an empty ID list, which is still passed on to
                // initProductList.
                val productIds = result.data().products?.map { it.id } ?: emptyList()
                initProductList(productIds)
            } else {
                // Logged under a different tag than the rest of this class.
                Logger2.error("MyDiamondGoogleFragment", "googleStoreConfig error: ${result.msg}")
                result.handleResp { msg ->
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * The server order must succeed before the billing flow launches. The token passed as
     * yidunToken comes from AuthRepository's TopUp request. The response code checked here only
     * says whether the flow launched; the purchase itself is reported later through
     * purchaseStateFlow in listenEvents.
     */
    private fun startGooglePlayPay() {
        viewLifecycleScope.launch {
            if (payInProgress) {
                return@launch
            }
            if (selectedProduct.value == null) {
                return@launch
            }
            payInProgress = true
            val context = requireContext()
            val loadingDialog = RechargeLoadingDialog(context)
            loadingDialog.show()

            try {
                // The !! is safe only because of the null check above; nothing else in the
                // coroutine clears the selection.
                val productId = selectedProduct.value!!.productId
                val topUpId = AuthRepository.request(ApiRequestType.TopUp).data
                val orderReq = PlayStoreOrderReq(
                    productId = productId,
                    scene = "recharge",
                    yidunToken = topUpId
                )
                val playStoreOrderResult = safeApiCall {
                    ApiClient.service.playStoreOrder(orderReq)
                }
                if (playStoreOrderResult.isSuccess()) {
                    val activity = requireActivity()
                    val result = GooglePay.launchBillingFlow(
                        activity,
                        selectedProduct.value!!,
                        ProfileManager.requireInstance().getAccessToken()
                    )
                    // Dismissed here so toasts and dialogs appear without the loader; the finally
                    // block dismisses it again on every path.
                    loadingDialog.dismiss()
                    // The codes follow BillingClient's response codes: 0 OK, 1 USER_CANCELED, -2
                    // FEATURE_NOT_SUPPORTED, 12 NETWORK_ERROR. A cancel offers the gift dialog,
                    // and the other errors show a toast with the code plus the error dialog.
                    if (result.responseCode != 0) {
                        Logger2.info("RechargeGoogleFragment", "GooglePay.launchBillingFlow error, ${result.responseCode}")
                        when (result.responseCode) {
                            1 -> {
                                Logger2.info("RechargeGoogleFragment", "GooglePay user cancel, ${result.responseCode}")
                                showGiftDialog()
                            }

                            -2 -> {
                                showToast(resources.getString(StringIds.google_pay_not_support) + "(${result.responseCode})")
                                showPayErrorDialog()
                            }

                            12 -> {
                                showToast(resources.getString(StringIds.google_pay_network_error) + "(${result.responseCode})")
                                showPayErrorDialog()
                            }
                            else -> {
                                showToast(resources.getString(StringIds.google_pay_fail) + "(${result.responseCode})")
                                showPayErrorDialog()
                            }
                        }
                    }
                } else {
                    playStoreOrderResult.handleResp { msg ->
                        Toast.makeText(this@RechargeGoogleFragment.context, msg, Toast.LENGTH_SHORT).show()
                    }
                }
            } finally {
                loadingDialog.dismiss()
                // Cleared in finally, so an exception or cancellation during the order or launch
                // never leaves payments blocked.
                payInProgress = false
            }
        }
    }

    /**
     * Public so product IDs can be pushed from outside as well as from onViewCreated and
     * fetchGoogleStoreConfig.
     */
    fun initProductList(productIds: List<String>) {
        if(!hasBinding) {
            return
        }
        if(view == null) {
            return
        }
        viewLifecycleScope.launch {
            // The binding and view checks are repeated after this suspending call because the view
            // may be destroyed while product details load.
            val processResultPair = GooglePay.processPurchases(productIds)
            if(!hasBinding) {
                return@launch
            }
            if(view == null) {
                return@launch
            }
            // Only response code 0 shows products, and a null details list counts as empty. Any
            // other code is logged and shown raw in a toast.
            if(processResultPair.billingResult.responseCode == 0) {
                showProducts(processResultPair.productDetailsList ?: emptyList())
            } else {
                Logger2.error("RechargeGoogleFragment", "processPurchases failed: ${processResultPair.billingResult.responseCode}")
                showToast("GooglePay processPurchases failed: ${processResultPair.billingResult.responseCode}")
            }
        }
    }

    private fun showProducts(products: List<ProductDetails>) {
        // Preselecting the first product fires the observer, which sets the button text, shows the
        // button and rebinds the grid. An empty list leaves the previous selection unchanged.
        productAdapter.replaceItemsWithDiff(products)
        if(products.isNotEmpty()) {
            selectedProduct.value = products[0]
        }
    }

    /**
     * Called once per view from onViewCreated. The collection runs in viewLifecycleScope, so it
     * stops when the view is destroyed and restarts with the next view.
     */
    private fun listenEvents() {
        binding.btnRecharge.setOnClickListener {
            onPayClicked()
        }
        selectedProduct.observe(viewLifecycleOwner) {
            onSelectedProductChanged(it)
        }
        // This check runs after binding has already been used above, so it only guards the flow
        // collection.
        if(!hasBinding) {
            return
        }
        viewLifecycleScope.launch {
            GooglePay.purchaseStateFlow.collect { purchaseStateResult ->
                val billingResult = purchaseStateResult.first
                val purchases = purchaseStateResult.second
                // Results that arrive while the fragment is detached are dropped, because the
                // handlers below need context and resources.
                if (!isAdded) {
                    return@collect
                }
                Logger2.info(
                    "RechargeGoogleFragment",
                    "purchasesUpdatedFlow: billingResult=$billingResult, purchases=$purchases"
                )
                if (billingResult.responseCode == 0) {
                    // Only the first purchase in the update is verified; an OK result with no
                    // purchases is treated as a failure.
                    val purchase = purchases?.firstOrNull()
                    if (purchase != null) {
                        checkPurchase(purchase)
                    } else {
                        showToast("GooglePay failed: purchase is null, (${billingResult.responseCode})")
                        showPayErrorDialog()
                    }
                } else {
                    Logger2.info(
                        "RechargeGoogleFragment",
                        "GooglePay.launchBillingFlow error, ${billingResult.responseCode}"
                    )
                    // Same code mapping as in startGooglePlayPay, but here it applies to the final
                    // purchase result rather than the launch.
                    when (billingResult.responseCode) {
                        1 -> {
                            Logger2.info(
                                "RechargeGoogleFragment",
                                "GooglePay user cancel, ${billingResult.responseCode}"
                            )
                            showGiftDialog()
                        }

                        -2 -> {
                            showToast(resources.getString(StringIds.google_pay_not_support) + "(${billingResult.responseCode})")
                            showPayErrorDialog()
                        }

                        12 -> {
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
    }

    /**
     * A null value is ignored. notifyDataSetChanged rebinds every item, which keeps the
     * single-highlight rule without tracking the old position.
     */
    private fun onSelectedProductChanged(product: ProductDetails?) {
        if(product != null) {
            showSelectedPrice(product)
            binding.btnRecharge.isVisible = true
            productAdapter.notifyDataSetChanged()
        }
    }

    private fun onPayClicked() {
        if (selectedProduct.value != null) {
            startGooglePlayPay()
        }
    }

    private fun showPayHelpSheet() {
        // Any IllegalStateException while creating or showing the sheet is swallowed, so the sheet
        // simply does not appear.
        try {
            val helpSheet = LiveRoomFragmentFactory.createVersionedFragment()
            helpSheet.show(childFragmentManager)
        } catch (_: IllegalStateException) {
        }
    }

    private fun showGiftDialog() {
        if(!hasBinding) {
            return
        }
        if(view == null || !isAdded) {
            return
        }
        // The local dialog class below captures this fragment only to open the help sheet from its
        // cancel button.
        val ctx = context ?: return
        class RechargeGiftDialog(context: Context, private val fragment: RechargeGoogleFragment) :
            BaseAlertDialog<DialogRechargeCancelBinding>(context) {

            override fun shouldClipToOutline(): Boolean {
                return false
            }

            override fun createViewBinding(layoutInflater: LayoutInflater): DialogRechargeCancelBinding {
                return DialogRechargeCancelBinding.inflate(layoutInflater)
            }

            override fun onBindingReady(binding: DialogRechargeCancelBinding) {
                super.onBindingReady(binding)
                binding.ivGift.setColorFilter(ColorMatrixColorFilter(ColorMatrix().apply {
                    setSaturation(0f)
                }))//灰階
                binding.ivMinigame.setColorFilter(
                    ColorMatrixColorFilter(ColorMatrix().apply {
                        setSaturation(0f)
                    }))//灰階
                // Cancel closes the dialog and opens the help sheet; confirm only closes it.
                binding.btnCancel.setOnClickListener {
                    dismiss()
                    fragment.showPayHelpSheet()
                }
                binding.btnConfirm.setOnClickListener {
                    dismiss()
                }
            }

        }

        val alertDialog = RechargeGiftDialog(ctx, this)

        alertDialog.show()
    }

    private fun showPayErrorDialog() {
        // requireContext below throws when detached; the collector reaches this only after its
        // isAdded check.
        val title = getString(StringIds.pay_error_dialog_title)
        val content = getString(StringIds.pay_error_dialog_content)
        val confirm = getString(StringIds.pay_error_dialog_confirm)

        DialogUtils.ShowTwoButtonAlertDialog(
            context = requireContext(),
            title = title,
            message = content,
            confirmText = confirm
        ) {
            // The confirm action opens the help sheet before dismissing the alert.
            showPayHelpSheet()
            this.dismiss()
        }
    }

    /**
     * Formats the product's name, not its price, into recharge_diamond_now for the pay button.
     */
    private fun showSelectedPrice(product: ProductDetails) {
        val formattedPrice = resources.getString(
            StringIds.recharge_diamond_now,
            product.name
        )
        binding.btnRechargeDiamondText.setText(formattedPrice)
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): RechargePanelBinding2 {
        return RechargePanelBinding2.inflate(layoutInflater, container, attachToParent)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isLuckyRoom) {
            binding.ivIconCoin.setImageResource(DrawableIds.ic_lucky_room_coin)
        }else {
            binding.ivIconCoin.setImageResource(DrawableIds.ic_coin)
        }
        // The decoration's span count of 3 must match the grid's 3 columns for the spacing to line
        // up.
        binding.recyclerView.layoutManager = GridLayoutManager(binding.recyclerView.context, 3)
        binding.recyclerView.addItemDecoration(
            GridSpacingDecoration2(3, resources.getDimensionPixelSize(DimenIds.dp8), false, 0)
        )
        binding.recyclerView.adapter = productAdapter
        binding.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        // Listeners and the purchase collector are attached before products load, so the first
        // selection and any purchase result are handled.
        listenEvents()
        if (isLuckyRoom) {
            // Reads the room config's current value only once; if it has not loaded yet, an empty
            // ID list is used.
            val productIds =
                rechargeViewModel.testRoomConfigLive.value?.iap?.products?.map { it.id } ?: emptyList()
            initProductList(productIds)
        } else {
            fetchGoogleStoreConfig()
        }
    }
}
