package app.live.pkmatch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dormelor.app.data.model.FeedItem
import com.dormelor.app.data.model.LiveStartData
import com.dormelor.app.data.model.RoomAudioLinkConfig
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Activity-scoped state of the anchor's stream page (LiveStreamActivity and its fragments): which
 * screen is shown, whether the stream runs or is paused, the camera (front/back, mirror), the
 * anchor's own microphone and the audio-link settings chosen before going live.
 */
class AnchorViewModel : ViewModel() {

    /** The screen of the stream page: set-up, live, or the host certification recording. */
    enum class StreamState { Initial, Streaming, Cert }

    /** Why the stream page shows what it shows: live, paused by the app, paused by the anchor. */
    enum class PageSourceType { Live, PAUSE, PAUSE_MANUAL }

    val streamState = MutableLiveData(StreamState.Initial)

    private val _pageSource = MutableLiveData(PageSourceType.Live)
    val pageSource: LiveData<PageSourceType> = _pageSource

    /** Push address, room and session of the stream once the server started it. */
    val liveStartData = MutableLiveData<LiveStartData?>(null)

    /** True once the stream went live (publishing may start). */
    val liveStarted = MutableLiveData(false)

    /** The room the anchor is streaming, null while not live. */
    val currentAnchor = MutableLiveData<FeedItem?>(null)

    val frontCamera = MutableLiveData(true)

    /**
     * Mirror settings per camera: first = back camera shown unmirrored, second = front camera
     * mirrored (rendering and encoding).
     */
    val mirrorStates = MutableLiveData(true to true)

    private val _isMuted = MutableLiveData(false)
    /** The anchor muted their own microphone. */
    val isMuted: LiveData<Boolean> = _isMuted

    /** Audio-link settings chosen before going live (applied to the room once it exists). */
    val audioLinkConfig = MutableLiveData<RoomAudioLinkConfig?>(null)

    /** Theme/link config edited before going live (LiveStreamThemeConfigDialog). */
    val mutableConfig = MutableLiveData<RoomAudioLinkConfig?>(null)
    val config: RoomAudioLinkConfig
        get() = mutableConfig.value ?: audioLinkConfig.value ?: getDefaultConfig()

    /** The stream page's rank screens: LiveRankCollector asks their list to reload. */
    val rankBoard = RankBoard()

    class RankBoard {
        val rankList = RankList()
    }

    /** A refresh asked here reloads the rank page shown (LiveHourRanksChildFragment). */
    class RankList {
        private val refreshRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        val refreshes = refreshRequests.asSharedFlow()

        fun refresh() {
            refreshRequests.tryEmit(Unit)
        }
    }

    fun setPageSource(source: PageSourceType) {
        _pageSource.value = source
    }

    fun mute() {
        _isMuted.value = true
    }

    fun unmute() {
        _isMuted.value = false
    }

    /** Switches between the front and back camera. */
    fun flipCamera() {
        frontCamera.value = frontCamera.value != true
    }

    /** Toggles mirroring of the camera in use. */
    fun toggleMirror() {
        val (back, front) = mirrorStates.value ?: (true to true)
        mirrorStates.value = if (frontCamera.value == true) back to !front else !back to front
    }

    /** Audience may apply, one seat layout, default theme, guests without video. */
    fun getDefaultConfig(): RoomAudioLinkConfig =
        RoomAudioLinkConfig(allowAudience = true, mode = 0, layout = 0, themeId = 0, allowGuestVideo = false)
}
