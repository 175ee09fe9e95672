/*
 * Shows the backpack tab of the live-room gift panel. Each time the tab becomes visible it fetches
 * the owned props from the server and lays them out in a four-column grid. It keeps the panel-wide
 * selection in giftViewModel.selectedItem pointing at a prop that still exists on this page.
 * initProps loads the list and may auto-select its first entry, and dispatchSelectGift is the one
 * path that pushes a selection into the view model. onGiftSelected repaints the affected rows, and
 * stock events either patch counts in place or drop props that ran out and move the selection.
 */
package com.dormelor.app.live.room.giftpanel

import android.animation.AnimatorSet
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.load
import com.dormelor.app.data.model.Prop
import app.common.DiffRecyclerViewAdapter
import app.common.Logger
import app.common.TaggedImageTarget
import app.common.safeApiCall
import app.binding.GiftBackpackItemBinding
import gift.GiftPanelCurSelectedGift
import kotlinx.coroutines.launch
import com.dormelor.app.data.api.ApiClient
import app.res.Drawables
import app.res.StringIds
import app.res.ViewIds
import com.dormelor.app.data.model.isSuccess
import com.dormelor.app.data.model.data

class BackpackGiftPanelTabContentFragment : BaseGiftPanelTabContentFragment() {

    companion object {
        /**
         * Puts the given pageId and the fixed pageKey "knapsack" into the arguments bundle before
         * the fragment is returned.
         */
        fun newInstance(pageId: Int): BackpackGiftPanelTabContentFragment {
            return BackpackGiftPanelTabContentFragment().apply {
                val args = Bundle()
                args.putInt("pageId", pageId)
                args.putString("pageKey", "knapsack")
                arguments = args
            }
        }
    }

    /**
     * Id of the prop last marked selected, used by onGiftSelected to find the row to un-highlight;
     * null means no row is remembered.
     */
    private var selectedPropKey: String? = null
    /**
     * Becomes true after the first auto-selection; from then on initProps auto-selects only when
     * the current selection belongs to this page.
     */
    private var autoSelected: Boolean = false

    override fun initContent() {

    }

    override fun onVisible() {
        initProps()
    }

    /**
     * Repaints only the old and new rows, found by id lookup; an id missing from the list gives -1
     * and is skipped. For example, moving from a prop at index 0 to one at index 3 notifies
     * positions 0 and 3, and bindItem re-reads the selection from the view model.
     */
    override fun onGiftSelected(selectedGift: GiftPanelCurSelectedGift) {
        val adapter = binding.recyclerView.adapter as? PropGiftAdapter ?: return
        val oldPos = selectedPropKey?.let { key ->
            adapter.items.indexOfFirst { it.id == key}
        } ?: -1
        val newPos = adapter.items.indexOfFirst { it.id == selectedGift.propId }
        if (oldPos >= 0) {
            adapter.notifyItemChanged(oldPos)
        }
        if (newPos >= 0) {
            adapter.notifyItemChanged(newPos)
        }
        selectedPropKey = selectedGift.propId
    }

    override fun observeSelectedGift() {
        super.observeSelectedGift()
        viewLifecycleScope.launch() {
            // Removes the quantityLive and indexesLive observers tied to viewLifecycleOwner, so
            // this tab does not follow those streams.
            giftViewModel.quantityLive.removeObservers(viewLifecycleOwner)
            giftViewModel.indexesLive.removeObservers(viewLifecycleOwner)
        }


        viewLifecycleScope.launch {
            giftViewModel.propStockEvents.collect { (propId, update) ->
                val adapter = binding.recyclerView.adapter as? PropGiftAdapter ?: return@collect
                // 库存变化时同步对应道具的数量和过期时间
                val updatedPositions = mutableListOf<Int>()
                // Changes the Prop objects held by the adapter in place and records their
                // positions, so they can be repainted directly when the count stays above zero.
                adapter.items.forEachIndexed { index, prop ->
                    if (prop.id == propId) {
                        prop.count = update.count
                        prop.expireAt = update.expireAt
                        updatedPositions.add(index)
                    }
                }
                // When a prop runs out, every prop with a count of zero or less is dropped, not
                // only this one. If the selection on this page was that prop, the first remaining
                // prop is selected instead; if nothing remains, the selection is cleared with
                // giftId 0 and an empty propId.
                if (update.count <= 0) {
                    val updatedProps = adapter.items.filter { it.count > 0 }
                    adapter.replaceItemsWithDiff(updatedProps)
                    if (adapter.items.isNotEmpty() && giftViewModel.selectedItem.value != null && giftViewModel.selectedItem.value!!.pageId == pageId) {
                        if (giftViewModel.selectedItem.value?.propId == propId) {
                            val first = adapter.items[0]
                            dispatchSelectGift(first.gift?.id ?: 0,first.id,false)
                        }
                    } else if (adapter.items.isEmpty() && giftViewModel.selectedItem.value != null && giftViewModel.selectedItem.value!!.pageId == pageId) {
                        dispatchSelectGift(0,"",false)
                    }
                } else {
                    updatedPositions.forEach { position ->
                        adapter.notifyItemChanged(position)
                    }
                }
            }
        }
    }

