/*
 * Bottom-sheet recharge panel that, once its view exists, loads a test-room wallet balance and a
 * recharge config, then shows a horizontal row of payment channels paired with a ViewPager2
 * holding one recharge page per channel. The config's type turns on either the Google Pay channel
 * (1) or the wallet channels (2), and buildChannelList fills channelItems, which both the row
 * adapter and the pager adapter read by position. A choice goes through applySelection, which
 * saves it as JSON in fragment prefs, sets selectedChannel and redraws the affected rows; the
 * selectedChannel observer then moves the pager. The activity-scoped view model holds the config,
 * sends close and balance-refresh signals, and receives a CANCELED result on dismissal.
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
import com.dormelor.app.data.api.ApiClient
import coil.load
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.recharge.viewmodel.RechargeFragmentViewModel
import com.squareup.moshi.adapter
import app.common.ClientHolder
import app.common.DiffRecyclerViewAdapter
import app.common.Logger2
import app.common.formatLong
import app.common.safeApiCall
import app.binding.RechargeChannelItemBinding
import app.binding.RechargePanelBinding
import kotlinx.coroutines.launch
import app.recharge.RechargeResultData
import app.recharge.RechargeSource
import app.recharge.RechargeStatus
import app.prefs.PrefKey
import app.prefs.fragmentPrefs
import app.res.DimenIds
import com.dormelor.app.data.model.isError
import com.dormelor.app.data.model.data
import app.notify.SpacingItemDecoration
import app.decoration.SpaceItemDecoration

/**
 * @title 房间充值底部弹窗(混合)
 */
class RechargeTestRoomMixedFragment : BindingBottomSheetFragment2<RechargePanelBinding>() {
    /**
     * Activity-scoped, so the config, the close signal and the refresh signal are shared with
     * other fragments of the same activity.
     */
    private val viewModel: RechargeFragmentViewModel by activityViewModels()
    /**
     * Positions here are used directly as pager page indexes, so the row and the pager must stay
     * in the same order.
     */
    private val channelItems = mutableListOf<RechargeChannelItemData>()
    /**
     * Stays null until the first applySelection; bindItem compares each row against it to draw the
     * highlight.
     */
    private val selectedChannel = MutableLiveData<RechargeChannelItemData?>()
    private val channelAdapter by lazy { RechargeChannelAdapter() }
    /**
     * Read from the "from" argument written by newInstance, defaulting to "LIVE"; Enum.valueOf
     * throws if the stored string matches no RechargeSource name.
     */
    private val rechargeFrom: RechargeSource by lazy {
        val arguments = arguments
        RechargeSource.valueOf(arguments?.getString("from") ?: "LIVE")
    }
    private val identifier: String by lazy {
        val arguments = arguments
        arguments?.getString("identifier") ?: ""
    }


    /**
     * Both start false; a config of type 1 sets googleEnabled, type 2 sets walletEnabled, and
     * nothing here sets them back.
     */
    private var googleEnabled = false
    private var walletEnabled = false

