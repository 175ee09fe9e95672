package app.prefs

import com.dormelor.app.core.AppApplication

/**
 * The user's switches kept in the app preferences: effect animations in the live room, the advanced beauty
 * pipeline options, video autoplay and the live preview's sound. Reads fall back to the defaults while no
 * application context exists.
 */
object FeatureFlags {

    enum class VideoAutoplayMode { WifiOnly, Always, Never }

    /** Shows developer aids in the live room (effect logging, chest effect on long press); off by default. */
    @Volatile
    var isDebugMode: Boolean = false

    private val store: PrefStore? get() = AppApplication.instanceOrNull()?.let { PrefStore.getInstance(it) }

    private fun <T> read(key: PrefKey<T>, default: T): T = store?.get(key, default) ?: default

    private fun <T> write(key: PrefKey<T>, value: T) {
        store?.set(key, value)
    }

    /** The server's live-room switches (client config `initProfile.liveConfig`), kept by ClientConfigManager on every refresh;
     * the defaults of the animation switches the user has not set. */
    @Volatile
    var serverLiveConfig: com.dormelor.app.data.model.LiveConfig? = null
        private set

    fun update(config: com.dormelor.app.data.model.LiveConfig) {
        serverLiveConfig = config
    }

    var luckDrawAnimation: Boolean
        get() = read(PrefKey.luckDrawFlyTextAnimationKey, true)
        set(value) = write(PrefKey.luckDrawFlyTextAnimationKey, value)

    var winAnimation: Boolean
        get() = read(PrefKey.luckDrawWinAnimationKey, serverLiveConfig?.multiplierAnimation ?: true)
        set(value) = write(PrefKey.luckDrawWinAnimationKey, value)

    var giftAnimation: Boolean
        get() = read(PrefKey.luckDrawGiftAnimationKey, serverLiveConfig?.giftAnimation ?: true)
        set(value) = write(PrefKey.luckDrawGiftAnimationKey, value)

    var joinAnimation: Boolean
        get() = read(PrefKey.luckDrawJoinAnimationKey, serverLiveConfig?.joinAnimation ?: true)
        set(value) = write(PrefKey.luckDrawJoinAnimationKey, value)

    fun isBeautyEnabled(): Boolean = !read(PrefKey.settingAdvancedDisableBeautyKey, false)
    fun setBeautyEnabled(enabled: Boolean) = write(PrefKey.settingAdvancedDisableBeautyKey, !enabled)

    /** Beauty runs on the frame's own thread instead of switching to its worker. */
    fun isBeautyNoThreadEnabled(): Boolean = read(PrefKey.doNotSwitchThreadKey, false)
    fun setBeautyNoThreadEnabled(enabled: Boolean) = write(PrefKey.doNotSwitchThreadKey, enabled)

    /** The input texture is copied before beauty processing. */
    fun isBeautyInputCopyEnabled(): Boolean = read(PrefKey.settingAdvancedBeautyInputCopyKey, false)
    fun setBeautyInputCopyEnabled(enabled: Boolean) = write(PrefKey.settingAdvancedBeautyInputCopyKey, enabled)

    fun isBeautyDualBufferEnabled(): Boolean = read(PrefKey.settingAdvancedBeautyDualBufferKey, false)
    fun setBeautyDualBufferEnabled(enabled: Boolean) = write(PrefKey.settingAdvancedBeautyDualBufferKey, enabled)

    /** Stored as the mode's ordinal; an unknown value reads as WifiOnly. */
    var videoAutoplayMode: VideoAutoplayMode
        get() = VideoAutoplayMode.entries.getOrNull(read(PrefKey.livePreviewVideoAutoPlayKey, 0)) ?: VideoAutoplayMode.WifiOnly
        set(value) = write(PrefKey.livePreviewVideoAutoPlayKey, value.ordinal)

    /** Sound of the live previews; on by default. */
    var liveRoomSpeakerEnabled: Boolean
        get() = read(PrefKey.livePreviewAutoPlaySoundKey, true)
        set(value) = write(PrefKey.livePreviewAutoPlaySoundKey, value)
}
