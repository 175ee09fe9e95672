/*
 * Shows a full-screen list of languages for the LangType passed in the launch intent, lets the
 * user tick rows, and saves the choice when the save button is pressed. buildItems turns
 * LangManager's lists and the stored prefs into CheckableData rows. The inner adapter flips their
 * checked flags in place on taps, and applySelection reads those same flags back. For the app
 * language, saving only records a pending choice in LangManager and lets the activity be
 * recreated; the next onCreate sees the pending value, stores it in prefs, reapplies the language,
 * restarts MessageStream and ApiClient, and closes the screen. The two translation types write
 * straight to prefs through MessageTranslator and finish.
 */
package com.dormelor.app.setting

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BindingActivity
import app.binding.LangSelectActivityBinding
import app.binding.LangSelectItemBinding
import app.common.CheckableData
import app.common.DiffRecyclerViewAdapter
import app.common.Logger2
import com.dormelor.app.core.LangItemData
import app.core.LangManager
import com.dormelor.app.core.LangType
import app.data.stream.MessageStream
import app.live.chat.MessageTranslator
import com.dormelor.app.data.api.ApiClient
import app.prefs.PrefKey
import app.prefs.activityPrefs
import app.res.Drawables
import app.res.StringIds
import java.util.Locale

class SettingLangSelectActivity : BindingActivity<LangSelectActivityBinding>() {

    companion object {
        private const val EXTRA_TYPE = "type"

        /**
         * The enum's name is sent, not the enum itself, and langType turns it back with valueOf.
         */
        fun start(context: Context, type: LangType) {
            context.startActivity(Intent(context, SettingLangSelectActivity::class.java).apply {
                putExtra(EXTRA_TYPE, type.name)
            })
        }
    }

    /**
     * Lazy, so the intent is first read when onCreate logs it. A missing extra falls back to None,
     * which buildItems maps to an empty list. A name that matches no constant makes valueOf throw
     * IllegalArgumentException.
     */
    val langType: LangType by lazy {
        LangType.valueOf(intent.getStringExtra(EXTRA_TYPE) ?: LangType.None.name)
    }

    // ==================== Adapter ====================

