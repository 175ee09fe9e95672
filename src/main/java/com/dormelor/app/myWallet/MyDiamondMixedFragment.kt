/*
 * Hosts two recharge modes: a Google Pay tab and a wallet tab with a country selector and a
 * two-column grid of payment methods taken from the shared view model's recharge config.
 * onViewCreated sets the feature flags, configures the grid, wires listeners and observers, then
 * updatePayVisibility picks the starting mode. In wallet mode initPayerInfo resolves a country and
 * fetches the config; each config arrival runs populateChannels, which restores the channel saved
 * in prefs and selects it. selectedChannel is the shared state: its observer swaps the child
 * MyDiamondFragment and the adapter reads it to draw the highlight. Order results start
 * PayMoneyActivity through payLauncher, and its outcome goes back to the view model.
 */
package com.dormelor.app.myWallet

import coil.request.ImageRequest
import coil.Coil
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import com.squareup.moshi.adapter
import com.dormelor.app.R
import com.dormelor.app.base.BindingFragment
import app.binding.RechargeChannelItemBinding
import app.binding.WalletDiamondMixedBinding
import app.common.ClientHolder
import app.common.DiffRecyclerViewAdapter
import app.common.Logger2
import app.common.formatLong
import com.dormelor.app.core.ClientConfigManager
import app.core.LangManager
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.core.WebUrls
import com.dormelor.app.data.model.PayResultData
import com.dormelor.app.data.model.RechargePaymentMethod
import app.notify.GridSpacingDecoration2
import app.prefs.PrefKey
import app.prefs.fragmentPrefs
import com.dormelor.app.recharge.PayMoneyActivity
import com.dormelor.app.recharge.RechargeChannelItemData
import com.dormelor.app.recharge.RechargeChannelType
import com.dormelor.app.recharge.RechargeCountryFragment
import app.recharge.RechargeSource
import com.dormelor.app.recharge.viewmodel.RechargeFragmentViewModel
import com.dormelor.app.web.WebActivity
import kotlin.reflect.typeOf
import kotlinx.coroutines.launch

class MyDiamondMixedFragment : BindingFragment<WalletDiamondMixedBinding>() {
    /**
     * activityViewModels shares this instance with the host activity and its other fragments, so
     * country, config, order and pay-result streams are common to them.
     */
    private val viewModel by activityViewModels<RechargeFragmentViewModel>()

    /**
     * Rebuilt from scratch on every populateChannels call and handed to the adapter by diff; it
     * only ever holds WALLET rows, never a Google Pay row.
     */
    private val channelItems = mutableListOf<RechargeChannelItemData>()
    private val channelAdapter: MyDiamondMixedFragment.ChannelAdapter by lazy {
        ChannelAdapter()
    }

    /**
     * diamondEnabled is set true unconditionally in onViewCreated; vipEnabled is set only when the
     * client config's payermax feature is on. Both are read by updatePayVisibility and
     * populateChannels.
     */
    private var diamondEnabled = false   // googlePay
    private var vipEnabled = false       // wallet

    /**
     * Current choice of channel; every non-null value makes the observer in listenEvents replace
     * the diamond child fragment, and ChannelAdapter reads it while binding to decide which row is
     * highlighted.
     */
    private val selectedChannel = MutableLiveData<RechargeChannelItemData>()
    /**
     * Kept so that leaving the wallet tab for Google Pay and coming back restores the last wallet
     * method; written by selectChannel and by the Google Pay tab click.
     */
    var selectedPaymentMethod: RechargePaymentMethod? = null  //选中的支付方式

    /**
     * Falls back to MY_WALLET when the argument is absent; a string that names no constant makes
     * valueOf throw IllegalArgumentException on first access.
     */
    private val from: RechargeSource by lazy {
        RechargeSource.valueOf(arguments?.getString("from") ?: RechargeSource.MY_WALLET.name)
    }
    /**
     * Empty string when absent; passed unchanged to both child fragments.
     */
    private val identifier: String by lazy {
        arguments?.getString("identifier") ?: ""
    }

