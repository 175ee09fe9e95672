/*
 * Shows a bottom sheet for tuning live-stream effects: a tab bar picks one of four lazily built
 * option lists, a horizontal RecyclerView shows it through OptionAdapter, and one or two seek bars
 * edit the chosen option's value. Every change, whether from a tap, a seek bar or a reset, ends in
 * applyOption, which passes the EffectConfig to RtcEffectHelper.updateEffect. The lists hold the
 * EffectConfig elements found in RtcEffectHelper.getEffectConfigs() and change their flags and
 * values in place, so choices last across tab switches for the fragment's lifetime. Binding or
 * tapping a selected row drives the seek bar panel, and the close bar does not dismiss while the
 * second bar's title is shown.
 */
package com.dormelor.app.live.stream

import coil.request.ImageRequest
import coil.Coil
import coil.transform.CircleCropTransformation
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.widget.SeekBar
import app.binding.StartBeautyItemBinding
import app.binding.StreamStartBeautyBinding
import app.common.DiffRecyclerViewAdapter
import app.common.Logger2
import app.common.setTextColorRes
import app.notify.NoChangeItemAnimator
import app.res.ColorIds
import app.res.DimenIds
import app.res.Drawables
import app.res.StringIds
import app.ui.sheet.DialogUtils
import effect.BaixiMakeupEffect
import effect.CweiMakeupEffect
import effect.EffectCatalog
import effect.EffectConfig
import effect.FilterEffect
import effect2.RtcEffectHelper
import app.common.dpToPx
import app.decoration.SpaceItemDecoration

class BeautyConfigFragment : BindingBottomSheetFragment2<StreamStartBeautyBinding>() {
    /**
     * Pairs an option with its row's selection flag; selected is a var because selectItem,
     * onItemSelected and the seek bar listener flip it in place, and as a data class its equality
     * includes that flag.
     */
    data class ConfigItem(var selected: Boolean, val option: EffectConfig)

    /**
     * Built by buildBeautyItems on first access and kept for the fragment's lifetime; tab 0 and
     * its reset reuse this same instance, so edited values stay.
     */
    private val beautyItems: List<ConfigItem> by lazy {
        buildBeautyItems()
    }
    /**
     * Filled by buildMakeupItems from ADJUST_ITEMS and paletteConfigs; shown on tab 1, which also
     * offers reset.
     */
    private val makeupItems: List<ConfigItem> by lazy {
        buildMakeupItems()
    }
    /**
     * Filled by buildFilterItems from basicStickers and styledMakeupConfigs; shown on tab 2, and
     * onItemSelected zeroes the entries flagged selected here.
     */
    private val filterItems: List<ConfigItem> by lazy {
        buildFilterItems()
    }
    /**
     * Filled by buildReshapeItems from FILTERS and filterConfigs; shown on tab 3, and picking a
     * CweiMakeupEffect or BaixiMakeupEffect option moves its selection back to the first entry.
     */
    private val reshapeItems: List<ConfigItem> by lazy {
        buildReshapeItems()
    }

