/*
 * Shows one gift-panel page as a four-column grid and keeps each cell in step with shared state:
 * the current selection, quantity, checked gifts, fan club level and VIP level. Gifts come from
 * GiftManager by pageId, and showGifts builds a fresh GiftAdapter and picks a first or restored
 * selection through selectGift. selectGift only writes to giftViewModel; cells are repainted by
 * onGiftSelected and by the observers in observeSelectedGift. Both call notifyItemChanged, so
 * bindItem re-reads the view model each time instead of caching state in the adapter.
 * selectedGiftId remembers the last highlighted gift so its cell can be cleared when the selection
 * moves.
 */
package com.dormelor.app.live.room.giftpanel

import android.animation.AnimatorSet
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import coil.Coil
import coil.request.ImageRequest
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.Gift
import app.common.DiffRecyclerViewAdapter
import app.common.TaggedImageTarget
import app.binding.GiftPanelItemBinding
import gift.GiftPanelCurSelectedGift
import kotlinx.coroutines.launch
import app.core.GiftManager
import app.res.ColorIds
import app.res.DrawableIds
import app.res.Drawables
import app.res.ViewIds
import app.fanclub.FanClubViewModel

class RegularGiftPanelTabContentFragment : BaseGiftPanelTabContentFragment() {
    companion object Factory {
        /**
         * Puts pageId and pageKey in the arguments bundle under these exact key strings, so a
         * renamed key must also be renamed wherever the arguments are read.
         */
        fun newInstance(pageId: Int, pageKey: String): RegularGiftPanelTabContentFragment {
            val fragment = RegularGiftPanelTabContentFragment()
            val args = Bundle()
            args.putInt("pageId", pageId)
            args.putString("pageKey", pageKey)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set by the first showGifts call that finds a selection on this page, so later calls do not
     * restore the selection again.
     */
    private var selectionRestored = false
    /**
     * Id of the gift whose cell this fragment last highlighted, with -1 meaning none;
     * onGiftSelected uses it to find the cell to un-highlight.
     */
    private var selectedGiftId: Int = -1
    private var pageId2: Int = -1

    /**
     * Scoped to the activity, so every tab reads the same fan club state.
     */
    private val fanClubViewModel: FanClubViewModel by activityViewModels()

    /**
     * A null list from GiftManager shows nothing at all, not even the empty view; an empty list
     * reaches showEmpty through showGifts.
     */
    override fun initContent() {
        GiftManager.getGiftsOfPage(pageId)?.let { gifts ->
            showGifts(gifts)
        }
    }

    /**
     * Fills in a selection that points at this page but names no real gift (giftId 0 or below).
     * Example: selection {pageId=3, giftId=-1} on page 3 with gifts [101, 102] calls
     * selectGift(101, isInit = true).
     */
    override fun onVisible() {
        val currentSelection = giftViewModel.selectedItem.value

        if (currentSelection != null &&
            currentSelection.pageId == pageId &&
            currentSelection.giftId <= 0
        ) {

            GiftManager.getGiftsOfPage(pageId)?.let { gifts ->
                if (gifts.isNotEmpty()) {

                    selectGift(gifts[0].id, isInit = true)
                }
            }
        }
    }

    /**
     * Repaints only the old and new cells. Gifts are looked up by the selection's pageId. A gift
     * missing from that list falls back to the first gift only when the selection was not itself
     * an init one, so the fallback (marked init) cannot bounce through this branch again.
     */
    override fun onGiftSelected(selectedGift: GiftPanelCurSelectedGift) {
        val gifts = GiftManager.getGiftsOfPage(selectedGift.pageId)
        if (gifts.isNullOrEmpty()) return
        val adapter = binding.recyclerView.adapter as? GiftAdapter
            ?: return
        val gift = gifts.find { it.id == selectedGift.giftId }
        if (gift == null && !selectedGift.isInit) {
            selectGift(gifts[0].id, isInit = true)
            return
        }
        // Both indexes come from adapter.items, and -1 (for example while selectedGiftId is still
        // -1) skips that cell.
        val oldIndex = adapter.items.indexOfFirst { it.id == selectedGiftId }
        val newIndex = adapter.items.indexOfFirst {
            it.id == selectedGift.giftId
        }
        if (oldIndex >= 0) {
            adapter.notifyItemChanged(oldIndex)
        }
        if (newIndex >= 0) {
            // Scrolls first so the newly highlighted cell is on screen when it rebinds.
            binding.recyclerView.scrollToPosition(newIndex)
            adapter.notifyItemChanged(newIndex)
        }
        // Recorded last so the next selection can find this cell as the old one.
        this.selectedGiftId = selectedGift.giftId
    }

    override fun observeSelectedGift() {
        super.observeSelectedGift()
        viewLifecycleScope.launch {
            // Removing first keeps a repeated observeSelectedGift call from stacking duplicate
            // observers on the same owner.
            giftViewModel.quantityLive.removeObservers(viewLifecycleOwner)
            // Quantity only changes the selected cell's "X" count tag, so only that one cell is
            // rebound.
            giftViewModel.quantityLive.observe(viewLifecycleOwner) {
                val adapter = binding.recyclerView.adapter as? GiftAdapter
                if (adapter != null) {
                    val curSelectedId = giftViewModel.selectedItem.value?.giftId ?: -1
                    val curIndex = adapter.items
                        .indexOfFirst { it.id == curSelectedId }
                    if (curIndex >= 0) {
                        adapter.notifyItemChanged(curIndex)
                    }
                }
            }

            giftViewModel.indexesLive.removeObservers(viewLifecycleOwner)
            // Maps the checked gift ids to adapter positions and passes them to refreshPositions;
            // a null set gives an empty list. Example: items with ids [5, 7, 9] and checked {7, 9}
            // give [1, 2].
            giftViewModel.indexesLive.observe(viewLifecycleOwner) {
                val adapter = binding.recyclerView.adapter as? GiftAdapter
                    ?: return@observe
                val posList = mutableListOf<Int>()
                adapter.items.forEachIndexed { index, gift ->
                    val contains = it?.contains(gift.id) ?: false
                    if (contains) {
                        posList.add(index)
                    }
                }
                adapter.refreshPositions(posList)
            }

            // Registered only on the page whose key is "fansclub".
            if (pageKey == "fansclub") {
                fanClubViewModel.fansClubLive.observe(viewLifecycleOwner) {
                    val adapter = binding.recyclerView.adapter as? GiftAdapter
                        ?: return@observe
                    val level = it?.level ?: 0

                    // Fan club gifts are rebound so each badge reflects the new level. A
                    // missing fan club counts as level 0.
                    adapter.items.forEachIndexed { index, gift ->
                        if (gift.forFansclub == true || level >= gift.fansclubLevel) {
                            adapter.notifyItemChanged(index)
                        }
                    }
                }
            }

            if (pageKey == "vip") {
                // Every cell is rebound, because any VIP badge may change colour when the user's
                // level changes.
                ProfileManager.requireInstance()
                    .vipLevelLive
                    .observe(viewLifecycleOwner) {
                        val adapter = binding.recyclerView.adapter as? GiftAdapter
                            ?: return@observe
                        for (i in adapter.items.indices) {
                            adapter.notifyItemChanged(i)
                        }
                    }
            }
        }
    }

    /**
     * Items match by id. Contents compare only name, diamond and imageUrl, so a change to other
     * fields alone (levels, label, groups) is treated as unchanged by the diff.
     */
    private class GiftDiffCallback : DiffRecyclerViewAdapter.DiffItemCallback<Gift> {
        override fun areItemsTheSame(
            oldItem: Gift,
            newItem: Gift,
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: Gift,
            newItem: Gift,
        ): Boolean {
            return oldItem.name == newItem.name &&
                    oldItem.diamond == newItem.diamond &&
                    oldItem.imageUrl == newItem.imageUrl
        }
    }

    inner class GiftAdapter(
        dataSet: MutableList<Gift> = mutableListOf(),
    ) : DiffRecyclerViewAdapter<Gift, GiftPanelItemBinding>(dataSet) {

        /**
         * Keyed by adapter position, not gift id. Holds the pulse animation of the selected cell
         * so it can be cancelled when that cell deselects or is recycled.
         */
        private val animators = mutableMapOf<Int, AnimatorSet?>()

        override val diffCallback: DiffRecyclerViewAdapter.DiffItemCallback<Gift>? = GiftDiffCallback()

        override fun bindItem(
            binding: GiftPanelItemBinding,
            data: Gift,
            position: Int,
        ) {
            binding.txtGiftName.text = data.name

            // The coin icon follows the room's forTest flag, not the gift.
            binding.ivCoin.setImageResource(
                if (viewModel.room.value?.forTest == true) DrawableIds.ic_lucky_room_coin
                else DrawableIds.ic_coin
            )

            binding.txtGiftPrice.text = data.diamond.toString()

            val giftImg = binding.giftImg
            val imageUrl = data.imageUrl
            val imageLoader = Coil.imageLoader(giftImg.context)
            // skip reloading when the view already shows this url
            if (giftImg.getTag(ViewIds.tag_ImageView_image) != imageUrl) {
                // The later target call replaces this one. Placeholder and error both show the
                // same gift placeholder.
                val request = ImageRequest.Builder(giftImg.context)
                    .data(imageUrl)
                    .target(giftImg)
                request.placeholder(Drawables.icon_gift_placeholer)
                request.error(Drawables.icon_gift_placeholer)
                request.crossfade(true)
                request.target(TaggedImageTarget(giftImg, imageUrl))
                imageLoader.enqueue(request.build())
            }

            // The avatar is shown only when the gift has a customizer and is hidden otherwise.
            data.customizer?.let {
                binding.avatar.set(it)
                binding.avatar.visibility = View.VISIBLE
            } ?: run {
                binding.avatar.visibility = View.GONE
            }

            // Badge order: the fan club level wins, then a VIP level above 0, and only then the
            // label image. Example: fansclubLevel 3 with a user level of 2 gives the gray
            // background with black text; level 3 or more gives white text.
            if (data.forFansclub == true) {
                binding.giftTag.visibility = View.GONE
                binding.tvNeedLevel.visibility = View.VISIBLE
                binding.tvNeedLevel.text = "Lv.${data.fansclubLevel}"

                val level = fanClubViewModel.fansClubLive.value?.level ?: 0
                if (level >= data.fansclubLevel) {
                    binding.tvNeedLevel.setBackgroundResource(DrawableIds.bg_giftpanel_fansclub_level)
                    binding.tvNeedLevel.setTextColor(
                        resources.getColor(ColorIds.white, null)
                    )
                } else {
                    binding.tvNeedLevel.setBackgroundResource(Drawables.bg_giftpanel_level_gray)
                    binding.tvNeedLevel.setTextColor(
                        resources.getColor(ColorIds.black, null)
                    )
                }
            } else if (data.vipLevel > 0) {
                binding.giftTag.visibility = View.GONE

                binding.tvNeedLevel.visibility = View.VISIBLE
                binding.tvNeedLevel.text = "VIP.${data.vipLevel}"

                // Reads the level from the current profile rather than the observed live value; a
                // missing profile counts as level 0.
                val vip = ProfileManager.requireInstance().getProfile()?.vipLevel ?: 0
                if (vip >= data.vipLevel) {
                    binding.tvNeedLevel.setBackgroundResource(DrawableIds.bg_giftpanel_vip_level)
                    binding.tvNeedLevel.setTextColor(
                        resources.getColor(ColorIds.white, null)
                    )
                } else {
                    binding.tvNeedLevel.setBackgroundResource(Drawables.bg_giftpanel_level_gray)
                    binding.tvNeedLevel.setTextColor(
                        resources.getColor(ColorIds.black, null)
                    )
                }
            } else {
                // Text and background are cleared because the view may be recycled from a cell
                // that showed a level badge.
                binding.tvNeedLevel.visibility = View.GONE
                binding.tvNeedLevel.text = ""
                binding.tvNeedLevel.background = null

                if (!data.labelUrl.isNullOrEmpty()) {
                    binding.giftTag.visibility = View.VISIBLE
                    val giftTag = binding.giftTag
                    val labelUrl = data.labelUrl
                    val tagLoader = Coil.imageLoader(giftTag.context)
                    if (giftTag.getTag(ViewIds.tag_ImageView_image) != labelUrl) {
                        val request = ImageRequest.Builder(giftTag.context)
                            .data(labelUrl)
                            .target(giftTag)
                        request.crossfade(true)
                        request.target(TaggedImageTarget(giftTag, labelUrl))
                        tagLoader.enqueue(request.build())
                    }
                } else {
                    binding.giftTag.visibility = View.GONE
                }
            }

            // The listener captures this bind's gift, so it is reset on every bind.
            binding.root.setOnClickListener { view ->

                onGiftClicked(data, this@RegularGiftPanelTabContentFragment, this@GiftAdapter, view)
            }

            val selectedItem = giftViewModel.selectedItem.value
            // The selection is matched by giftId alone; its pageId is not checked here.
            val isSelected = selectedItem != null && selectedItem.giftId == data.id
            binding.giftSelectedBg.visibility =
                if (isSelected) View.VISIBLE else View.GONE

            // The count tag appears only on the selected gift, and only if it has group counts.
            if (isSelected) {
                val groups = data.groupInfo
                if (!groups.isNullOrEmpty()) {
                    binding.tvCntTag.visibility = View.VISIBLE
                } else {
                    binding.tvCntTag.visibility = View.GONE
                }
            } else {
                binding.tvCntTag.visibility = View.GONE
            }

            // A pulse starts only when the position has no running animator, so repeated rebinds
            // of the selected cell do not restart it.
            if (isSelected) {
                val animator = animators[position]
                if (animator == null || !animator.isRunning) {
                    animators[position]?.cancel()

                    animators[position] = startPulseAnimation(binding.giftImg)
                }
            } else {
                animators[position]?.cancel()
                animators.remove(position)

                // Scale is reset by hand so the image returns to normal size wherever a cancelled
                // pulse stopped.
                binding.giftImg.scaleX = 1f
                binding.giftImg.scaleY = 1f
            }

            // An unset quantity shows as "X1".
            binding.tvCntTag.text = "X" + (giftViewModel.quantityLive.value ?: 1)

            val checked = giftViewModel.indexesLive.value
            val isChecked = checked != null && checked.contains(data.id)

            // Gifts whose ids are in the checked set are drawn grayscale.
            setGrayscale(binding.root, isChecked)
        }

        override fun onViewRecycled(holder: DiffRecyclerViewAdapter.BindingViewHolder<GiftPanelItemBinding>) {
            super.onViewRecycled(holder)
            // If the holder has no adapter position, this is RecyclerView.NO_POSITION (-1), and no
            // animator is stored under that key.
            val position = holder.bindingAdapterPosition

            animators[position]?.cancel()
            animators.remove(position)
        }

        /**
         * Tapping another gift selects it as a user choice. Tapping the selected gift steps its
         * quantity through the groupInfo counts. With counts [99, 10, 1], quantity 1 goes to 10,
         * then 99, then back to 1. A gift without groups always gets 1.
         */
        private fun onGiftClicked(
            gift: Gift,
            fragment: RegularGiftPanelTabContentFragment,
            adapter: GiftAdapter,
            view: View,
        ) {
            val curSelected = fragment
                .giftViewModel
                .selectedItem
                .value

            if (gift.id == curSelected?.giftId) {
                // The gift is looked up in adapter.items, so a gift missing from the list leaves
                // the quantity unchanged.
                val selectedPosGift = adapter.items.firstOrNull { it.id == gift.id }
                selectedPosGift?.let {
                    val curQty = fragment.giftViewModel.quantityLive.value ?: 0

                    val groups = it.groupInfo

                    var pickedValue = 1
                    // With no first count the threshold is 1, so any quantity of 1 or more takes
                    // the last-group branch.
                    if (!groups.isNullOrEmpty() &&
                        curQty >= (it.groupInfo?.firstOrNull()?.count ?: 1)
                    ) {
                        // reached the first group's count: cycle back to the last group
                        val lastInGroup = it.groupInfo?.lastOrNull()?.count
                        if (lastInGroup != null) {
                            pickedValue = lastInGroup
                        }
                    } else {
                        // next group count above the current quantity
                        val closestCount = it.groupInfo
                            ?.reversed()
                            ?.find { group -> group.count > curQty }
                            ?.count
                        if (closestCount != null) {
                            pickedValue = closestCount
                        }
                    }

                    fragment.giftViewModel.setQuantity(pickedValue)
                }
            } else {
                fragment.selectGift(gift.id, isInit = false)
            }
        }

        override fun createBinding(
            inflater: LayoutInflater,
            parent: ViewGroup,
            attachToParent: Boolean,
        ): GiftPanelItemBinding = GiftPanelItemBinding.inflate(inflater, parent, attachToParent)
    }

    /**
     * Builds the grid, then chooses a selection only when the shared selection belongs to this
     * page. A null selection, or one for another page, leaves nothing selected here.
     */
    private fun showGifts(gifts: List<Gift>) {
        if (gifts.isNotEmpty()) {
            binding.apply {
                empty.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE

                recyclerView.isNestedScrollingEnabled = false
                recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
                // With no item animator, notifyItemChanged rebinds cells in place without change
                // animations.
                recyclerView.itemAnimator = null

                // Four-column grid
                recyclerView.layoutManager =
                    GridLayoutManager(recyclerView.context, 4)
                recyclerView.setHasFixedSize(true)

                // A new adapter on every call drops the old items and any running pulse animators.
                val adapter = GiftAdapter()
                recyclerView.adapter = adapter

                adapter.replaceItemsWithDiff(gifts)
            }

            val curSelected = giftViewModel.selectedItem.value

            if (curSelected != null &&
                curSelected.pageId == pageId
            ) {
                //user does not "choose" anything
                if (curSelected.isInit && curSelected.giftId <= 0) {
                    // selectedGiftId is set here too, so onGiftSelected can clear this cell when
                    // the selection later moves.
                    selectGift(gifts[0].id, isInit = true)
                    selectedGiftId = gifts[0].id
                    return
                }

                // restore the current selection only once
                if (!selectionRestored) {
                    selectionRestored = true

                    val curRestoredSelected = if (curSelected.pageId == pageId) {
                        curSelected.giftId
                    } else {
                        null
                    }

                    // A restored id that is not on this page falls back to the first gift.
                    // Example: giftId 205 with page gifts [101, 102] selects 101.
                    if (curRestoredSelected != null && curRestoredSelected > 0) {

                        val findSelected = gifts.find { it.id == curRestoredSelected }
                        if (findSelected != null) {
                            // If this gift is already the selection, selectGift does nothing, but
                            // selectedGiftId is still updated below.
                            selectGift(findSelected.id, isInit = true)
                            selectedGiftId = findSelected.id
                            return
                        }
                        selectGift(gifts[0].id, isInit = true)
                        selectedGiftId = gifts[0].id
                        return
                    }

                    selectGift(gifts[0].id, isInit = true)
                    selectedGiftId = gifts[0].id
                    return
                }
            }
        } else {
            showEmpty()
        }
    }

    /**
     * Does nothing when the same gift, page and pageKey are already selected. Otherwise it
     * publishes a new selection through giftViewModel. isInit marks automatic picks; clicks pass
     * false.
     */
    private fun selectGift(
        giftId: Int,
        isInit: Boolean,
    ) {
        val curSelected = giftViewModel.selectedItem.value

        if (curSelected != null &&
            curSelected.giftId == giftId &&
            curSelected.pageId == pageId &&
            curSelected.pageKey == pageKey
        ) {
            //already at the selected position, do nothing
            return
        }

        giftViewModel.selectItem(
            requireContext(),
            GiftPanelCurSelectedGift(
                giftId = giftId,
                pageId = pageId,
                pageKey = pageKey,
                isInit = isInit,
            ),
        )
    }
}
