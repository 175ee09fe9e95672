/*
 * Shows the user's privacy toggles, plus links to the block list and to the system app-details
 * page for permissions. On start, fetchPrivacyInfo loads the server settings, sets each switch to
 * the inverse of its hide flag, and then sets loaded. Only after that do switch changes call
 * updatePrivacy, which posts a PrivacyInfo carrying the single changed flag. Row buttons forward
 * taps to their switches, so a tap on the row and a tap on the switch take the same path.
 */
package com.dormelor.app.setting

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.lifecycleScope
import com.dormelor.app.data.api.ApiClient
import app.base.BindingActivity
import app.binding.SettingPrivacyBinding
import app.common.Logger2
import app.common.safeApiCall
import com.dormelor.app.data.model.isSuccess
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.PrivacyInfo
import kotlinx.coroutines.launch

class SettingPrivacyActivity : BindingActivity<SettingPrivacyBinding>() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, SettingPrivacyActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): SettingPrivacyBinding {
        return SettingPrivacyBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        
        // 返回
        binding.btnBack.setOnClickListener {
            finish()
        }

        // 点赞总开关
        binding.btnPrivacyLike.setOnClickListener { 
            // performClick toggles the switch, which in turn runs its checked-change listener
            // below.
            binding.switchPrivacyLike.performClick()
        }
        binding.btnPrivacyLiveSession.setOnClickListener { binding.switchPrivacyLiveSession.performClick() }
        binding.btnPrivacyLink.setOnClickListener { binding.switchPrivacyLink.performClick() }

        // The guard keeps the initial isChecked assignments in fetchPrivacyInfo from being sent
        // back to the server.
        binding.switchPrivacyLike.setOnCheckedChangeListener { _, isChecked ->
            if (loaded) {
                // A checked switch means visible, so the request carries the negated value; for
                // example, turning the switch on sends hideMomentLike = false.
                updatePrivacy(PrivacyInfo(hideMomentLike = !isChecked)) {
                    // Setting the same checked state does not fire the listener again, since a
                    // CompoundButton only notifies on an actual change.
                    binding.switchPrivacyLike.isChecked = isChecked
                    // Also updates the cached profile, if one is loaded, so the in-memory privacy
                    // matches what the server accepted.
                    ProfileManager.requireInstance().getProfile()?.privacy?.hideMomentLike = !isChecked
                }
            }
        }

        binding.switchPrivacyLiveSession.setOnCheckedChangeListener { _, isChecked ->
            if (loaded) {
                updatePrivacy(PrivacyInfo(hideLiveSession = !isChecked)) {
                    binding.switchPrivacyLiveSession.isChecked = isChecked
                }
            }
        }

        binding.switchPrivacyLink.setOnCheckedChangeListener { _, isChecked ->
            if (loaded) {
                updatePrivacy(PrivacyInfo(hideLinkStatus = !isChecked)) {
                    binding.switchPrivacyLink.isChecked = isChecked
                }
            }
        }

        binding.btnPrivacyBlacklist.setOnClickListener {
            // 屏蔽用户列表
            BlackListSettingActivity.start(this)
        }

        // 权限管理（相册、相机、麦克风、位置、通知）跳转到系统设置
        binding.btnPermissionAlbum.setOnClickListener { openAppDetailsSettings() }
        binding.btnPermissionCamera.setOnClickListener { openAppDetailsSettings() }
        binding.btnPermissionMicrophone.setOnClickListener { openAppDetailsSettings() }
        binding.btnPermissionLocation.setOnClickListener { openAppDetailsSettings() }
        binding.btnPermissionNotify.setOnClickListener { openAppDetailsSettings() }

        fetchPrivacyInfo()
    }

    private fun fetchPrivacyInfo() {
        lifecycleScope.launch {
            val response = safeApiCall { ApiClient.service.getPrivacySetting() }

            if (response.isSuccess()) {
                val info = response.data
                Logger2.info("SettingPrivacyActivity", "Privacy info: $info")
                // A missing response body or a missing flag counts as not hidden, so the switch
                // shows as on.
                binding.switchPrivacyLink.isChecked = !(info?.hideLinkStatus ?: false)
                binding.switchPrivacyLike.isChecked = !(info?.hideMomentLike ?: false)
                binding.switchPrivacyLiveSession.isChecked = !(info?.hideLiveSession ?: false)
            }
            // Set whether or not the fetch succeeded, so on failure the switches keep their layout
            // defaults and still send updates.
            loaded = true
        }
    }

    private var loaded = false

    private fun openAppDetailsSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // Points the settings page at this app's own package.
            data = Uri.fromParts("package", packageName, null)
        }
        startActivity(intent)
    }

    private fun updatePrivacy(info: PrivacyInfo, onSuccess: () -> Unit) {

        lifecycleScope.launch {
            val response = safeApiCall { ApiClient.service.privacyUpdate(info) }
            if (response.isSuccess()) {
                Logger2.info("SettingPrivacyActivity", "Settings updated success, $info")
                onSuccess()
            } else {
                // On failure only a toast is shown, using the server message or a fallback text,
                // and onSuccess is not run.
                showToast(response.msg ?: "Failed to update settings")
            }
        }
    }
}
