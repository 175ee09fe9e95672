/*
 * Creates and keeps one RTC video engine for the process, keeps at most one joined room, fetches
 * tokens for it, and turns engine and room callbacks into flows the UI can collect. Callers get
 * the engine from getRtcVideo, then call getAndJoinRtcRoom, which goes through getOrCreateRoom and
 * createAndJoinRtcRoomImpl. leaveRtcRoom and releaseCurrentRoom undo the join. The join path
 * shares currentRoomPair, currentRoom, lastJoinRequest and lastJoinSucceeded. The engine callbacks
 * fill two size-10 LRU caches (decoding rooms, banned users) that the query methods read. Only
 * engine creation is done under the lock; the room fields are read and written without it.
 */
package app.anchor

import android.content.Context
import androidx.collection.LruCache
import com.dormelor.app.data.api.ApiClient
import app.common.AppEnv
import app.common.Logger2
import app.common.safeApiCall
import com.dormelor.app.data.model.ResponseUtils
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.LiveRtcTokenData
import com.ss.bytertc.engine.RTCRoomConfig
import com.ss.bytertc.engine.UserInfo
import com.ss.bytertc.engine.data.AudioPropertiesConfig
import com.ss.bytertc.engine.data.EngineConfig
import com.ss.bytertc.engine.data.LocalAudioPropertiesInfo
import com.ss.bytertc.engine.data.RecordingInfo
import com.ss.bytertc.engine.data.RemoteAudioPropertiesInfo
import com.ss.bytertc.engine.data.RemoteStreamKey
import com.ss.bytertc.engine.data.StreamIndex
import com.ss.bytertc.engine.data.VideoPixelFormat
import com.ss.bytertc.engine.handler.IRTCVideoEventHandler
import com.ss.bytertc.engine.type.AudioSceneType
import com.ss.bytertc.engine.type.ChannelProfile
import com.ss.bytertc.engine.type.RecordingErrorCode
import com.ss.bytertc.engine.type.RecordingState
import com.ss.bytertc.engine.type.RemoteVideoState
import com.ss.bytertc.engine.type.RemoteVideoStateChangeReason
import com.ss.bytertc.engine.utils.LogUtil
import com.ss.bytertc.engine.video.IVideoProcessor
import com.ss.bytertc.engine.video.VideoFrame
import com.ss.bytertc.engine.video.VideoPreprocessorConfig
import kotlin.random.Random
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

object RtcPlaybackManager {
    /**
     * Guards only the lazy creation of rtcVideo in getRtcVideo.
     */
    private val lock = Any()

    /**
     * Describes one join so a repeat can be spotted. As a data class it compares by the engine's
     * identity hash, the room id, the token data and the anchor flag.
     */
    private data class CreateAndJoinRtcRoomReq(
        val rtcVideoIdentityHashCode: Int,
        val roomId: String,
        val playbackToken: LiveRtcTokenData,
        val isAnchor: Boolean,
    )

    /**
     * Set only after a join whose joinRoom returned 0, and cleared on leave. getAndJoinRtcRoom
     * reads it as the "currently joined" marker.
     */
    private var lastJoinRequest: CreateAndJoinRtcRoomReq? = null
    /**
     * Result of the latest joinRoom call; true only when it returned 0.
     */
    private var lastJoinSucceeded = false
    /**
     * The one room that is held, stored with its id. getAndJoinRtcRoom and the leave methods read
     * and reset it.
     */
    private var currentRoomPair: Pair<String, RoomWrapper>? = null
    val currentRoomId get() = currentRoomPair?.first

    /**
     * Created once by getOrCreateRtcVideoUnlocked. Nothing in this object resets it, so the
     * Context from the first getRtcVideo call is the one captured by the processor and the engine.
     */
    private var rtcVideo: VideoEngineWrapper? = null
    val videoFrameSource get() = VideoProcessor.effectManager

