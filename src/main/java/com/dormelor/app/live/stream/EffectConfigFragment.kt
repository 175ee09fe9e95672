/*
 * Shows a bottom sheet for picking a sticker effect and applies each pick at once through
 * RtcEffectHelper. onViewCreated builds ConfigItem rows from the non-premium stickers, marking the
 * sticker that RtcEffectHelper currently reports as selected. The first row becomes the separate
 * "none" button, and the remaining rows go into a five-column grid run by ConfigAdapter. A tap on
 * a grid row moves the single selection to that row and applies its sticker. The none button
 * applies the first row's option and clears every grid selection, so the adapter's selected flags
 * and the applied sticker stay in step.
 */
package com.dormelor.app.live.stream

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.GridLayoutManager
import coil.Coil
import coil.request.ImageRequest
import com.dormelor.app.base.BindingBottomSheetFragment2
import app.common.DiffRecyclerViewAdapter
import app.common.Logger2
import app.binding.LiveStreamStickerItemBinding
import app.binding.PartFragmentLiveStreamStartStickerBinding
import effect.EffectCatalog
import effect.EffectConfig
import effect2.RtcEffectHelper
import app.notify.NoChangeItemAnimator
import app.res.Drawables
import app.res.StringIds

class EffectConfigFragment : BindingBottomSheetFragment2<PartFragmentLiveStreamStartStickerBinding>() {
    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean)
      = PartFragmentLiveStreamStartStickerBinding.inflate(layoutInflater, container, attachToParent)

  companion object {
    fun create() = EffectConfigFragment()

    fun onRootClick(view: View) {
    }

    // Applies the first catalog row's option and then unmarks every grid row, because that option
    // lives outside the adapter's list.
    fun onConfirmClick(item: ConfigItem, adp: ConfigAdapter, view: View) {
      RtcEffectHelper.addSticker(item.option)
      adp.clearSelection()
    }
  }

    /**
     * selected is changed in place by the adapter, so a row's state is read from this object on
     * each rebind.
     */
    data class ConfigItem(var selected: Boolean, val option: EffectConfig)

    inner class ConfigAdapter : DiffRecyclerViewAdapter<ConfigItem, LiveStreamStickerItemBinding>() {
        override fun createBinding(
            layoutInflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean
        ) = LiveStreamStickerItemBinding.inflate(layoutInflater, container, attachToParent)

        override fun bindItem(binding: LiveStreamStickerItemBinding, data: ConfigItem, position: Int) {
            binding.text.setText(data.option.titleRes)
            if (data.option.iconPath == null) {
                binding.icon.setImageResource(Drawables.icon_beauty_none)
            } else {
                val icon = binding.icon
                val uri = Uri.parse(data.option.iconPath)
                Coil.imageLoader(icon.context).enqueue(
                    ImageRequest.Builder(icon.context).data(uri).target(icon).build()
                )
            }
            binding.iconSelected.isInvisible = !data.selected
            binding.root.setOnClickListener { onItemClick(data, this@EffectConfigFragment, position, it) }
        }

        /**
         * position indexes the adapter's own list, which excludes the none row. Only rows whose
         * state flips are redrawn: moving the selection from 0 to 2 notifies rows 0 and 2 and
         * leaves the others alone.
         */
        fun onItemClick(data: ConfigItem, f: EffectConfigFragment, position: Int, view: View) {
            items.forEachIndexed { i, it ->
                val selected = i == position
                if (it.selected == selected)
                    return@forEachIndexed
                it.selected = selected
                notifyItemChanged(i)
            }
            Logger2.info("LiveStreamStartFragment", "onBindViewHolder data=${data.option.name} selected=${data.selected}")
            RtcEffectHelper.addSticker(data.option)
            // Only this one sticker key also shows a notice toast after it is applied.
            if (data.option.key == "xunibeijing_7143850356609728549") {
                f.toastStringRes(StringIds.live_stream_sticker_set_notice)
            }
        }

        /**
         * Redraws only the rows that were selected, so when nothing is selected no row is
         * notified.
         */
        fun clearSelection() {
            items.forEachIndexed { i, it ->
                if (it.selected) {
                    it.selected = false
                    notifyItemChanged(i)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //init list
        val initItems = EffectCatalog.STICKERS.filter { !it.isPremium }
        var items: MutableList<EffectConfigFragment.ConfigItem> = ArrayList()
        for (it in initItems) {
            // The sticker RtcEffectHelper currently reports decides both selection and intensity.
            // If its key matches with value 0.8, that row gets 0.8 for both toParams arguments and
            // selected = true, while every other row gets 0.5f and selected = false.
            val default = RtcEffectHelper.getEffectConfigs().sticker
            val intensity = if (default.key == it.key) default.value else 0.5f
            items.add(EffectConfigFragment.ConfigItem(default.key == it.key, with(EffectCatalog) { it.toParams(intensity, intensity) }))
        }
        // The first row is marked selected after the loop, whatever the current sticker is.
        items.first().selected = true

        binding.root.setOnClickListener { onRootClick(it) }
        val adapter = ConfigAdapter()
        // The first item is the "none" option, shown as a separate button
        val listItems: MutableList<EffectConfigFragment.ConfigItem> = items.subList(1, items.size)
        adapter.replaceItemsWithDiff(listItems)

        // items.first() is still the full list's first row, which is not in the adapter, so this
        // handler reaches it directly.
        binding.btnSetNone.setOnClickListener { onConfirmClick(items.first(), adapter, it) }

        binding.recyclerView.itemAnimator = NoChangeItemAnimator()
        binding.recyclerView.layoutManager = GridLayoutManager(context, 5)
        binding.recyclerView.adapter = adapter
    }
}
