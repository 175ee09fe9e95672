/*
 * Sets up process-wide state at startup and acts as the factory for Coil's image loader. onCreate
 * first stores a weak reference to itself. It then registers a process lifecycle observer that
 * keeps isForeground and the message stream's heartbeat flag in step, and reads the first-launch
 * flag and stored device ID. When no ID is stored, it resolves and saves one on a background
 * coroutine, then installs logging and initializes the managers in a fixed order. An inner
 * activity callback tracker records whether LiveActivity is alive and saves the follow cache and
 * recent emojis when MainActivity stops.
 */
package com.dormelor.app.core

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import analytics.AnalyticsTracker
import app.common.ActivityCallbacksAdapter
import app.common.AppEnv
import app.common.ImageSourceFetcher
import app.common.Logger
import app.common.NetworkMonitor
import app.common.log.FileLogWriter
import app.data.stream.MessageStream
import app.emoji.EmojiManager
import app.live.chat.MessageTranslator
import com.dormelor.app.live.room.LiveActivity
import com.dormelor.app.main.MainActivity
import app.core.GiftManager
import app.core.LangManager
import app.core.NetworkManager
import app.core.TextHolder
import app.prefs.PrefKey
import app.prefs.contextPrefs
import coil.disk.DiskCache
import coil.memory.MemoryCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import coil.ComponentRegistry
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import java.lang.ref.WeakReference

@SuppressLint("HardwareIds")
class AppApplication : Application(), ImageLoaderFactory {
    val textHolder = TextHolder()
    /**
     * Registered with the platform near the end of onCreate, so activity events before that point
     * are not seen.
     */
    private val lifecycleTracker = ActivityLifecycleTracker()

    /**
     * Written only by the process lifecycle observer, so it stays false until the first
     * process-level onStart.
     */
    var isForeground = false
        private set

    /**
     * True from LiveActivity's creation until its destruction, as tracked by
     * ActivityLifecycleTracker.
     */
    var isLiveRunning = false
        private set

    /**
     * May still be empty while the background lookup in onCreate is running on a fresh install.
     */
    val currentDeviceId: String
        get() = AppApplication.deviceId

    /**
     * Components differ by platform. API 28 and above add ImageDecoderDecoder. Below that,
     * ImageSourceFetcher and GifDecoder are added only when network quality is not LOW. A LOW
     * device below API 28 gets neither.
     */
    override fun newImageLoader(): ImageLoader {
        val builder = ComponentRegistry.Builder()
        // Registered as a mapper for String models, so string image sources pass through the
        // resolver before they are fetched.
        builder.add(AppEnv.ossUrlResolver, String::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            builder.add(ImageDecoderDecoder.Factory())
        } else if (NetworkMonitor.qualityLevel(this) != NetworkMonitor.QualityLevel.LOW) {
            builder.add(ImageSourceFetcher.Factory())
            builder.add(GifDecoder.Factory())
        }

        return ImageLoader.Builder(this)
            .components(builder.build())
            .memoryCache {
                // Coil reads the value as a fraction of the app's available memory, so 0.2 caps
                // the memory cache at one fifth of it.
                MemoryCache.Builder(this)
                    .maxSizePercent(0.2)
                    .build()
            }
            .diskCache {
                // Images persist under cacheDir/image_cache, up to 400 × 1024 × 1024 = 419,430,400
                // bytes.
                DiskCache.Builder()
                    .directory(cacheDir.resolve("image_cache"))
                    .maxSizeBytes(400L * 1024 * 1024)
                    .build()
            }
            .build()
    }