    /**
     * Registered lazily, but forced in onViewCreated; only RESULT_OK and RESULT_CANCELED are
     * forwarded to the view model, and any other result code is dropped.
     */
    private val payLauncher by lazy {
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val data = result.data
            if (result.resultCode == Activity.RESULT_OK) {
                val tradeNo = data?.getStringExtra("tradeNo")
                val outTradeNo = data?.getStringExtra("outTradeNo")
                val tradeToken = data?.getStringExtra("tradeToken")
                val status = data?.getStringExtra("status")
                Logger2.info("MyDiamondMixedFragment", "activity returned data tradeNo: $tradeNo, outTradeNo: $outTradeNo, tradeToken: $tradeToken, status: $status")
                // outTradeNo 为空字符串时使用 tradeNo
                val realId = if (outTradeNo != null && outTradeNo.isEmpty()) tradeNo else outTradeNo
                // Example: outTradeNo "" with tradeNo "T1" gives realId "T1"; a null outTradeNo
                // stays null and does not fall back to tradeNo.
                viewModel.onPayResult(
                    PayResultData(
                        outTradeNo = realId,
                        tradeToken = tradeToken,
                        status = status
                    )
                )
            } else if (result.resultCode == Activity.RESULT_CANCELED){
                // On cancel only tradeNo is read and sent as outTradeNo, with token and status
                // null.
                val tradeNo = data?.getStringExtra("tradeNo")
                Logger2.info("MyDiamondMixedFragment", "activity canceled returned data tradeNo: $tradeNo")
                viewModel.onPayResult(
                    PayResultData(
                        outTradeNo = tradeNo,
                        tradeToken = null,
                        status = null
                    )
                )
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): WalletDiamondMixedBinding = WalletDiamondMixedBinding.inflate(inflater, container, attachToRoot)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 在视图创建后触发 lazy 初始化，确保 launcher 在 STARTED 状态前完成注册
        payLauncher

        // The Google Pay mode is always on; only the wallet mode depends on client config.
        diamondEnabled = true
        if (ClientConfigManager.getClientConfigOrDefault().features.payermax) {
            vipEnabled = true
        }

        // Two columns with dp14 spacing; itemAnimator is null so the notifyItemChanged calls in
        // selectChannel redraw rows without change animations.
        binding.recyclerViewChannel.layoutManager = GridLayoutManager(binding.recyclerViewChannel.context, 2)
        binding.recyclerViewChannel.addItemDecoration(GridSpacingDecoration2(2, resources.getDimensionPixelSize(R.dimen.dp14), false, 0))
        binding.recyclerViewChannel.itemAnimator = null
        binding.recyclerViewChannel.adapter = channelAdapter

        // Listeners and observers are wired before updatePayVisibility picks the starting mode and
        // may set selectedChannel.
        listenEvents()
        updatePayVisibility()
    }

