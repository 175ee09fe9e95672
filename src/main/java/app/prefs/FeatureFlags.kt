package app.prefs

import com.dormelor.app.core.AppApplication

/**
 * User-switchable features kept in the app's preferences: live-room animation toggles (settings sheet),
 * preview mute/speaker and video autoplay, and the hidden advanced beauty/thread switches.
 */
object FeatureFlags {
    enum class AutoplayMode { WifiOnly, Always, Never }

    private val store get() = PrefStore.getInstance(AppApplication.requireInstance())

    var luckDrawAnimation: Boolean
        get() = store[PrefKey.luckDrawFlyTextAnimationKey, true]
        set(value) { store[PrefKey.luckDrawFlyTextAnimationKey] = value }
    var winAnimation: Boolean
        get() = store[PrefKey.luckDrawWinAnimationKey, true]
        set(value) { store[PrefKey.luckDrawWinAnimationKey] = value }
    var giftAnimation: Boolean
        get() = store[PrefKey.luckDrawGiftAnimationKey, true]
        set(value) { store[PrefKey.luckDrawGiftAnimationKey] = value }
    var joinAnimation: Boolean
        get() = store[PrefKey.luckDrawJoinAnimationKey, true]
        set(value) { store[PrefKey.luckDrawJoinAnimationKey] = value }

    /** Preview sound: stored as "auto play sound", off by default. */
    var muted: Boolean
        get() = !store[PrefKey.livePreviewAutoPlaySoundKey, false]
        set(value) { store[PrefKey.livePreviewAutoPlaySoundKey] = !value }

    /** Speaker of the simple preview, for this process only. */
    var liveRoomSpeakerEnabled: Boolean = true

    var videoAutoplayMode: AutoplayMode
        get() = AutoplayMode.entries.getOrElse(store[PrefKey.livePreviewVideoAutoPlayKey, 0]) { AutoplayMode.WifiOnly }
        set(value) { store[PrefKey.livePreviewVideoAutoPlayKey] = value.ordinal }

    fun isBeautyEnabled(): Boolean = !store[PrefKey.settingAdvancedDisableBeautyKey, false]
    fun isBeautyDisabled(): Boolean = !isBeautyEnabled()
    fun setBeautyEnabled(enabled: Boolean) { store[PrefKey.settingAdvancedDisableBeautyKey] = !enabled }

    fun isBeautyNoThreadEnabled(): Boolean = store[PrefKey.doNotSwitchThreadKey, false]
    fun setBeautyNoThreadEnabled(enabled: Boolean) { store[PrefKey.doNotSwitchThreadKey] = enabled }

    fun isBeautyInputCopyEnabled(): Boolean = store[PrefKey.settingAdvancedBeautyInputCopyKey, false]
    fun setBeautyInputCopyEnabled(enabled: Boolean) { store[PrefKey.settingAdvancedBeautyInputCopyKey] = enabled }

    fun isBeautyDualBufferEnabled(): Boolean = store[PrefKey.settingAdvancedBeautyDualBufferKey, false]
    fun setBeautyDualBufferEnabled(enabled: Boolean) { store[PrefKey.settingAdvancedBeautyDualBufferKey] = enabled }
}
