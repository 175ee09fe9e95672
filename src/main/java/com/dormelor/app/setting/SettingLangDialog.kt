/*
 * A bottom-sheet version of the translation settings: the auto-translate switch, the target
 * language and the languages left untranslated, all stored through fragmentPrefs. Each language
 * picker opens as a child SettingLangSelectDialog through showAnother, with an action that reloads
 * the labels. The sheet refreshes only in onViewCreated and through these actions.
 */
package com.dormelor.app.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dormelor.app.base.BindingBottomSheetFragment2
import app.binding.LangSettingDialogBinding
import app.core.LangManager
import app.live.chat.MessageTranslator
import app.prefs.fragmentPrefs
import com.dormelor.app.core.LangType

class SettingLangDialog : BindingBottomSheetFragment2<LangSettingDialogBinding>() {

    companion object Factory {
        fun newInstance(): SettingLangDialog {
            return SettingLangDialog()
        }
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) = LangSettingDialogBinding.inflate(layoutInflater, container, attachToParent)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The row click toggles the switch.
        binding.btnAutoTranslateSwitch.setOnClickListener {
            binding.switchAutoTranslate.performClick()
        }
        // Attached before updateLabels sets isChecked, so if the stored state differs from the
        // switch's starting state, this listener fires and writes it through fragmentPrefs.
        binding.switchAutoTranslate.setOnCheckedChangeListener { _, isChecked ->
            MessageTranslator.writeEnabled(fragmentPrefs, isChecked)
        }
        binding.btnTranslateToLang.setOnClickListener {
            // Using childFragmentManager ties the picker to this sheet, so the picker is removed
            // along with it.
            showAnother(
                childFragmentManager,
                SettingLangSelectDialog.newInstance(LangType.TranslateToLang),
                action = ::onTranslateToLangSelected
            )
        }
        binding.btnNotTranslateLang.setOnClickListener {
            showAnother(
                childFragmentManager,
                SettingLangSelectDialog.newInstance(LangType.NotTranslateLang),
                action = ::onNotTranslateLangSelected
            )
        }
        // Runs after all listeners are in place. Later refreshes come only from the two selection
        // actions.
        updateLabels()
    }

    private fun updateLabels() {
        binding.switchAutoTranslate.isChecked = MessageTranslator.isEnabled()
        // If no language is found for the stored locale, the label is empty.
        binding.tvTranslateToLang.text =
            with(LangManager) { MessageTranslator.readLocale(fragmentPrefs).findLanguageForLocale() }?.displayLang ?: ""
        // Locales with no matching language are skipped, and the names are joined with a comma and
        // space.
        binding.tvNotTranslateLang.text = MessageTranslator.readLocales(fragmentPrefs)
            .mapNotNull { with(LangManager) { it.findLanguageForLocale() }?.displayLang }
            .joinToString(", ")
    }

    /**
     * Both selection actions reload every label, not just their own, because updateLabels has no
     * partial form.
     */
    private fun onTranslateToLangSelected() {
        updateLabels()
    }

    private fun onNotTranslateLangSelected() {
        updateLabels()
    }
}
