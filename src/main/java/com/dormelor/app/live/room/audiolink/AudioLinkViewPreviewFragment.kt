/*
 * Shows a bottom-sheet camera preview where the user tunes beauty, adjustment, styled makeup and
 * filter effects, then posts a Boolean fragment result under REQUEST_KEY. The result is true from
 * the OK button and false from the back button or a dialog cancel. The video engine is fetched
 * lazily, bound to the texture view and started in onViewCreated, and stopped and detached by
 * releaseEngine when the sheet is dismissed or cancelled. Four lazily built ConfigItem lists back
 * the tabs, and one OptionAdapter swaps between them. Binding or tapping the selected row sends
 * its EffectConfig to showItem, which maps it onto one or two seek bars, and every edit goes to
 * RtcEffectHelper.updateEffect through saveOption.
 */
package com.dormelor.app.live.room.audiolink

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.CircleCropTransformation
import com.google.android.material.tabs.TabLayout
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.widget.SeekBar
import com.ss.bytertc.engine.data.MirrorType
import app.anchor.RtcPlaybackManager
import app.anchor.VideoEngineWrapper
import app.binding.FragmentAudioLinkViewerVideoPreviewBinding
import app.binding.StartBeautyItemBinding
import app.common.DiffRecyclerViewAdapter
import app.common.Logger2
import app.common.setTextColorRes
import app.notify.NoChangeItemAnimator
import app.notify.dpToPx
import app.res.ColorIds
import app.res.DimenIds
import app.res.Drawables
import app.res.StringIds
import app.ui.sheet.DialogUtils
import camera.CameraType
import effect.BaixiMakeupEffect
import effect.CweiMakeupEffect
import effect.EffectCatalog
import effect.EffectConfig
import effect.FilterEffect
import effect2.RtcEffectHelper
import app.decoration.SpaceItemDecoration

class AudioLinkViewPreviewFragment : BindingBottomSheetFragment2<FragmentAudioLinkViewerVideoPreviewBinding>() {

    /**
     * Created on first use, which is normally setupEngine. createEngine calls requireContext, so
     * the first access must happen while the fragment is attached.
     */
    private val engine by lazy { createEngine() }
    /**
     * Holds the camera that the next tap switches to, not the current one. It starts true even
     * though setupEngine opens the front camera, so the first tap selects the back camera.
     */
    private var isBackCamera = true

    /**
     * Each list is built once per fragment instance. Its ConfigItem.selected flags and
     * EffectConfig values are mutated in place, so choices survive switching tabs. The property
     * names do not match their builders: the filter list is the third tab's list and is shown on
     * tab 3.
     */
    private val defaultItems by lazy { createDefaultItems() }
    private val secondTabItems by lazy { createThirdTabItems() }
    private val thirdTabItems by lazy { createFilterItems() }
    private val fourthTabItems by lazy { createFourthTabItems() }

    /**
     * The engine is released before the base dismissal. cancel() and confirm() both pass through
     * here, so capture stops on either button.
     */
    override fun dismiss() {
        releaseEngine()
        super.dismiss()
    }

    /**
     * Covers cancels that bypass the buttons, such as back press. Touches outside cannot cancel
     * because onCreateDialog disables that. The engine is released, and false is posted just as
     * the back button does.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        releaseEngine()
        Bundle().run {
            putBoolean(REQUEST_KEY, false)
            setFragmentResult(REQUEST_KEY, this)
        }
    }

    /**
     * Stops capture and clears the render target, so the texture view is no longer drawn into once
     * the sheet goes away.
     */
    private fun releaseEngine() {
        engine.stopVideoCapture()
        engine.setLocalVideoView(null)
    }

    /**
     * Puts each option's value back to its defaultValue and re-sends every option, changed or not,
     * so the applied effects match the reset list. The values array, when present, is left as it
     * is.
     */
    private fun restoreItems(items: List<ConfigItem>) {
        items.forEach {
            if (it.option.value != it.option.defaultValue) {
                it.option.value = it.option.defaultValue
            }
            saveOption(it.option)
        }
    }

