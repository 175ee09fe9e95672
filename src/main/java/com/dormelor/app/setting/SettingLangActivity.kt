/*
 * Lets the user view and change the app language, the auto-translate switch, the language messages
 * are translated into and the languages left untranslated. Each language choice opens
 * SettingLangSelectActivity with a LangType that tells it which value to edit. updateLabels
 * reloads everything in onResume, so a new choice shows on return. The switch state is saved
 * through MessageTranslator.writeEnabled with activityPrefs.
 */
package com.dormelor.app.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.enableEdgeToEdge
import app.base.BindingActivity
import app.binding.ActivityLangSettingBinding
import app.core.LangManager
import app.live.chat.MessageTranslator
import app.prefs.activityPrefs
import com.dormelor.app.core.LangType

class SettingLangActivity : BindingActivity<ActivityLangSettingBinding>() {

    companion object Launcher {
        fun launch(context: Context) {
            context.startActivity(Intent(context, SettingLangActivity::class.java))
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater) =
        ActivityLangSettingBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding.btnBack.setOnClickListener { finish() }
        binding.btnAppLang.setOnClickListener {
            SettingLangSelectActivity.start(this, LangType.AppLang)
        }
        binding.btnAutoTranslateSwitch.setOnClickListener {
            // Tapping the whole row toggles the switch through performClick, which fires the same
            // change listener as a direct tap.
            binding.switchAutoTranslate.performClick()
        }
        // This listener is attached before onResume sets isChecked, so when updateLabels changes
        // the switch state the listener fires and writes that value through writeEnabled.
        binding.switchAutoTranslate.setOnCheckedChangeListener { _, isChecked ->
            MessageTranslator.writeEnabled(activityPrefs, isChecked)
        }
        binding.btnTranslateToLang.setOnClickListener {
            SettingLangSelectActivity.start(this, LangType.TranslateToLang)
        }
        binding.btnNotTranslateLang.setOnClickListener {
            SettingLangSelectActivity.start(this, LangType.NotTranslateLang)
        }
    }

    override fun onResume() {
        super.onResume()
        updateLabels()
    }

    private fun updateLabels() {
        binding.tvAppLang.setText(LangManager.selectLanguage(this).displayLang)
        binding.switchAutoTranslate.isChecked = MessageTranslator.isEnabled()
        // If no language is found for the stored locale, the label is left empty.
        binding.tvTranslateToLang.text =
            with(LangManager) { MessageTranslator.readLocale(activityPrefs).findLanguageForLocale() }?.displayLang ?: ""
        // Locales with no matching language are dropped and the rest are joined with a comma and
        // space. For example, two matches give "A, B", and no matches give an empty label.
        binding.tvNotTranslateLang.text = MessageTranslator.readLocales(activityPrefs)
            .mapNotNull { with(LangManager) { it.findLanguageForLocale() }?.displayLang }
            .joinToString(", ")
    }
}
