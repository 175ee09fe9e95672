/*
 * Keeps one client configuration in memory and mirrors it as JSON in app preferences so it
 * survives restarts. The suspend fetchers call the config API, store a successful result in both
 * places, and return or apply it. Synchronous readers load the preference copy lazily and fall
 * back to DEFAULT_CONFIG when neither copy exists. refreshClientConfig also pushes the new values
 * into FeatureFlags and FirstRechargeStore.
 */
package com.dormelor.app.core

import android.annotation.SuppressLint
import android.provider.Settings
import com.squareup.moshi.adapter
import com.dormelor.app.data.model.ClientConfigData
import com.dormelor.app.data.model.FaceDetectionConfig
import app.common.ClientHolder
import app.common.Logger2
import app.common.safeApiCall
import app.config2.ClientConfigProvider
import com.dormelor.app.data.api.ApiClient
import app.prefs.FeatureFlags
import app.prefs.PrefKey
import app.prefs.contextPrefs
import app.core.FirstRechargeStore
import app.res.EmulatorDetector
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isSuccess
import kotlin.reflect.typeOf

object ClientConfigManager {
    /**
     * In-memory copy; null means nothing has been fetched or loaded yet.
     */
    private var clientConfig: ClientConfigData? = null

    fun clearCache() {
        clientConfig = null
        // Removing the preference copy as well means getClientConfigOrDefault returns
        // DEFAULT_CONFIG until a fetch succeeds.
        AppApplication.requireInstance()?.let { it.contextPrefs?.remove(PrefKey.clientConfigKey) }
    }

    val DEFAULT_CONFIG: ClientConfigData = ClientConfigProvider.defaultConfig

    suspend fun getClientConfig(): ClientConfigData? {
        // Only the memory copy is checked here, not preferences, so after a restart this goes to
        // the network.
        if (clientConfig != null) return clientConfig

        val result = safeApiCall {
            ApiClient.service.getClientConfig(
                isDuoZhan = EmulatorDetector.isEmulatorDetected
            )
        }
        if (result.isSuccess()) {
            clientConfig = result.data()
            clientConfig?.let { saveCachedConfig(it) }
            return clientConfig
        }
        // A failed call returns null and leaves clientConfig unset.
        return null
    }

    fun getClientConfigOrDefault(): ClientConfigData {
        // If the stored JSON is missing or unparsable, clientConfig stays null, so every later
        // call retries the load.
        if (clientConfig == null) loadCachedConfig()
        return clientConfig ?: DEFAULT_CONFIG
    }

    fun getDetectionConfig(): FaceDetectionConfig {
        return getClientConfigOrDefault().faceDetection
    }

    @SuppressLint("HardwareIds")
    suspend fun refreshClientConfig(contentResolver: android.content.ContentResolver) {
        // Unlike getClientConfig, this always calls the API and also sends the device ID as eid.
        val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        val result = safeApiCall {
            ApiClient.service.getClientConfig(
                eid = androidId,
                isDuoZhan = EmulatorDetector.isEmulatorDetected
            )
        }
        if (result.isSuccess()) {
            val config = result.data()
            clientConfig = config
            saveCachedConfig(config)

            // Memory and preferences are updated before FeatureFlags and FirstRechargeStore are.
            FeatureFlags.update(config.initProfile.liveConfig)

            config.activity?.let { FirstRechargeStore.update(it) }
        }
    }

    private fun loadCachedConfig() {
        AppApplication.requireInstance()?.let {
            val json = it.contextPrefs?.get(PrefKey.clientConfigKey, null)
            // With no stored value, clientConfig is left unchanged.
            if (json != null) {
                // A cached value that fails to parse clears the in-memory config
                var parsed: ClientConfigData? = null
                try {
                    parsed = ClientHolder.getMoshi().adapter<ClientConfigData?>(typeOf<ClientConfigData?>()).fromJson(json)
                } catch (e: Exception) {
                    Logger2.e("JSON", "fromJson Error", e)
                }
                clientConfig = parsed
            }
        }
    }

    private fun saveCachedConfig(config: ClientConfigData) {
        AppApplication.requireInstance()?.let {
            it.contextPrefs?.let { store ->
                val json = ClientHolder.getMoshi().adapter<ClientConfigData>(typeOf<ClientConfigData>()).toJson(config)
                store.set(PrefKey.clientConfigKey, json)
            }
        }
    }

}