    private fun initProps() {
        Logger.d("BaseGiftPanelTabContentFragment", "initProps 刷新背包礼物UI")
        viewLifecycleScope.launch {
            // On failure the else branch passes the server message to handleResp, which shows it
            // as a toast.
            val blindRes = safeApiCall { ApiClient.service.propGiftList() }
            when {
                blindRes.isSuccess() -> {
                    // The view may have been destroyed while the request was suspended, so the
                    // result is dropped when there is no binding.
                    if (!hasBinding) return@launch
                    val propList = blindRes.data()

                    // The view model receives the full list, or an empty one when the server sends
                    // null.
                    giftViewModel.setProps(propList.list ?: mutableListOf<Prop>())

                    if (!propList.list.isNullOrEmpty()) {
                        val useProp = propList.list[0]
                        // 当前选中项属于本页，或尚未自动选中过时，默认选中第一个道具
                        if ((giftViewModel.selectedItem.value != null && giftViewModel.selectedItem.value!!.pageId == pageId) || !autoSelected) {
                            autoSelected = true
                            dispatchSelectGift(useProp.gift?.id ?: 0,useProp.id, true)
                            selectedPropKey = useProp.id
                        }
                        val binding = this@BackpackGiftPanelTabContentFragment.binding
                        binding.empty.visibility = View.GONE
                        binding.recyclerView.visibility = View.VISIBLE
                        // With no item animator, the notifyItemChanged calls used for selection
                        // and stock updates redraw rows without a change animation.
                        binding.recyclerView.itemAnimator = null
                        binding.recyclerView.layoutManager =
                            GridLayoutManager(binding.recyclerView.context, 4)
                        binding.recyclerView.setHasFixedSize(true)
                        // A new adapter is built on each load, so the highlight comes from the
                        // view model rather than from older adapter state.
                        val adapter = PropGiftAdapter()
                        binding.recyclerView.adapter = adapter
                        adapter.replaceItemsWithDiff(propList.list)
                    } else {
                        // With no props the empty view is shown, and the selection is cleared only
                        // if it points at this page.
                        showEmpty()
                        if (giftViewModel.selectedItem.value != null && giftViewModel.selectedItem.value!!.pageId == pageId) {
                            dispatchSelectGift(0,"", true)
                            selectedPropKey = null
                        }
                    }
                }

                else -> blindRes.handleResp { msg ->
                    showToast(msg)
                }
            }
        }
    }

    private fun dispatchSelectGift(giftId: Int, propId: String, isAutoSelect: Boolean) {
        // Returns early when the same giftId, propId and pageId are already selected. For example,
        // tapping the highlighted prop again sends nothing to the view model.
        if (giftViewModel.selectedItem.value != null && giftViewModel.selectedItem.value!!.giftId == giftId && giftViewModel.selectedItem.value!!.propId == propId && giftViewModel.selectedItem.value!!.pageId == pageId) return
        giftViewModel.selectItem(
            requireContext(),
            GiftPanelCurSelectedGift(
                giftId = giftId,
                propId = propId,
                pageId = pageId,
                pageKey = pageKey,
                isInit = isAutoSelect
            )
        )
    }