    /**
     * Both caches keep 10 entries. An evicted room or user reads as false in isRoomDecoding and
     * isUserAudioBanned.
     */
    private val decodingRooms = LruCache<String, Boolean>(10)
    private val audioBannedUsers = LruCache<String, Boolean>(10)

    // 远端视频流开始解码事件
    private val remoteVideoStateFlow = MutableSharedFlow<RemoteStreamKey>()
    /**
     * Built with no replay, so events sent before a collector subscribes are not seen by it.
     */
    val remoteVideoStateFlowReadOnly = remoteVideoStateFlow.asSharedFlow()

    // 禁言/解除禁言事件
    private val audioBannedFlow = MutableSharedFlow<Pair<String, Boolean>>()
    val audioBannedFlowReadOnly = audioBannedFlow.asSharedFlow()

    // The current user's own audio: (banned in the room, not publishing audio). Nothing is
    // published until the user links, so it starts muted.
    private val audioState = MutableStateFlow(false to true)
    /**
     * first is "banned in the room", second is "not publishing audio".
     */
    val stateFlow: StateFlow<Pair<Boolean, Boolean>> = audioState.asStateFlow()

    /** Called where the local audio is published or unpublished (the linked guest's own mute). */
    fun setLocalAudioPublished(published: Boolean) {
        // Keeps the banned flag and stores the inverse of published. For example, publishing while
        // banned gives (true, false).
        audioState.update { it.first to !published }
    }

    // 音量变化
    private val audioLevelsFlow = MutableSharedFlow<List<Pair<String, Int>>>()
    val audioLevelsFlowReadOnly = audioLevelsFlow.asSharedFlow()

    // 录制状态变化
    private val recordingStateFlow = MutableSharedFlow<Pair<RecordingState, RecordingInfo>>()
    val recordingStateFlowReadOnly = recordingStateFlow.asSharedFlow()

    private var currentRoom: RoomWrapper? = null

    /**
     * 释放视频资源
     */
    fun releaseVideoResources() {
        VideoProcessor.release()
    }

    /**
     * 获取房间， 只能有一个房间。不使用可以直接考虑释放
     * @param rtcVideo RtcVideo
     * @param roomId String
     * @return RoomWrapper
     */
    fun getAndJoinRtcRoom(
        rtcVideo: VideoEngineWrapper,
        roomId: String,
        playbackToken: LiveRtcTokenData,
        isAnchor: Boolean = false
    ): RoomWrapper {
        // A different room, or the same room after a failed join (lastJoinRequest is null), leaves
        // the held room first. For example, holding "A" and asking for "B" leaves A and then joins
        // B.
        val pair = currentRoomPair
        if (pair != null) {
            // Same room, joined: the existing room is returned as is. The new token and isAnchor
            // are ignored.
            if (pair.first == roomId && lastJoinRequest != null) {
                Logger2.info(
                    "PlaybackManager",
                    "getAndJoinRtcRoom cache roomId=${roomId}"
                )
                return pair.second
            }
            // Clears currentRoom and lastJoinRequest, so the call below creates and joins a new
            // room.
            leaveRtcRoom(pair.second, pair.first)
        }
        val createAndJoinRtcRoom =
            getOrCreateRoom(rtcVideo, roomId, playbackToken, isAnchor)
        // Recorded even when the join failed, so a later leave still releases it.
        currentRoomPair = roomId to createAndJoinRtcRoom
        return createAndJoinRtcRoom
    }

    /**
     * Acts only when roomId is the held room. Any other id does nothing, and then the passed room
     * is neither left nor released.
     */
    fun leaveRtcRoom(
        rtcRoom: RoomWrapper,
        roomId: String
    ) {
        val pair = currentRoomPair
        if (roomId == pair?.first) {
            Logger2.info(
                "PlaybackManager",
                "leaveRtcRoom roomId=${roomId}, currentRtcRoom=${currentRoomPair?.first}"
            )
            // The decoding flag is dropped before leaving, so isRoomDecoding returns false from
            // here on.
            decodingRooms.remove(roomId)
            rtcRoom.leaveRoom()
            rtcRoom.release()
            currentRoomPair = null
            currentRoom = null
            lastJoinRequest = null
        }
    }