    companion object {
        /**
         * Stores the source by enum name and the identifier under the keys the lazy fields read.
         */
        fun newInstance(rechargeFrom: RechargeSource, identifier: String, extra: Long = 0L): RechargeTestRoomMixedFragment = RechargeTestRoomMixedFragment().apply {
            arguments = Bundle().apply {
                putString("from", rechargeFrom.name)
                putString("identifier", identifier)
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): RechargePanelBinding = RechargePanelBinding.inflate(inflater, container, attachToParent)


    override fun isPeekEnabled(): Boolean = false

    /**
     * 构建钻石通道列表
     */
    @OptIn(ExperimentalStdlibApi::class)
    private fun buildChannelList() {
        // Rebuilt from scratch on each call, Google Pay first, then one wallet entry per payment
        // method in config order; null or empty payments add none.
        channelItems.clear()
        if (googleEnabled) channelItems.add(RechargeChannelItemData(RechargeChannelType.GOOGLE_PAY, null))
        if (walletEnabled) {
            viewModel.testRoomConfigLive.value?.wallet?.payments?.takeIf { it.isNotEmpty() }?.apply {
                viewModel.testRoomConfigLive.value?.wallet?.payments?.forEach { payment ->
                    channelItems.add(RechargeChannelItemData(RechargeChannelType.WALLET, payment.method))
                }
            }
        }
        channelAdapter.replaceItemsWithDiff(channelItems)
        // A new pager adapter is made on each build, tied to childFragmentManager and the view
        // lifecycle so its pages belong to this sheet's current view.
        val rechargePagerAdapter = RechargePagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        binding.viewPager.setAdapter(rechargePagerAdapter)
        // Swiping is off, so the page changes only through channel selection.
        binding.viewPager.setUserInputEnabled(false)

        // 只有一个通道时直接选中
        if (walletEnabled &&channelItems.size > 1) {
            // Unparseable saved JSON is logged and treated as no saved choice, which leads to the
            // fallback index.
            val itemData = fragmentPrefs.get(PrefKey.rechargeChannelKey, null)?.let {
                try {
                    ClientHolder.getMoshi().adapter<RechargeChannelItemData?>().fromJson(it)
                } catch (e: Exception) {
                    Logger2.error("JSON", "fromJson Error", e)
                    null
                }
            }
            // Matches on channel type and payment method name; with no saved choice itemData is
            // null, so nothing matches and index is -1.
            val index = channelItems.indexOfFirst { channel:RechargeChannelItemData-> channel.channelType == itemData?.channelType && channel.paymentMethod?.name == itemData?.paymentMethod?.name }
            val selectedIndex = when {
                index == -1 -> {
                    if (googleEnabled && walletEnabled) {
                        1
                    } else {
                        0
                    }
                }

                else -> index
            }
            applySelection(channelItems[selectedIndex])
            binding.viewPager.setCurrentItem(selectedIndex, false)
        } else if (channelItems.isNotEmpty()) {
            applySelection(channelItems[0])
            binding.viewPager.setCurrentItem(0, false)
        }

    }

    private fun updateChannelList() {
        // Neither kind enabled, for example a config type other than 1 or 2, leaves the panel
        // without channels or pages.
        if (!googleEnabled && !walletEnabled) return
        if (walletEnabled) {
            buildChannelList()
            return
        }
        if (walletEnabled.not() && googleEnabled) {
            // Google Pay alone has only one page, so the channel row is hidden.
            binding.recyclerChannel.visibility = View.GONE
            buildChannelList()
            return
        }

    }

    /**
     * 观察数据变化
     */
    private fun observeEvents() {
        // Bound to the view lifecycle; every new selection is forwarded to move the pager.
        selectedChannel.observe(viewLifecycleOwner) { selected ->
            onChannelSelected(selected)
        }
        viewLifecycleScope.launch {
            // A close signal dismisses the sheet; an IllegalStateException thrown by forceDismiss
            // is caught and ignored.
            viewModel.closeMixedDialog.collect {
                if (isDetached) return@collect
                try {
                    forceDismiss()
                } catch (e: IllegalStateException) {
                }
            }
        }
        viewLifecycleScope.launch {
            // A refresh signal only reloads the balance, not the channel list.
            viewModel.paymentRefreshFlow.collect {
                if (isDetached) return@collect
                initTestRoomWallet()
            }
        }
    }

    /**
     * 通道选择响应
     */
    private fun onChannelSelected(selected: RechargeChannelItemData?) {
        selected ?: return
        // 找到 channelItems 中对应的下标，切换ViewPage中Fragment
        val index = channelItems.indexOfFirst { it.channelType == selected.channelType && it.paymentMethod?.name == selected.paymentMethod?.name }
        if (index == -1) return
        binding.viewPager.setCurrentItem(index, false)
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun applySelection(selected: RechargeChannelItemData) {
        // Saved first, so the next buildChannelList can restore this choice.
        fragmentPrefs.set(PrefKey.rechargeChannelKey, ClientHolder.getMoshi().adapter<RechargeChannelItemData>().toJson(selected))
        val oldSelected = selectedChannel.value
        // 先找旧 Item 的 index
        val oldIndex = channelAdapter.items.indexOfFirst { item ->
            item.channelType == oldSelected?.channelType &&
                    when (item.channelType) {
                        RechargeChannelType.GOOGLE_PAY -> true
                        RechargeChannelType.WALLET -> item.paymentMethod?.name == oldSelected?.paymentMethod?.name
                        else -> false
                    }
        }
        // 再找新 Item 的 index
        val newIndex = channelAdapter.items.indexOfFirst { item ->
            item.channelType == selected.channelType &&
                    when (item.channelType) {
                        RechargeChannelType.GOOGLE_PAY -> true
                        RechargeChannelType.WALLET -> item.paymentMethod?.name == selected.paymentMethod?.name
                        else -> false
                    }
        }
        // Set before notifying so the rebinds read the new selection; it also triggers the
        // observer, which moves the pager.
        selectedChannel.value = selected
        if (oldIndex != -1) channelAdapter.notifyItemChanged(oldIndex)
        if (newIndex != -1) {
            channelAdapter.notifyItemChanged(newIndex)
            // 平滑滚动到该位置
            binding.recyclerChannel.smoothScrollToPosition(newIndex)
        }
    }

    /**
     * @title Wallet 页面回读
     */
    private fun initTestRoomWallet() {
        // On error the message is toasted and the amount views are left as they were; otherwise
        // coins are formatted and shown only while the binding still exists.
        viewLifecycleScope.launch {
            val walletBalanceContent = safeApiCall {
                ApiClient.service.testRoomBalance()
            }
            if (walletBalanceContent.isError()) {
                walletBalanceContent.handleResponse { msg ->
                    toastText(msg)
                }
                return@launch
            }
            if (hasBinding) {
                binding.amount.text = walletBalanceContent.data?.let { formatLong(it.coins) }.toString()
                binding.amountContainer.visibility = View.VISIBLE
            }
        }
    }

    private fun initTestRoomRechargeConfig() {
        viewLifecycleScope.launch {
            val resp = safeApiCall {
                ApiClient.service.testRoomRechargeConfig()
            }
            if (resp.isError()) {
                resp.handleResponse { msg ->
                    toastText(msg)
                }
                return@launch
            }
            // The config is given to the view model before updateChannelList, because
            // buildChannelList reads wallet payments back from testRoomConfigLive.
            resp.data().let {
                viewModel.setTestRoomConfig(it)
                if (it.type == 1) {
                    googleEnabled = true
                } else if (it.type == 2) {
                    walletEnabled = true
                }
                updateChannelList()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // When isDismissing is set the cancel report is skipped; otherwise a CANCELED result with
        // amount 0 is sent for this source and identifier.
        if (isDismissing) return
        viewModel.reportPaymentEvent(
            RechargeResultData(
                rechargeFrom,
                identifier,
                RechargeStatus.CANCELED,
                0
            )
        )
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Channels are laid out horizontally, with two 8dp spacing decorations added.
        binding.recyclerChannel.layoutManager = LinearLayoutManager(
            binding.recyclerChannel.context,
            LinearLayoutManager.HORIZONTAL, false
        )
        binding.recyclerChannel.addItemDecoration(SpacingItemDecoration(resources.getDimensionPixelSize(DimenIds.dp8), verticalEnabled = false, horizontalEnabled = true))
        binding.recyclerChannel.addItemDecoration(SpaceItemDecoration(resources.getDimensionPixelSize(DimenIds.dp8)))
        // Without an item animator, notifyItemChanged redraws the highlight without a change
        // animation.
        binding.recyclerChannel.itemAnimator = null
        binding.recyclerChannel.adapter = channelAdapter
        // Observers are set up before the two loads are started.
        observeEvents()
        initTestRoomWallet()
        initTestRoomRechargeConfig()
    }

    /**
     * Starts empty; buildChannelList fills it through replaceItemsWithDiff.
     */
    inner class RechargeChannelAdapter(
        dataSet: MutableList<RechargeChannelItemData> = mutableListOf(),
    ) : DiffRecyclerViewAdapter<RechargeChannelItemData, RechargeChannelItemBinding>(
        items = dataSet
    ) {
        /**
         * Google Pay rows show their own layout, wallet rows load the method logo with Coil; the
         * highlight shows for the selected Google Pay row, or for the wallet row whose method name
         * equals the selected one.
         */
        override fun bindItem(
            binding: RechargeChannelItemBinding,
            data: RechargeChannelItemData,
            position: Int
        ) = with(binding) {
            // google 和 wallet 显示不同
            if (data.channelType == RechargeChannelType.GOOGLE_PAY) {
                lyGooglePay.visibility = View.VISIBLE
                icon.visibility = View.GONE
            } else {
                lyGooglePay.visibility = View.GONE
                icon.visibility = View.VISIBLE
                icon.load(data.paymentMethod?.logo) {  }
            }
            if (selectedChannel.value?.channelType == data.channelType && data.channelType == RechargeChannelType.GOOGLE_PAY) {
                bgSelected.visibility = View.VISIBLE
            } else {
                if (selectedChannel.value?.channelType == data.channelType && selectedChannel.value?.channelType == RechargeChannelType.WALLET && data.paymentMethod?.name == selectedChannel.value?.paymentMethod?.name) {
                    bgSelected.visibility = View.VISIBLE
                } else {
                    bgSelected.visibility = View.GONE
                }
            }
            // Each click re-runs applySelection with this row's data, which saves it and moves the
            // pager.
            this.root.setOnClickListener {
                applySelection(data)
            }
        }

        override fun createBinding(
            layoutInflater: LayoutInflater,
            group: ViewGroup,
            attachToParent: Boolean
        ): RechargeChannelItemBinding {
            return RechargeChannelItemBinding.inflate(layoutInflater, group, attachToParent)
        }
    }

    inner class RechargePagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {
        /**
         * One page per channel entry, read from the same list the row uses.
         */
        override fun getItemCount(): Int = channelItems.size
        override fun createFragment(position: Int): Fragment {
            val item = channelItems[position]
            // Google Pay gets its own page; every other entry gets a RechargeFragment with its
            // method id, or an empty id when it has no payment method.
            return if (googleEnabled && item.channelType == RechargeChannelType.GOOGLE_PAY) {
                RechargeGoogleFragment.newInstance(rechargeFrom, identifier)
            } else {
                val methodId = item.paymentMethod?.id ?: ""
                RechargeFragment.newInstance(rechargeFrom, identifier, methodId)
            }
        }
    }
}
