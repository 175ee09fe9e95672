/*
 * A bottom-sheet counterpart of the activity's list, limited to the two translation settings. It
 * reads its LangType from the fragment arguments, builds checked rows from LangManager and the
 * stored prefs, and saves them on confirm. The adapter's click handler changes the row flags in
 * place, and confirmSelection reads them back, writes them to fragmentPrefs through
 * MessageTranslator and dismisses. Any other LangType makes buildItems, the click handler and
 * confirmSelection throw IllegalArgumentException.
 */
package com.dormelor.app.setting

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.dormelor.app.base.BindingBottomSheetFragment2
import app.binding.LangSelectBinding
import app.binding.LangSelectItemBinding
import app.common.CheckableData
import app.common.DiffRecyclerViewAdapter
import app.common.Logger2
import com.dormelor.app.core.LangItemData
import app.core.LangManager
import com.dormelor.app.core.LangType
import app.live.chat.MessageTranslator
import app.prefs.fragmentPrefs
import app.res.Drawables
import app.res.StringIds

class SettingLangSelectDialog : BindingBottomSheetFragment2<LangSelectBinding>() {

    companion object {
        /**
         * Create the dialog through this factory, because langType requires the "type" argument it
         * sets.
         */
        fun newInstance(type: LangType): SettingLangSelectDialog {
            return SettingLangSelectDialog().apply {
                arguments = Bundle().apply {
                    putString("type", type.name)
                }
            }
        }
    }

    private val langType: LangType by lazy {
        // Missing arguments or a missing key fail with NullPointerException from !!, and an
        // unknown name fails in valueOf.
        LangType.valueOf(arguments?.getString("type")!!)
    }

    // ==================== Adapter ====================

    inner class DialogLangAdapter(dataSet: MutableList<CheckableData<LangItemData>> = mutableListOf()) :
        DiffRecyclerViewAdapter<CheckableData<LangItemData>, LangSelectItemBinding>(dataSet) {

        @SuppressLint("LongLogTag")
        override fun bindItem(
            binding: LangSelectItemBinding,
            item: CheckableData<LangItemData>,
            position: Int,
        ) {
            binding.langText.text = item.data.displayLang
            bindCheckIcon(item.checked, binding)
            binding.root.setOnClickListener {
                onItemClick(langType, item, this, position, it)
            }
        }

        private fun onItemClick(
            langType: LangType,
            item: CheckableData<LangItemData>,
            adapter: DialogLangAdapter,
            position: Int,
            view: View,
        ) {
            // TranslateToLang keeps exactly the tapped row checked. Tapping a row that is already
            // checked changes no flag and fires no notification.
            when (langType) {
                LangType.TranslateToLang -> {
                    // 单选：只保留被点击的条目为选中状态
                    for ((index, langItem) in adapter.items.withIndex()) {
                        val checked = langItem.data == item.data
                        if (langItem.checked != checked) {
                            langItem.checked = checked
                            adapter.notifyItemChanged(index)
                        }
                    }
                }

                // Multi-select: only the tapped row flips, and only that position is rebound.
                LangType.NotTranslateLang -> {
                    item.checked = !item.checked
                    adapter.notifyItemChanged(position)
                }

                else -> throw IllegalArgumentException("${langType} is not supported here")
            }
        }

        private fun bindCheckIcon(checked: Boolean, binding: LangSelectItemBinding) {
            if (checked) {
                binding.checkedIcon.setImageResource(Drawables.icon_radio_checked)
            } else {
                binding.checkedIcon.setImageResource(Drawables.icon_radio)
            }
        }

        override fun createBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            attachToParent: Boolean
        ): LangSelectItemBinding {
            return LangSelectItemBinding.inflate(layoutInflater, parent, attachToParent)
        }
    }

    val adapter: DialogLangAdapter by lazy { DialogLangAdapter() }

    // ==================== Lifecycle ====================

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ) = LangSelectBinding.inflate(layoutInflater, parent, attachToParent)

    // ==================== Core Helpers ====================

    /**
     * 构建当前语言类型对应的数据列表，并将当前选中状态标记好。
     *
     * 每个 LangType 对应不同的列表来源和选中判定方式。
     */
    private fun buildItems(type: LangType): List<CheckableData<LangItemData>> {
        return when (type) {
            LangType.TranslateToLang -> {
                // A row starts checked when its locale equals the stored target, and readLocale is
                // called for each row.
                LangManager.getAllLanguagesCopy().map { item ->
                    CheckableData(
                        item,
                        checked = item.locale == MessageTranslator.readLocale(fragmentPrefs)
                    )
                }
            }

            LangType.NotTranslateLang -> {
                // Every row whose locale is in the stored list starts checked, so no row is
                // checked when the list is empty.
                LangManager.getAllLanguagesCopy().map { item ->
                    CheckableData(item, checked = item.locale in MessageTranslator.readLocales(fragmentPrefs))
                }
            }

            else -> throw IllegalArgumentException("$type is not supported here")
        }
    }

    /**
     * 根据 adapter 中当前条目的选中状态，将结果持久化并关闭弹窗。
     *
     * TranslateToLang：取唯一选中项写入 prefs。
     * NotTranslateLang：取所有勾选项写入 prefs。
     */
    private fun confirmSelection() {
        when (langType) {
            LangType.TranslateToLang -> {
                // firstOrNull() is null when no row is checked. That happens if the stored
                // locale matches no entry and the user saves without tapping one; nothing is written then.
                val selectedItem = adapter.items.firstOrNull { it.checked }
                if (selectedItem != null) {
                    MessageTranslator.writeLocale(fragmentPrefs, selectedItem.data.locale)
                }
            }

            // The checked locales are written in list order, and an empty selection stores an
            // empty list.
            LangType.NotTranslateLang -> {
                MessageTranslator.writeLocales(
                    fragmentPrefs,
                    adapter.items.filter { it.checked }.map { it.data.locale },
                )
            }

            else -> throw IllegalArgumentException("$langType is not supported here")
        }
        // Dismisses for both types, including when nothing was written.
        dismiss()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Back dismisses without saving, so row changes made by taps are dropped.
        binding.btnBack.setOnClickListener { dismiss() }

        Logger2.d(langType.toString())
        if (langType == LangType.AppLang) {
            binding.tvTitle.text = resources.getString(StringIds.setting_app_lang)
        } else {
            binding.tvTitle.text = resources.getString(StringIds.setting_lang_select)
        }

        // setup recyclerview
        binding.recyclerView.itemAnimator = null
        // With the item animator removed on the line above, notifyItemChanged rebinds a row
        // without a change animation.
        binding.recyclerView.layoutManager = LinearLayoutManager(
            binding.recyclerView.context,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.recyclerView.adapter = adapter

        // 构建数据并设置到 adapter
        val items = buildItems(langType)
        // Rows are rebuilt from prefs every time the view is created.
        adapter.replaceItemsWithDiff(items)

        // Saving is the only path that writes to prefs.
        binding.btnSave.setOnClickListener { confirmSelection() }
    }
}