    /**
     * 释放当前房间
     */
    fun releaseCurrentRoom() {
        // Clears the fields even when no room is held, which leaves everything in the empty state.
        val pair = currentRoomPair
        if (pair != null) {
            leaveRtcRoom(pair.second, pair.first)
        }
        currentRoomPair = null
        currentRoom = null
        lastJoinRequest = null
    }

    /**
     * 获取RtcVideo
     * @param context Context
     * @return VideoEngineWrapper
     */
    fun getRtcVideo(context: Context): VideoEngineWrapper {
        val rtcVideo: VideoEngineWrapper
        // The lock makes concurrent first calls create a single engine.
        synchronized(lock) { rtcVideo = getOrCreateRtcVideoUnlocked(context) }
        return rtcVideo
    }

    /**
     * Must be called with lock held; it reads and writes rtcVideo without its own guard.
     */
    private fun getOrCreateRtcVideoUnlocked(context: Context): VideoEngineWrapper {
        val cache = rtcVideo
        if (cache != null) return cache
        val video = createRtcVideo(context)
        val videoEngine = video.engine
        // Its init runs VideoProcessor.loadConfig when the processor is created. After that, each
        // local frame goes through VideoProcessor.processVideoFrame with the captured context.
        val processor = object : IVideoProcessor() {
            init {
                VideoProcessor.loadConfig(context)
            }

            override fun processVideoFrame(frame: VideoFrame): VideoFrame {
                return VideoProcessor.processVideoFrame(context, frame)
            }
        }
        val config = VideoPreprocessorConfig()
        // Asks the engine to hand the processor frames as 2D textures.
        config.requiredPixelFormat = VideoPixelFormat.TEXTURE_2D

        videoEngine.registerLocalVideoProcessor(
            processor,
            config
        )
        // The engine is cached only after the processor is registered, so a later call never
        // returns an engine without it.
        rtcVideo = video
        return video
    }

    /**
     * 创建房间
     * @param rtcVideo VideoEngineWrapper
     * @param roomId String
     * @param playbackToken LiveRtcTokenData
     * @param isAnchor Boolean
     * @return RoomWrapper
     */
    private fun getOrCreateRoom(
        rtcVideo: VideoEngineWrapper,
        roomId: String,
        playbackToken: LiveRtcTokenData,
        isAnchor: Boolean
    ): RoomWrapper {
        // The identity hash makes a request for a different engine instance differ, even with the
        // same room and token.
        val req = CreateAndJoinRtcRoomReq(
            System.identityHashCode(rtcVideo), roomId, playbackToken, isAnchor
        )
        val cache = currentRoom
        if (lastJoinRequest == req && cache != null) {
            return cache
        }
        val createAndJoinRtcRoom =
            createAndJoinRtcRoomImpl(rtcVideo, roomId, playbackToken, isAnchor)
        currentRoom = createAndJoinRtcRoom
        // A failed join leaves lastJoinRequest null, so the next request for the same room joins
        // again.
        lastJoinRequest = if (lastJoinSucceeded) req else null
        return createAndJoinRtcRoom
    }

