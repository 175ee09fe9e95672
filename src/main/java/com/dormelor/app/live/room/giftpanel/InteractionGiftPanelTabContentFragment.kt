/*
 * Shows the interaction gifts of a gift panel page as a four-column grid and keeps the grid's
 * highlight in step with the selection held by giftViewModel. Each time the page becomes visible,
 * loadInteractions fetches the list for the room's user, hands the full list to giftViewModel,
 * shows only displayed items whose key is in featuredTypes, and may select the first one through
 * selectGift. Cell clicks also go through selectGift, which calls giftViewModel.selectItem unless
 * this page already holds the same gift. onGiftSelected then redraws the old and new cells. An
 * item is identified by its key, except that "blindBox" and "sticker" items also compare
 * blindBoxId or stickerGiftId.
 */
package com.dormelor.app.live.room.giftpanel

import android.animation.AnimatorSet
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import coil.Coil
import coil.request.ImageRequest
import com.dormelor.app.data.model.GiftInteraction
import com.dormelor.app.data.model.GiftInteractionResp
import com.dormelor.app.data.model.Resp
import app.common.DiffRecyclerViewAdapter
import app.common.Logger2
import app.common.TaggedImageTarget
import app.common.safeApiCall
import app.binding.GiftPanelItemBinding
import gift.GiftPanelCurSelectedGift
import kotlinx.coroutines.launch
import com.dormelor.app.data.api.ApiClient
import app.res.DrawableIds
import app.res.Drawables
import app.res.ViewIds
import com.dormelor.app.data.model.isSuccess
import com.dormelor.app.data.model.data

class InteractionGiftPanelTabContentFragment : BaseGiftPanelTabContentFragment() {
    /**
     * These three fields record the last selection this page handled. onGiftSelected uses them to
     * find the cell that must lose its highlight.
     */
    private var selectedType: String? = null
    private var selectedBlindBoxId: Int? = null
    private var selectedStickerId: Int? = null