    inner class PropGiftAdapter(
        dataSet: MutableList<Prop> = mutableListOf()
    ) : DiffRecyclerViewAdapter<Prop, GiftBackpackItemBinding>(dataSet) {

        private var selectedPosition = RecyclerView.NO_POSITION
        /**
         * Running pulse animators are keyed by adapter position; animatorViews maps the same
         * position to the row's root view so onViewRecycled can find the key from a holder.
         */
        private val animators = mutableMapOf<Int, AnimatorSet>()
        private val animatorViews = mutableMapOf<Int, View>()
        override val diffCallback: DiffItemCallback<Prop>? = object : DiffItemCallback<Prop> {

            override fun areItemsTheSame(oldItem: Prop, newItem: Prop): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Prop, newItem: Prop): Boolean {
                // iconUrl is not compared, so a change of icon alone does not count as a content
                // change in the diff.
                return oldItem.count == newItem.count &&
                        oldItem.expireAt == newItem.expireAt &&
                        oldItem.name == newItem.name &&
                        oldItem.diamond == newItem.diamond
            }
        }


        override fun createBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            attachToParent: Boolean
        ): GiftBackpackItemBinding {
            return GiftBackpackItemBinding.inflate(layoutInflater, parent, attachToParent)
        }

        override fun bindItem(
            binding: GiftBackpackItemBinding,
            data: Prop,
            position: Int
        ) {
            binding.giftName.text = data.name
            binding.giftPrice.text = data.diamond.toString()
            binding.giftCount.text = data.count.toString()

            binding.giftExpire.text = formatExpireTime(data.expireAt)
            val imageView = binding.giftImage
            val url = data.iconUrl
            val imageLoader = imageView.context.imageLoader
            // 图片地址未变时不重复加载
            if (imageView.getTag(ViewIds.tag_ImageView_image) != url) {
                imageView.load(url, imageLoader) {
                    placeholder(Drawables.icon_gift_placeholer)
                    error(Drawables.icon_gift_placeholer)
                    crossfade(true)
                    target(TaggedImageTarget(imageView, url))
                }
            }

            binding.root.setOnClickListener {
                dispatchSelectGift(data.gift?.id ?: 0, data.id, false)
            }

            // Selection is read from the view model, not from selectedPropKey, so every bind
            // follows the panel-wide state.
            val isSelected = giftViewModel.selectedItem.value?.propId == data.id
            binding.giftSelectedBackground.visibility = if (isSelected) View.VISIBLE else View.GONE
            if (isSelected) {
                // An animator that is already running is kept, so rebinding the selected row does
                // not restart its pulse.
                if (animators[position]?.isRunning == true) return
                animators[position]?.cancel()
                animators[position] =
                    this@BackpackGiftPanelTabContentFragment.startPulseAnimation(binding.giftImage)
                animatorViews[position] = binding.root
            } else {
                animators[position]?.cancel()
                animators.remove(position)
                // Resets the scale, because a cancelled pulse can leave the icon enlarged on a
                // reused view.
                binding.giftImage.scaleX = 1f
                binding.giftImage.scaleY = 1f
            }
        }

        /**
         * Treats expireAt as seconds since the epoch and uses integer division. For example, 90000
         * seconds left shows 1 day and 7200 shows 2 hours; less than 3600, or an expiry already
         * past, shows the about-to-expire text.
         */
        private fun formatExpireTime(expireAt: Long): String {
            val nowSec = System.currentTimeMillis() / 1000
            val remainSec = expireAt - nowSec
            return when {
                remainSec >= 86400 -> resources.getString(StringIds.prop_gift_expire_day, remainSec / 86400 )
                remainSec in 3600..86399 -> resources.getString(StringIds.prop_gift_expire_hour, remainSec / 3600)
                else -> resources.getString(StringIds.prop_gift_expire_about_to)
            }
        }

        override fun onViewRecycled(holder: BindingViewHolder<GiftBackpackItemBinding>) {
            super.onViewRecycled(holder)
            // Finds the animator's position by matching the recycled view by identity, because the
            // holder's position may already have changed. It falls back to bindingAdapterPosition
            // when no view matches.
            val key = animatorViews.entries.firstOrNull { it.value === holder.itemView }?.key
                ?: holder.bindingAdapterPosition
            animators[key]?.cancel()
            animators.remove(key)
            animatorViews.remove(key)
        }
    }
}
