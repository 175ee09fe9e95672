/*
 * Runs the broadcaster's live screen. It first checks for OpenGL ES 2.0, then binds URI handlers
 * to this lifecycle, and swaps the UI container fragment each time AnchorViewModel's stream state
 * changes. When live start data arrives, it copies the current room with the new ids and enters it
 * through LiveCommonViewModel. PK invites, PK cancels, room status updates and in-app
 * notifications are collected in lifecycle-bound coroutines. The screen closes through the
 * overridden finish or through exitLiveRoom, and the shared finishing flag stops either path from
 * running twice.
 */
package com.dormelor.app.live.stream

import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.base.BindingActivity
import com.dormelor.app.adm.FragmentIdentityCert.IdentityCertType
import com.dormelor.app.adm.FragmentIdentityCertCard
import com.dormelor.app.core.ClientConfigManager
import com.dormelor.app.core.SchemeProxy
import app.core.UriFilter
import com.dormelor.app.data.model.LiveStartData
import com.dormelor.app.data.model.LiveStopReq
import com.dormelor.app.data.model.PKConfirmNotify
import com.dormelor.app.data.model.PKInviterCancelNotify
import com.dormelor.app.live.common.UserCardFragment
import com.dormelor.app.live.stream.cert.HostCertRecordingFragment
import com.dormelor.app.recharge.RechargeDialogHost
import com.dormelor.app.recharge.viewmodel.RechargeFragmentViewModel
import app.common.Logger2
import app.common.safeApiCall
import app.common.setLightStatusBars
import app.binding.LiveStreamingBinding
import effect2.RtcEffectHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.dormelor.app.data.api.ApiClient
import app.notify.showInAppNotification
import app.live.pkmatch.AnchorViewModel
import app.live.pkmatch.AnchorViewModel.PageSourceType
import app.live.pkmatch.AnchorViewModel.StreamState
import app.live.pkmatch.PkMatchingViewModel
import app.anchor.RtcPlaybackManager
import app.recharge.RechargeSource
import app.recharge.RechargeType
import app.recharge.ShowRechargeDialogData
import app.res.StringIds
import com.dormelor.app.data.model.isSuccess
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.ResponseUtils
import app.data.stream.MessageStream
import app.data.stream.getInAppNotificationChannel
import app.vision.FaceLandmarkDetector
import app.live.vm.LiveCommonViewModel

/**
 * 主播端开播页面
 */
class LiveStreamActivity : BindingActivity<LiveStreamingBinding>() {