    companion object {
        /**
         * The pageKey is always "ability". Only pageId differs between instances.
         */
        fun newInstance(pageId: Int): InteractionGiftPanelTabContentFragment {
            val fragment = InteractionGiftPanelTabContentFragment()
            val args = Bundle().apply {
                putInt("pageId", pageId)
                putString("pageKey", "ability")
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stays false until the first successful load with items to show. Before that, the first item
     * is selected no matter which page holds the selection. After that, it is selected only when
     * this page already holds the selection.
     */
    private var initialized = false
    private val featuredTypes: List<String> = listOf("rocket", "redpacket2", "blindBox", "sticker")

    /**
     * Nothing is built here. The grid and its adapter are created on every load in
     * loadInteractions.
     */
    override fun initContent() {
    }

    /**
     * Reloads every time the page is shown, so each visit fetches the list and installs a fresh
     * adapter.
     */
    override fun onVisible() {
        loadInteractions()
    }

    /**
     * The old index must be found from the stored fields before they are overwritten below. For
     * example, with stored "blindBox"/7 and a new "sticker"/2 selection, both matching cells are
     * redrawn. indexOfFirst gives -1 for a gift not in the grid.
     */
    override fun onGiftSelected(selectedGift: GiftPanelCurSelectedGift) {
        val adapter = binding.recyclerView.adapter as? GiftAdapter ?: return
        val selectedIndex = if (selectedType == "blindBox" && selectedBlindBoxId != null) {
            adapter.items.indexOfFirst { it.key == selectedType && it.blindBoxId == selectedBlindBoxId }
        } else if (selectedType == "sticker" && selectedStickerId != null) {
            adapter.items.indexOfFirst { it.key == selectedType && it.stickerGiftId == selectedStickerId }
        } else {
            // With no stored type, or a blindBox/sticker type whose id is null, the lookup matches
            // on key alone, or gives -1 when the type is null.
            selectedType?.let { type -> adapter.items.indexOfFirst { it.key == type } } ?: -1
        }
        val newSelectedGift = selectedGift.interactionGift
        val newSelectedType = newSelectedGift?.key
        val newSelectedBlindBoxId = newSelectedGift?.blindBoxId
        val newSelectedStickerId = newSelectedGift?.stickerGiftId
        val newSelectedIndex = if (newSelectedType == "blindBox" && newSelectedBlindBoxId != null) {
            adapter.items.indexOfFirst { it.key == newSelectedType && it.blindBoxId == newSelectedBlindBoxId }
        } else if (newSelectedType == "sticker" && newSelectedStickerId != null) {
            adapter.items.indexOfFirst { it.key == newSelectedType && it.stickerGiftId == newSelectedStickerId }
        } else {
            newSelectedType?.let { type -> adapter.items.indexOfFirst { it.key == type } } ?: -1
        }
        // Cells at -1 are skipped. If old and new match the same cell, it is notified twice.
        if (selectedIndex >= 0) adapter.notifyItemChanged(selectedIndex)
        if (newSelectedIndex >= 0) adapter.notifyItemChanged(newSelectedIndex)
        selectedType = newSelectedType
        selectedBlindBoxId = newSelectedBlindBoxId
        selectedStickerId = newSelectedStickerId
    }

    override fun observeSelectedGift() {
        super.observeSelectedGift()
        // Quantity and index changes are not relevant for interaction gifts
        viewLifecycleScope.launch {
            // Runs in a launched coroutine, after super.observeSelectedGift() has returned. It
            // drops every observer this view lifecycle owner holds on these two LiveData.
            giftViewModel.quantityLive.removeObservers(viewLifecycleOwner)
            giftViewModel.indexesLive.removeObservers(viewLifecycleOwner)
        }
    }

    private fun loadInteractions() {
        Logger2.info(
            "BaseGiftPanelTabContentFragment",
            "initInteractions 刷新互动礼物UI"
        )
        viewLifecycleScope.launch {
            // If the room or its user is missing, the request is sent with an empty id.
            val userId = viewModel.room.value?.user?.userId
            val resp: Resp<GiftInteractionResp> =
                safeApiCall { ApiClient.service.giftInteractionList(userId.orEmpty()) }
            if (resp.isSuccess()) {
                // The view may have been destroyed while the request ran. In that case the result
                // is dropped, and the view model is not updated either.
                if (!hasBinding) return@launch
                val gifts = resp.data()
                // The view model receives the unfiltered list, including hidden and non-featured
                // items.
                giftViewModel.setInteractionGifts(gifts.list)
                val infos = gifts.list
                // A null list gives null here, which leads to the empty branch.
                val displayTabs = infos?.filter { it.display && it.key in featuredTypes }
                if (!displayTabs.isNullOrEmpty()) {
                    val defaultSelectedItem = displayTabs[0]
                    val selectedItem = giftViewModel.selectedItem.value
                    // This only selects the default. The grid below is rebuilt whether or not the
                    // condition holds.
                    if (selectedItem?.pageId == pageId || !initialized) {
                        initialized = true
                        selectGift(
                            0,
                            defaultSelectedItem
                        )
                        // The fields are set directly because selectGift can return early without
                        // a selection change. This keeps the old-index lookup pointing at the
                        // default item.
                        selectedType = defaultSelectedItem.key
                        selectedBlindBoxId = defaultSelectedItem.blindBoxId
                        selectedStickerId = defaultSelectedItem.stickerGiftId
                    }
                    binding.empty.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                    // With no item animator, highlight changes redraw at once without change
                    // animations.
                    binding.recyclerView.itemAnimator = null
                    binding.recyclerView.layoutManager = GridLayoutManager(
                        binding.recyclerView.context, 4
                    )
                    binding.recyclerView.setHasFixedSize(true)
                    // Every load builds a new adapter that starts empty, so replaceItemsWithDiff
                    // fills it from nothing.
                    val adapter = GiftAdapter().also {
                        binding.recyclerView.adapter = it
                    }
                    adapter.replaceItemsWithDiff(displayTabs)
                } else {
                    // The selection is cleared only if it belongs to this page, so a gift chosen
                    // on another page survives an empty list here.
                    showEmpty()
                    val selectedItem = giftViewModel.selectedItem.value
                    if (selectedItem?.pageId == pageId) {
                        selectGift(0, null)
                        selectedType = null
                        selectedBlindBoxId = null
                        selectedStickerId = null
                    }
                }
            } else {
                resp.handleResp { showToast(it) }
            }
        }
    }

    /**
     * Forwards the gift to giftViewModel.selectItem unless this page already holds an equal gift.
     * If the current selection is "rocket" and the new gift is "rocket", it returns. If the
     * current selection is "blindBox" with id 3 and the new one is "blindBox" with id 5, it
     * forwards. Any change of page or key always forwards.
     */
    private fun selectGift(
        position: Int,
        gift: GiftInteraction?,
        updateIndexes: Boolean = true
    ) {
        val currentSelected = giftViewModel.selectedItem.value
        val currentType = currentSelected?.interactionGift?.key
        val newType = gift?.key
        if (currentSelected?.pageId == pageId && (currentType == newType || (currentType == null && newType == null))) {
            if (currentType == "blindBox" && newType == "blindBox") {
                if (currentSelected.interactionGift?.blindBoxId == gift?.blindBoxId) return
            } else if (currentType == "sticker" && newType == "sticker") {
                if (currentSelected.interactionGift?.stickerGiftId == gift?.stickerGiftId) return
            } else {
                return
            }
        }
        // The position is always 0 from both callers here. updateIndexes becomes isInit: true from
        // a load, false from a click.
        giftViewModel.selectItem(
            requireContext(),
            GiftPanelCurSelectedGift(
                position,
                pageId = pageId,
                pageKey = pageKey,
                isInit = updateIndexes,
                interactionGift = gift
            )
        )
    }

    inner class GiftAdapter(dataSet: List<GiftInteraction> = ArrayList()) :
        DiffRecyclerViewAdapter<GiftInteraction, GiftPanelItemBinding>(dataSet.toMutableList()) {
        inner class GiftDiffCallback : DiffRecyclerViewAdapter.DiffItemCallback<GiftInteraction> {
            /**
             * This decides identity for the diff. Two "blindBox" items with different blindBoxId
             * are different rows, while two "rocket" items are the same row whatever else differs.
             */
            override fun areItemsTheSame(
                oldItem: GiftInteraction,
                newItem: GiftInteraction
            ): Boolean {
                return if (oldItem.key == "blindBox" && newItem.key == "blindBox") {
                    oldItem.blindBoxId == newItem.blindBoxId
                } else if (oldItem.key == "sticker" && newItem.key == "sticker") {
                    oldItem.stickerGiftId == newItem.stickerGiftId
                } else {
                    oldItem.key == newItem.key
                }
            }

            /**
             * Only these four fields trigger a rebind. A change in labelUrl or display alone does
             * not redraw the cell.
             */
            override fun areContentsTheSame(
                oldItem: GiftInteraction,
                newItem: GiftInteraction
            ): Boolean =
                oldItem.name == newItem.name &&
                    oldItem.diamond == newItem.diamond &&
                    oldItem.imageUrl == newItem.imageUrl &&
                    oldItem.desc == newItem.desc
        }

        /**
         * Holds the running pulse animation per adapter position, so a rebind can tell whether the
         * selected cell is already pulsing.
         */
        private val animatorsByPosition = mutableMapOf<Int, AnimatorSet>()

        override val diffCallback: DiffRecyclerViewAdapter.DiffItemCallback<GiftInteraction>? = GiftDiffCallback()


        override fun onViewRecycled(holder: DiffRecyclerViewAdapter.BindingViewHolder<GiftPanelItemBinding>) {
            super.onViewRecycled(holder)
            // Cancels and forgets the pulse stored under the holder's current position before the
            // view is reused.
            animatorsByPosition[holder.bindingAdapterPosition]?.cancel()
            animatorsByPosition.remove(holder.bindingAdapterPosition)
        }

        override fun createBinding(
            inflater: LayoutInflater,
            container: ViewGroup,
            attachToRoot: Boolean
        ): GiftPanelItemBinding =
            GiftPanelItemBinding.inflate(inflater, container, attachToRoot)

        override fun bindItem(
            binding: GiftPanelItemBinding,
            item: GiftInteraction,
            position: Int
        ) {
            binding.txtGiftName.setText(item.name)
            // The coin icon depends on the room's forTest flag and is set on every bind, even when
            // it is then hidden.
            binding.ivCoin.setImageResource(if (viewModel.room.value?.forTest == true) DrawableIds.ic_lucky_room_coin else DrawableIds.ic_coin)
            // A positive diamond shows the price with a coin. Zero or less shows desc as text and
            // hides the coin.
            if (item.diamond > 0) {
                binding.txtGiftPrice.text = item.diamond.toString()
                binding.ivCoin.visibility = View.VISIBLE
            } else {
                binding.txtGiftPrice.text = item.desc.toString()
                binding.ivCoin.visibility = View.GONE
            }
            val giftImg = binding.giftImg
            val imageUrl = item.imageUrl
            val imageLoader = Coil.imageLoader(giftImg.context)
            // Skip reloading when the view already shows this url
            if (giftImg.getTag(ViewIds.tag_ImageView_image) != imageUrl) {
                val request = ImageRequest.Builder(giftImg.context)
                    .data(imageUrl)
                    .target(giftImg)
                    .placeholder(Drawables.icon_gift_placeholer)
                    .error(Drawables.icon_gift_placeholer)
                    .crossfade(true)
                    .target(TaggedImageTarget(giftImg, imageUrl))
                    .build()
                imageLoader.enqueue(request)
            }
            // The label image is loaded only when a labelUrl exists. Otherwise the tag view is
            // hidden.
            if (item.labelUrl.isNullOrEmpty()) {
                binding.giftTag.visibility = View.GONE
            } else {
                binding.giftTag.visibility = View.VISIBLE
                val giftTag = binding.giftTag
                val labelUrl = item.labelUrl
                val tagImageLoader = Coil.imageLoader(giftTag.context)
                // As with the gift image, the request is skipped when the stored tag already
                // equals this url.
                if (giftTag.getTag(ViewIds.tag_ImageView_image) != labelUrl) {
                    val request = ImageRequest.Builder(giftTag.context)
                        .data(labelUrl)
                        .target(giftTag)
                        .crossfade(true)
                        .target(TaggedImageTarget(giftTag, labelUrl))
                        .build()
                    tagImageLoader.enqueue(request)
                }
            }
            binding.root.setOnClickListener {
                // A click passes false, so the selection reaches the view model with isInit false.
                selectGift(0, item, false)
            }
            val currentSelectedGift =
                giftViewModel.selectedItem.value?.interactionGift
            // The highlight follows the view model's current selection rather than this fragment's
            // fields. It uses the same key/blindBoxId/stickerGiftId rule as the diff callback.
            val shouldSelect =
                if (currentSelectedGift?.key == "blindBox" && item.key == "blindBox") {
                    currentSelectedGift?.blindBoxId == item.blindBoxId
                } else if (currentSelectedGift?.key == "sticker" && item.key == "sticker") {
                    currentSelectedGift?.stickerGiftId == item.stickerGiftId
                } else {
                    currentSelectedGift?.key == item.key
                }
            binding.giftSelectedBg.isVisible = shouldSelect
            if (shouldSelect) {
                // A pulse that is still running is left alone, so rebinding the selected cell does
                // not restart it. A finished one is replaced.
                if (animatorsByPosition[position]?.isRunning != true) {
                    animatorsByPosition[position]?.cancel()
                    animatorsByPosition[position] = startPulseAnimation(binding.giftImg)
                }
            } else {
                animatorsByPosition[position]?.cancel()
                animatorsByPosition.remove(position)
                // Scale is reset because a cancelled pulse may leave the image scaled, and a
                // reused view would keep that size.
                binding.giftImg.scaleX = 1f
                binding.giftImg.scaleY = 1f
            }
        }
    }
}