    inner class LangAdapter(dataSet: MutableList<CheckableData<LangItemData>> = mutableListOf()) :
        DiffRecyclerViewAdapter<CheckableData<LangItemData>, LangSelectItemBinding>(dataSet) {

        @SuppressLint("LongLogTag")
        override fun bindItem(
            binding: LangSelectItemBinding,
            item: CheckableData<LangItemData>,
            position: Int,
        ) {
            binding.langText.text = item.data.displayLang
            bindCheckIcon(item.checked, binding)
            // The handler changes item.checked directly on the adapter's rows, which are the same
            // objects applySelection later reads.
            binding.root.setOnClickListener { view ->
                onItemClick(
                    langType,
                    item,
                    this,
                    position,
                    view
                )
            }
        }

        private fun onItemClick(
            langType: LangType,
            item: CheckableData<LangItemData>,
            adapter: LangAdapter,
            position: Int,
            view: View,
        ) {
            // NotTranslateLang is multi-select, so a tap toggles only the tapped row; every other
            // type, including AppLang and TranslateToLang, is single-select.
            when (langType) {
                LangType.NotTranslateLang -> {
                    item.checked = !item.checked
                    adapter.notifyItemChanged(position)
                }

                else -> {
                    // 单选：只保留被点击的条目为选中状态
                    for ((index, langItem) in adapter.items.withIndex()) {
                        // Rows are matched by comparing data with ==, not by position. Example:
                        // with rows A (checked), B and C, a tap on C clears A and rebinds row 0,
                        // then sets C and rebinds row 2; B is untouched, so only two notifications
                        // fire.
                        val checked = langItem.data == item.data
                        if (langItem.checked != checked) {
                            langItem.checked = checked
                            adapter.notifyItemChanged(index)
                        }
                    }
                }
            }
        }

        fun bindCheckIcon(checked: Boolean, binding: LangSelectItemBinding) {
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

    /**
     * One adapter per activity; its rows come from buildItems in onCreate and are read back by
     * applySelection.
     */
    val adapter: LangAdapter by lazy { LangAdapter() }

    // ==================== Lifecycle ====================

    override fun inflateBinding(layoutInflater: LayoutInflater) =
        LangSelectActivityBinding.inflate(layoutInflater)

    // ==================== Core Helpers ====================

    /**
     * 构建当前语言类型对应的数据列表，并将当前选中状态标记好。
     *
     * 每个 LangType 对应不同的列表来源和选中判定方式。
     */
    fun buildItems(type: LangType): List<CheckableData<LangItemData>> {
        val items = when (type) {
            LangType.AppLang -> {
                // The list is made mutable so the follow-system row can be inserted at index 0.
                val languages = LangManager.getSupportedLanguagesCopy()
                    .map { CheckableData(it, checked = false) }
                    .toMutableList()

                // 插入"跟随系统"作为第一项
                val followSystemItem = CheckableData(
                    data = LangItemData(
                        locale = Locale(""), // 空字符串
                        displayLang = resources.getString(StringIds.setting_follow_system)
                    ),
                    checked = false
                )
                languages.add(0, followSystemItem)  // 插入到头部

                // 未保存语言时默认选中"跟随系统"
                val inputModeValue = activityPrefs.get(PrefKey.appLangKey, "")
                // With no saved value, only the follow-system row is checked. Otherwise rows
                // compare language codes only, ignoring region, so every row sharing the selected
                // language code is checked.
                if (inputModeValue.isNullOrEmpty()) {
                    followSystemItem.checked = true  // 选中"跟随系统"
                }else {
                    val language = LangManager.selectLanguage(this@SettingLangSelectActivity)
                    for (item in languages) {
                        item.checked = item.data.locale.language == language.locale.language
                    }
                }
                languages
            }

            LangType.TranslateToLang -> {
                // Single-select: a row starts checked when its locale equals the stored target,
                // and readLocale is called once per row. If no locale matches, no row starts
                // checked.
                LangManager.getAllLanguagesCopy().map { item ->
                    CheckableData(
                        item,
                        checked = item.locale == MessageTranslator.readLocale(activityPrefs)
                    )
                }
            }

            LangType.NotTranslateLang -> {
                // Multi-select: every row whose locale is in the stored list starts checked.
                LangManager.getAllLanguagesCopy().map { item ->
                    CheckableData(item, checked = item.locale in MessageTranslator.readLocales(activityPrefs))
                }
            }

            else -> emptyList()
        }
        return items
    }

    /**
     * 根据 adapter 中当前条目的选中状态，将结果持久化。
     *
     * AppLang：记录待切换的语言并通过 AppCompatDelegate 切换应用语言。
     * TranslateToLang：取唯一选中项写入 prefs 并退出界面。
     * NotTranslateLang：取所有勾选项写入 prefs 并退出界面。
     */
    fun applySelection() {
        if (langType == LangType.AppLang) {
            // With no checked row, saving does nothing and the screen stays open. If several rows
            // are checked, the first wins.
            val selectedItem = adapter.items.firstOrNull { it.checked } ?: return
            val lang = selectedItem.data.locale.language
            // This must come before the activity is recreated, because the recreated instance's
            // onCreate picks up the pending value and does the storing and finishing.
            LangManager.setPendingLang(true, lang)
            // A choice equal to the active locales changes nothing, so setApplicationLocales would
            // recreate nothing; the activity is recreated here instead, as after a real change.
            // Only the follow-system row yields a blank language. It maps to the empty locale
            // list, so the app follows the system again.
            val localeList = LocaleListCompat.forLanguageTags(lang)
            if (localeList == AppCompatDelegate.getApplicationLocales()) {
                recreate()
            } else if (!lang.isBlank()) {
                // AppCompat recreates running activities when the application locales change,
                // which leads to the same onCreate path as recreate().
                AppCompatDelegate.setApplicationLocales(localeList)
            } else {
                AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
            }
        } else if (langType == LangType.TranslateToLang) {
            val selectedItem = adapter.items.firstOrNull { it.checked }
            if (selectedItem != null) {
                MessageTranslator.writeLocale(activityPrefs, selectedItem.data.locale)
            }
            // Finishes even when nothing was written.
            finish()
        } else if (langType == LangType.NotTranslateLang) {
            // The full checked set is written, so unticking every row stores an empty list.
            MessageTranslator.writeLocales(
                activityPrefs,
                adapter.items.filter { it.checked }.map { it.data.locale },
            )
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the window is edge-to-edge from the start.
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)
        // 语言切换
        LangManager.getPendingLang()?.apply {
            // Only a pending entry whose first flag is true is acted on. Its second value is the
            // language code passed by applySelection and is saved under appLangKey.
            if (first) {
                val nightModeValue = second
                activityPrefs.set(PrefKey.appLangKey, nightModeValue)

                LangManager.applyLanguage(this@SettingLangSelectActivity)  // 应用语言
                LangManager.selectLanguage(this@SettingLangSelectActivity)

                // 重置 MessageStream 和 ApiClient
                MessageStream.shutdown()
                MessageStream.orDefault()
                ApiClient.reset()

                // Cleared so that a later launch of this screen does not run this block again.
                LangManager.clearPendingLang()
                // finish() does not end onCreate; the code below still runs and fills the list of
                // the closing activity.
                finish()
            }
        }


        binding.btnBack.setOnClickListener { finish() }

        Logger2.d(langType.toString())
        if (langType == LangType.AppLang) {
            binding.tvTitle.text = resources.getString(StringIds.setting_app_lang)
        } else {
            binding.tvTitle.text = resources.getString(StringIds.setting_lang_select)
        }

        // setup recyclerview
        binding.recyclerView.layoutManager = LinearLayoutManager(
            binding.recyclerView.context,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.recyclerView.adapter = adapter

        // 构建数据并设置到 adapter
        val items = buildItems(langType)
        // Rows are built once per onCreate, so after a recreation they are rebuilt from prefs.
        adapter.replaceItemsWithDiff(items)

        binding.btnSave.setOnClickListener { applySelection() }
    }
}
