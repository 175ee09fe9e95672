/*
 * Shows a bottom sheet where the user picks a recharge channel from a horizontal strip, with the
 * matching recharge page shown in a ViewPager2 below it. channelItems is the one list that both
 * the strip adapter and the pager adapter read by position, and setupChannels rebuilds it from the
 * activity-scoped view model's recharge config, which is fetched again for each selected country.
 * selectedChannelData holds the current choice: selectChannel saves it as JSON in fragment prefs,
 * the next rebuild restores it from there, and an observer moves the pager to match it.
 * onViewCreated must set the two channel flags before it wires the listeners and starts the
 * payment section, because every later step reads them. Closing the sheet without the base class's
 * dismissing flag reports a canceled recharge.
 */
package com.dormelor.app.recharge

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding.RechargeChannelItemBinding
import app.binding.RechargeMixedPanelBinding
import app.common.ClientHolder
import app.common.DiffRecyclerViewAdapter
import app.common.Logger
import app.common.formatLong
import app.decoration.SpaceItemDecoration
import app.live.room.LiveRoomFragmentFactory
import app.notify.SpacingItemDecoration
import app.prefs.PrefKey
import app.prefs.fragmentPrefs
import app.recharge.RechargeResultData
import app.recharge.RechargeSource
import app.recharge.RechargeStatus
import app.res.DimenIds
import coil.load
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.core.ClientConfigManager
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.myWallet.ExchangeDiamondPanelFragment
import com.dormelor.app.recharge.viewmodel.RechargeFragmentViewModel
import com.squareup.moshi.adapter
import kotlinx.coroutines.launch

class RechargeMixedFragment : BindingBottomSheetFragment2<RechargeMixedPanelBinding>() {

