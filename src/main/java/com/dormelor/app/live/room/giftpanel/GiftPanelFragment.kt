package com.dormelor.app.live.room.giftpanel

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding.GiftPanelBinding
import app.core.GiftManager
import app.gift.AudioLinkViewModel
import app.gift.GiftPanel
import app.live.vm.LiveCommonViewModel
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.data.model.Gift
import com.dormelor.app.data.model.GiftPage
import com.dormelor.app.data.model.WalletInfo
import com.dormelor.app.level.MyLevelBottomDialog
import com.dormelor.app.live.room.RedPacketConfigPanelFragment
import com.google.android.material.tabs.TabLayoutMediator
import gift.GiftPanelFragmentViewModel
import kotlinx.coroutines.launch

/**
 * The gift panel of a live room (shown inside LiveUIFragment's giftPanel container): one tab per
 * gift page of the room, the wallet, the count picker and the send button. The panel is set up for
 * a room by [setup] each time it opens and emptied by [resetPanel] when it closes.
 */
class GiftPanelFragment : BindingFragment<GiftPanelBinding>() {

    /** Room, receiving anchor and pre-selected gift of the open panel. */
    class GiftPanelData {
        var roomId: String = ""
        var anchorUserId: String = ""
        var selectGiftId: Int = 0
    }

    val logTag = "GiftPanelFragment"
    val giftViewModel: GiftPanelFragmentViewModel by activityViewModels()
    val streamViewModel: LiveCommonViewModel by activityViewModels()
    /** The gift's receivers: the anchor and, picked in the header, the audio link's guests. */
    private val receiverViewModel: AudioLinkViewModel by activityViewModels()
    private lateinit var header: GiftPanel

    private val _panelData = MutableLiveData<GiftPanelData>()
    val panelData: LiveData<GiftPanelData> = _panelData

    /** The detail sheet of an interaction gift (rocket, blind box) while it is open. */
    var bottomSheet: Dialog? = null

    private var pages: List<GiftPage> = emptyList()
    private var pendingTab = 0