    private fun listenEvents() {
        binding.btnHelp.setOnClickListener { view: View? ->
            try {
                val current = selectedChannel.value
                val ctx = requireContext()
                // googlePay 渠道打开安卓支付说明页，其它渠道打开 H5 说明页
                if (current?.channelType == RechargeChannelType.GOOGLE_PAY) {
                    WebActivity.start(ctx, WebUrls.rechargeAndroidListUrl + LangManager.getCurrentAppLangIsoCode());
                } else {
                    WebActivity.start(ctx,WebUrls.rechargeH5ListUrl + LangManager.getCurrentAppLangIsoCode());
                }
            } catch (ignore: IllegalStateException) {}
        }
        binding.lyCountrySelect.setOnClickListener { view: View? ->
            RechargeCountryFragment.newInstance(true,R.style.ShadowBottomSheetDialogTheme)
                .show(childFragmentManager)
        }

        // swtich channel tab
        binding.lyTabGooglePay.setOnClickListener { view: View? ->
            // hide native payment selection UI for diamond mode
            setPayLayoutVisible(false)
            // Back up the wallet method before overwriting selectedChannel, so the wallet tab can
            // restore it.
            if (selectedChannel.value?.channelType == RechargeChannelType.WALLET ) {
                // backup the wallet selected payment method
                selectedPaymentMethod = selectedChannel.value?.paymentMethod
            }
            // Setting this also reaches the selectedChannel observer, which replaces the diamond
            // child with an empty method id even though its container is now hidden.
            selectedChannel.value = RechargeChannelItemData(RechargeChannelType.GOOGLE_PAY , null)
        }
        binding.lyTabWallet.setOnClickListener { view: View? ->
            // swtich the mode to recharge wallet
            // show native payment selection UI for wallet mode
            setPayLayoutVisible(true)
            // The restored method may be null if no wallet method was ever picked.
            selectedChannel.value =
                RechargeChannelItemData(RechargeChannelType.WALLET, selectedPaymentMethod)
            // Because the value was just set, selectChannel finds the same row as both the
            // previous and the current selection; it also persists the choice.
            selectChannel(selectedChannel.value!!)
        }
        binding.btnDiamondsDetail.setOnClickListener { view: View? ->
            WalletDiamondRecordActivity.start(requireActivity())
        }

        // A null config is ignored, leaving the grid as it was.
        viewModel.rechargeConfigLive.observe(viewLifecycleOwner) { resp ->
            if (resp != null) {
                populateChannels()
            }
        }

        selectedChannel.observe(viewLifecycleOwner) { data ->
            Logger2.debug("MyDiamondMixedFragment", "load fragment by selectedChannel ${data}")
            if (data != null) {
                showDiamondFragment(data)
            }
        }

        // Each emitted country reloads the flag and refetches the config, which in turn
        // repopulates the grid; emissions are skipped when no binding is present.
        viewLifecycleScope.launch {
            viewModel.rechargeCountry.collect { country ->
                Logger2.debug("MyDiamondMixedFragment", "country selected: $country")
                if (hasBinding) {
                    // 加载国旗图片
                    val flagView = binding.ivCountryFlag
                    Coil.imageLoader(flagView.context).enqueue(ImageRequest.Builder(flagView.context).data(country.icon).target(flagView).build())
                    viewModel.fetchRechargeConfig(requireContext(), country.id)
                }
            }
        }

        // Each refresh signal reloads the diamond balance.
        viewLifecycleScope.launch {
            viewModel.paymentRefreshFlow.collect {
                initWallet()
            }
        }

        viewLifecycleScope.launch {
            // An empty redirectUrl does nothing. External URLs open through ACTION_VIEW in another
            // app and never reach payLauncher; internal ones go through PayMoneyActivity so the
            // outcome returns to the payLauncher callback.
            viewModel.createOrderResult.collect { (data, payMoneyType) ->
                if (data.redirectUrl.isNotEmpty()) {
                    if(data.external) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(data.redirectUrl))
                        startActivity(intent)
                    } else {
                        payLauncher.launch(
                            PayMoneyActivity.newIntent(requireActivity(),
                                data.redirectUrl,payMoneyType,data.tradeNo))
                    }
                }
            }
        }
    }

    /**
     * Persists the choice as JSON under rechargeChannelKey, which populateChannels reads back to
     * restore it. Rows are matched by type for Google Pay and by type plus method name for wallet.
     * Example: switching from wallet method "A" to "B" notifies both rows and scrolls to "B"; a
     * Google Pay entry yields -1 because the grid holds only wallet rows.
     */
    private fun selectChannel(data: RechargeChannelItemData) {
        val targetSelectedJson: String = ClientHolder.getMoshi().adapter<RechargeChannelItemData>(typeOf<RechargeChannelItemData>()).toJson(data)
        this.fragmentPrefs[PrefKey.rechargeChannelKey] = targetSelectedJson
        val originalSelected = selectedChannel.value
        val originalIndex = channelAdapter.items.indexOfFirst { it.channelType == originalSelected?.channelType && (it.channelType == RechargeChannelType.GOOGLE_PAY || (it.channelType == RechargeChannelType.WALLET && it.paymentMethod?.name == originalSelected?.paymentMethod?.name)) }
        val currentSelectedIndex = channelAdapter.items.indexOfFirst { it.channelType == data.channelType && (it.channelType == RechargeChannelType.GOOGLE_PAY || (it.channelType == RechargeChannelType.WALLET && it.paymentMethod?.name == data.paymentMethod?.name)) }
        // Updated before the notify calls so the redrawn rows read the new selection in bindItem.
        selectedChannel.value = data
        selectedPaymentMethod = data.paymentMethod
        if(originalIndex != -1) channelAdapter.notifyItemChanged(originalIndex)
        if(currentSelectedIndex != -1) {
            channelAdapter.notifyItemChanged(currentSelectedIndex)
            binding.recyclerViewChannel.smoothScrollToPosition(currentSelectedIndex)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the balance each time the fragment resumes.
        initWallet()
    }

    private fun initWallet() {
        viewLifecycleScope.launch {
            // Suspends until the wallet info arrives, so the binding is checked again afterwards
            // before writing the formatted diamond count.
            val walletInfo = ProfileManager.requireInstance().getWalletInfo()
            if (hasBinding) {
                binding.myDiamonds.text = formatLong(walletInfo.diamond)
            }
        }
    }

    private fun initPayerInfo() {
        viewLifecycleScope.launch {
            // Waits for the country list to load before the lookup below can resolve an id.
            RechargeCountryFragment.fetchPayermaxCountry()
            // The country id is read under payCountryKey. If nothing is stored, it
            // falls back to defaultCountry's id, which may itself be null, so country can be null
            // and the selector stays as it was.
            val currentCountryId = this@MyDiamondMixedFragment.fragmentPrefs[PrefKey.payCountryKey, RechargeCountryFragment.getDefaultCountry()?.id]
            val country = RechargeCountryFragment.findCountryByCode(currentCountryId)
            Logger2.debug("MyDiamondMixedFragment", "initPayerInfo: $country")
            // With no country, no flag is loaded and no config is fetched here, so the grid stays
            // empty.
            if (country != null) {
                // 加载国旗图片
                val flagView = binding.ivCountryFlag
                Coil.imageLoader(flagView.context).enqueue(ImageRequest.Builder(flagView.context).data(country.icon).target(flagView).build())
                binding.lyCountrySelect.visibility = VISIBLE
                viewModel.fetchRechargeConfig(requireContext(), country.id)
            }
        }
    }

    /**
     * Adds one WALLET row per payment in the current config, only when vipEnabled. Then restores
     * the saved choice: with rows [A, B, C] and saved method "B", idx is 1; with nothing saved, a
     * saved Google Pay entry or unreadable JSON (logged and treated as null), no row matches and
     * the first row is used.
     */
    private fun populateChannels() {
        channelItems.clear()
        if(vipEnabled) {
            if (viewModel.rechargeConfigLive.value?.payments?.isNotEmpty() == true) {
                viewModel.rechargeConfigLive.value?.payments?.forEach { data ->
                    channelItems.add(RechargeChannelItemData(RechargeChannelType.WALLET,data.method))
                }
            }
        }
        // 刷新 RecyclerView 数据
        channelAdapter.replaceItemsWithDiff(channelItems)
        // An empty list leaves the previous selection and child fragment untouched.
        if (channelItems.isEmpty()) return
        val json = this.fragmentPrefs[PrefKey.rechargeChannelKey, null]
        val expectedData: RechargeChannelItemData? = if(json != null) {
            try {
                ClientHolder.getMoshi().adapter<RechargeChannelItemData>(typeOf<RechargeChannelItemData>()).fromJson(json)
            } catch (e: Exception) {
                Logger2.error("JSON", "fromJson Error", e)
                null
            }
        } else { null }
        val idx = channelItems.indexOfFirst { it.channelType == expectedData?.channelType && it.paymentMethod?.name == expectedData?.paymentMethod?.name }
        val targetSelectedIndex = if(idx != -1) {idx} else 0
        // selectChannel's update of selectedChannel also reaches the observer that replaces the
        // child fragment, in addition to the direct call.
        val selectedOne = channelItems[targetSelectedIndex]
        // select the channel
        selectChannel(selectedOne)
        // load fragment
        showDiamondFragment(selectedOne)
    }

    // 根据可用渠道设置标签与支付区域的可见性
    private fun updatePayVisibility() {
        // The tab strip appears only when both modes are enabled. Wallet mode takes precedence at
        // start and loads the country; otherwise Google Pay is selected directly.
        if (diamondEnabled || vipEnabled) {
            if(diamondEnabled) binding.lyTabGooglePay.visibility = VISIBLE
            if(vipEnabled) binding.lyTabWallet.visibility = VISIBLE
            if(diamondEnabled && vipEnabled) binding.lyTabContainer.visibility = VISIBLE else binding.lyTabContainer.visibility = GONE
            if(vipEnabled) {
                setPayLayoutVisible(true)
                initPayerInfo()
            } else if(diamondEnabled) {
                // 仅 googlePay，不展示地区选择与渠道列表
                setPayLayoutVisible(false)
                selectedChannel.value = RechargeChannelItemData(RechargeChannelType.GOOGLE_PAY , null)
            }
        }
    }

    /**
     * Ensures the Google Pay child is committed only once per fragment instance; it is never
     * reset, so later tab switches only toggle container visibility.
     */
    var googlePayShown = false
    private fun showGooglePayFragment() {
        if(!diamondEnabled || googlePayShown) return
        googlePayShown = true
        val googlePayFragment: MyDiamondGoogleFragment = MyDiamondGoogleFragment.getInstance(from,identifier)
        childFragmentManager.commit {
            replace(R.id.fragment_container_google_pay_view, googlePayFragment)
        }
    }

    /**
     * Creates a new child on every call; a channel without a payment method passes an empty id.
     */
    private fun showDiamondFragment(data: RechargeChannelItemData) {
        val googlePayFragment: MyDiamondFragment = MyDiamondFragment.newInstance(from,identifier,data.paymentMethod?.id ?: "")
        childFragmentManager.commit {
            replace(R.id.fragment_container_diamond_view, googlePayFragment)
        }
    }
    /**
     * true shows the wallet indicator, country selector, grid and diamond container; false shows
     * the inverse set and commits the Google Pay child on first use. Both containers stay in the
     * layout and only visibility changes.
     */
    fun setPayLayoutVisible(visible: Boolean) {
        if(visible) {
            binding.lyTabGooglePayIndicator.visibility = GONE
            binding.lyTabWalletPayIndicator.visibility = VISIBLE

            binding.lyCountrySelect.visibility = VISIBLE
            binding.recyclerViewChannel.visibility = VISIBLE

            binding.fragmentContainerDiamondView.visibility = VISIBLE
            binding.fragmentContainerGooglePayView.visibility = GONE
        } else {
            binding.lyTabGooglePayIndicator.visibility = VISIBLE
            binding.lyTabWalletPayIndicator.visibility = GONE

            binding.lyCountrySelect.visibility = GONE
            binding.recyclerViewChannel.visibility = GONE

            binding.fragmentContainerDiamondView.visibility = GONE
            binding.fragmentContainerGooglePayView.visibility = VISIBLE

            showGooglePayFragment()
        }
    }

    /**
     * Inner so binding can read selectedChannel and clicks can call selectChannel directly.
     */
    internal inner class ChannelAdapter(
        dataSet: MutableList<RechargeChannelItemData> = mutableListOf()
    ) : DiffRecyclerViewAdapter<RechargeChannelItemData, RechargeChannelItemBinding>(dataSet) {
        override fun createBinding(
            inflater: LayoutInflater,
            container: ViewGroup,
            attachToRoot: Boolean
        ): RechargeChannelItemBinding {
            return RechargeChannelItemBinding.inflate(inflater, container, attachToRoot)
        }

        override fun bindItem(binding: RechargeChannelItemBinding, data: RechargeChannelItemData, position: Int) {
            // Forces each cell to fill its grid column width.
            val lp = binding.root.layoutParams
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            binding.root.layoutParams = lp
            if (data.channelType == RechargeChannelType.GOOGLE_PAY) {
                binding.lyGooglePay.visibility = VISIBLE
                binding.icon.visibility = GONE
            } else {
                binding.lyGooglePay.visibility = GONE
                binding.icon.visibility = VISIBLE
                // 加载支付方式图标
                val iconView = binding.icon
                Coil.imageLoader(iconView.context).enqueue(ImageRequest.Builder(iconView.context).data(data.paymentMethod?.logo).target(iconView).build())
            }
            // Same matching as selectChannel: a Google Pay row is highlighted by type alone, a
            // wallet row only when its method name equals the selected one, so with "B" selected
            // only row "B" shows bgSelected.
            if(selectedChannel.value?.channelType == data.channelType && data.channelType == RechargeChannelType.GOOGLE_PAY) {
                binding.bgSelected.visibility = VISIBLE
            } else if(selectedChannel.value?.channelType == data.channelType && selectedChannel.value?.channelType == RechargeChannelType.WALLET &&
                data.paymentMethod?.name == selectedChannel.value?.paymentMethod?.name) {
                binding.bgSelected.visibility = VISIBLE
            } else {
                binding.bgSelected.visibility = GONE
            }
            // 不保留旧监听，避免在回收场景下重复回调
            binding.root.setOnClickListener { view ->
                selectChannel(data)
            }
        }
    }

    companion object
}