    override fun onCreate() {
        super.onCreate()
        // Set before anything else, so the companion accessors return this instance to any code
        // that onCreate calls later.
        instanceRef = WeakReference(this)

        ProcessLifecycleOwner.get().lifecycle
            .addObserver(object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    Logger.info("AppApplication", "App is in foreground")
                    isForeground = true

                    // The safe call skips the update when no default stream exists yet.
                    MessageStream.orDefault()?.updateHeartbeatFlag(backgrounding = false)
                }

                override fun onStop(owner: LifecycleOwner) {
                    Logger.info("AppApplication", "App is in background")

                    // On stop, the heartbeat flag is switched before isForeground is cleared,
                    // which mirrors the order used in onStart.
                    MessageStream.orDefault()?.updateHeartbeatFlag(backgrounding = true)
                    isForeground = false
                }
            })

        val appPrefs = this.contextPrefs
        // Defaults to true when the key is absent, so a fresh install reads true until the flag is
        // cleared further down.
        firstLaunch = appPrefs.get(PrefKey.firstLaunchKey, true)
        // A missing stored value becomes an empty string, which sends control into the lookup
        // branch.
        AppApplication.deviceId = appPrefs.get(PrefKey.deviceIdKey, null).orEmpty()
        if (AppApplication.deviceId.isNotEmpty()) {
            Logger.info("AppApplication", "Device ID retrieved from storage: ${AppApplication.deviceId}")
        } else {
            // The lookup runs on the IO dispatcher because
            // AdvertisingIdClient.getAdvertisingIdInfo blocks and may not be called on the main
            // thread. onCreate does not wait for it.
            MainScope().launch {
                withContext(Dispatchers.IO) {
                    // Prefer the advertising ID; fall back to ANDROID_ID when it is limited, invalid or unavailable
                    var deviceId: String? = null
                    try {
                        val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(this@AppApplication)
                        deviceId = advertisingIdInfo.id
                        if (advertisingIdInfo.isLimitAdTrackingEnabled) {
                            deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                        } else if (deviceId == null || deviceId == "00000000-0000-0000-0000-000000000000" || deviceId.length != 36) {
                            deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                        }
                    } catch (e: Exception) {
                        // Any exception from the advertising ID lookup falls back to ANDROID_ID.
                        deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                    }

                    AppApplication.deviceId = deviceId!!
                    // Only a non-empty ID is persisted, so an empty result is looked up again on
                    // the next launch.
                    if (AppApplication.deviceId.isNotEmpty()) {
                        this@AppApplication.contextPrefs.set(PrefKey.deviceIdKey, AppApplication.deviceId)
                        Logger.info("AppApplication", "Device ID retrieved: " + AppApplication.deviceId)
                    }
                }
            }
        }

        // Passes the previously installed default handler to Logger.wrapUncaughtHandler and
        // installs the returned handler.
        Thread.setDefaultUncaughtExceptionHandler(Logger.wrapUncaughtHandler(Thread.getDefaultUncaughtExceptionHandler()))
        // Log calls made earlier in onCreate, such as the stored device ID message, happen before
        // this file sink is set.
        Logger.setSink(FileLogWriter(this))
        Logger.info(
            "AppApplication", "App onCreate!!! Tier=${NetworkMonitor.qualityLevel(this)} Version=2.5.0(124), " +
                    "BuildType=release, GitCommit=55e5fbc54")

        // ProfileManager is initialized here, before requireInstance is called on it below.
        // Language selection is then applied before the translator loads its data from the same
        // preferences.
        ProfileManager.init(this)
        LangManager.selectLanguage(this)
        LangManager.applyLanguage(this)
        MessageTranslator.loadAll(appPrefs)

        NetworkManager.getOrCreate(this)
        ProfileManager.requireInstance()

        UsersManager.loadFollowCache()
        GiftManager.loadCache(this)

        registerActivityLifecycleCallbacks(lifecycleTracker)
        // With no stored preference, the app defaults to night mode.
        AppCompatDelegate.setDefaultNightMode(appPrefs.get(PrefKey.nightModeKey, AppCompatDelegate.MODE_NIGHT_YES))

        // The stored flag is cleared at once, so the next process start takes the else branch,
        // while the companion value stays true for the rest of this process.
        if (firstLaunch) {
            appPrefs.set(PrefKey.firstLaunchKey, false)

            val analyticsTracker = AnalyticsTracker.getInstance(this)
            analyticsTracker.noOpFirst()
        } else {
            val analyticsTracker = AnalyticsTracker.getInstance(this)
            analyticsTracker.noOpSecond()
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Logger.warn("AppApplication", "onLowMemory")
    }

    /**
     * Activities are matched by their component class name rather than by instance checks.
     */
    private inner class ActivityLifecycleTracker : ActivityCallbacksAdapter() {
        @Override
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (activity.componentName.className == LiveActivity::class.java.name) {
                // A second creation while the flag is already set is logged as an error, but the
                // flag is still set. Any LiveActivity destruction clears it.
                if (isLiveRunning) {
                    Logger.error("AppApplication", "LiveActivity is created when it is already running")
                }
                isLiveRunning = true
            }
        }

        @Override
        override fun onActivityDestroyed(activity: Activity) {
            if (activity.componentName.className == LiveActivity::class.java.name) {
                isLiveRunning = false
            }
        }

        @Override
        override fun onActivityPreStopped(activity: Activity) {
            // The platform dispatches pre-stop callbacks only on API 29 and above.
            super.onActivityPreStopped(activity)
            if (activity.componentName.className == MainActivity::class.java.name) {
                UsersManager.saveFollowCache()
                EmojiManager.saveRecent(activity)
            }
        }
    }

    /**
     * firstLaunch and deviceId have private setters, so only this class writes them, during
     * onCreate and the device ID lookup.
     */
    companion object {
        var firstLaunch: Boolean = false
            private set
        var deviceId: String = ""
            private set
        private var instanceRef: WeakReference<AppApplication>? = null

        fun isAppForeground(): Boolean {
            val app = instanceRef?.get()
            // Returns false both before onCreate has run and after the instance has been
            // collected.
            return app?.isForeground ?: false
        }

        fun instanceOrNull(): AppApplication? = instanceRef?.get()

        /**
         * Throws IllegalStateException when called before onCreate has stored the reference.
         */
        fun requireInstance(): AppApplication {
            return instanceRef?.get()
                ?: throw IllegalStateException("AppApplication is not initialized")
        }
    }
}