    private val isTestRoom get() = streamViewModel.room.value?.forTest == true

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): GiftPanelBinding =
        GiftPanelBinding.inflate(inflater, container, attachToRoot)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tabViewpager.adapter = PageAdapter()
        TabLayoutMediator(binding.tabLayout, binding.tabViewpager) { tab, position ->
            tab.text = pages.getOrNull(position)?.pageName
        }.attach()
        binding.btnReload.setOnClickListener { refreshGifts() }
        binding.btnSend.setOnClickListener { onSendClick() }
        header = GiftPanel(receiverViewModel, binding.header) { MyLevelBottomDialog.newInstance().show(childFragmentManager, "myLevel") }
        header.bindClickListeners()
        receiverViewModel.onChanged = { header.bindSelectedUsers() }
        streamViewModel.roomStatus.observe(viewLifecycleOwner) { header.onRoomStatusChanged(isTestRoom, it) }
        viewLifecycleOwner.lifecycleScope.launch { giftViewModel.walletEvents.collect(WalletInfoCollector(this@GiftPanelFragment)) }
        // The balance follows the profile's wallet, which gift and chat answers update.
        ProfileManager.requireInstance().walletInfoLive.observe(viewLifecycleOwner) { it?.let(::showWallet) }
        viewLifecycleOwner.lifecycleScope.launch { giftViewModel.webCallEvents.collect(GiftCallCollector(this@GiftPanelFragment)) }
    }

    override fun onDestroyView() {
        receiverViewModel.onChanged = { }
        super.onDestroyView()
    }

    /** Opens the panel for [roomId], gifts going to [anchorUserId], on tab [position]. */
    fun setup(roomId: String, anchorUserId: String, position: Int) {
        val changed = _panelData.value?.roomId != roomId
        _panelData.value = GiftPanelData().apply {
            this.roomId = roomId
            this.anchorUserId = anchorUserId
        }
        pendingTab = position
        header.setExpanded(true)
        if (changed || pages.isEmpty()) refreshGifts() else selectTab(position)
    }

    /** The panel closed: selection, count and open detail sheet are dropped. */
    fun resetPanel() {
        giftViewModel.selectItem(requireContext(), null)
        giftViewModel.setQuantity(1)
        giftViewModel.resetSendRecord()
        header.setExpanded(false)
        bottomSheet?.dismiss()
        bottomSheet = null
    }

    /** Loads the room's gift pages and rebuilds the tabs. */
    fun refreshGifts() {
        val roomId = _panelData.value?.roomId ?: return
        if (view == null) return
        binding.btnReload.visibility = View.GONE
        binding.ivLoading.visibility = View.VISIBLE
        viewLifecycleOwner.lifecycleScope.launch {
            val list = loadGiftList(this@GiftPanelFragment, roomId)
            binding.ivLoading.visibility = View.GONE
            pages = list.pages
            binding.btnReload.visibility = if (pages.isEmpty()) View.VISIBLE else View.GONE
            binding.tabViewpager.adapter?.notifyDataSetChanged()
            selectTab(pendingTab)
        }
    }

    fun showWallet(info: WalletInfo) {
        binding.myDiamonds.text = info.diamond.toString()
    }

    /** The anchor confirmed a costly gift in [GiftPanelDialog]. */
    fun onPanelConfirm() {
        selectedGift()?.let { send(it) }
    }

    fun sendRocket(roomId: String, gift: Gift) {
        giftViewModel.sendInteractionRocket(isTestRoom, roomId)
    }

    fun sendBlindBox(roomId: String, blindBox: Gift, boxId: Int) {
        giftViewModel.sendInteractionBlindBox(isTestRoom, roomId, boxId)
    }

    private fun selectedGift(): Gift? =
        giftViewModel.selectedItem.value?.let { GiftManager.getGift(it.giftId) }

    private fun onSendClick() {
        // Interaction items: a red packet opens its config sheet, a sticker is sent as it is.
        val interaction = giftViewModel.selectedItem.value?.interactionGift
        val roomId = _panelData.value?.roomId ?: return
        when (interaction?.key) {
            "redpacket2" -> return RedPacketConfigPanelFragment.create(roomId).show(childFragmentManager, "redPacketConfig")
            "sticker" -> return giftViewModel.sendInteractionSticker(isTestRoom, roomId, interaction?.stickerGiftId ?: 0)
        }
        val gift = selectedGift() ?: return
        // Costly gifts are confirmed first.
        if (gift.diamond >= CONFIRM_PRICE) GiftPanelDialog(this, requireContext()).show() else send(gift)
    }

    private fun send(gift: Gift) {
        val data = _panelData.value ?: return
        val quantity = giftViewModel.quantityLive.value ?: 1
        val users = receiverViewModel.visibleUsers().map { it.user }
        val receivers = users.map { it.userId }.ifEmpty { listOf(data.anchorUserId) }
        // A backpack prop is sent from the backpack; its stock follows the answer.
        giftViewModel.selectedItem.value?.propId?.takeIf { it.isNotEmpty() }?.let { propId ->
            return giftViewModel.sendPropGift(data.roomId, gift, propId, quantity, { r -> r.propStock?.let { giftViewModel.updatePropGift(propId, it) } })
        }
        // A gift to several receivers is confirmed first (unless the user turned the alert off).
        MultipleUserSentGiftAlertDialog.show(requireContext(), childFragmentManager, users, gift.id, quantity) { confirmed ->
            if (!confirmed) return@show
            if (isTestRoom) {
                giftViewModel.sendGiftTestRoom(requireContext(), data.roomId, gift, quantity, receivers)
            } else {
                giftViewModel.sendGift(requireContext(), data.roomId, gift, quantity, receivers, { r -> r.levelInfo?.let(header::bindLevelInfo) })
            }
        }
    }

    private fun selectTab(position: Int) {
        if (position in pages.indices) binding.tabViewpager.setCurrentItem(position, false)
    }

    private inner class PageAdapter : FragmentStateAdapter(this@GiftPanelFragment) {
        override fun getItemCount() = pages.size
        override fun getItemId(position: Int) = pages[position].pageId.toLong()
        override fun containsItem(itemId: Long) = pages.any { it.pageId.toLong() == itemId }
        override fun createFragment(position: Int): Fragment =
            GiftPanelTabContentFragment.create(pages[position].pageId, pages[position].key)
    }

    private companion object {
        /** Gifts from this many diamonds on ask for confirmation. */
        const val CONFIRM_PRICE = 10000
    }
}