    companion object {
        /**
         * Only the source name and the identifier go into the arguments, under the keys "from" and
         * "identifier" that the lazy properties below read back.
         */
        fun newInstance(rechargeFrom: RechargeSource, identifier: String, pendingStartTimestampMs: Long): RechargeMixedFragment {
            val fragment = RechargeMixedFragment()
            val bundle = Bundle()
            bundle.putString("from", rechargeFrom.name)
            bundle.putString("identifier", identifier)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * This is scoped to the host activity, so the config, the country flow and the close and
     * refresh events are shared with other fragments of that activity that ask for the same type.
     */
    private val viewModel by activityViewModels<RechargeFragmentViewModel>()
    /**
     * Both flags are set in onViewCreated and decide which entries setupChannels puts into
     * channelItems.
     */
    private var showGoogleChannel = false
    private var showPaymentChannels = false
    /**
     * The order is the GOOGLE_PAY entry first, then one WALLET entry per payment method, so pager
     * pages and strip items share the same positions.
     */
    private val channelItems = mutableListOf<RechargeChannelItemData>()
    /**
     * This stays null until the first selectChannel call. ChannelAdapter.bindItem reads it to draw
     * the highlight.
     */
    private val selectedChannelData: MutableLiveData<RechargeChannelItemData> = MutableLiveData()
    val channelAdapter: ChannelAdapter by lazy { ChannelAdapter() }

    private val rechargeFrom: RechargeSource by lazy {
        // A missing argument falls back to LIVE. A stored name that is not a RechargeSource
        // constant makes valueOf throw.
        return@lazy RechargeSource.valueOf(arguments?.getString("from") ?: RechargeSource.LIVE.name)
    }
    private val identifier: String by lazy {
        // This is an empty string when the argument is absent.
        return@lazy arguments?.getString("identifier") ?: ""
    }

    private fun initWallet() {
        // UI操作前先检查ViewBinding是否已初始化且Fragment是否仍附加
        if (!hasBinding || !isAdded || view == null) return

        // The balance is fetched asynchronously and then written to the amount views.
        // paymentRefreshFlow calls this again after a payment.
        viewLifecycleScope.launch {
            val walletInfo = ProfileManager.requireInstance().getWalletInfo()
            // 协程回调时再次检查，防止异步操作后Fragment已销毁
            if (!hasBinding) return@launch
            binding.apply {
                amount.text = formatLong(walletInfo.diamond)
                amountCon.visibility = View.VISIBLE
            }
        }

    }



    private fun listenEvents() {

        binding.lyExchange.setOnClickListener {
            ExchangeDiamondPanelFragment.newInstance().show(childFragmentManager)
        }

        binding.btnHelp.setOnClickListener {
            try {
                // If no channel has been selected yet, the value is null and the else branch opens
                // the second help fragment.
                if (selectedChannelData.value?.channelType == RechargeChannelType.GOOGLE_PAY) {
                    LiveRoomFragmentFactory.createVersionedFragment().show(childFragmentManager)
                } else {
                    LiveRoomFragmentFactory.createLiveFragmentWithSuffix().show(childFragmentManager)
                }
            } catch (e: IllegalStateException) {
                // Fragment 可能已分离，忽略异常
            }
        }

        binding.lyCountrySelect.setOnClickListener {
            val fragment = RechargeCountryFragment.newInstance(true)
            fragment.show(childFragmentManager)
        }

        // A null config is ignored. Each non-null config rebuilds the channel list and installs a
        // fresh pager adapter.
        viewModel.rechargeConfigLive.observe(viewLifecycleOwner) {
            if (it != null) {
                setupChannels()
            }
        }

        selectedChannelData.observe(viewLifecycleOwner) { channelData ->
            Logger.e(this@RechargeMixedFragment, "data", channelData.toString())
            if (channelData == null) return@observe
            // Matching uses the channel type and the payment method name. A GOOGLE_PAY entry has a
            // null method on both sides, so the null names compare equal. When nothing matches,
            // the pager stays on its current page.
            val index = channelItems.indexOfFirst {
                it.channelType == channelData.channelType && it.paymentMethod?.name == channelData.paymentMethod?.name
            }
            if (index != -1) {
                binding.viewpager.setCurrentItem(index, false)
            }
        }

        viewLifecycleScope.launch {
            // Each emitted country updates the flag and fetches its config. That fetch then
            // reaches setupChannels through the rechargeConfigLive observer above.
            viewModel.rechargeCountry.collect {
                Logger.e(this@RechargeMixedFragment, "country", it.toString())
                if (!hasBinding) return@collect
                binding.ivCountryFlag.load(it.icon)
                // The hasBinding check above runs before requireContext, which throws once the
                // fragment is no longer attached.
                viewModel.fetchRechargeConfig(requireContext(), it.id)
            }
        }

        viewLifecycleScope.launch {
            viewModel.closeMixedDialog.collect {
                if (isDetached) return@collect
                try {
                    forceDismiss()
                } catch (e: IllegalStateException) {
                    // Fragment 可能已分离，忽略异常
                }
            }
        }
        // 充值刷新钻石余额
        viewLifecycleScope.launch {
            viewModel.paymentRefreshFlow.collect {
                if (isDetached) return@collect
                initWallet()
            }
        }
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): RechargeMixedPanelBinding {
        return RechargeMixedPanelBinding.inflate(layoutInflater, container, attachToParent)
    }

    private fun setupChannels() {
        // Example: with both flags on and three payments in the config, the list becomes
        // GOOGLE_PAY at 0 and WALLET methods at 1, 2 and 3.
        channelItems.clear()
        if (showGoogleChannel) {
            channelItems.add(RechargeChannelItemData(channelType = RechargeChannelType.GOOGLE_PAY, paymentMethod = null))
        }
        // A null or empty payments list leaves only the GOOGLE_PAY entry.
        if (showPaymentChannels && !viewModel.rechargeConfigLive.value?.payments.isNullOrEmpty()) {
            viewModel.rechargeConfigLive.value?.payments?.forEach {
                channelItems.add(RechargeChannelItemData(RechargeChannelType.WALLET, it.method))
            }
        }

        channelAdapter.replaceItemsWithDiff(channelItems)
        // A new pager adapter is built on every rebuild so that the pages are recreated for the
        // new list. It uses the child fragment manager and the view lifecycle.
        val adapter = PagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        binding.viewpager.adapter = adapter
        // Swiping is off, so the page changes only through a channel selection.
        binding.viewpager.isUserInputEnabled = false


        // A saved choice is restored only when there is more than one channel to choose from.
        if (showPaymentChannels && channelItems.size > 1) {
            val selectedChannelJson = fragmentPrefs.get(PrefKey.rechargeChannelKey, null)
            val selectedChannelByPref: RechargeChannelItemData? = if (selectedChannelJson != null) {
                try {
                    // Unreadable JSON is logged and treated as no saved choice.
                    ClientHolder.getMoshi().adapter<RechargeChannelItemData>().fromJson(selectedChannelJson)
                } catch (e: Exception) {
                    Logger.error("JSON", "fromJson Error", e)
                    null
                }
            } else {
                null
            }

            val index = channelItems.indexOfFirst {
                it.channelType == selectedChannelByPref?.channelType && it.paymentMethod?.name == selectedChannelByPref?.paymentMethod?.name
            }

            // Fallback example: if the saved method is missing from the new country's list, index
            // is -1, and with both flags on the first WALLET method at 1 is chosen instead of
            // GOOGLE_PAY.
            val selectIndex = if (index == -1) {
                if (showGoogleChannel && showPaymentChannels) {
                    1
                } else {
                    0
                }
            } else {
                index
            }

            selectChannel(channelItems[selectIndex])
            binding.viewpager.setCurrentItem(selectIndex, false)
        } else {
            // onViewCreated always sets showGoogleChannel, so the list holds at least the
            // GOOGLE_PAY entry here and index 0 exists.
            selectChannel(channelItems[0])
            binding.viewpager.setCurrentItem(0, false)
        }
    }

    /**
     * There are two paths. When payment channels are enabled, the list is built only after the
     * country and its config load. When only GOOGLE_PAY is enabled, the list is built at once
     * because it needs no config.
     */
    private fun initPaymentSection() {
        // 只开 Google 开关时隐藏 recyclerViewChannel，直接显示 Google 渠道
        if (showGoogleChannel || showPaymentChannels) {
            if (showPaymentChannels) {
                initPayerInfo()
            } else if (showGoogleChannel && !showPaymentChannels) {
                binding.recyclerViewChannel.visibility = View.GONE
                setupChannels()
            }
        }
    }

    private fun initPayerInfo() {
        // Returns without doing anything when the fragment is not attached to a context.
        val context = context ?: return

        viewLifecycleScope.launch {
            // The country list is loaded first so that findCountryByCode can resolve the saved
            // code, or the default country's id when no code is saved.
            RechargeCountryFragment.fetchPayermaxCountry()
            // 1. 取用户自己选择的国家信息
            var country = RechargeCountryFragment.findCountryByCode(
                fragmentPrefs.get(PrefKey.payCountryKey, RechargeCountryFragment.getDefaultCountry()?.id)
            )
            Logger.e(this@RechargeMixedFragment, "country", country.toString())
            // When no country resolves, no config is fetched, so setupChannels is not reached
            // through this path.
            if (country != null) {
                binding.ivCountryFlag.load(country.icon)
                binding.lyCountrySelect.visibility = View.VISIBLE
                viewModel.fetchRechargeConfig(context, country.id)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // isDismissing comes from the base class. When it is false, the close is treated as a user
        // cancel and reported with status CANCELED and a value of 0.
        if (isDismissing) {
            Logger.e(this@RechargeMixedFragment, "dialog is dismissing")
            return
        }
        Logger.e(this@RechargeMixedFragment, "dialog is not dismissing")
        viewModel.reportPaymentEvent(
            RechargeResultData(
                rechargeFrom,
                identifier,
                RechargeStatus.CANCELED,
                0,
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // GOOGLE_PAY is always offered. Wallet channels depend on the client config feature flag.
        // Both flags must be set before initPaymentSection runs below.
        showGoogleChannel = true
        if (ClientConfigManager.getClientConfigOrDefault().features.payermax) {
            showPaymentChannels = true
        }

        binding.recyclerViewChannel.layoutManager = LinearLayoutManager(binding.recyclerViewChannel.context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewChannel.addItemDecoration(
            SpacingItemDecoration(
                resources.getDimensionPixelSize(DimenIds.dp8),
                false,
                true
            )
        )
        binding.recyclerViewChannel.addItemDecoration(SpaceItemDecoration(resources.getDimensionPixelSize(DimenIds.dp8)))
        // With no item animator, the notifyItemChanged calls in selectChannel redraw the highlight
        // without the default change fade.
        binding.recyclerViewChannel.itemAnimator = null
        binding.recyclerViewChannel.adapter = channelAdapter


        // The listeners are registered before initPaymentSection so that the config and country
        // observers are in place when its fetch completes.
        listenEvents()
        initWallet()
        initPaymentSection()

    }

    override fun isPeekEnabled(): Boolean = false

    private fun selectChannel(channelData: RechargeChannelItemData) {
        // 保存选中的充值方式
        fragmentPrefs.set(PrefKey.rechargeChannelKey, ClientHolder.getMoshi().adapter<RechargeChannelItemData>().toJson(channelData))

        var oldSelectPosition = -1
        var newSelectPosition = -1
        val oldChannelData = selectedChannelData.value
        // The old position is looked up before the value is overwritten. GOOGLE_PAY matches on
        // type alone, and WALLET must also match on the method name.
        oldSelectPosition = channelAdapter.items.indexOfFirst {
            it.channelType == oldChannelData?.channelType && (it.channelType == RechargeChannelType.GOOGLE_PAY ||
                (it.channelType == RechargeChannelType.WALLET && it.paymentMethod?.name == oldChannelData?.paymentMethod?.name))
        }

        newSelectPosition = channelAdapter.items.indexOfFirst {
            it.channelType == channelData.channelType && (it.channelType == RechargeChannelType.GOOGLE_PAY ||
                (it.channelType == RechargeChannelType.WALLET && it.paymentMethod?.name == channelData.paymentMethod?.name))
        }

        // The value is set before the notifications because bindItem reads it to decide the
        // highlight. Setting it also triggers the observer that moves the pager.
        selectedChannelData.value = channelData
        if (oldSelectPosition != -1) {
            channelAdapter.notifyItemChanged(oldSelectPosition)
        }

        if (newSelectPosition != -1) {
            channelAdapter.notifyItemChanged(newSelectPosition)
            // Reselecting the current item still saves it and rebinds that row.
            binding.recyclerViewChannel.smoothScrollToPosition(newSelectPosition)
        }
    }

    inner class PagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {
        override fun createFragment(position: Int): Fragment {
            // The position indexes channelItems, which matches the strip order. A WALLET entry
            // without a method gets an empty id.
            val channelData = channelItems[position]
            if (showGoogleChannel && channelData.channelType == RechargeChannelType.GOOGLE_PAY) {
                return RechargeGoogleFragment.newInstance(rechargeFrom, identifier)
            } else {
                return RechargeFragment.newInstance(rechargeFrom, identifier, channelData.paymentMethod?.id ?: "")
            }
        }

        override fun getItemCount(): Int {
            return channelItems.size
        }
    }

    inner class ChannelAdapter(dataSet: MutableList<RechargeChannelItemData> = mutableListOf()) :
        DiffRecyclerViewAdapter<RechargeChannelItemData, RechargeChannelItemBinding>(dataSet) {

        override fun createBinding(layoutInflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): RechargeChannelItemBinding {
            return RechargeChannelItemBinding.inflate(layoutInflater, container, attachToParent)
        }

        override fun bindItem(binding: RechargeChannelItemBinding, data: RechargeChannelItemData, position: Int) {
            if (data.channelType == RechargeChannelType.GOOGLE_PAY) {
                binding.lyGooglePay.visibility = View.VISIBLE
                binding.icon.visibility = View.GONE
            } else {
                binding.lyGooglePay.visibility = View.GONE
                binding.icon.visibility = View.VISIBLE
                binding.icon.load(data.paymentMethod?.logo)
            }


            // GOOGLE_PAY is highlighted by type alone. A WALLET row is highlighted only when its
            // method name also equals the selected one.
            if (selectedChannelData.value?.channelType == data.channelType && data.channelType == RechargeChannelType.GOOGLE_PAY) {
                binding.bgSelected.visibility = View.VISIBLE
            } else if (selectedChannelData.value?.channelType == data.channelType && selectedChannelData.value?.channelType == RechargeChannelType.WALLET && data.paymentMethod?.name == selectedChannelData.value?.paymentMethod?.name) {
                binding.bgSelected.visibility = View.VISIBLE
            } else {
                binding.bgSelected.visibility = View.GONE
            }

            binding.root.setOnClickListener {
                selectChannel(data)
            }
        }

    }
}
