/*
 * A bottom-sheet panel where the user enters a custom diamond count, either on an on-screen digit
 * keypad or by picking from a grid of recommended counts, and then submits it as a payment order.
 * Every input path writes to diamondsLiveData, and only its observer redraws the entered value,
 * the amount to charge and the dimming of the recharge button. Launch arguments written by
 * newInstance feed the lazy properties that choose the theme, source, identifier and payment
 * method. submitRecharge raises small amounts to the view model's minimum, checks the range,
 * closes the sheet and asks the view model to create the order.
 */
package com.dormelor.app.recharge

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.RechargeCustomItemBinding
import app.binding.RechargeCustomPanelBinding
import app.notify.GridSpacingDecoration2
import app.recharge.RechargeResultData
import app.recharge.RechargeSource
import app.recharge.RechargeStatus
import app.res.ColorIds
import app.res.DimenIds
import app.res.Drawables
import app.res.StringIds
import app.res.StyleIds
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.data.model.RechargePaymentGoods
import com.dormelor.app.recharge.viewmodel.RechargeFragmentViewModel
import app.common.DiffRecyclerViewAdapter
import app.common.Logger2
import app.common.formatNumberValue

class RechargeCustomFragment: BindingBottomSheetFragment2<RechargeCustomPanelBinding>() {

    private val tag = "RechargeCustomFragment"

    /**
     * Entered diamond count, starting at 0. The keypad and submit handlers read it with !! and
     * rely on this non-null start value.
     */
    private var diamondsLiveData = MutableLiveData(0)

    /**
     * Set to true just before createOrder and never reset in this class, so a second submit from
     * the same instance returns early.
     */
    private var creatingOrder = false

    /**
     * Scoped to the host activity, so the recharge config, the min and max amounts and order
     * creation come from the activity-level view model instance.
     */
    private val viewModel: RechargeFragmentViewModel by activityViewModels()

    /**
     * Dialog theme used in onCreateDialog. newInstance always stores one, and the default applies
     * only when there are no arguments.
     */
    private val themeRes by lazy { arguments?.getInt("theme") ?: StyleIds.TransparentBottomSheetDialogTheme }

    /**
     * valueOf needs an exact RechargeSource name; newInstance stores rechargeFrom.name, so the
     * value round-trips.
     */
    val fromType by lazy { RechargeSource.valueOf(arguments?.getString("from") ?: "LIVE") }

    /**
     * Passed unchanged into both the cancel result and createOrder.
     */
    val identifier by lazy { arguments?.getString("identifier") ?: "" }

    /**
     * Looked up with findRechargePayment only when the user submits.
     */
    val rechargeMethodId by lazy { arguments?.getString("rechargeMethodId") ?: "" }

    /**
     * Read by both applyTheme and the grid item binding.
     */
    private val isDarkTheme by lazy { arguments?.getBoolean("darkTheme") ?: false }

    companion object {

        /**
         * The bundle keys must match the ones the lazy properties read, or those properties
         * silently fall back to their defaults.
         */
        fun newInstance(
            rechargeFrom: RechargeSource,
            identifier: String,
            rechargeMethodId: String,
            isDarkTheme: Boolean,
            themeRes: Int = StyleIds.TransparentBottomSheetDialogTheme
        ): RechargeCustomFragment {
            return RechargeCustomFragment().apply {
                arguments = Bundle().apply {
                    putString("from", rechargeFrom.name)
                    putString("identifier", identifier)
                    putString("rechargeMethodId", rechargeMethodId)
                    putBoolean("darkTheme", isDarkTheme)
                    putInt("theme", themeRes)
                }
            }
        }
    }