    /**
     * Inner so its rows can call the fragment's seek bar and applyOption methods; one instance
     * serves all four tabs by swapping its item list.
     */
    inner class OptionAdapter :
        DiffRecyclerViewAdapter<ConfigItem, StartBeautyItemBinding>() {
        @SuppressLint("NotifyDataSetChanged")
        fun selectItem(position: Int) {
            for ((i, item) in items.withIndex()) {
                val isSelected = i == position
                if (isSelected) {
                    onItemSelected(item)
                }
                if (item.selected == isSelected) {
                    continue
                }
                item.selected = isSelected
                notifyItemChanged(i)
            }
        }

        override fun createBinding(
            inflater: LayoutInflater,
            parent: ViewGroup,
            attachToParent: Boolean
        ): StartBeautyItemBinding {
            return StartBeautyItemBinding.inflate(inflater, parent, attachToParent)
        }

        override fun bindItem(binding: StartBeautyItemBinding, data: ConfigItem, position: Int) {
            binding.text.setText(data.option.titleRes)
            val imageView: AppCompatImageView = binding.icon
            // For filter and the two makeup scopes only the first row is padded by dp8 and the
            // others fill the circle; every other scope pads all rows.
            if (data.option.effectScope==FilterEffect || data.option.effectScope==CweiMakeupEffect || data.option.effectScope==BaixiMakeupEffect) {
                if(position == 0) {
                    val padding = imageView.resources.getDimensionPixelSize(DimenIds.dp8)
                    imageView.setPadding(padding, padding, padding, padding)
                }else{
                    imageView.setPadding(0,0,0,0)
                }
            }else{
                val padding = imageView.resources.getDimensionPixelSize(DimenIds.dp8)
                imageView.setPadding(padding, padding, padding, padding)
            }

            // A null iconPath falls back to the icon_beauty_none drawable; either source is
            // circle-cropped by Coil's shared image loader.
            val uri: Any? = data.option.iconPath?.let {
                Uri.parse(it)
            }
            val imageLoader = Coil.imageLoader(imageView.context)
            val requestBuilder = ImageRequest.Builder(imageView.context)
                .data(uri ?: Drawables.icon_beauty_none)
                .target(imageView)
            requestBuilder.transformations(CircleCropTransformation())
            imageLoader.enqueue(requestBuilder.build())
            val textView: AppCompatTextView = binding.text
            val textColorRes = if (data.selected) ColorIds.colorAccent else ColorIds.white
            textView.setTextColorRes(textColorRes)
            binding.iconSelected.visibility = if (!data.selected) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
            Logger2.info("LiveStreamStartFragment", "onBindViewHolder selected=${data.selected}, data=$data ")
            // A selected row opens the seek bar panel whenever it is bound, including the rebind
            // that notifyItemChanged triggers after a tap; options without an icon path close it
            // instead.
            if (data.selected) {
                if (data.option.iconPath != null) {
                    showSeekBar(data)
                } else {
                    hideSeekBars()
                }
            }

            // The position is the one captured at bind time. A tap selects the row, updates the
            // panel and pushes the option to the effect engine even if the row was already
            // selected.
            binding.root.setOnClickListener { view ->
                this.selectItem(position)
                if (data.option.iconPath != null) {
                    showSeekBar(data)
                } else {
                    hideSeekBars()
                }
                applyOption(data.option)
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): StreamStartBeautyBinding {
        return StreamStartBeautyBinding.inflate(inflater, container, attachToRoot)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        this.setupViews()
        // The bar's click goes through onCloseClick, which may refuse to dismiss.
        binding.llBar.setOnClickListener {
            this.onCloseClick(it)
        }
    }

    private fun setupViews() {
        val optionAdapter = OptionAdapter()
        run {
            // The sheet opens on the beauty list, matching tab 0.
            optionAdapter.replaceItemsWithDiff(beautyItems)
        }
        // Setting a listener makes the root clickable, so taps on empty parts of the sheet are
        // consumed here and do nothing.
        binding.root.setOnClickListener { view ->
            onNoopClick(view)
        }
        val spaceItemDecoration = SpaceItemDecoration(
            dpToPx(
                requireContext(),
                8
            )
        )
        binding.recyclerView.addItemDecoration(spaceItemDecoration)
        binding.recyclerView.setItemAnimator(NoChangeItemAnimator())
        binding.recyclerView.setLayoutManager(
            LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        )
        binding.recyclerView.setAdapter(optionAdapter)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tabs 0 to 3 map to the beauty, makeup, filter and reshape lists; only the first
                // two show the reset button, and any other position leaves the list as it is.
                when (tab?.position) {
                    0 -> {
                        optionAdapter.replaceItemsWithDiff(beautyItems)
                        binding.tvReset.visibility = View.VISIBLE
                    }

                    1 -> {
                        optionAdapter.replaceItemsWithDiff(makeupItems)
                        binding.tvReset.visibility = View.VISIBLE
                    }

                    2 -> {
                        optionAdapter.replaceItemsWithDiff(filterItems)
                        binding.tvReset.visibility = View.GONE
                    }

                    3 -> {
                        optionAdapter.replaceItemsWithDiff(reshapeItems)
                        binding.tvReset.visibility = View.GONE
                    }

                    else -> {
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })
        binding.tvReset.setOnClickListener { view ->
            this.onResetClick(optionAdapter, view)
        }
    }

    /**
     * Restores each option's defaultValue, copies it into values[0] when the option has a values
     * array, and pushes every option to the engine even if it was already at its default.
     */
    private fun applyDefaults(beautyItems: List<ConfigItem>) {
        beautyItems.forEach({ configItem: ConfigItem ->
            if (configItem.option.value != configItem.option.defaultValue) {
                configItem.option.value = configItem.option.defaultValue
            }
            configItem.option.values?.set(0, configItem.option.value)
            applyOption(configItem.option)
        })
    }

    private fun onResetClick(optionAdapter: OptionAdapter, view: View) {
        // Only tabs 0 and 1 reset, each after a two-button confirmation; on other tabs the reset
        // button is hidden and a click does nothing.
        when (binding.tabLayout.selectedTabPosition) {
            0 -> {
                val context: Context = binding.tabLayout.context
                val string = binding.tabLayout.context.getString(StringIds.notice)
                val string2 = binding.tabLayout.context.getString(StringIds.beauty_notice_reset_to_default)
                // Inside onConfirm, this is the dialog passed as the DialogInterface, which the
                // reset dismisses once done.
                DialogUtils.ShowTwoButtonAlertDialog(
                    context,
                    string,
                    string2,
                    onConfirm = { resetBeautyItems(optionAdapter, this) }
                )
            }

            1 -> {
                val context: Context = binding.tabLayout.context
                val string = binding.tabLayout.context.getString(StringIds.notice)
                val string2 = binding.tabLayout.context.getString(StringIds.beauty_notice_reset_to_default)
                DialogUtils.ShowTwoButtonAlertDialog(
                    context,
                    string,
                    string2,
                    onConfirm = { resetMakeupItems(optionAdapter, this) }
                )
            }
        }
    }

    /**
     * Resets values but keeps selection flags, then resubmits the same list so rows rebind with
     * the restored values.
     */
    private fun resetBeautyItems(optionAdapter: OptionAdapter, it: DialogInterface) {
        applyDefaults(beautyItems)
        optionAdapter.replaceItemsWithDiff(beautyItems)
        it.dismiss()
    }

    private fun resetMakeupItems(optionAdapter: OptionAdapter, it: DialogInterface) {
        applyDefaults(makeupItems)
        optionAdapter.replaceItemsWithDiff(makeupItems)
        it.dismiss()
    }
    /**
     * While the second bar's title is visible (the two-bar panel for options with a values array)
     * the close bar is ignored; otherwise the sheet dismisses.
     */
    fun onCloseClick(view: View) {
        if(binding.seekBarTitle2.visibility == View.VISIBLE){
            return
        }
        dismiss()
    }

    fun hideSeekBars() {
        binding.seekBar.visibility = View.GONE
        // Listeners are removed as well, so hidden bars cannot push changes to any option.
        binding.seekBar.setOnSeekBarChangeListener(null)
        binding.seekBar2.visibility = View.GONE
        binding.seekBar2.setOnSeekBarChangeListener(null)
        binding.seekBarTitle2.visibility = View.GONE
        binding.seekBarTitle.visibility = View.GONE
        binding.seekBarTitle2.visibility = View.GONE
    }

    private fun showSeekBar(data: ConfigItem) {
        val options = data.option
        val message = options.name + "->showSeekBar#1#$options"
        val option = data.option
        val value = option.value
        // Both listeners are removed before the range and progress are set below, so those calls
        // cannot reach a listener still bound to the previously shown option.
        binding.seekBar.setOnSeekBarChangeListener(null)
        binding.seekBar2.setOnSeekBarChangeListener(null)
        binding.seekBar.visibility = View.VISIBLE
        if (data.option.effectScope.isEnabled) {
            // Centred mode shifts the range by half the span. With defaultValue 0 and strength 1,
            // fl is 0.5, the bar runs from -50 to 50, and a value of 0.5 sits at progress 0.
            val fl = (option.effectScope.strength - option.effectScope.defaultValue) / 2f
            var min = option.effectScope.defaultValue.minus(fl)
            min = min * 100
            binding.seekBar.setMin(min.toInt())
            var max = option.effectScope.strength - fl
            max *= 100
            binding.seekBar.setMax(max.toInt())
            binding.seekBar.setProgress(((value - fl) * 100).toInt())
        } else {
            // Without the centred mode the bar runs from 0 to (strength - defaultValue) * 100, and
            // progress is (value - defaultValue) * 100.
            binding.seekBar.setMin(0)
            var max = option.effectScope.strength - option.effectScope.defaultValue
            max *= 100
            binding.seekBar.setMax(max.toInt())
            binding.seekBar.setProgress(((value - option.effectScope.defaultValue) * 100).toInt())
        }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Turns progress back into a value, writes it to values[0] when present, and pushes
            // the option to the engine on every change, user-driven or not.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, user: Boolean) {
                option.value = option.effectScope.defaultValue + progress / 100f
                if (option.values != null) {
                    option.values!![0] = option.value
                }
                if (data.option.effectScope.isEnabled) {
                    // Undoes the centring shift: the value becomes progress / 100 + fl. With
                    // defaultValue 0 and strength 1, progress -50 gives 0 and progress 50 gives 1,
                    // inverting the progress set above.
                    option.value += (option.effectScope.strength - option.effectScope.defaultValue) / 2f - option.effectScope.defaultValue
                }
                // The clamped value overwrites values[0] again, so the unclamped copy written
                // earlier never survives this call.
                option.value = option.value.coerceIn(option.effectScope.defaultValue, option.effectScope.strength)
                if (option.values != null) {
                    option.values!![0] = option.value
                }
                // Moving a makeup slider marks the first reshape entry as selected and clears the
                // rest; only the flags change, and no row is redrawn here.
                if (option.effectScope == CweiMakeupEffect || option.effectScope== BaixiMakeupEffect) {
                    reshapeItems.forEachIndexed { index, configItem ->
                        configItem.selected = index == 0
                    }
                }
                applyOption(option)
            }
        })
        // Options with a values array get a second bar for values[1]; this bar's range is never
        // set here, so it keeps whatever range it already has.
        if (data.option.values != null) {
            binding.seekBar2.visibility = View.VISIBLE
            binding.seekBarTitle2.visibility = View.VISIBLE
            binding.seekBarTitle.visibility = View.VISIBLE
            val iArr = data.option.values!!
            val progress = (iArr[1] * 100).toInt()
            binding.seekBar2.setProgress(progress)
            binding.seekBar2.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?, progress: Int, user: Boolean
                ) {
                    // values[1] is defaultValue + progress / 100, clamped to
                    // defaultValue..strength, and the whole option is pushed again.
                    val value = option.effectScope.defaultValue + (progress / 100f)
                    if (data.option.values != null) {
                        data.option.values!![1] = value
                            .coerceIn(option.effectScope.defaultValue, option.effectScope.strength)
                        applyOption(option)
                    }
                }
            })
            // Returning here keeps the second bar and its title visible, which also blocks
            // onCloseClick.
            return
        }
        binding.seekBar2.visibility = View.GONE
        binding.seekBar2.setOnSeekBarChangeListener(null)
        binding.seekBarTitle2.visibility = View.GONE
    }

    /**
     * Called from selectItem before flags change. For the makeup scopes it moves the reshape
     * selection back to the first entry; for FilterEffect it zeroes value and values[0] of each
     * filter entry still flagged selected, keeping values[1], which requires those entries to have
     * a values array.
     */
    fun onItemSelected(item: ConfigItem) {
        val message = item.option.name + "->onItemSelected#" + item.option.toString()
        when (item.option.effectScope) {
            CweiMakeupEffect -> {
                reshapeItems.forEachIndexed { index, configItem ->
                    configItem.selected = index == 0
                }
            }
            BaixiMakeupEffect -> {
                reshapeItems.forEachIndexed { index, configItem ->
                    configItem.selected = index == 0
                }
            }
            FilterEffect -> {
                filterItems.forEach { configItem ->
                    if (configItem.selected) {
                        configItem.option.value = 0f
                        configItem.option.values = floatArrayOf(0f, configItem.option.values!![1])
                    }
                }
            }
        }
    }

    /**
     * The one exit to the effect engine; every change in this sheet is applied through
     * RtcEffectHelper.updateEffect.
     */
    private fun applyOption(option: EffectConfig) {
        val message = option.name + "->applyOption#" + option.value + ", values=" + option.values?.joinToString()
        RtcEffectHelper.updateEffect(option)
    }

    companion object {

        /**
         * One item per BEAUTY_ITEMS entry, in catalog order, holding the beautyConfigs element
         * with the same key; the second entry starts selected. first throws NoSuchElementException
         * if a key has no matching config.
         */
        fun buildBeautyItems(): List<ConfigItem> {
            val beauty = EffectCatalog.BEAUTY_ITEMS
            val items = ArrayList<ConfigItem>()
            for ((i, item) in beauty.withIndex()) {
                items.add(
                    ConfigItem(
                        i == 1,
                        RtcEffectHelper.getEffectConfigs().beautyConfigs.first {
                            it.key == item.key
                        }
                    )
                )
            }

            return items

        }

        /**
         * Matches each basicStickers entry by both effectScope and name. Every entry sharing the
         * effectScope of the current styledMakeup starts selected, so more than one row can begin
         * flagged.
         */
        fun buildFilterItems(): List<ConfigItem> {
            val beauty = EffectCatalog.basicStickers
            val items = ArrayList<ConfigItem>()
            for (item in beauty) {
                items.add(
                    ConfigItem(
                        RtcEffectHelper.getEffectConfigs().styledMakeup.effectScope == item.effectScope,
                        RtcEffectHelper.getEffectConfigs().styledMakeupConfigs.first {
                            it.effectScope == item.effectScope && it.name == item.name
                        }
                    )
                )
            }

            return items

        }

        /**
         * Matches FILTERS entries to filterConfigs by key; the entry whose key equals the current
         * filter's key starts selected, and if none match, none is selected.
         */
        fun buildReshapeItems(): List<ConfigItem> {
            val beauty = EffectCatalog.FILTERS
            val items = ArrayList<ConfigItem>()
            for (item in beauty) {
                items.add(
                    ConfigItem(
                        RtcEffectHelper.getEffectConfigs().filter.key == item.key,
                        RtcEffectHelper.getEffectConfigs().filterConfigs.first {
                            it.key == item.key
                        }
                    )
                )
            }

            return items

        }

        /**
         * Same pattern as buildBeautyItems over ADJUST_ITEMS and paletteConfigs, with the second
         * entry selected at first; a missing key makes first throw.
         */
        fun buildMakeupItems(): List<ConfigItem> {
            val beauty = EffectCatalog.ADJUST_ITEMS
            val items = ArrayList<ConfigItem>()
            for ((i, item) in beauty.withIndex()) {
                items.add(
                    ConfigItem(
                        i == 1,
                        RtcEffectHelper.getEffectConfigs().paletteConfigs.first {
                            it.key == item.key
                        }
                    )
                )
            }

            return items

        }

        /**
         * Does nothing on purpose; the root's listener exists only to consume taps.
         */
        fun onNoopClick(view: View) {

        }

        /**
         * Takes no arguments, so the fragment needs no Bundle; all state comes from
         * RtcEffectHelper when the lists are first built.
         */
        fun newInstance(): BeautyConfigFragment {
            return BeautyConfigFragment()
        }
    }

}
