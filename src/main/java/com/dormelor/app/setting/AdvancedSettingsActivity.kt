/*
 * Shows a screen of toggles for the beauty video pipeline and for background recording, plus a
 * button that opens the debug asset manager. Each switch first takes its stored value and only
 * then gets a listener, so this initial sync saves nothing and releases nothing. The four beauty
 * switches save through FeatureFlags and then call RtcPlaybackManager.releaseVideoResources. The
 * recording switch shows a toast and writes straight to activityPrefs.
 */
package com.dormelor.app.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.enableEdgeToEdge
import app.anchor.RtcPlaybackManager
import app.base.BindingActivity
import app.binding.AdvancedSettingsBinding
import com.dormelor.app.core.DebugAssetManagerActivity
import app.prefs.FeatureFlags
import app.prefs.PrefKey
import app.prefs.activityPrefs

class AdvancedSettingsActivity : BindingActivity<AdvancedSettingsBinding>() {
    companion object Launcher {
        /**
         * Adds no extras or flags, so the caller's Context decides which task the screen opens in.
         */
        fun launch(context: Context) {
            val intent = Intent(context, AdvancedSettingsActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater) =
        AdvancedSettingsBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so the window is set up for edge-to-edge before
        // BindingActivity's onCreate runs.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Setting isChecked before the listener is attached means this initial assignment does not
        // trigger a save or a release of video resources.
        binding.switchBeauty.isChecked = FeatureFlags.isBeautyEnabled()
        binding.switchBeauty.setOnCheckedChangeListener { buttonView, isChecked ->
            FeatureFlags.setBeautyEnabled(isChecked)
            // Each beauty toggle releases the current video resources right after saving, so
            // resources built under the old flag value are not kept.
            RtcPlaybackManager.releaseVideoResources()
        }
        binding.switchBeautyNoThread.isChecked = FeatureFlags.isBeautyNoThreadEnabled()
        binding.switchBeautyNoThread.setOnCheckedChangeListener { buttonView, isChecked ->
            FeatureFlags.setBeautyNoThreadEnabled(isChecked)
            RtcPlaybackManager.releaseVideoResources()
        }

        binding.switchBeautyInputCopy.isChecked = FeatureFlags.isBeautyInputCopyEnabled()
        binding.switchBeautyInputCopy.setOnCheckedChangeListener { buttonView, isChecked ->
            FeatureFlags.setBeautyInputCopyEnabled(isChecked)
            RtcPlaybackManager.releaseVideoResources()
        }

        binding.switchBeautyDualBuffer.isChecked = FeatureFlags.isBeautyDualBufferEnabled()
        binding.switchBeautyDualBuffer.setOnCheckedChangeListener { buttonView, isChecked ->
            FeatureFlags.setBeautyDualBufferEnabled(isChecked)
            RtcPlaybackManager.releaseVideoResources()
        }

        // Background recording switch
        binding.switchBackgroundRecording.isChecked = activityPrefs.get(PrefKey.doNotSwitchThreadKey, false)
        // The stored value defaults to false when the key has never been written. Unlike the
        // beauty switches, this one leaves video resources alone and only shows a toast before
        // storing the new value.
        binding.switchBackgroundRecording.setOnCheckedChangeListener { buttonView, isChecked ->
            showToast(
                if (isChecked) "Background Recording enabled"
                else "Background Recording disabled"
            )
            activityPrefs.set(PrefKey.doNotSwitchThreadKey, isChecked)
        }

        // Debug asset manager
        binding.btnDebugAssets.setOnClickListener {
            // Opens DebugAssetManagerActivity with no extras, from this Activity's own task.
            startActivity(Intent(this, DebugAssetManagerActivity::class.java))
        }
    }
}