    //region dismiss
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // When the base class's isDismissing flag is not set, closing the sheet counts as a
        // cancel, and a CANCELED result with 0 diamonds is reported.
        if (!isDismissing) {
            viewModel.reportPaymentEvent(
                RechargeResultData(
                    from = fromType,
                    identifier = identifier,
                    resultType = RechargeStatus.CANCELED,
                    diamond = 0
                )
            )
        }
    }
    //endregion

    //region create view
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): RechargeCustomPanelBinding {
        return RechargeCustomPanelBinding.inflate(inflater, container, attachToRoot)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyTheme(isDarkTheme)

        initViews()

        setupGoodsGrid()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Building the dialog from themeRes lets the caller replace the default transparent theme.
        return BottomSheetDialog(requireContext(), themeRes)
    }
    //endregion

    //region init views
    private fun initViews() {
        val rechargeBinding = this.binding
        if (rechargeBinding != null) {
            // 底部提示
            val tips = "${viewModel.minAmount.formatNumberValue()}～${viewModel.maxAmount.formatNumberValue()}"
            rechargeBinding.placeholderText.text = tips

            rechargeBinding.key0.setOnClickListener { appendDigit(0) }
            rechargeBinding.key1.setOnClickListener { appendDigit(1) }
            rechargeBinding.key2.setOnClickListener { appendDigit(2) }
            rechargeBinding.key3.setOnClickListener { appendDigit(3) }
            rechargeBinding.key4.setOnClickListener { appendDigit(4) }
            rechargeBinding.key5.setOnClickListener { appendDigit(5) }
            rechargeBinding.key6.setOnClickListener { appendDigit(6) }
            rechargeBinding.key7.setOnClickListener { appendDigit(7) }
            rechargeBinding.key8.setOnClickListener { appendDigit(8) }
            rechargeBinding.key9.setOnClickListener { appendDigit(9) }
            rechargeBinding.keyboardDelete.setOnClickListener { deleteLastDigit() }
            rechargeBinding.rechargeButton.setOnClickListener { submitRecharge() }
        }

        // 修改用户输入的金额
        diamondsLiveData.observe(this.viewLifecycleOwner) { inputDiamonds ->
            Logger2.info(tag, "now diamonds $inputDiamonds")
            binding?.apply {
                if (inputDiamonds > 0) {
                    placeholderText.visibility = View.GONE
                    diamondText.text = inputDiamonds.toString()
                    diamondText.visibility = View.VISIBLE

                    // Example with min 100: typing 50 shows 50 as the input but 100 as the amount
                    // to charge. This matches the raise-to-minimum step in submitRecharge.
                    if (inputDiamonds < viewModel.minAmount) {
                        // 小于最小金额
                        rechargeDiamondText.text = viewModel.minAmount.toString()
                    } else {
                        rechargeDiamondText.text = inputDiamonds.toString()
                    }
                    rechargeDiamondButton.visibility = View.VISIBLE

                    rechargeButton.alpha = 1.0f
                } else {
                    placeholderText.visibility = View.VISIBLE
                    diamondText.visibility = View.GONE

                    rechargeDiamondButton.visibility = View.GONE

                    // Dimming is visual only. The click listener stays attached, and
                    // submitRecharge rejects 0 through its range check.
                    rechargeButton.alpha = 0.5f
                }
            }
        }
    }
    //endregion

    //region item grid
    fun setupGoodsGrid() {
        // Returns without a grid when the config or its recommended list is missing, so only the
        // keypad is usable.
        if (viewModel.rechargeConfigLive.value == null) {
            // 没有推荐配置
            return
        }
        val customized = viewModel.rechargeConfigLive.value!!.customized
        if (customized == null || customized.recommend.isNullOrEmpty()) {
            // 没有推荐配置
            return
        }

        val items = viewModel.rechargeConfigLive.value!!.customized.recommend
        if (items.isNullOrEmpty()) {
            return
        }

        val rechargeBinding = this.binding ?: return

        // Inner adapter, so its items read the fragment's isDarkTheme and write to
        // diamondsLiveData.
        val itemAdapter = RechargeItemAdapter()
        itemAdapter.replaceItemsWithDiff(items)

        val layoutManager = GridLayoutManager(rechargeBinding.recyclerView.context, 3)
        rechargeBinding.recyclerView.layoutManager = layoutManager
        val spaces = resources.getDimensionPixelSize(DimenIds.dp14)
        // The column count 3 matches the GridLayoutManager span count, with dp14 spacing.
        rechargeBinding.recyclerView.addItemDecoration(GridSpacingDecoration2(3, spaces, false, 0))
        rechargeBinding.recyclerView.adapter = itemAdapter
    }

    /**
     * 金币item列表
     */
    inner class RechargeItemAdapter(dataSet: MutableList<Int> = ArrayList()) : DiffRecyclerViewAdapter<Int, RechargeCustomItemBinding>(dataSet) {

        override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, attachToRoot: Boolean): RechargeCustomItemBinding {
            return RechargeCustomItemBinding.inflate(inflater, parent, attachToRoot)
        }

        override fun bindItem(binding: RechargeCustomItemBinding, data: Int, position: Int) {
            // The item background and text colour are chosen per bind here, because applyTheme
            // only styles the panel and the keypad.
            if (isDarkTheme) {
                binding.background.setImageDrawable(resources.getDrawable(Drawables.recharge_custom_item_bg_dark, null))
                binding.diamondText.setTextColor(resources.getColor(ColorIds.white_80, null))
            } else {
                binding.background.setImageDrawable(resources.getDrawable(Drawables.recharge_custom_item_bg, null))
                binding.diamondText.setTextColor(resources.getColor(ColorIds.text_normal_50, null))
            }

            binding.diamondText.text = data.formatNumberValue()

            // A tap replaces the whole input rather than appending to it. Later keypad digits
            // append to the picked value: picking 500 and then pressing 0 gives 5000, still capped
            // at the maximum.
            binding.root.setOnClickListener {
                Logger2.info(tag, "position: $position, data: $data")

                diamondsLiveData.value = data
            }
        }
    }
    //endregion

    //region apply theme
    private fun applyTheme(isDarkTheme: Boolean) {
        // Only the dark branch changes anything; in the light theme the colours come from the
        // layout as inflated.
        if (isDarkTheme) {
            // 深色
            binding.root.setBackgroundResource(Drawables.panel_bg_dark)

            // 输入区域
            binding.diamondInput.setBackgroundColor(resources.getColor(ColorIds.colorAccent_10, null))

            // 提示文本
            binding.rechargeLabel.setTextColor(resources.getColor(ColorIds.white_40, null))
            binding.placeholderText.setTextColor(resources.getColor(ColorIds.white_40, null))
            binding.diamondText.setTextColor(resources.getColor(ColorIds.white, null))
            binding.diamondLabel.setTextColor(resources.getColor(ColorIds.white, null))

            // 底部背景色
            binding.chargeContent.setBackgroundColor(resources.getColor(ColorIds.page_background_dark, null))

            // 键盘背景色
            binding.key0.setBackgroundDrawable(resources.getDrawable(Drawables.round_dark_6_selector, null))
            binding.key1.setBackgroundDrawable(resources.getDrawable(Drawables.round_dark_6_selector, null))
            binding.key2.setBackgroundDrawable(resources.getDrawable(Drawables.round_dark_6_selector, null))
            binding.key3.setBackgroundDrawable(resources.getDrawable(Drawables.round_dark_6_selector, null))
            binding.key4.setBackgroundDrawable(resources.getDrawable(Drawables.round_dark_6_selector, null))
            binding.key5.setBackgroundDrawable(resources.getDrawable(Drawables.round_dark_6_selector, null))
            binding.key6.setBackgroundDrawable(resources.getDrawable(Drawables.round_dark_6_selector, null))
            binding.key7.setBackgroundDrawable(resources.getDrawable(Drawables.round_dark_6_selector, null))
            binding.key8.setBackgroundDrawable(resources.getDrawable(Drawables.round_dark_6_selector, null))
            binding.key9.setBackgroundDrawable(resources.getDrawable(Drawables.round_dark_6_selector, null))
            binding.keyboardDelete.setBackgroundDrawable(resources.getDrawable(Drawables.round_dark_6_selector, null))
            binding.key0.setTextColor(resources.getColor(ColorIds.white, null))
            binding.key1.setTextColor(resources.getColor(ColorIds.white, null))
            binding.key2.setTextColor(resources.getColor(ColorIds.white, null))
            binding.key3.setTextColor(resources.getColor(ColorIds.white, null))
            binding.key4.setTextColor(resources.getColor(ColorIds.white, null))
            binding.key5.setTextColor(resources.getColor(ColorIds.white, null))
            binding.key6.setTextColor(resources.getColor(ColorIds.white, null))
            binding.key7.setTextColor(resources.getColor(ColorIds.white, null))
            binding.key8.setTextColor(resources.getColor(ColorIds.white, null))
            binding.key9.setTextColor(resources.getColor(ColorIds.white, null))
            binding.keyboardDeleteIcon.imageTintList = ColorStateList.valueOf(resources.getColor(ColorIds.white, null))
        }
    }
    //endregion

    /**
     * 点击充值按钮
     */
    fun submitRecharge() {
        val inputDiamond = diamondsLiveData.value!!
        // Example with min 100: an input of 30 becomes 100, while an input of 0 stays 0 and then
        // fails the > 0 check, so the tap does nothing.
        val realRechargeDiamond = if (inputDiamond > 0 && inputDiamond < viewModel.minAmount) {
            viewModel.minAmount
        } else {
            inputDiamond
        }

        Logger2.info(tag, "onClickRecharge, curDiamondsLiveData.value: ${diamondsLiveData.value}, realRechargeDiamond: $realRechargeDiamond")

        // appendDigit already caps input at maxAmount, so in practice this check mainly rejects 0.
        if (realRechargeDiamond > 0 && realRechargeDiamond >= viewModel.minAmount && realRechargeDiamond <= viewModel.maxAmount) {

            // The sheet closes before the payment-method lookup and the creatingOrder check, so it
            // is gone even when either of those returns early.
            forceDismiss()

            // An unknown rechargeMethodId ends the submit silently, with no order created.
            val method = viewModel.findRechargePayment(rechargeMethodId) ?: return

            if (creatingOrder) {
                Logger2.info("RechargeMixedFragment", "创建订单中")

                return
            }

            // Goods are built from the diamond count alone, with the count repeated as a string;
            // the two 0.0 values are passed as they are.
            val rechargeGoods = RechargePaymentGoods(
                realRechargeDiamond,
                0.0,
                0.0,
                realRechargeDiamond.toString()
            )

            // The flag is set before the call, so any repeat submit is blocked even while
            // createOrder is still running.
            creatingOrder = true
            viewModel.createOrder(requireContext(), method.method, rechargeGoods, "recharge", fromType, identifier)
        }
    }

    //region 自定义键盘输入
    /**
     * 删除一位数字
     */
    fun deleteLastDigit() {
        Logger2.info(tag, "onClickSoftKeyboardDel, diamond: ${diamondsLiveData.value}")
        // Integer division drops the last digit: 1234 becomes 123, and 5 becomes 0, which returns
        // the display to the placeholder.
        val diamond = diamondsLiveData.value!!
        if (diamond > 0) {
            diamondsLiveData.value = diamond / 10
        }
    }

    /**
     * 追加一位数字
     * @param number 0～9
     */
    fun appendDigit(number: Int) {
        Logger2.info(tag, "onClickSoftKeyboardNum $number, diamond: ${diamondsLiveData.value}")

        // Builds the number in decimal: 123 followed by 4 gives 1234. With max 50000, 5000
        // followed by 1 gives 50001, which is clamped to 50000 and a toast is shown.
        var newValue = diamondsLiveData.value!! * 10 + number
        // 允许输入最大数字
        if (newValue > viewModel.maxAmount) {
            newValue = viewModel.maxAmount
            // The {diamond} token in the string resource is replaced with the maximum amount.
            val message = resources.getString(StringIds.recharge_max_tips).replace("{diamond}", viewModel.maxAmount.toString())
            toastText(message)
        }
        diamondsLiveData.value = newValue
    }
    //endregion
}
