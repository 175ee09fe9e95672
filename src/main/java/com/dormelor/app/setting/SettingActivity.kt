/*
 * Hosts the main settings screen. Most rows only open another settings screen or a web page, while
 * logout, system notification settings and customer service do their work here. The language,
 * night mode and video autoplay labels are recomputed in onResume rather than onCreate, so values
 * changed on sub-screens show when the user comes back. Customer service loads the client config
 * in lifecycleScope and opens CustomerServiceDialog only when the config has a customer service
 * entry. Logout asks for confirmation in a two-button dialog, then calls ProfileManager logout and
 * finishes.
 */
package com.dormelor.app.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import app.base.BindingActivity
import app.binding.SettingActivityBinding
import app.common.Logger2
import com.dormelor.app.core.ClientConfigManager
import app.core.LangManager
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.core.WebUrls
import app.prefs.FeatureFlags
import app.prefs.FeatureFlags.VideoAutoplayMode
import app.res.StringIds
import app.res.StyleIds
import app.ui.sheet.DialogUtils
import com.dormelor.app.web.WebActivity
import kotlinx.coroutines.launch

class SettingActivity : BindingActivity<SettingActivityBinding>() {

    companion object Launcher {
        fun launch(context: Context) {
            val intent = Intent(context, SettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    // Refreshes the language, night mode and video autoplay labels
    private fun updateLabels() {
        // App language label
        val langLabel = LangManager.selectLanguage(this)
        binding.tvLang.setText(langLabel.displayLang)

        // Night mode label, derived from current AppCompatDelegate night mode
        val nightModeText = when (AppCompatDelegate.getDefaultNightMode()) {
            // MODE_NIGHT_FOLLOW_SYSTEM, MODE_NIGHT_UNSPECIFIED and any other mode all fall through
            // to the follow-system label. For example, a process that never set a mode reports
            // MODE_NIGHT_UNSPECIFIED and shows "follow system".
            AppCompatDelegate.MODE_NIGHT_NO -> getString(StringIds.setting_no_night_mode)
            AppCompatDelegate.MODE_NIGHT_YES -> getString(StringIds.setting_night_mode)
            else -> getString(StringIds.setting_follow_system)
        }
        binding.tvSettingNightMode.setText(nightModeText)

        // Video autoplay label
        val autoplayText = when (FeatureFlags.videoAutoplayMode) {
            // This when has no else, so it must cover every VideoAutoplayMode value; adding a new
            // mode requires a new label here.
            VideoAutoplayMode.WifiOnly -> getString(StringIds.setting_video_autoplay_wifi_only)
            VideoAutoplayMode.Always -> getString(StringIds.setting_video_autoplay_always)
            VideoAutoplayMode.Never -> getString(StringIds.setting_video_autoplay_never)
        }
        binding.tvSettingVideoAutoplay.setText(autoplayText)
    }

    override fun inflateBinding(layoutInflater: LayoutInflater) =
        SettingActivityBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so the window is set up before BindingActivity's onCreate
        // runs.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding.btnBack.setOnClickListener {
            this.finish()
        }
        binding.btnAccountSafe.setOnClickListener {
            AccountSafeActivity.start(this)
        }
        binding.btnSettingPrivacy.setOnClickListener {
            SettingPrivacyActivity.start(this)
        }
        binding.btnSettingLang.setOnClickListener {
            SettingLangActivity.launch(this)
        }
        binding.btnAgreement.setOnClickListener {
            // Each URL is fetched from WebUrls at click time with this context, not cached when
            // the screen is created.
            WebActivity.start(this, WebUrls.getAgreementUrl(this))
        }
        binding.btnPrivacyPolicy.setOnClickListener {
            WebActivity.start(this, WebUrls.getPrivacyPolicyUrl(this))
        }
        binding.btnAnchorAgreement.setOnClickListener {
            WebActivity.start(this, WebUrls.getAnchorAgreementUrl(this))
        }
        binding.btnAbout.setOnClickListener {
            AboutActivity.start(this)
        }
        binding.btnSettingNightMode.setOnClickListener {
            SettingNightModeActivity.start(this)
        }
        binding.btnSettingVideoAutoplay.setOnClickListener {
            SettingVideoAutoplayActivity.start(this)
        }
        binding.llLogout.setOnClickListener {
            val user = ProfileManager.requireInstance().getProfile()
            // The nickname becomes the dialog message with an @ prefix; for example, nickname nick
            // gives "@nick". With no profile or no nickname, the message is empty.
            val content = user?.nickname?.let { "@$it" } ?: ""
            var text = getString(StringIds.setting_logout_title)

            // The confirm action both logs out and finishes this screen, so after confirming the
            // user does not return to settings.
            DialogUtils.ShowTwoButtonAlertDialog(
                context = it.context,
                title = text,
                message = content,
                styleId = StyleIds.Fixed70WidthDialogTheme,
                onConfirm = {
                    dismiss()
                    ProfileManager.requireInstance().logout(it.context)
                    finish()
                }
            )
        }
        binding.btnSettingNotification.setOnClickListener {
            try {
                // The raw strings are the values of Settings.ACTION_APP_NOTIFICATION_SETTINGS and
                // Settings.EXTRA_APP_PACKAGE, which together open this app's notification page in
                // system settings.
                val intent = Intent().apply {
                    action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    putExtra("android.provider.extra.APP_PACKAGE", packageName)
                }
                this.startActivity(intent)
            } catch (e: Exception) {
                // Ignored when no settings screen can handle the intent
            }
        }
        binding.btnCustomerService.setOnClickListener {
            showCustomerService()
        }
        // The version comes from the installed package info for the app's own package name. A null
        // versionName would be formatted as the text null.
        binding.tvVersion.text = resources.getString(
            StringIds.setting_app_version,
            packageManager.getPackageInfo(packageName, 0).versionName
        )
    }

    /**
     * Also runs on first show, because onResume follows onCreate, so the labels are filled both at
     * start and after returning from a sub-screen.
     */
    override fun onResume() {
        super.onResume()
        updateLabels()
    }
    private fun showCustomerService(){
        // The config lookup runs in lifecycleScope, so it is cancelled if the Activity is
        // destroyed first. A null config or a null customerService shows nothing, and this check
        // is what keeps the dialog's !! from throwing.
        lifecycleScope.launch {
            val data = ClientConfigManager.getClientConfig()
            Logger2.d("SettingActivity", "showCustomerService: $data")
            if (data?.customerService != null) {
                CustomerServiceDialog(this@SettingActivity, data).show()
            }

        }
    }
}