    private fun createAndJoinRtcRoomImpl(
        rtcVideo: VideoEngineWrapper,
        roomId: String,
        playbackToken: LiveRtcTokenData,
        isAnchor: Boolean
    ): RoomWrapper {
        Logger2.info("PlaybackManager", "createAndJoinRtcRoom roomId=${roomId}, isAnchor=${isAnchor}, playbackToken=${playbackToken}")
        val room = rtcVideo.createRoom(roomId)
        // The handler captures room, roomId, playbackToken and isAnchor from this join.
        room.setEventHandler(object : StreamListener {
            override fun onAudioStreamBanned(uid: String, banned: Boolean) {
                // 被禁言时不订阅该用户的音频
                if (banned) {
                    // A banned user's audio is unsubscribed, and lifting the ban subscribes it
                    // again.
                    room.subscribeAudio(uid, false)
                } else {
                    room.subscribeAudio(uid, true)
                }
                audioBannedUsers.put(uid, banned)
                // Only a ban on the user's own id changes the first half of audioState; the
                // publishing half is kept.
                if (uid == playbackToken.userId) {
                    audioState.update { banned to it.second }
                }
                // Each event launches on a new MainScope, so emits happen on the main dispatcher
                // and can arrive in any order relative to the caller.
                MainScope().launch {
                    audioBannedFlow.emit(uid to banned)
                }
            }

            override fun onTokenWillExpire() {
                Logger2.info("PlaybackManager", "onTokenWillExpire")
                // 用协程拉取新 token 后再 updateToken
                MainScope().launch {
                    // An anchor fetches a publish token for this room. Others force a new shared
                    // playback token, which skips the cache. If both attempts fail, the token is
                    // not updated.
                    val data =
                        if (isAnchor) getPublishToken(roomId) else getPlaybackToken(true)
                    if (data != null) {
                        Logger2.info("PlaybackManager", "onTokenWillExpire updateToken ${data}")
                        room.updateToken(data.token)
                    }
                }
            }
        })
        val userInfo = UserInfo(playbackToken.userId, null)
        // Every room is joined with the interactive podcast channel profile.
        val config = RTCRoomConfig(
            ChannelProfile.CHANNEL_PROFILE_INTERACTIVE_PODCAST,
            false, false, false, false
        )
        val joinRoomRes = room.joinRoom(playbackToken.token, userInfo, isAnchor, config)
        // joinRoom returns 0 on success. That result decides whether getOrCreateRoom records the
        // request.
        lastJoinSucceeded = joinRoomRes == 0
        Logger2.info("PlaybackManager", "joinRoom roomId=$roomId, joinRoomRes=$joinRoomRes")
        // A failed join is logged. The room is still returned, but later calls do not reuse it.
        if (joinRoomRes != 0) {
            Logger2.warn(
                "PlaybackManager",
                "joinRoom failed: userId=${playbackToken.userId}, roomId=$roomId, joinRoomRes=$joinRoomRes"
            )
        }
        return room
    }

    /**
     * 检查麦
     * @param uid String
     * @return Boolean
     */
    fun isUserAudioBanned(uid: String): Boolean {
        // Unknown or evicted users read as not banned.
        return audioBannedUsers.get(uid) ?: false
    }

    /**
     * 判断房间是否开始解码
     * @param roomId String
     * @return Boolean
     */
    fun isRoomDecoding(roomId: String): Boolean {
        // Unknown or evicted rooms, and rooms whose last state was not decoding, read as false.
        return decodingRooms.get(roomId) ?: false
    }

    /**
     * 缓存
     */
    private val tokenCache = mutableMapOf<String, LiveRtcTokenData>()

    /**
     * The next getPlaybackToken call goes to the network even without forceRefresh.
     */
    fun clearTokenCache() {
        tokenCache.clear()
    }

