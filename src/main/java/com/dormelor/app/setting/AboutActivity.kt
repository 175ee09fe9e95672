/*
 * Shows the app's About screen with its version name, and offers two actions. Every fifth tap on
 * the app icon opens the advanced settings screen. The update button runs an update check in the
 * activity's coroutine scope. When the check yields both an action and version info, it stores the
 * notice date and version in preferences, then shows the update dialog. Confirming the dialog runs
 * the action.
 */
package com.dormelor.app.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.lifecycleScope
import app.base.BindingActivity
import app.binding.AboutActivityBinding
import app.common.formatDate
import com.dormelor.app.core.updater.VersionUpdateNoticeDialog
import app.prefs.PrefKey
import app.prefs.activityPrefs
import app.res.StringIds
import app.updater.IUpdater
import app.updater.UpdaterFactory
import kotlinx.coroutines.launch

class AboutActivity : BindingActivity<AboutActivityBinding>() {
    /**
     * Counts taps on the app icon since the last unlock; it is not saved, so recreating the
     * activity starts again from zero.
     */
    private var tapCount = 0
    /**
     * Built when the activity object is constructed, with this activity passed to the factory.
     */
    private val updateManager: IUpdater = UpdaterFactory.createUpdater(this)

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, AboutActivity::class.java)
            context.startActivity(intent)
        }

    }

    override fun inflateBinding(inflater: LayoutInflater): AboutActivityBinding =
        AboutActivityBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // 返回按钮点击监听
        binding.btnBack.setOnClickListener { onBackClick(it) }

        binding.appIcon.setOnClickListener { onVersionTapped(it) }
        // 显示版本号
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        val versionName = packageInfo.versionName
        binding.versionText.text = resources.getString(
            StringIds.setting_app_version_short,
            versionName
        )

        binding.btnCheckUpdate.setOnClickListener { onUpdateClick(it) }
    }

    private fun onBackClick(@Suppress("UNUSED_PARAMETER") view: View) {
        finish()
    }

    private fun onVersionTapped(@Suppress("UNUSED_PARAMETER") view: View) {
        tapCount += 1
        // Taps one to four only count, e.g. tapCount 4 returns here; the fifth tap reaches 5,
        // falls through, resets and opens the screen.
        if (tapCount < 5) {
            return
        }

        // Resetting first means the next unlock again needs five fresh taps.
        tapCount = 0
        AdvancedSettingsActivity.launch(this)
    }

    private fun onUpdateClick(@Suppress("UNUSED_PARAMETER") view: View) {
        lifecycleScope.launch {
            val updateAction = updateManager.checkUpdate()
            val versionInfo = updateManager.getUpdateInfo(binding.btnCheckUpdate.context)
            // If either result is null, nothing visible happens: no message, no preference write
            // and no dialog.
            if (updateAction != null && versionInfo != null) {
                // 存储通知的日期和通知的版本号
                this@AboutActivity.activityPrefs.set(
                    key = PrefKey.upgradeLastNoticeTimeKey,
                    value = formatDate(System.currentTimeMillis(), "yyyyMMdd")
                )
                // Both preferences are written before the dialog appears, so they record that a
                // notice was shown whatever the user then chooses.
                this@AboutActivity.activityPrefs.set(
                    key = PrefKey.upgradeLastNoticeVersionKey,
                    value = versionInfo.version
                )
                VersionUpdateNoticeDialog.show(
                    activity = this@AboutActivity,
                    data = versionInfo,
                ) { action ->
                    if (action) {
                        // Runs only when the dialog reports true; any other answer just dismisses.
                        updateAction.execute()
                    }
                }
            }

        }
    }
}