    /**
     * The local named defaultValue actually holds the option's current value. Listeners are
     * removed first so that setting range and progress cannot write into an item shown earlier.
     * With effectScope.isEnabled the bar is centred around the scope's range. For example,
     * defaultValue 0 and strength 1 give offset 0.5 and range -50..50, and a value of 0.5 shows
     * progress 0. Otherwise the range is 0..(strength-defaultValue)*100, with progress measured
     * from defaultValue.
     */
    private fun showItem(item: ConfigItem) {
        val options = item.option
        val defaultValue = options.value
        binding.seekBar.setOnSeekBarChangeListener(null)
        binding.seekBar2.setOnSeekBarChangeListener(null)
        binding.seekBar.visibility = View.VISIBLE
        if (options.effectScope.isEnabled) {
            val offset = (options.effectScope.strength - options.effectScope.defaultValue) / 2
            val min = options.effectScope.defaultValue - offset
            binding.seekBar.setMin((min * 100).toInt())
            binding.seekBar.setMax(((options.effectScope.strength - offset) * 100).toInt())
            binding.seekBar.setProgress(((defaultValue - offset) * 100).toInt())
        } else {
            binding.seekBar.setMin(0)
            binding.seekBar.setMax(((options.effectScope.strength - options.effectScope.defaultValue) * 100).toInt())
            binding.seekBar.setProgress(((defaultValue - options.effectScope.defaultValue) * 100).toInt())
        }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Reverses the mapping above. With isEnabled, defaultValue 0 and strength 1,
                // progress -50 gives -0.5 + 0.5 = 0, and progress 50 gives 1. The result is then
                // clamped to defaultValue..strength, and values[0] is rewritten with the clamped
                // value.
                val value = options.effectScope.defaultValue + progress / 100f
                item.option.value = value
                item.option.values?.set(0, value)
                if (item.option.effectScope.isEnabled) {
                    item.option.value += (options.effectScope.strength - options.effectScope.defaultValue) / 2 - options.effectScope.defaultValue
                }
                item.option.value = item.option.value.coerceIn(options.effectScope.defaultValue, options.effectScope.strength)
                item.option.values?.set(0, item.option.value)

                // 选中第一项
                if (item.option.effectScope == CweiMakeupEffect ||
                    item.option.effectScope == BaixiMakeupEffect
                ) {
                    // Moving a makeup bar marks only the first entry of the filter list as
                    // selected. This changes flags alone: nothing is notified and no filter config
                    // is saved here.
                    thirdTabItems.forEachIndexed { index, it ->
                        it.selected = index == 0
                    }
                }

                saveOption(options)
            }
        })

        // A non-null values array means a second bar drives values[1]. Its progress is
        // values[1]*100 with no offset, and its range is not set here. Its writes are clamped to
        // defaultValue..strength.
        val values = options.values
        if (values != null) {
            binding.seekBar2.visibility = View.VISIBLE
            binding.seekBarTitle2.visibility = View.VISIBLE
            binding.seekBarTitle.visibility = View.VISIBLE
            binding.seekBar2.setProgress((values[1] * 100).toInt())
            binding.seekBar2.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    val value = options.effectScope.defaultValue + progress / 100f
                    val itemValues = item.option.values
                    if (itemValues != null) {
                        itemValues[1] = value.coerceIn(options.effectScope.defaultValue, options.effectScope.strength)
                        saveOption(options)
                    }
                }
            })
        } else {
            // With a single value the second bar is hidden and its listener dropped, so an earlier
            // item's listener cannot keep writing.
            binding.seekBar2.visibility = View.INVISIBLE
            binding.seekBar2.setOnSeekBarChangeListener(null)
            binding.seekBarTitle2.visibility = View.INVISIBLE
        }
    }

    /**
     * The only path by which edits reach the effect pipeline. Sliders, row taps and resets all
     * call it.
     */
    private fun saveOption(options: EffectConfig) {
        RtcEffectHelper.updateEffect(options)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Outside taps do not close the sheet, so the result is posted only through the buttons or
        // a cancel.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set up before the engine so the binding's texture view and camera button exist
        // when setupEngine uses them.
        setupViews()
        setupEngine()
        binding.btnBack.setOnClickListener(::onCancelClick)
        binding.btnOk.setOnClickListener(::onConfirmClick)
    }

    private fun setupEngine() {
        // The render view is attached before capture starts. The front camera is then selected and
        // mirrored in both the rendered preview and the encoded stream.
        engine.setLocalVideoView(binding.textureView)
        engine.startVideoCapture()
        engine.switchCamera(CameraType.Front)
        engine.setLocalMirrorType(MirrorType.MIRROR_TYPE_RENDER_AND_ENCODER)
        binding.ivCameraReverse.setOnClickListener(::onCameraSwitchClick)
    }

    private fun cancel() {
        // dismiss runs first, which releases the engine, and then false is posted. confirm() below
        // differs only in posting true.
        dismiss()
        Bundle().run {
            putBoolean(REQUEST_KEY, false)
            setFragmentResult(REQUEST_KEY, this)
        }
    }

    private fun confirm() {
        dismiss()
        Bundle().run {
            putBoolean(REQUEST_KEY, true)
            setFragmentResult(REQUEST_KEY, this)
        }
    }

    /**
     * Runs for the row being selected before its flag changes. Choosing a makeup effect marks the
     * first filter entry as selected. Choosing a filter zeroes value and values[0] of each
     * selected styled makeup entry and keeps values[1]. That step expects those entries to have a
     * values array, since the !! throws on null.
     */
    private fun onItemSelected(item: ConfigItem) {
        when (item.option.effectScope) {
            CweiMakeupEffect, BaixiMakeupEffect -> {
                thirdTabItems.forEachIndexed { index, it ->
                    it.selected = index == 0
                }
            }
            FilterEffect -> {
                fourthTabItems.forEach {
                    if (it.selected) {
                        it.option.value = 0f
                        it.option.values = floatArrayOf(0f, it.option.values!![1])
                    }
                }
            }
        }
    }

    /**
     * Declared inner so row binding can reach the fragment's seek bars, showItem, hideSeekBars and
     * saveOption.
     */
    inner class OptionAdapter : DiffRecyclerViewAdapter<ConfigItem, StartBeautyItemBinding>() {
        override fun createBinding(
            layoutInflater: LayoutInflater,
            container: ViewGroup,
            attachToParent: Boolean
        ): StartBeautyItemBinding {
            return StartBeautyItemBinding.inflate(layoutInflater, container, attachToParent)
        }

        @SuppressLint("NotifyDataSetChanged")
        private fun selectItem(position: Int) {
            // Rows are notified only when their flag actually flips. Re-binding the newly selected
            // row then runs bindItem's selected branch, which refreshes the bars again.
            items.forEachIndexed { index, it ->
                val selected = index == position
                if (selected) {
                    onItemSelected(it)
                }
                if (it.selected != selected) {
                    it.selected = selected
                    notifyItemChanged(index)
                }
            }
        }

        override fun bindItem(binding: StartBeautyItemBinding, data: ConfigItem, position: Int) {
            binding.text.setText(data.option.titleRes)
            val icon = binding.icon
            when {
                // For filter and makeup rows, only position 0 gets the dp8 inset. The other rows
                // clear the padding so their images fill the circle. Every other effect is always
                // inset.
                data.option.effectScope == FilterEffect ||
                        data.option.effectScope == CweiMakeupEffect ||
                        data.option.effectScope == BaixiMakeupEffect -> {
                    if (position == 0) {
                        val padding = icon.resources.getDimensionPixelSize(DimenIds.dp8)
                        icon.setPadding(padding, padding, padding, padding)
                    } else {
                        icon.setPadding(0, 0, 0, 0)
                    }
                }
                else -> {
                    val padding = icon.resources.getDimensionPixelSize(DimenIds.dp8)
                    icon.setPadding(padding, padding, padding, padding)
                }
            }

            // Options without an icon path fall back to the icon_beauty_none drawable. Either
            // source is circle-cropped by Coil.
            val iconUri = data.option.iconPath?.toUri() ?: Drawables.icon_beauty_none
            icon.load(iconUri) {
                transformations(CircleCropTransformation())
            }
            binding.text.setTextColorRes(if (data.selected) ColorIds.colorAccent else ColorIds.white)
            binding.iconSelected.visibility = if (data.selected) View.VISIBLE else View.INVISIBLE

            // 回显自定义的设置
            Logger2.info("AudioLinkViewPreviewFragment", "onBindViewHolder selected=${data.selected}, data=$data ")
            // Binding the selected row re-syncs the bars to it. Bars show only for effects
            // that have an icon path.
            if (data.selected) {
                if (data.option.iconPath == null) {
                    hideSeekBars()
                } else {
                    showItem(data)
                }
            }
            // The position is captured at bind time. A tap selects that row, shows bars only if
            // the option has an icon path, and always saves the option, so tapping an icon-less
            // row also re-sends it.
            binding.root.setOnClickListener { view ->
                selectItem(position)
                if (data.option.iconPath != null) {
                    showItem(data)
                } else {
                    hideSeekBars()
                }
                saveOption(data.option)
            }
        }
    }

    /**
     * Listeners are cleared along with hiding, so invisible bars cannot change the last shown
     * option.
     */
    fun hideSeekBars() {
        binding.seekBar.visibility = View.INVISIBLE
        binding.seekBar.setOnSeekBarChangeListener(null)
        binding.seekBar2.visibility = View.INVISIBLE
        binding.seekBar2.setOnSeekBarChangeListener(null)
        binding.seekBarTitle2.visibility = View.INVISIBLE
        binding.seekBarTitle.visibility = View.INVISIBLE
        binding.seekBarTitle2.visibility = View.INVISIBLE
    }

    /**
     * selected is a var that is changed in place by the adapter and onItemSelected. option is the
     * EffectConfig that the seek bars edit directly.
     */
    data class ConfigItem(
        var selected: Boolean,
        val option: EffectConfig
    )

    private fun onCancelClick(view: View) {
        cancel()
    }

    private fun onConfirmClick(view: View) {
        confirm()
    }

    private fun setupViews() {
        // The adapter is local to this method and is captured by both the tab listener and the
        // reset handler, which swap lists on it.
        val adapter = OptionAdapter()
        adapter.replaceItemsWithDiff(defaultItems)
        binding.root.setOnClickListener {
            // 消费点击事件，不做处理
        }

        binding.recyclerView.addItemDecoration(SpaceItemDecoration(requireContext().dpToPx(8)))
        binding.recyclerView.itemAnimator = NoChangeItemAnimator()
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tab 2 shows the styled makeup list and tab 3 the filter list. Reset is offered
                // only on tabs 0 and 1.
                when (tab?.position) {
                    0 -> {
                        adapter.replaceItemsWithDiff(defaultItems)
                        binding.tvReset.isVisible = true
                    }
                    1 -> {
                        adapter.replaceItemsWithDiff(secondTabItems)
                        binding.tvReset.isVisible = true
                    }
                    2 -> {
                        adapter.replaceItemsWithDiff(fourthTabItems)
                        binding.tvReset.isVisible = false
                    }
                    3 -> {
                        adapter.replaceItemsWithDiff(thirdTabItems)
                        binding.tvReset.isVisible = false
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        binding.tvReset.setOnClickListener {
            // Only the beauty and adjustment tabs can be reset. After confirmation, the list's
            // defaults are restored and saved, and the list is re-submitted to the adapter so rows
            // and bars redraw.
            when (binding.tabLayout.selectedTabPosition) {
                0 -> {
                    DialogUtils.ShowTwoButtonAlertDialog(
                        binding.tabLayout.context,
                        binding.tabLayout.context.getString(StringIds.notice),
                        binding.tabLayout.context.getString(StringIds.beauty_notice_reset_to_default)
                    ) {
                        restoreItems(defaultItems)
                        adapter.replaceItemsWithDiff(defaultItems)
                        this.dismiss()
                    }
                }
                1 -> {
                    DialogUtils.ShowTwoButtonAlertDialog(
                        binding.tabLayout.context,
                        binding.tabLayout.context.getString(StringIds.notice),
                        binding.tabLayout.context.getString(StringIds.beauty_notice_reset_to_default)
                    ) {
                        restoreItems(secondTabItems)
                        adapter.replaceItemsWithDiff(secondTabItems)
                        this.dismiss()
                    }
                }
                else -> {

                }
            }
        }
    }

    private fun onCameraSwitchClick(view: View) {
        // With isBackCamera true: switch to the back camera, turn mirroring off, and clear the
        // flag. The next tap returns to the front camera with render-and-encoder mirroring and
        // sets the flag again.
        engine.switchCamera(if (isBackCamera) CameraType.Back else CameraType.Front)
        engine.setLocalMirrorType(
            if (isBackCamera) MirrorType.MIRROR_TYPE_NONE
            else MirrorType.MIRROR_TYPE_RENDER_AND_ENCODER
        )
        isBackCamera = !isBackCamera
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentAudioLinkViewerVideoPreviewBinding {
        return FragmentAudioLinkViewerVideoPreviewBinding.inflate(layoutInflater, container, attachToParent)
    }

    companion object {

        /**
         * Used both as the fragment result request key and as the Boolean's key inside the result
         * bundle.
         */
        private const val REQUEST_KEY = "AudioLinkViewPreviewFragment.request"

        /**
         * Declared as an extension on the fragment so this companion helper can call
         * requireContext.
         */
        private fun AudioLinkViewPreviewFragment.createEngine(): VideoEngineWrapper {
            return RtcPlaybackManager.getRtcVideo(requireContext())
        }

        private fun createDefaultItems(): List<ConfigItem> {
            // The entry at index 1 starts selected. first throws NoSuchElementException if no
            // beauty config has the catalog key.
            return EffectCatalog.BEAUTY_ITEMS.mapIndexed { index, scope ->
                ConfigItem(
                    index == 1,
                    RtcEffectHelper.getEffectConfigs().beautyConfigs.first { it.key == scope.key }
                )
            }
        }

        private fun createThirdTabItems(): List<ConfigItem> {
            // Same pattern as the beauty list, but over ADJUST_ITEMS and paletteConfigs. Index 1
            // starts selected, and a missing key throws.
            return EffectCatalog.ADJUST_ITEMS.mapIndexed { index, scope ->
                ConfigItem(
                    index == 1,
                    RtcEffectHelper.getEffectConfigs().paletteConfigs.first { it.key == scope.key }
                )
            }
        }

        private fun createFilterItems(): List<ConfigItem> {
            // The row matching the current filter's key starts selected. Each catalog filter must
            // have a config with the same key, or first throws.
            return EffectCatalog.FILTERS.map {
                ConfigItem(
                    RtcEffectHelper.getEffectConfigs().filter.key == it.key,
                    RtcEffectHelper.getEffectConfigs().filterConfigs.first { config ->
                        config.key == it.key
                    }
                )
            }
        }

        private fun createFourthTabItems(): List<ConfigItem> {
            // Configs are matched on both effectScope and name. Every sticker whose scope equals
            // the current styled makeup scope is marked selected, so several rows can start
            // selected.
            return EffectCatalog.basicStickers.map {
                val default = RtcEffectHelper.getEffectConfigs().styledMakeup.effectScope == it.effectScope

                ConfigItem(
                    default,
                    RtcEffectHelper.getEffectConfigs().styledMakeupConfigs.first { config ->
                        config.effectScope == it.effectScope && config.name == it.name
                    }
                )
            }
        }

        /**
         * Takes no arguments. All state comes from RtcEffectHelper and EffectCatalog when the
         * lists are first built.
         */
        fun newInstance(): AudioLinkViewPreviewFragment {
            return AudioLinkViewPreviewFragment()
        }
    }
}