    /**
     * 获取 Token
     * @param forceRefresh Boolean
     * @return LiveRtcTokenData?
     */
    suspend fun getPlaybackToken(forceRefresh: Boolean = false): LiveRtcTokenData? {
        // The cached token under key "*" is reused only while isExpiringWithin(5.minutes) is
        // false. Otherwise one is fetched.
        if (!forceRefresh) {
            val cached = tokenCache["*"]
            if (cached != null && !cached.isExpiringWithin(5.minutes)) {
                return cached
            }
        }
        val resp = safeApiCall { ApiClient.service.liveRtcToken("*") }
        var data =
            resp?.takeIf { ResponseUtils.isSuccess(it) }?.data
        if (data == null) {
            // One retry after a random wait of 1000 to 3000 ms; nextLong excludes the upper bound
            // 3001.
            delay(
                Random.nextLong(1000L, 3001L)
            )
            val resp2 = safeApiCall { ApiClient.service.liveRtcToken("*") }
            data = resp2?.takeIf { ResponseUtils.isSuccess(it) }?.data
        }
        // When both attempts fail, null is returned and any older cached entry stays.
        if (data == null) {
            return null
        }
        // Only a successful response replaces the cache entry.
        tokenCache["*"] = data
        return data
    }

    /**
     * 获取 Token
     * @param roomId String
     * @return LiveRtcTokenData?
     */
    suspend fun getPublishToken(roomId: String): LiveRtcTokenData? {
        // Publish tokens are not cached. Each call hits the network and retries once after the
        // same random 1–3 s wait.
        val resp =
            safeApiCall { ApiClient.service.liveRtcToken(roomId, 0L, 1) }
        var data =
            resp?.takeIf { ResponseUtils.isSuccess(it) }?.data
        if (data != null) {
            return data
        }
        delay(
            Random.nextLong(1000L, 3001L)
        )
        val resp2 =
            safeApiCall { ApiClient.service.liveRtcToken(roomId, 0L, 1) }
        data =
            resp2?.takeIf { ResponseUtils.isSuccess(it) }?.data
        return data
    }

