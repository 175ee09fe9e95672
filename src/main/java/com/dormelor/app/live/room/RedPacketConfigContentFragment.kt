/*
 * Builds the options page for one red packet kind, Gift or Coin, and writes the user's choices
 * into the setData object of an activity-scoped view model. The profile and setData observers both
 * call refreshOptions. It rebuilds either the gift packet grid or the coin chips, plus the
 * countdown chips, from the profile. Choosing a packet rebuilds the count, condition and global
 * notify lists from that packet's counts and support flags, and resets the last two to their first
 * option, which is always enabled. Chip and radio taps go through handleItemSelected, gift packet
 * taps go through selectGiftPacket, and the create button sends the collected config through
 * emitConfig.
 */
package com.dormelor.app.live.room

import coil.size.Size
import coil.request.ImageRequest
import coil.Coil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import click.ClickGuard
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.data.model.RedPacketProfileCoinPacket
import com.dormelor.app.data.model.RedPacketProfileGiftItem
import com.dormelor.app.data.model.RedPacketProfileGiftPacket
import app.common.DiffRecyclerViewAdapter
import app.common.TaggedImageTarget
import app.core.GiftManager
import app.binding.FragmentRedpacketConfigContentBinding
import app.binding.RedPacketConfigValueBinding
import app.binding.RedPacketGiftItemBinding3
import app.binding.RedPacketGiftItemBinding2
import app.binding.RedpacketRadioBinding
import gift.RedPacketViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.live.ConfigItemType
import app.live.RedPacketConfigItem
import app.live.RedPacketConfigGiftPacketItem
import app.live.RedPacketType
import app.notify.GridSpacingDecoration2
import app.notify.SpacingItemDecoration
import app.res.DimenIds
import app.res.Drawables
import app.res.StringIds

/**
 * The Gift and Coin pages share one RedPacketViewModel from the host activity, so each instance
 * acts on setData updates only when they carry its own redPacketType.
 */