    companion object {
        /**
         * No extras are put on the intent.
         */
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, LiveStreamActivity::class.java))
        }
    }
    private val streamViewModel by viewModels<LiveCommonViewModel>()
    private val rechargeViewModel by viewModels<RechargeFragmentViewModel>()
    val streamStateViewModel by viewModels<AnchorViewModel>()
    val pkViewModel by viewModels<PkMatchingViewModel>()
    /**
     * The cast is nullable, so every use goes through ?. and a missing service skips the audio
     * focus calls in onResume and onDestroy.
     */
    private val audioManager by lazy { getSystemService(AUDIO_SERVICE) as AudioManager? }
    /**
     * Holds the pause request scheduled in onPause, so onResume can cancel it before its 500 ms
     * delay ends.
     */
    private var liveJob: Job? = null

    override fun inflateBinding(layoutInflater: LayoutInflater): LiveStreamingBinding {
        return LiveStreamingBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so edge-to-edge is configured before the base class sets up
        // the window.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        RechargeDialogHost.attach(this)

        val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // reqGlEsVersion keeps the major version in the upper 16 bits, so 0x00020000 means 2.0; a
        // device reporting 0x00010001 (1.1) is rejected here.
        if (activityManager.deviceConfigurationInfo.reqGlEsVersion < 0x00020000) {
            Logger2.error("LiveStreamActivity", "EGL version is less than 2.0, this app requires EGL 2.0 or higher.")
            showToastRes(StringIds.live_stream_egl_version_error)
            // Goes through the overridden finish below, which sets finishing and saves effect
            // configs before closing.
            finish()
            return
        }

        window.setLightStatusBars(false)

        // Every "live" URI is consumed by returning true and only shows a toast, so the host
        // cannot navigate to another live page from here.
        with(SchemeProxy) { lifecycle.bindHandler("live", object : UriFilter {
            override fun matches(uri: Uri): Boolean {
                showToastRes(StringIds.living_anchor_cannot_skip_page)
                return true
            }
        }) }

        with(SchemeProxy) { lifecycle.bindHandler("userpage", object : UriFilter {
            override fun matches(uri: Uri): Boolean {
                val userId = uri.getQueryParameter("userId")
                val showId = uri.getQueryParameter("showId")
                // At least one of userId or showId is required; the other may be passed to
                // userInfo as null.
                if (userId == null && showId == null) {
                    return true
                }

                // The URI is reported as handled at once, and the card appears later only if the
                // request succeeds; failures show nothing.
                lifecycleScope.launch {
                    val result = safeApiCall { ApiClient.service.userInfo(userId, showId) }
                    if (ResponseUtils.isSuccess(result)) {
                        val user = ResponseUtils.data(result)
                        val userCardFragment = UserCardFragment.newInstance(user, source = UserCardFragment.Source.FromSchema)
                        userCardFragment.show(supportFragmentManager)
                    }
                }

                return true
            }
        }) }

        with(SchemeProxy) { lifecycle.bindHandler("recharge", object : UriFilter {
            override fun matches(uri: Uri): Boolean {
                // The current time in milliseconds is passed as the third field of
                // ShowRechargeDialogData, as a string.
                val now = System.currentTimeMillis()
                rechargeViewModel.showRechargeDialog(
                    ShowRechargeDialogData(
                        RechargeType.RECHARGE,
                        RechargeSource.LIVE,
                        now.toString()
                    )
                )
                return true
            }
        }) }

        with(SchemeProxy) { lifecycle.bindHandler("user_cert_card", object : UriFilter {
            override fun matches(uri: Uri): Boolean {
                val userId = uri.getQueryParameter("userId")
                val showId = uri.getQueryParameter("showId")
                // Non-numeric role or certificate values become null through toIntOrNull.
                val role = uri.getQueryParameter("role")?.toIntOrNull()
                val certificate = uri.getQueryParameter("certificate")?.toIntOrNull()

                if (userId == null && showId == null) {
                    return true
                }

                if (role == null && certificate == null) {
                    return true
                }

                // role wins over certificate when both are present, and an unmatched code consumes
                // the URI without showing anything.
                val certType = when {
                    role != null -> {
                        when (role) {
                            IdentityCertType.Seller.code -> IdentityCertType.Seller
                            IdentityCertType.ADM.code -> IdentityCertType.ADM
                            IdentityCertType.Official.code -> IdentityCertType.Official
                            else -> return true
                        }
                    }
                    certificate != null -> {
                        // certificate is shifted left by 4 bits before it is matched, so
                        // certificate=2 is compared as 32.
                        when (certificate shl 4) {
                            IdentityCertType.CertificateHost.code -> IdentityCertType.CertificateHost
                            IdentityCertType.CertificateStarHost.code -> IdentityCertType.CertificateStarHost
                            else -> return true
                        }
                    }
                    else -> return true
                }
                
                lifecycleScope.launch {
                    val result = safeApiCall { ApiClient.service.userInfo(userId, showId) }
                    if (ResponseUtils.isSuccess(result)) {
                        val user = ResponseUtils.data(result)
                        val userCardFragment = FragmentIdentityCertCard.newInstance(user, certType)
                        userCardFragment.show(supportFragmentManager)
                    }
                }

                return true
            }
        }) }

        // Releases whatever room the playback manager holds before this screen restores its effect
        // configs; handleLiveStart and finish save them again.
        RtcPlaybackManager.releaseCurrentRoom()
        with(RtcEffectHelper) { getEffectConfigs().restoreEffectConfigs(this@LiveStreamActivity) }

        // Each emission builds a fresh fragment and replaces the container, so emitting the same
        // state twice recreates that fragment.
        streamStateViewModel.streamState.observe(this) { streamState ->
            val fragment: Fragment = when (streamState) {
                StreamState.Initial -> LiveStreamStartFragment()
                StreamState.Streaming -> LiveStreamingUiFragment()
                StreamState.Cert -> HostCertRecordingFragment()
            }
            supportFragmentManager.beginTransaction()
                .replace(binding.uiContainer.id, fragment)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commit()

            // Face detection starts only for Streaming on API 24+ with detection enabled;
            // onDestroy stops it under the same API and config check.
            if (streamState == StreamState.Streaming && Build.VERSION.SDK_INT >= 24) {
                if (ClientConfigManager.getDetectionConfig().enabled) {
                    FaceLandmarkDetector.obtain(binding.root.context).let {
                        it.setLastDetectTime(System.currentTimeMillis() + ClientConfigManager.getDetectionConfig().interval)
                        it.startDetecting()
                    }
                }
            }
        }

        // Initialised before the collectors below subscribe; onDestroy calls
        // disposeEventSubscriptions as its counterpart.
        pkViewModel.init()

        // 收集 PK 确认通知并显示邀请弹窗
        lifecycleScope.launch {
            // Collection stops in onStop and restarts in onStart, and showPkInviteCard also drops
            // events that arrive before RESUMED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                pkViewModel.confirmNotifyEvents.collect { notify ->
                    showPkInviteCard(notify)
                }
            }
        }

        // 收集邀请取消通知并关闭弹窗
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                pkViewModel.inviterCancelEvents.collect { notify ->
                    dismissPkInviteCard(notify)
                }
            }
        }

        // Null values are ignored, so only a non-null LiveStartData triggers entering the room.
        streamStateViewModel.liveStartData.observe(this) { data ->
            data?.let { handleLiveStart(it) }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Status events are ignored until live start data exists and once finishing is
                // set, and only stopReason 1 ends the room.
                streamViewModel.roomStatusFlow.collect { notify ->
                    /**
                     * 开播后收到房间结束状态时，退出直播间并跳转至结束页面
                     */
                    streamStateViewModel.liveStartData.value ?: return@collect
                    if (finishing) {
                        return@collect
                    }
                    if (notify.stopReason == 1) {
                        exitLiveRoom()
                    }
                }
            }
        }

        setupInAppNotification()
    }

    /**
     * The messages from getInAppNotificationChannel are looped over only while RESUMED; pausing
     * cancels the loop and resuming starts a new one.
     */
    private fun setupInAppNotification() {
        val flow = getInAppNotificationChannel()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                for (msg in flow) {
                    showInAppNotification(msg.title, msg.body, msg.image, msg.action)
                }
            }
        }
    }

    /**
     * Returns without entering if no base room has been loaded yet; copy keeps every other room
     * field and replaces only ids and status.
     */
    private fun handleLiveStart(data: LiveStartData) {
        val baseRoom = streamViewModel.room.value ?: return
        val room = baseRoom.copy(
            roomId = data.roomId,
            sessionId = data.sessionId,
            status = 1L
        )

        // 保存特效配置
        with(RtcEffectHelper) { getEffectConfigs().saveEffectConfigs(this@LiveStreamActivity) }

        // The result comes back through the callback, and onEnterRoomResult closes the screen on
        // any non-zero code.
        streamViewModel.enterRoom(room, true) { code, msg ->
            onEnterRoomResult(code, msg)
        }
    }

    private fun onEnterRoomResult(code: Int, message: String) {
        if (code != 0) {
            // An empty server message falls back to the generic enter-room failure string.
            val finalMessage = message.ifEmpty { getString(StringIds.enter_room_failed) }
            showToast(finalMessage)
            finish()
        }
    }

    /**
     * 显示 PK 邀请确认弹窗。
     * 由 [PkMatchingViewModel.confirmNotifyEvents] 触发。
     *
     * 尚未进入 RESUMED 状态时直接丢弃事件。
     */
    fun showPkInviteCard(notify: PKConfirmNotify) {
        // Events that arrive while the activity is started but not resumed are dropped, not
        // queued.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            return
        }
        // The tag is derived from sessionId so dismissPkInviteCard can find the same dialog; two
        // invites with one sessionId share a tag.
        val tag = "pk_invite_card_" + notify.sessionId
        pkInviteTag = tag
        PkInviteCardFragment.newInstance(notify).show(supportFragmentManager, tag)
    }

    /**
     * 收到 PK 邀请取消通知时，关闭对应的 PK 邀请弹窗。
     * 由 [PkMatchingViewModel.inviterCancelEvents] 触发。
     *
     * @param notify 邀请取消通知数据
     */
    fun dismissPkInviteCard(notify: PKInviterCancelNotify) {
        val tag = "pk_invite_card_" + notify.sessionId
        // If no dialog with that tag is attached, nothing happens.
        val fragment = supportFragmentManager.findFragmentByTag(tag) as PkInviteCardFragment?
        fragment?.dismiss()
    }

    /** 当前显示的 PK 邀请弹窗 fragment tag。 */
    private var pkInviteTag: String? = null
    private var finishing = false // 防止 finish() 与 exitLiveRoom() 重复结束页面
    /**
     * Outside Streaming the screen closes at once. While Streaming, it sends liveStop with reason
     * 0, and on success leaves the room and opens the over page. super.finish runs whatever the
     * result. Because finishing stays true, later finish calls are ignored even when the stop
     * request fails.
     */
    override fun finish() {
        if (finishing) return
        finishing = true

        with(RtcEffectHelper) { getEffectConfigs().saveEffectConfigs(this@LiveStreamActivity) }

        if (streamStateViewModel.streamState.value != StreamState.Streaming) {
            super.finish()
            return
        }

        lifecycleScope.launch {
            val result = safeApiCall { ApiClient.service.liveStop(LiveStopReq(reason = 0)) }
            if (ResponseUtils.isSuccess(result)) {
                streamViewModel.leaveRoom(true)
                streamViewModel.room.value?.let { room ->
                    LiveStreamOverActivity.launcher(this@LiveStreamActivity, room.roomId, room.sessionId)
                }
            }

            super.finish()
        }
    }

    /**
     * 退出直播房间（由房间状态通知触发）。
     */
    fun exitLiveRoom() {
        // Sets the flag without checking it; the room status collector only calls this while
        // finishing is false.
        finishing = true
        // Unlike finish, this passes true as an extra argument to the over page, sends no liveStop
        // request and saves no effect configs.
        streamViewModel.room.value?.let { room ->
            LiveStreamOverActivity.launcher(this@LiveStreamActivity, room.roomId, room.sessionId, true)
        }
        streamViewModel.leaveRoom(true)
        // Shuts down the message stream after leaving the room, which finish does not do.
        MessageStream.shutdown()
        // Calls super.finish directly so the overridden finish and its liveStop request are
        // skipped.
        super.finish()
    }

    override fun onDestroy() {
        // Event subscriptions are disposed before super.onDestroy.
        pkViewModel.disposeEventSubscriptions()
        super.onDestroy()
        // Releases the focus requested in onResume.
        audioManager?.abandonAudioFocus(null)
        if (Build.VERSION.SDK_INT >= 24 && ClientConfigManager.getDetectionConfig().enabled) {
            FaceLandmarkDetector.obtain(binding.root.context).stopDetecting()
        }
    }

    override fun onPause() {
        super.onPause()

        // The pause request waits 500 ms, so a pause and resume within that time send nothing,
        // because onResume cancels this job.
        liveJob = lifecycleScope.launch {
            delay(500)
            val result = safeApiCall { ApiClient.service.livePause() }
            Logger2.info("LiveStreamActivity", "live Pause isSuccess=${ResponseUtils.isSuccess(result)}")
        }
    }

    override fun onResume() {
        super.onResume()

        // Cancels the pending pause request from onPause if its delay has not yet run out.
        liveJob?.cancel()
        liveJob = null

        // 获取焦点逻辑。
        audioManager?.requestAudioFocus(
            null, // 传null即可
            AudioManager.STREAM_MUSIC, // 声音流向，选择AudioManager.STREAM_MUSIC
            AudioManager.AUDIOFOCUS_GAIN // 指定要请求的焦点类型，选择AudioManager.AUDIOFOCUS_GAIN
        )

        lifecycleScope.launch {
            // The resume request is sent only when the page source is PAUSE and the live session
            // has start data.
            if (streamStateViewModel.pageSource.value != PageSourceType.PAUSE
                || streamStateViewModel.liveStartData.value == null
            ) return@launch
            val result = safeApiCall { ApiClient.service.liveResume() }
            Logger2.info("LiveStreamActivity", "live Resume isSuccess=${ResponseUtils.isSuccess(result)}")
            if (!ResponseUtils.isSuccess(result)) return@launch

            delay(500)
            safeApiCall { ApiClient.service.liveResume() }
        }
    }

}
