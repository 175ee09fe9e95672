/*
 * Shows a three-column grid of coin packages for one payment method, lets the user pick one and
 * creates an order for it. Arguments from newInstance are read lazily. The lucky-room flag comes
 * from the activity-shared LiveCommonViewModel and decides which config LiveData is observed,
 * which coin icon is drawn, whether a custom tile is added and which scene goes with the order.
 * When config arrives, or on a later resume, showGoods builds the tiles, hands them to the adapter
 * and sets selectedItem. Observing selectedItem saves the amount, updates the button and redraws
 * the grid, and any createOrderResult emission closes the mixed recharge dialog.
 */
package com.dormelor.app.recharge

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.RechargeItemBinding
import app.binding.RechargePanelBinding2
import app.common.DiffRecyclerViewAdapter
import app.common.Logger2
import app.common.formatNumberValue
import app.live.vm.LiveCommonViewModel
import app.notify.GridSpacingDecoration2
import app.prefs.PrefKey
import app.prefs.fragmentPrefs
import app.recharge.RechargeSource
import app.recharge.RechargeType
import app.recharge.ShowRechargeDialogData
import app.res.ColorIds
import app.res.DimenIds
import app.res.DrawableIds
import app.res.Drawables
import app.res.StringIds
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.data.model.RechargeConfigResp
import com.dormelor.app.data.model.RechargePaymentGoods
import com.dormelor.app.data.model.RechargePaymentMethod
import com.dormelor.app.data.model.TestRoomRechargeConfigRespData
import com.dormelor.app.recharge.viewmodel.RechargeFragmentViewModel
import kotlinx.coroutines.launch
import recharge.RechargeItemRenderData

// Recharge fragment with diamond selection, custom amount, and lucky-room mode.
class RechargeFragment : BindingFragment<RechargePanelBinding2>() {

    private val sharedViewModel: LiveCommonViewModel by activityViewModels()
    /**
     * Holds the current choice. showGoods and taps on system tiles write it; the adapter reads it
     * to paint the selected background, and submitOrder reads it to build the order.
     */
    private val selectedItem: MutableLiveData<RechargeItemRenderData> = MutableLiveData()
    private val viewModel: RechargeFragmentViewModel by activityViewModels()
    /**
     * Read on first use. With no argument it falls back to "LIVE"; valueOf throws on a name that
     * matches no RechargeSource constant.
     */
    private val rechargeFrom: RechargeSource by lazy { parseRechargeFrom(this) }
    private val identifier: String by lazy { parseIdentifier(this) }
    private val rechargeMethodId: String by lazy { parseRechargeMethodId(this) }
    private val adapter: RechargeAdapter by lazy { createAdapter(this) }
    /**
     * Evaluated once, on first access, from the shared view model, so later changes to that flag
     * are not seen by this fragment.
     */
    private val isLuckyRoom: Boolean by lazy { checkLuckyRoom(this) }
    private var isOrderCreating = false
    /**
     * Stays false until the first onResume, so the first resume skips the reload; the first list
     * comes from the config observers instead.
     */
    private var hasResumed = false