class RedPacketConfigContentFragment :
    BindingFragment<FragmentRedpacketConfigContentBinding>() {

    /**
     * Parsed once, on first access, from the name that create stored. A missing argument fails the
     * !!, and a name that isn't in RedPacketType makes valueOf throw IllegalArgumentException, so
     * instances must be built through create.
     */
    val redPacketType: RedPacketType by lazy {
        RedPacketType.valueOf(requireArguments().getString("redPacketType")!!)
    }

    /**
     * Activity-scoped, so every instance of this fragment in the same activity reads and writes
     * the same profile and setData.
     */
    private val viewModel: RedPacketViewModel by activityViewModels()

    companion object {

        // Stores the enum by its name, so RedPacketType.Coin is saved as the string "Coin", and
        // redPacketType turns that string back into the enum with valueOf.
        fun create(type: RedPacketType): RedPacketConfigContentFragment {
            val fragment = RedPacketConfigContentFragment()
            val args = Bundle()
            args.putString("redPacketType", type.name)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Lists gift packets as cards. Each card shows its value and its own horizontal row of gifts,
     * and any tap on the card passes the whole packet to onClick.
     */
    class GiftPacketAdapter(
        dataSet: List<RedPacketConfigGiftPacketItem> = arrayListOf(),
        private val onClick: (RedPacketConfigGiftPacketItem) -> Unit,
    ) : DiffRecyclerViewAdapter<RedPacketConfigGiftPacketItem, RedPacketGiftItemBinding2>(dataSet.toMutableList()) {

        override fun createBinding(
            layoutInflater: LayoutInflater,
            container: ViewGroup,
            attachToRoot: Boolean
        ): RedPacketGiftItemBinding2 =
            RedPacketGiftItemBinding2.inflate(layoutInflater, container, attachToRoot)

        override fun bindItem(binding: RedPacketGiftItemBinding2, data: RedPacketConfigGiftPacketItem, position: Int) {
            binding.tvCoin.text = data.value.toString()
            // A checked card gets the selected background at full alpha. An unchecked card gets
            // the no-border background at 0.6 alpha.
            if (data.checked) {
                binding.viewBg.setBackgroundResource(Drawables.round_4_selected_bg)
                binding.root.alpha = 1.0f
            } else {
                binding.viewBg.setBackgroundResource(Drawables.round_4_not_selected_no_border_bg)
                binding.root.alpha = 0.6f
            }
            // A new GiftItemAdapter and layout manager are made on every bind, so a recycled card
            // never keeps the gifts of the packet it held before. A tap on a gift reports this
            // card's packet, not the gift.
            val giftItemAdapter = GiftItemAdapter(onClick = { onClick(data) })
            giftItemAdapter.replaceItemsWithDiff(data.gifts)
            binding.recyclerViewGifts.adapter = giftItemAdapter
            binding.recyclerViewGifts.layoutManager =
                LinearLayoutManager(
                    binding.recyclerViewGifts.context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            // The root, the inner list and each gift item all forward the same packet, so the card
            // is selected whether the tap lands on the card, the gift row or a single gift.
            binding.root.setOnClickListener {
                onClick(data)
            }
            binding.recyclerViewGifts.setOnClickListener {
                onClick(data)
            }
        }
    }

    /**
     * Shows the gifts of one packet as an image with a count. Its click callback takes no
     * argument, because the enclosing packet card supplies the packet.
     */
    class GiftItemAdapter(
        dataSet: List<RedPacketProfileGiftItem> = arrayListOf(),
        private val onClick: () -> Unit,
    ) : DiffRecyclerViewAdapter<RedPacketProfileGiftItem, RedPacketGiftItemBinding3>(dataSet.toMutableList()) {

        override fun createBinding(
            layoutInflater: LayoutInflater,
            container: ViewGroup,
            attachToRoot: Boolean
        ): RedPacketGiftItemBinding3 = RedPacketGiftItemBinding3.inflate(layoutInflater, container, attachToRoot)

        override fun bindItem(
            binding: RedPacketGiftItemBinding3,
            data: RedPacketProfileGiftItem,
            position: Int
        ) {
            // The result of getGiftOrUnknown is used as non-null, since imageUrl is read from it
            // without a null check.
            val gift = with(GiftManager) { data.giftId.getGiftOrUnknown() }
            val imageView = binding.giftImage
            val imageUrl = gift.imageUrl
            val imageLoader = Coil.imageLoader(imageView.context)
            // Loads through the app-wide Coil image loader at the image's original size, with no
            // transformations, into a TaggedImageTarget built from the view and the URL.
            imageLoader.enqueue(
                ImageRequest.Builder(imageView.context)
                    .data(imageUrl)
                    .transformations()
                    .target(TaggedImageTarget(imageView, imageUrl))
                    .size(Size.ORIGINAL)
                    .build()
            )
            // The count gets an x prefix, so a count of 3 shows as "x3".
            binding.giftNumText.text = "x${data.count}"
            binding.root.setOnClickListener {
                onClick()
            }
        }
    }

    /**
     * A tap on a packet card goes to selectGiftPacket. That method moves the check, stores
     * setData.giftPacketId and rebuilds the dependent option lists.
     */
    private val giftPacketAdapter by lazy {
        GiftPacketAdapter(onClick = {
            selectGiftPacket(it)
        })
    }

    /**
     * Draws single-choice text chips for the coin total, count and countdown. It only draws
     * data.isChecked and reports taps; handleItemSelected is what moves the check.
     */
    class ChipAdapter(
        dataSet: List<RedPacketConfigItem> = arrayListOf(),
        private val onClick: (RedPacketConfigItem) -> Unit,
    ) : DiffRecyclerViewAdapter<RedPacketConfigItem, RedPacketConfigValueBinding>(dataSet.toMutableList()) {

        override fun createBinding(
            layoutInflater: LayoutInflater,
            container: ViewGroup,
            attachToRoot: Boolean
        ): RedPacketConfigValueBinding =
            RedPacketConfigValueBinding.inflate(layoutInflater, container, attachToRoot)

        override fun bindItem(binding: RedPacketConfigValueBinding, data: RedPacketConfigItem, position: Int) {
            binding.tvValue.text = data.label

            if (data.isChecked) {
                binding.tvValue.setBackgroundResource(Drawables.round_4_selected_bg)
            } else {
                binding.tvValue.setBackgroundResource(Drawables.round_4_not_selected_no_border_bg)
            }
            binding.root.setOnClickListener {
                onClick(data)
            }
        }
    }


    /**
     * All three chip lists share handleItemSelected, which tells them apart by item.type, not by
     * which adapter sent the tap.
     */
    private val coinAdapter by lazy {
        ChipAdapter(onClick = { handleItemSelected(it) })
    }
    private val countAdapter by lazy {
        ChipAdapter(onClick = { handleItemSelected(it) })
    }
    private val countdownAdapter by lazy {
        ChipAdapter(onClick = { handleItemSelected(it) })
    }

    /**
     * Condition and global notify use radios, which also refuse taps on disabled items.
     */
    private val conditionAdapter by lazy {
        RadioAdapter(onClick = { handleItemSelected(it) })
    }

    private val globalNotifyAdapter by lazy {
        RadioAdapter(onClick = { handleItemSelected(it) })
    }

    /**
     * Each branch moves the check within one list. It unchecks the row whose value equals the
     * matching setData field, checks the row equal to the tapped value, redraws both rows and
     * stores the value. For example, with setData.count 5 and a tap on 10, row 5 is unchecked and
     * row 10 is checked. An index with no match stays 0, so row 0 is redrawn instead. With a null
     * setData, nothing is unchecked and the store is skipped, but the tapped row is still checked.
     */
    private fun handleItemSelected(item: RedPacketConfigItem) {
        if (item.type == ConfigItemType.Coin) {
            var uncheckedItemIndex = 0
            var checkedItemIndex = 0
            coinAdapter.items.forEachIndexed { index, dataItem ->
                if (viewModel.setData.value.let { dataItem.value == it?.coins }) {
                    dataItem.isChecked = false
                    uncheckedItemIndex = index
                }
                if (dataItem.value == item.value) {
                    dataItem.isChecked = true
                    checkedItemIndex = index
                }
            }
            coinAdapter.notifyItemChanged(uncheckedItemIndex)
            coinAdapter.notifyItemChanged(checkedItemIndex)
            // The field is changed on the current setData object in place; no new value is set.
            viewModel.setData.value?.coins = item.value
            // Only the coin branch rebuilds dependent lists. Counts, condition and global notify
            // are taken from the chosen coin packet, and condition and global notify are reset to
            // their first option.
            updateCoinSelection(item.value)
        } else if (item.type == ConfigItemType.Count) {
            var uncheckedItemIndex = 0
            var checkedItemIndex = 0
            countAdapter.items.forEachIndexed { index, dataItem ->
                if (viewModel.setData.value.let { dataItem.value == it?.count }) {
                    dataItem.isChecked = false
                    uncheckedItemIndex = index
                }
                if (dataItem.value == item.value) {
                    dataItem.isChecked = true
                    checkedItemIndex = index
                }
            }
            countAdapter.notifyItemChanged(uncheckedItemIndex)
            countAdapter.notifyItemChanged(checkedItemIndex)
            viewModel.setData.value?.count = item.value
        } else if (item.type == ConfigItemType.Countdown) {
            var uncheckedItemIndex = 0
            var checkedItemIndex = 0
            countdownAdapter.items.forEachIndexed { index, dataItem ->
                if (viewModel.setData.value.let { dataItem.value == it?.countDown }) {
                    dataItem.isChecked = false
                    uncheckedItemIndex = index
                }
                if (dataItem.value == item.value) {
                    dataItem.isChecked = true
                    checkedItemIndex = index
                }
            }
            countdownAdapter.notifyItemChanged(uncheckedItemIndex)
            countdownAdapter.notifyItemChanged(checkedItemIndex)
            viewModel.setData.value?.countDown = item.value
        } else if (item.type == ConfigItemType.Condition) {
            var uncheckedItemIndex = 0
            var checkedItemIndex = 0
            conditionAdapter.items.forEachIndexed { index, dataItem ->
                if (viewModel.setData.value.let {
                        dataItem.value == it?.condition
                    }) {
                    dataItem.isChecked = false
                    uncheckedItemIndex = index
                }
                if (dataItem.value == item.value) {
                    dataItem.isChecked = true
                    checkedItemIndex = index
                }
            }
            conditionAdapter.notifyItemChanged(uncheckedItemIndex)
            conditionAdapter.notifyItemChanged(checkedItemIndex)
            // The condition values are the 0, 1 and 2 built in updateConditionOptions.
            viewModel.setData.value?.condition = item.value
        } else if (item.type == ConfigItemType.GlobalNotify) {
            var uncheckedItemIndex = 0
            var checkedItemIndex = 0
            globalNotifyAdapter.items.forEachIndexed { index, dataItem ->
                if (viewModel.setData.value.let {
                        dataItem.value == it?.globalNotify
                    }) {
                    dataItem.isChecked = false
                    uncheckedItemIndex = index
                }
                if (dataItem.value == item.value) {
                    dataItem.isChecked = true
                    checkedItemIndex = index
                }
            }
            globalNotifyAdapter.notifyItemChanged(uncheckedItemIndex)
            globalNotifyAdapter.notifyItemChanged(checkedItemIndex)
            // Global notify stores 2 for the first radio and 1 for the second, as built in
            // updateGlobalNotifyOptions.
            viewModel.setData.value?.globalNotify = item.value
        }
    }

    /**
     * Looks up the coin packet and rebuilds the three dependent lists. When no packet matches, the
     * counts are empty and both condition and global notify have their second and later options
     * disabled.
     */
    private fun updateCoinSelection(coinValue: Int) {
        val coinPacket = findCoinPacket(coinValue)
        val counts = coinPacket?.counts ?: emptyList()
        updateCountOptions(counts)
        updateConditionOptions(coinPacket?.supportCondition ?: false)
        updateGlobalNotifyOptions(coinPacket?.supportGlobalNotify ?: false)
    }

    /**
     * Same as updateCoinSelection, but the packet is looked up by gift packet id.
     */
    private fun updateGiftSelection(giftPacketId: Int) {
        val giftPacket = findGiftPacket(giftPacketId)
        val counts = giftPacket?.counts ?: emptyList()
        updateCountOptions(counts)
        updateConditionOptions(giftPacket?.supportCondition ?: false)
        updateGlobalNotifyOptions(giftPacket?.supportGlobalNotify ?: false)
    }

    /**
     * Returns null when the profile hasn't loaded or no coin packet has that value. With duplicate
     * values, the first match is used.
     */
    private fun findCoinPacket(coinValue: Int): RedPacketProfileCoinPacket? {
        val coinPackets = viewModel.profile.value?.coinPackets ?: return null
        return coinPackets.firstOrNull { it.value == coinValue }
    }

    /**
     * Returns null when the profile hasn't loaded or no gift packet has that id.
     */
    private fun findGiftPacket(giftPacketId: Int): RedPacketProfileGiftPacket? {
        val giftPackets = viewModel.profile.value?.giftPackets ?: return null
        return giftPackets.firstOrNull { it.id == giftPacketId }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both observers rebuild the whole page. A setData change is ignored when its configType
        // differs from this page's redPacketType.
        viewModel.profile.observe(viewLifecycleOwner) { resp ->
            if (resp != null) {
                refreshOptions()
            }
        }
        viewModel.setData.observe(viewLifecycleOwner) { setData ->
            if (setData != null && setData.configType == redPacketType) {
                refreshOptions()
            }
        }

        // The outer gift packet grid; each card inside it holds its own horizontal gift list.
        binding.recyclerViewGifts.adapter = giftPacketAdapter
        // 每行展示两个 item
        binding.recyclerViewGifts.layoutManager = GridLayoutManager(binding.recyclerViewGifts.context, 2)
        binding.recyclerViewGifts.addItemDecoration(
            GridSpacingDecoration2(
                2,
                resources.getDimensionPixelSize(DimenIds.dp12),
                false,
                0
            )
        )

        binding.recyclerViewCoinTotal.adapter = coinAdapter
        binding.recyclerViewCoinTotal.layoutManager =
            LinearLayoutManager(binding.recyclerViewCoinTotal.context, LinearLayoutManager.HORIZONTAL, false)
        // The coin, count, countdown, condition and global notify lists all use a horizontal
        // LinearLayoutManager and the same SpacingItemDecoration settings with the dp12 size.
        binding.recyclerViewCoinTotal.addItemDecoration(
            SpacingItemDecoration(
                resources.getDimensionPixelSize(DimenIds.dp12),
                false,
                true,
                false,
                false
            )
        )
        binding.recyclerViewCount.adapter = countAdapter
        binding.recyclerViewCount.layoutManager =
            LinearLayoutManager(binding.recyclerViewCount.context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewCount.addItemDecoration(
            SpacingItemDecoration(
                resources.getDimensionPixelSize(DimenIds.dp12),
                false,
                true,
                false,
                false
            )
        )

        binding.recyclerViewCountdown.adapter = countdownAdapter
        binding.recyclerViewCountdown.layoutManager =
            LinearLayoutManager(binding.recyclerViewCountdown.context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewCountdown.addItemDecoration(
            SpacingItemDecoration(
                resources.getDimensionPixelSize(DimenIds.dp12),
                false,
                true,
                false,
                false
            )
        )

        binding.recyclerViewCondition.adapter = conditionAdapter
        binding.recyclerViewCondition.layoutManager =
            LinearLayoutManager(binding.recyclerViewCondition.context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewCondition.addItemDecoration(
            SpacingItemDecoration(
                resources.getDimensionPixelSize(DimenIds.dp12),
                false,
                true,
                false,
                false
            )
        )

        binding.recyclerViewGlobalNotify.adapter = globalNotifyAdapter
        binding.recyclerViewGlobalNotify.layoutManager =
            LinearLayoutManager(binding.recyclerViewGlobalNotify.context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewGlobalNotify.addItemDecoration(
            SpacingItemDecoration(
                resources.getDimensionPixelSize(DimenIds.dp12),
                false,
                true,
                false,
                false
            )
        )

        val createButton = binding.btnCreateRedpacket
        val clickScope = viewLifecycleOwner.lifecycleScope
        ClickGuard.prepare()
        // Clicks are dropped while a create request is still running
        var createJob: Job? = null
        // createJob is a local variable captured by this listener, so it belongs to this view and
        // starts as null each time the view is created.
        createButton.setOnClickListener {
            if (createJob != null) {
                return@setOnClickListener
            }
            // emitConfig runs in the view lifecycle scope, so destroying the view cancels it, and
            // the finally block still runs.
            createJob = clickScope.launch {
                try {
                    viewModel.emitConfig(redPacketType)
                } finally {
                    // Cleared on success, failure and cancellation alike, so the button accepts
                    // taps again once the request ends.
                    createJob = null
                }
            }
        }

    }

    /**
     * Follows the same check-moving steps as handleItemSelected, but keyed by packet id. It
     * unchecks the card matching setData.giftPacketId, checks the tapped card, stores the id and
     * rebuilds counts, condition and global notify for that packet.
     */
    private fun selectGiftPacket(giftPacket: RedPacketConfigGiftPacketItem) {
        var uncheckedItemIndex = 0
        var checkedItemIndex = 0
        giftPacketAdapter.items.forEachIndexed { index, dataItem ->
            if (viewModel.setData.value.let {
                    dataItem.id == it?.giftPacketId
                }) {
                dataItem.checked = false
                uncheckedItemIndex = index
            }
            if (dataItem.id == giftPacket.id) {
                dataItem.checked = true
                checkedItemIndex = index
            }
        }
        giftPacketAdapter.notifyItemChanged(uncheckedItemIndex)
        // Skips the second redraw when the tapped card was already checked, because then both
        // indexes point to the same row.
        if (uncheckedItemIndex != checkedItemIndex) {
            giftPacketAdapter.notifyItemChanged(checkedItemIndex)
        }
        viewModel.setData.value?.giftPacketId = giftPacket.id
        updateGiftSelection(giftPacket.id)
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentRedpacketConfigContentBinding =
        FragmentRedpacketConfigContentBinding.inflate(layoutInflater, container, attachToRoot)


    /**
     * Rebuilds the count chips from the packet's counts and checks the one equal to setData.count.
     * For example, counts [1, 5, 10] with count 5 checks the second chip; a count not in the list
     * leaves none checked, and an empty list clears the row.
     */
    private fun updateCountOptions(counts: List<Int>) {
        val countItems = ArrayList<RedPacketConfigItem>()
        counts.forEachIndexed { index, count ->
            countItems.add(
                RedPacketConfigItem(count.toString(), count, ConfigItemType.Count,
                    isChecked = viewModel.setData.value?.let {
                        count == it.count
                    } ?: false)
            )
        }
        countAdapter.replaceItemsWithDiff(countItems)
    }


    /**
     * The positional arguments are label, value, type, isDisabled and isChecked. Value 0 is always
     * enabled and checked, while values 1 and 2 are disabled when supportCondition is false.
     */
    private fun updateConditionOptions(supportCondition: Boolean) {
        val conditionItems = mutableListOf(
            RedPacketConfigItem(resources.getString(StringIds.redpacket_txt_condition_nolimit), 0,
                ConfigItemType.Condition, false, true),
            RedPacketConfigItem(resources.getString(StringIds.redpacket_txt_condition_follow_anchor),
                value = 1, type = ConfigItemType.Condition, isDisabled = !supportCondition, isChecked = false),
            RedPacketConfigItem(
                resources.getString(StringIds.redpacket_txt_condition_follow_me),
                2, ConfigItemType.Condition, !supportCondition,
                false)
        )
        conditionAdapter.replaceItemsWithDiff(conditionItems)
        // Keeps a non-null setData in line with the checked radio, so an earlier condition choice
        // is dropped on every rebuild.
        viewModel.setData.value?.condition = 0
    }


    /**
     * Value 2 comes first, enabled and checked. Value 1 is disabled unless supportGlobalNotify is
     * true.
     */
    private fun updateGlobalNotifyOptions(supportGlobalNotify: Boolean) {
        val globalNotifyValues = mutableListOf(
            RedPacketConfigItem(resources.getString(StringIds.redpacket_txt_global_notify_no), 2,
                ConfigItemType.GlobalNotify, false, true),
            RedPacketConfigItem(resources.getString(StringIds.redpacket_txt_global_notify_yes), value = 1,
                type = ConfigItemType.GlobalNotify, isDisabled = !supportGlobalNotify, isChecked = false),
        )
        globalNotifyAdapter.replaceItemsWithDiff(globalNotifyValues)
        // Matches the checked first radio, so an earlier global notify choice is dropped on every
        // rebuild.
        viewModel.setData.value?.globalNotify = 2
    }

    /**
     * Hides both the gift grid and the coin row, then shows the one for redPacketType. The
     * countdown row is rebuilt for either type.
     */
    private fun refreshOptions() {
        binding.recyclerViewGifts.visibility = View.GONE
        binding.lyCoinTotal.visibility = View.GONE
        if (redPacketType == RedPacketType.Gift) {
            binding.recyclerViewGifts.visibility = View.VISIBLE
            // Card checks follow setData.giftPacketId. With no profile or no packets, the grid is
            // emptied.
            val giftPacketItems = viewModel.profile.value?.giftPackets?.map {
                RedPacketConfigGiftPacketItem(it.gifts, it.id, it.value,
                    viewModel.setData.value?.let { setData ->
                        setData.giftPacketId == it.id
                    } ?: false)
            }?.toMutableList() ?: ArrayList<RedPacketConfigGiftPacketItem>()
            giftPacketAdapter.replaceItemsWithDiff(giftPacketItems)
            // The dependent lists are built for the first gift packet in the profile. With no
            // packets, id 0 is used, which leaves counts empty and the extras disabled unless some
            // packet has id 0.
            val giftPacketId = viewModel.profile.value?.giftPackets?.firstOrNull()?.id ?: 0
            updateGiftSelection(giftPacketId)
        } else if (redPacketType == RedPacketType.Coin) {
            binding.lyCoinTotal.visibility = View.VISIBLE
            val coinPacketItems = viewModel.profile.value?.coinPackets?.map {
                RedPacketConfigItem(it.value.toString(), it.value, ConfigItemType.Coin,
                    isChecked = viewModel.setData.value?.let { setData ->
                        setData.coins == it.value
                    } ?: false)
            }?.toMutableList() ?: ArrayList<RedPacketConfigItem>()
            coinAdapter.replaceItemsWithDiff(coinPacketItems)
            // Likewise for coins: the first coin packet's value is used, or 0 when the list is
            // empty.
            val coinValue = coinPacketItems.firstOrNull()?.value ?: 0
            updateCoinSelection(coinValue)
        }
        // countdown
        val countdownItems = viewModel.profile.value?.countdowns?.map {
            // Countdown seconds become labels. Values under 60 stay in seconds, so 30 gives "30s".
            // Values of 60 and up use whole minutes by integer division, so 90 gives "1min" and
            // 120 gives "2min".
            var label = it.toString()
            if (it < 60) {
                label += "s"
            } else if (it >= 60) {
                label = (it / 60).toString() + "min"
            }
            RedPacketConfigItem(label, it, ConfigItemType.Countdown,
                isChecked = viewModel.setData.value?.let { setData ->
                    setData.countDown == it
                } ?: false)
        }?.toMutableList() ?: ArrayList<RedPacketConfigItem>()
        countdownAdapter.replaceItemsWithDiff(countdownItems)
    }

    /**
     * An inner class, so that taps on a disabled item can reach the fragment's resources and
     * showToast. Disabled items are drawn at 0.34 alpha, and the checked state is shown by the
     * radio icon.
     */
    inner class RadioAdapter(
        dataSet: List<RedPacketConfigItem> = arrayListOf(),
        private val onClick: (RedPacketConfigItem) -> Unit,
    ) : DiffRecyclerViewAdapter<RedPacketConfigItem, RedpacketRadioBinding>(dataSet.toMutableList()) {

        override fun createBinding(
            layoutInflater: LayoutInflater,
            container: ViewGroup,
            attachToRoot: Boolean
        ): RedpacketRadioBinding = RedpacketRadioBinding.inflate(layoutInflater, container, attachToRoot)

        override fun bindItem(binding: RedpacketRadioBinding, data: RedPacketConfigItem, position: Int) {
            binding.value.text = data.label
            if (data.isDisabled) {
                binding.root.alpha = 0.34f
            } else {
                binding.root.alpha = 1.0f
            }
            if (data.isChecked) {
                binding.radio.setImageResource(Drawables.icon_radio_redpacket_checked)
            } else {
                binding.radio.setImageResource(Drawables.icon_radio_redpacket)
            }
            binding.root.setOnClickListener {
                // A disabled item shows the toast and never reaches onClick, so handleItemSelected
                // can't check an option that the current packet doesn't support.
                if (data.isDisabled) {
                    showToast(resources.getString(StringIds.redpacket_msg_only_large))
                } else {
                    onClick(data)
                }
            }
        }
    }
}