    /**
     * 创建RtcVideo
     * @param context Context
     * @return VideoEngineWrapper
     */
    private fun createRtcVideo(context: Context): VideoEngineWrapper {
        // Engine-level events: SDK log lines, remote video state, recording state and volume
        // reports.
        val handler = object : IRTCVideoEventHandler() {
            override fun onLoggerMessage(
                logLevel: LogUtil.LogLevel?,
                s: String?,
                throwable: Throwable?
            ) {
                // Error, warning and info are forwarded to Logger2. Debug and trace are dropped,
                // and a null level returns.
                when (logLevel) {
                    LogUtil.LogLevel.LOG_LEVEL_ERROR -> {
                        Logger2.error("RtcVideoSDK", s ?: "", throwable)
                    }

                    LogUtil.LogLevel.LOG_LEVEL_WARNING -> {
                        Logger2.warn("RtcVideoSDK", s ?: "", throwable)
                    }

                    LogUtil.LogLevel.LOG_LEVEL_INFO -> {
                        Logger2.info("RtcVideoSDK", s ?: "", throwable)
                    }

                    LogUtil.LogLevel.LOG_LEVEL_DEBUG -> {
                    }

                    LogUtil.LogLevel.LOG_LEVEL_TRACE -> {
                    }

                    null -> {
                        return
                    }
                }
            }

            // For example, a stream going from DECODING to any other state sets the room back to
            // false. Only the entry into DECODING is emitted.
            override fun onRemoteVideoStateChanged(
                streamKey: RemoteStreamKey,
                videoState: RemoteVideoState,
                videoStateReason: RemoteVideoStateChangeReason
            ) {
                // The room is marked as decoding only in the DECODING state. The flow is fed only
                // for DECODING.
                decodingRooms.put(streamKey.roomId, videoState == RemoteVideoState.REMOTE_VIDEO_STATE_DECODING)
                if (videoState == RemoteVideoState.REMOTE_VIDEO_STATE_DECODING) {
                    MainScope().launch {
                        remoteVideoStateFlow.emit(streamKey)
                    }
                }
            }

            override fun onRecordingStateUpdate(
                type: StreamIndex,
                state: RecordingState,
                errorCode: RecordingErrorCode,
                info: RecordingInfo
            ) {
                // Only the state and info are emitted; the stream type and error code are dropped.
                MainScope().launch {
                    recordingStateFlow.emit(state to info)
                }
            }

            // These two fields merge local and remote volume reports. The stored local report
            // waits for the next remote one, and the time is that of the last remote report.
            var lastLocalAudioInfos: Array<LocalAudioPropertiesInfo>? = null
            var lastAudioReportTime = 0L

            override fun onLocalAudioPropertiesReport(audioPropertiesInfos: Array<LocalAudioPropertiesInfo>) {
                // If no remote report came within 500 ms, local levels are sent alone. For
                // example, remote at t=1000 and local at t=1200 stores the local report. Local at
                // t=1600 with no remote since t=1000 sends it at once.
                if (System.currentTimeMillis() - lastAudioReportTime > 500) {
                    lastLocalAudioInfos = null
                    MainScope().launch {
                        // Every local entry is tagged with the current user's id from
                        // ProfileManager.
                        audioLevelsFlow.emit(audioPropertiesInfos.map { ProfileManager.requireInstance().getUserId() to it.audioPropertiesInfo.linearVolume })
                    }
                    return
                }
                // The stored report is not cleared after a merge, so the same local levels join
                // each later remote report until a newer local report replaces them.
                lastLocalAudioInfos = audioPropertiesInfos
            }

            override fun onRemoteAudioPropertiesReport(
                audioPropertiesInfos: Array<RemoteAudioPropertiesInfo>,
                totalRemoteVolume: Int
            ) {
                // Updated before merging, and read by the local callback to decide between storing
                // and sending.
                lastAudioReportTime = System.currentTimeMillis()
                val currentInfo = audioPropertiesInfos.map { it.streamKey.userId to it.audioPropertiesInfo.linearVolume }
                val localInfos = lastLocalAudioInfos?.map { ProfileManager.requireInstance().getUserId() to it.audioPropertiesInfo.linearVolume } ?: emptyList()
                // The merged list puts remote levels first and local levels last.
                val merged = currentInfo + localInfos
                MainScope().launch {
                    audioLevelsFlow.emit(merged)
                }
            }


        }
        // The engine uses the app key of the active environment.
        val config = EngineConfig(AppEnv.activeConfig.appKey)
        val video = VideoEngineWrapper.createEngine(context, config, handler)
        // LogUtil is static, so this level and sink apply to all RTC logging in the process, not
        // just this engine.
        LogUtil.setLogLevel(LogUtil.LogLevel.LOG_LEVEL_INFO)
        LogUtil.setLoggerSink(object : LogUtil.ILoggerSink {
            override fun onLoggerMessage(
                logLevel: LogUtil.LogLevel?,
                s: String?,
                throwable: Throwable?
            ) {
                when (logLevel) {
                    LogUtil.LogLevel.LOG_LEVEL_ERROR -> {
                        Logger2.error("RtcLogUtil", s ?: "", throwable)
                    }

                    LogUtil.LogLevel.LOG_LEVEL_WARNING -> {
                        Logger2.warn("RtcLogUtil", s ?: "", throwable)
                    }

                    LogUtil.LogLevel.LOG_LEVEL_INFO -> {
                        Logger2.info("RtcLogUtil", s ?: "", throwable)
                    }

                    LogUtil.LogLevel.LOG_LEVEL_DEBUG -> {
                    }

                    LogUtil.LogLevel.LOG_LEVEL_TRACE -> {
                        // Unlike the engine handler, this sink keeps trace lines and logs them as
                        // warnings with a "TRACE " prefix.
                        Logger2.warn("RtcLogUtil", "TRACE " + s, throwable)
                    }

                    null -> {}
                }
            }

        })
        video.engine.setAudioScene(AudioSceneType.AUDIO_SCENE_HIGH_QUALITY_CHATROOM)
        // Turns on the volume reports handled by the two audio property callbacks above, with
        // smoothing set to 0.3.
        val configI = AudioPropertiesConfig(500)
        configI.smooth = 0.3f
        video.enableAudioReport(configI)
        return video
    }
}