    companion object Factory {

        fun newInstance(
            rechargeFrom: RechargeSource,
            identifier: String,
            rechargeMethodId: String
        ): RechargeFragment {
            val bundle = Bundle()
            // Stored as the enum name so parseRechargeFrom can rebuild it with valueOf.
            bundle.putString("from", rechargeFrom.name)
            bundle.putString("identifier", identifier)
            bundle.putString("rechargeMethodId", rechargeMethodId)
            val fragment = RechargeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    inner class RechargeAdapter(dataSet: MutableList<RechargeItemRenderData> = ArrayList()) :
        DiffRecyclerViewAdapter<RechargeItemRenderData, RechargeItemBinding>(dataSet) {
        override fun createBinding(
            layoutInflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean
        ): RechargeItemBinding = RechargeItemBinding.inflate(layoutInflater, parent, attachToParent)

        override fun bindItem(
            binding: RechargeItemBinding, data: RechargeItemRenderData, position: Int
        ) {
            if (isLuckyRoom) {
                binding.ivIconCoin.setImageResource(DrawableIds.ic_lucky_room_coin)
            } else {
                binding.ivIconCoin.setImageResource(DrawableIds.ic_coin)
            }
            binding.bgNormal.setImageResource(Drawables.recharge_item_bg_dark)
            binding.bgSelected.setImageResource(Drawables.recharge_item_selected_bg_dark)

            // Icons, backgrounds and colours are set again on every bind because recycled views
            // keep whatever the last item set.
            binding.sysItemTxtDiamond.setTextColor(resources.getColor(ColorIds.white, null))
            binding.sysItemTxtPriceOriginal.setTextColor(resources.getColor(ColorIds.white_40, null))
            binding.sysItemTxtPrice.setTextColor(resources.getColor(ColorIds.white_80, null))
            binding.customItemTxt.setTextColor(resources.getColor(ColorIds.white, null))

            // The struck-through original price shows only for system tiles outside the lucky room
            // whose price differs from the original. For example, a price of 5 with an original of
            // 7 shows the currency symbol followed by the formatted 7, crossed out.
            if (data.type == "system" &&
                data.paymentGoods?.price != data.paymentGoods?.original && !isLuckyRoom
            ) {
                binding.sysItemTxtPriceOriginal.visibility = View.VISIBLE
                binding.sysItemTxtPriceOriginal.text = "${data.paymentMethod?.currency?.symbol}"
                    .plus(data.paymentGoods?.original?.formatNumberValue())
                // The OR adds strike-through while keeping the text's other paint flags.
                binding.sysItemTxtPriceOriginal.paint.flags = binding.sysItemTxtPriceOriginal.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                binding.sysItemTxtPriceOriginal.visibility = View.GONE
            }

            if (data.type == "system") {
                binding.sysItem.visibility = View.VISIBLE
                binding.customItem.visibility = View.GONE
                binding.sysItemTxtDiamond.text = data.paymentGoods
                                                           ?.let { it.amount.formatNumberValue() }
                                                           .toString()
                binding.sysItemTxtPrice.text = "${data.paymentMethod?.currency?.symbol}"
                    .plus(data.paymentGoods?.run { price.formatNumberValue() })
            } else if (data.type == "custom") {
                binding.sysItem.visibility = View.GONE
                binding.customItem.visibility = View.VISIBLE
            }
            // The listener is set again on each bind so it captures this position's current data.
            binding.root.setOnClickListener {
                onItemClick(data, this@RechargeFragment, it)
            }
            // Backgrounds are switched only once something is selected. Tiles are matched by
            // paymentGoods equality, so the custom tile always gets the normal background.
            if (selectedLiveData(this@RechargeFragment).value != null) {
                if (data.type == "system" && data.paymentGoods ==
                    selectedLiveData(this@RechargeFragment).value?.paymentGoods
                ) {
                    binding.bgNormal.visibility = View.GONE
                    binding.bgSelected.visibility = View.VISIBLE
                } else {
                    binding.bgNormal.visibility = View.VISIBLE
                    binding.bgSelected.visibility = View.GONE
                }
            }
        }
    }

    private fun showGoods(method: RechargePaymentMethod, list: List<RechargePaymentGoods>) {
        // Tiles follow the product order given, and outside the lucky room a custom tile is
        // appended last.
        var showingGoodsList = mutableListOf<RechargeItemRenderData>()
        list.forEach {
            showingGoodsList.add(RechargeItemRenderData("system", method, it))
        }
        if (!isLuckyRoom) {
            showingGoodsList.add(RechargeItemRenderData("custom"))
        }
        adapter.replaceItemsWithDiff(showingGoodsList)
        // Restores the last saved amount. For example, products 100, 500 and 1000 plus the custom
        // tile give four tiles; a saved 500 selects index 1, while the default 0 or an amount no
        // longer offered selects index 0. The custom tile has no goods, so it never matches.
        if (showingGoodsList.size > 1) {
            val lastSelected = fragmentPrefs.get(PrefKey.rechargeDiamondKey, 0)
            val index = showingGoodsList.indexOfFirst {
                it.paymentGoods?.amount == lastSelected
            }
            if (index == -1) {
                selectedItem.value = showingGoodsList[0]
            } else {
                selectedItem.value = showingGoodsList[index]
            }
        } else {
            // A single tile is selected directly. If that tile is the custom one,
            // onSelectionChanged ignores it because it has no goods. An empty list leaves
            // selectedItem as it was.
            showingGoodsList.firstOrNull()?.let { selectedItem.value = it }
        }
    }

    private fun observeEvents() {
        binding.btnRecharge.setOnClickListener {
            onRechargeClick(this, it)
        }

        // Only one of the two config streams is observed, chosen by isLuckyRoom when the view is
        // created.
        if (isLuckyRoom) {
            viewModel.testRoomConfigLive.observe(viewLifecycleOwner) { it ->
                onLuckyConfigLoaded(this, it)
            }
        } else {
            viewModel.rechargeConfigLive.observe(viewLifecycleOwner) { it ->
                onConfigLoaded(this, it)
            }
        }

        selectedItem.observe(viewLifecycleOwner) { it ->
            onSelectionChanged(this, it)
        }

        // Every emission closes the mixed dialog whatever its value, and collection runs only
        // while viewLifecycleScope is active.
        viewLifecycleScope.launch {
            viewModel.createOrderResult.collect {
                viewModel.setCloseMixedRechargeDialog()
            }
        }
    }

    private fun submitOrder() {
        // Goods and method are both required, so the custom tile can never start an order from
        // here.
        if (selectedItem.value == null || selectedItem.value?.paymentMethod == null || selectedItem.value?.paymentGoods == null) {
            return
        }
        // The flag is set in this method and cleared when the order request ends, so taps while
        // an order is pending just log and return without creating another order.
        if (isOrderCreating) {
            Logger2.info("RechargeFragment", "创建订单中")
            return
        }
        isOrderCreating = true
        // In the lucky room the scene comes from the loaded test-room wallet, or is empty if that
        // config has not arrived yet; otherwise it is always "recharge".
        val scene = if (isLuckyRoom) {
            viewModel.testRoomConfigLive.value?.wallet?.scene ?: ""
        } else {
            "recharge"
        }
        // invokeOnCompletion runs when the returned job finishes, whether it completed, failed or
        // was cancelled, so the pending flag is always released.
        viewModel.createOrder(
            requireContext(), selectedItem.value!!.paymentMethod!!,
            selectedItem.value!!.paymentGoods!!,
            scene,
            rechargeFrom,
            identifier
        ).invokeOnCompletion { isOrderCreating = false }
    }

    /**
     * Passes the selected tile's payment method id (null when nothing is selected) to the
     * custom-recharge dialog, then closes the mixed dialog.
     */
    private fun startCustomRecharge() {
        viewModel.showRechargeDialog(
            ShowRechargeDialogData(
                RechargeType.CUSTOM_RECHARGE,
                rechargeFrom,
                identifier,
                rechargeMethodId = selectedItem.value?.paymentMethod?.id,
            )
        )
        viewModel.setCloseMixedRechargeDialog()
    }

    private fun updateButtonText(selected: RechargePaymentGoods) {
        // Puts the formatted amount into the string resource, so the button names the selected
        // package.
        binding.btnRechargeDiamondText.text = resources.getString(
            StringIds.recharge_diamond_now,
            selected.amount.formatNumberValue()
        )
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean
    ): RechargePanelBinding2 {
        return RechargePanelBinding2.inflate(layoutInflater, parent, attachToParent)
    }

    override fun onResume() {
        super.onResume()
        if (hasResumed) {
            // Reload the goods list when the fragment is resumed again
            if (isLuckyRoom) {
                // Looks up the cached payment by rechargeMethodId; a null result leaves the grid
                // unchanged.
                viewModel.findTestRoomPayment(rechargeMethodId)?.let {
                    showGoods(
                        it.method, it.products
                    )
                }
            } else {
                viewModel.findRechargePayment(rechargeMethodId)?.let {
                    showGoods(
                        it.method, it.products
                    )
                }
            }
        }
        hasResumed = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isLuckyRoom) {
            binding.ivIconCoin.setImageResource(DrawableIds.ic_lucky_room_coin)
        } else {
            binding.ivIconCoin.setImageResource(DrawableIds.ic_coin)
        }
        // The item decoration below uses the same span count of 3, so the spacing lines up with
        // the columns.
        binding.recyclerView.layoutManager = GridLayoutManager(binding.recyclerView.context, 3)
        binding.recyclerView.addItemDecoration(
            GridSpacingDecoration2(
                3, resources.getDimensionPixelSize(DimenIds.dp8), false, 0
            )
        )
        binding.recyclerView.adapter = adapter
        binding.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER

        // Runs after the adapter is attached, so the first config delivery has a grid to fill.
        observeEvents()
    }

    private fun parseRechargeFrom(fragment: RechargeFragment): RechargeSource {
        return RechargeSource.valueOf(fragment.arguments?.getString("from") ?: "LIVE")
    }

    private fun parseIdentifier(fragment: RechargeFragment): String {
        return fragment.arguments?.getString("identifier") ?: ""
    }

    private fun parseRechargeMethodId(fragment: RechargeFragment): String {
        return fragment.arguments?.getString("rechargeMethodId") ?: ""
    }

    private fun createAdapter(fragment: RechargeFragment): RechargeAdapter {
        return RechargeAdapter()
    }

    private fun checkLuckyRoom(fragment: RechargeFragment): Boolean {
        return fragment.sharedViewModel.isRoomFlagged()
    }

    private fun onRechargeClick(fragment: RechargeFragment, view: View) {
        fragment.submitOrder()
    }

    private fun onLuckyConfigLoaded(
        fragment: RechargeFragment, data: TestRoomRechargeConfigRespData
    ) {
        // Finds the payment for rechargeMethodId in the view model and rebuilds the grid from its
        // method and products. If there is no match, nothing changes.
        fragment.viewModel.findTestRoomPayment(fragment.rechargeMethodId)?.let {
            fragment.showGoods(
                it.method, it.products
            )
        }
    }

    private fun onConfigLoaded(fragment: RechargeFragment, resp: RechargeConfigResp) {
        fragment.viewModel.findRechargePayment(fragment.rechargeMethodId)?.let {
            fragment.showGoods(
                it.method, it.products
            )
        }
    }

    private fun onSelectionChanged(fragment: RechargeFragment, item: RechargeItemRenderData?) {
        // A selection without goods (the custom tile) changes nothing, so the button keeps its
        // previous state.
        val selected = item?.paymentGoods
        if (selected != null) {
            // Saved so the next showGoods can restore this amount as the default choice.
            fragmentPrefs.set(PrefKey.rechargeDiamondKey, selected.amount)
            fragment.updateButtonText(selected)
            fragment.binding.btnRecharge.visibility = View.VISIBLE
            // The whole grid is redrawn because both the old and the new tile change background.
            fragment.adapter.notifyDataSetChanged()
        }
    }

    private fun launchCustomRecharge(fragment: RechargeFragment) {
        fragment.startCustomRecharge()
    }

    private fun selectedLiveData(fragment: RechargeFragment): MutableLiveData<RechargeItemRenderData> {
        return fragment.selectedItem
    }

    /**
     * A system tile becomes the selection, while the custom tile opens the custom-recharge dialog
     * and leaves the selection as it was.
     */
    private fun onItemClick(data: RechargeItemRenderData, fragment: RechargeFragment, view: View) {
        if (data.type == "system") {
            selectedLiveData(fragment).value = data
        } else if (data.type == "custom") {
            launchCustomRecharge(fragment)
        }
    }
}
