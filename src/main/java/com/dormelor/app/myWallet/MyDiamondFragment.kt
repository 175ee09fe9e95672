/*
 * Shows a three-column grid of diamond recharge packages for one payment method, plus a trailing
 * custom-amount tile, and starts an order for the chosen package. When the activity-scoped view
 * model publishes the recharge config, the method matching the rechargeMethodId argument is looked
 * up. Its goods become render items, and the last chosen package is restored from fragment
 * preferences. selectedItem drives the adapter's highlight and the recharge button's title and
 * visibility. The button hands the selected method and goods to the view model's createOrder, and
 * a one-second flag drops repeated taps.
 */
package com.dormelor.app.myWallet

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import com.dormelor.app.base.BindingFragment
import app.binding.RechargeItemBinding
import app.binding.WalletDiamondBinding
import app.common.DiffRecyclerViewAdapter
import app.common.Logger2
import app.common.formatNumberValue
import com.dormelor.app.data.model.RechargeConfigResp
import com.dormelor.app.data.model.RechargePaymentGoods
import com.dormelor.app.data.model.RechargePaymentMethod
import app.notify.GridSpacingDecoration2
import app.prefs.PrefKey
import app.prefs.fragmentPrefs
import com.dormelor.app.recharge.RechargeCustomFragment
import app.recharge.RechargeSource
import com.dormelor.app.recharge.viewmodel.RechargeFragmentViewModel
import app.res.DimenIds
import app.res.StringIds
import app.res.StyleIds
import recharge.RechargeItemRenderData
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MyDiamondFragment : BindingFragment<WalletDiamondBinding>() {
    // Shared with the hosting activity
    private val viewModel: RechargeFragmentViewModel by activityViewModels()

    /**
     * Holds the selected system package. Its paymentMethod is also the only source of the method
     * id for the custom-amount dialog, so that dialog opens only once a system item is selected.
     */
    private val selectedItem = MutableLiveData<RechargeItemRenderData>()

    private val adapter: GoodsAdapter by lazy { createAdapter() }

    /**
     * Enum valueOf throws IllegalArgumentException for a name that is not a RechargeSource
     * constant. newInstance stores rechargeFrom.name, so its arguments always parse. Being lazy,
     * this is first evaluated on a recharge tap or a custom-dialog open.
     */
    private val rechargeFrom: RechargeSource by lazy { RechargeSource.valueOf(parseRechargeFrom()) }
    private val identifier: String by lazy { parseIdentifier() }
    private val rechargeMethodId:String by lazy {parseRechargeMethodId()}
    /**
     * Set before createOrder and cleared by a timer, not by the order's result.
     */
    private var creatingOrder = false  // 标识：是否正在创建订单

    private fun createAdapter(): GoodsAdapter {
        return GoodsAdapter()
    }

    inner class GoodsAdapter(dataSet: MutableList<RechargeItemRenderData> = mutableListOf()) : DiffRecyclerViewAdapter<RechargeItemRenderData, RechargeItemBinding>(dataSet) {

        /**
         * A system tile updates selectedItem, whose observer restyles the grid. The custom tile
         * only opens the dialog and leaves the selection as it was. Any other type is ignored.
         */
        private fun onItemClicked(data: RechargeItemRenderData, view: View) {
            if (data.type == "system") {
                selectedItem.value = data
            } else if (data.type == "custom") {
                showCustomRechargeDialog()
            }
        }

        override fun bindItem(binding: RechargeItemBinding, data: RechargeItemRenderData, position: Int) {
            if (data.type == "system") {
                // Rows are recycled, so every branch sets the original-price visibility
                // explicitly. If both paymentGoods are null, the two prices compare equal and the
                // view is hidden.
                if (data.paymentGoods?.price != data.paymentGoods?.original) {
                    binding.sysItemTxtPriceOriginal.visibility = View.VISIBLE
                    binding.sysItemTxtPriceOriginal.text = "${data.paymentMethod?.currency?.symbol}${data.paymentGoods?.original?.formatNumberValue()}"
                    binding.sysItemTxtPriceOriginal.paint.flags = binding.sysItemTxtPriceOriginal.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    binding.sysItemTxtPriceOriginal.visibility = View.GONE
                }
            } else {
                binding.sysItemTxtPriceOriginal.visibility = View.GONE
            }

            if (data.type == "system") {
                binding.sysItem.visibility = View.VISIBLE
                binding.customItem.visibility = View.GONE

                binding.sysItemTxtDiamond.text = "${data.paymentGoods?.amount?.formatNumberValue()}"
                binding.sysItemTxtPrice.text = "${data.paymentMethod?.currency?.symbol}${data.paymentGoods?.price?.formatNumberValue()}"
            } else if (data.type == "custom") {
                binding.sysItem.visibility = View.GONE
                binding.customItem.visibility = View.VISIBLE
            }

            binding.root.setOnClickListener {
                onItemClicked(data, it)
            }

            // Highlighting compares paymentGoods by equality, so the custom tile is never
            // highlighted. While nothing is selected yet, the background views keep whatever state
            // they already had.
            selectedItem.value?.let {
                selected ->
                if ((data.type == "system" && data.paymentGoods == selected.paymentGoods)) {
                    binding.bgNormal.visibility = View.GONE
                    binding.bgSelected.visibility = View.VISIBLE
                } else {
                    binding.bgNormal.visibility = View.VISIBLE
                    binding.bgSelected.visibility = View.GONE
                }
            }
        }

        override fun createBinding(layoutInflater: LayoutInflater, viewGroup: ViewGroup, attachToParent: Boolean): RechargeItemBinding {
            return RechargeItemBinding.inflate(layoutInflater, viewGroup, attachToParent)
        }
    }

    private fun parseRechargeFrom(): String {
        return arguments?.getString("from") ?: "MY_WALLET"
    }

    private fun parseIdentifier(): String {
        return arguments?.getString("identifier") ?: ""
    }

    private fun parseRechargeMethodId(): String {
        return arguments?.getString("rechargeMethodId") ?: ""
    }


    override fun inflateBinding(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, attachToParent: Boolean): WalletDiamondBinding {
        return WalletDiamondBinding.inflate(layoutInflater, viewGroup, attachToParent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The span count of 3 must match the 3 passed to GridSpacingDecoration2, or the spacing
        // would not line up with the columns.
        binding.recyclerView.layoutManager = GridLayoutManager(binding.recyclerView.context, 3)
        binding.recyclerView.addItemDecoration(GridSpacingDecoration2(3, resources.getDimensionPixelSize(
            DimenIds.dp8), false, 0))
        binding.recyclerView.adapter = adapter
        binding.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        observeViewModel()
    }

    private fun observeViewModel(){
        binding.btnRecharge.setOnClickListener{
            onClickRecharge()
        }
        // Both observers are tied to viewLifecycleOwner. A config that is already loaded is
        // delivered right away, so a recreated view repopulates without a new request.
        viewModel.rechargeConfigLive.observe(viewLifecycleOwner) { onRechargeConfigLoaded(it) }
        selectedItem.observe(viewLifecycleOwner) { onSelectedItemChanged(it) }

    }

    private fun onRechargeConfigLoaded(rechargeConfigResp: RechargeConfigResp) {
        // The lookup result is destructured into method and goods. A null result leaves the grid
        // unchanged and the button hidden.
        viewModel.findRechargePayment(rechargeMethodId)?.let { (paymentMethod, goodsList) ->
            populateGoods(paymentMethod,goodsList)
        }
    }

    private fun onSelectedItemChanged(renderData: RechargeItemRenderData?) {
        renderData?.paymentGoods?.let {
            // populateGoods reads this amount back to preselect the same package the next time the
            // list loads.
            fragmentPrefs.set(PrefKey.rechargeDiamondKey, it.amount)  // 记住用户上次选择的充值档位
            updateTitle(it)
            binding.btnRecharge.visibility = View.VISIBLE
            // Rebinds every row so the old highlight clears and the new one shows. A diff would
            // not catch this, because the items themselves do not change.
            adapter.notifyDataSetChanged()
        }
    }

    private fun onClickRecharge() {
        val currentPaymentMethod: RechargePaymentMethod? = selectedItem.value?.paymentMethod
        val currentPaymentGoods: RechargePaymentGoods? = selectedItem.value?.paymentGoods
        if (currentPaymentMethod == null || currentPaymentGoods == null) {
            return
        }

        // Taps within the one-second window are logged and dropped, so at most one order starts
        // per window.
        if (creatingOrder) {
            Logger2.info("RechargeFragment", "创建订单中")
            return
        }

        creatingOrder = true  // 设置标识：正在创建订单

        viewModel.createOrder(
            requireContext(),
            currentPaymentMethod,
            currentPaymentGoods,
            "recharge",
            rechargeFrom,
            identifier
        )

        // Runs in the view lifecycle scope and clears the flag after one second, whatever
        // createOrder's outcome.
        viewLifecycleScope.launch {
            delay(1000)
            creatingOrder = false
        }
    }

    private fun populateGoods(paymentMethod: RechargePaymentMethod, goodsList: List<RechargePaymentGoods>) {
        // The custom tile is always appended last, so the list is never empty and index 0 below is
        // always valid.
        val combinedItems = goodsList
            .map { goods -> RechargeItemRenderData("system", paymentMethod, goods) }
            .toMutableList()
            .apply { add(RechargeItemRenderData("custom")) }

        adapter.replaceItemsWithDiff(combinedItems)

        // Example: goods of 60, 300 and 980 give four items. A stored 300 selects position 1. A
        // stored 0 (the default) or an amount no longer offered falls back to position 0. With no
        // goods, only the custom tile exists. Its null paymentGoods makes the observer do nothing,
        // so the button stays hidden.
        if (combinedItems.size > 1) {
            val selectedGoods = fragmentPrefs.get(PrefKey.rechargeDiamondKey, 0)  // 从本地存储中获取用户上次选择的充值档位
            var pos = combinedItems.indexOfFirst { it.paymentGoods?.amount == selectedGoods }
            if (pos == -1) {
                pos = 0
            }
            selectedItem.value = combinedItems[pos]
        } else {
            selectedItem.value = combinedItems[0]
        }
    }

    private fun showCustomRechargeDialog() {
        // The dialog is opened only when the current selection carries a non-empty method id.
        val paymentMethod =  selectedItem.value?.paymentMethod?.id
        if (paymentMethod != null && paymentMethod.isNotEmpty()) {
            val dialog = RechargeCustomFragment.newInstance(rechargeFrom, identifier, paymentMethod,
                isDarkTheme = false,
                themeRes = StyleIds.ShadowBottomSheetDialogTheme)
            dialog.show(childFragmentManager)
        }
    }

    private fun updateTitle(goods: RechargePaymentGoods) {
        // The amount is formatted the same way as on the tiles, then inserted into the localized
        // button title.
        val titleText = resources.getString(
            StringIds.recharge_diamond_now,
            goods.amount.formatNumberValue()
        )
        binding.btnRechargeDiamondText.text = titleText
    }

    companion object {
        /**
         * Writes the three argument keys the parse methods read. A fragment created without these
         * arguments falls back to MY_WALLET and empty strings.
         */
        fun newInstance(rechargeFrom: RechargeSource, identifier: String, rechargeMethodId:String) : MyDiamondFragment {
            val bundle = Bundle().apply {
                putString("from", rechargeFrom.name)
                putString("identifier", identifier)
                putString("rechargeMethodId", rechargeMethodId)
            }
            return MyDiamondFragment().apply {
                arguments = bundle
            }
        }
    }
}
