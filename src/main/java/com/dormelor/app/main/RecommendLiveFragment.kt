/*
 * Shows one live room as a preview card in a feed, hosting a stream child fragment and polling the
 * room's status and red-packet list while the page is resumed. Each status poll updates the room
 * view model, the PK countdown and the audio-link list, or reports the room as ended to a view
 * model shared through the parent fragment. With the preview feature on, resuming takes audio
 * focus and waits for a remote video state for this room, which arms auto-enter. Five seconds
 * later a countdown starts, and on timeout the room is opened through the activity view model.
 * Pausing cancels that wait, the countdown and the pending auto-enter job.
 */
package com.dormelor.app.main

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import audiolink.ui.AudioLinkAdapter
import audiolink.ui.AudioLinkItem
import coil.load
import com.dormelor.app.R
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.core.ClientConfigManager
import com.dormelor.app.data.model.FeedItem
import com.dormelor.app.data.model.RedPacketRoomsReq
import app.common.Logger
import app.common.safeApiCall
import app.widget.EnterCountdown
import app.binding.LiveRecommendBinding
import app.core.PermissionFlags
import app.res.DrawableIds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.dormelor.app.data.api.ApiClient
import app.pk.ui.PkCountdownHolder
import app.anchor.RtcPlaybackManager
import feed.FeedItemFilter
import com.dormelor.app.data.model.ResponseUtils
import app.main.viewmodel.LiveRoomViewModel
import app.main.viewmodel.MainActivityViewModel
import app.main.viewmodel.RecommendFragmentViewModel
import app.main.viewmodel.SelectedFeedRequest

class RecommendLiveFragment : BindingFragment<LiveRecommendBinding>() {
    companion object {
        /**
         * Stores the item under "data"; feedItem reads it back with !!, so a fragment built
         * without this factory throws on first access.
         */
        fun newInstance(data: FeedItem) = RecommendLiveFragment().apply {
            arguments = Bundle().apply {
                putParcelable("data", data)
            }
        }
    }

    /**
     * Resolved on first use; if context is null then, null is kept and the focus calls below are
     * skipped.
     */
    private val audioManager by lazy { context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager? }
    private var resumeJob: Job? = null
    private var autoEnterJob: Job? = null
    /**
     * Only set to true, on countdown timeout or a cancel request, and never reset, so auto-enter
     * runs at most once per fragment instance.
     */
    private var autoEnterBlocked = false
    private val feedItem : FeedItem by lazy {
        arguments?.getParcelable<FeedItem>("data")!!
    }

    /**
     * Lazy because binding exists only once the view is created.
     */
    private val pkCountdownHolder: PkCountdownHolder by lazy { PkCountdownHolder(binding.pkBar) }

    private val enterCountdown: EnterCountdown by lazy {
        EnterCountdown(binding.partTapToEnter)
    }
    private val audioLinkAdapter = AudioLinkAdapter({}, {}, {})
    private val liveRoomViewModel: LiveRoomViewModel by viewModels()
    private val mainViewModel: MainActivityViewModel by activityViewModels()
    /**
     * Owned by the parent fragment, so liveEnded is shared with other children of that parent.
     */
    private val recommendViewModel: RecommendFragmentViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * Set only by onRedPacketRefresh; until then onTryAutoEnter returns early.
     */
    private var pendingAutoEnter: Boolean = false

    override fun inflateBinding(
        layoutInflater: LayoutInflater, group: ViewGroup?, attachToParent: Boolean
    ): LiveRecommendBinding = LiveRecommendBinding.inflate(layoutInflater, group, attachToParent)
    override fun onPause() {
        super.onPause()
        val clientConfig = ClientConfigManager.getClientConfigOrDefault()
        if (clientConfig.features.preview) {
            audioManager?.abandonAudioFocus(null)
        }
        // Stops the video-state collector so nothing arms auto-enter while paused; onResume
        // launches a new one.
        resumeJob?.cancel()
        enterCountdown.cancelAnimation()
        onCancelAutoEnter()
    }
    override fun onResume() {
        super.onResume()
        val clientConfig = ClientConfigManager.getClientConfigOrDefault()
        if (clientConfig.features.preview) {
            audioManager?.requestAudioFocus(
                null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN
            )
            // A new collector is launched on each resume; onRedPacketRefresh cancels it after the
            // first matching event.
            resumeJob = viewLifecycleOwner.lifecycleScope.launch {
                RtcPlaybackManager.remoteVideoStateFlowReadOnly.collect {
                    // The flow carries every room's state, so events for other rooms are ignored.
                    if (it.roomId == feedItem.roomId) {
                        onRedPacketRefresh()
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.d("RecommendLiveFragment", "onViewCreated: $feedItem")
        childFragmentManager.beginTransaction()
            .replace(R.id.live_stream_fragment, RecommendLiveStreamFragment())
            .commitNow()
        liveRoomViewModel.setSelectedFeedItem(feedItem)
        binding.nickname.set(feedItem.user)
        binding.title.text = feedItem.title
        // Falls back to the numeric id when showId is null.
        binding.tvRoomId.text = getString(R.string.id_s, feedItem.user.showId ?: feedItem.user.numId.toString())
        binding.tvChat.isVisible = FeedItemFilter.canChat(feedItem)
        binding.tvPk.isVisible = FeedItemFilter.canPk(feedItem)
        binding.partTapToEnter.enterIcon.load(DrawableIds.onlive)
        // INVISIBLE rather than GONE, so the tag keeps its layout space.
        binding.liveTagFollowed.visibility = if (feedItem.followed) View.VISIBLE else View.INVISIBLE
        initRecyclerView()
        binding.root.setOnClickListener {
            onEnterRoom()
        }

        // repeatOnLifecycle restarts this block on every resume and cancels it on pause. Resumed
        // for 6 s, it polls at about 1.5, 3, 4.5 and 6 s, plus request time.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                delay(1500)
                while (true) {
                    val roomId = feedItem.roomId
                    val aid = feedItem.user.userId
                    val roomStatus = safeApiCall {
                        ApiClient.service.liveRoomStatus(roomId)
                    }
                    // Failed calls change nothing; the next tick retries.
                    if (!ResponseUtils.isError(roomStatus)) {
                        val data = ResponseUtils.data(roomStatus)
                        // Bit 0 clear means the room is not live. Reporting that sets liveEnded,
                        // and the collector below then cancels auto-enter.
                        if (!PermissionFlags.hasBit0(data.status)) {
                            recommendViewModel.onLiveEnd(roomId)
                        } else {
                            liveRoomViewModel.setRoomStatus(data)
                            pkCountdownHolder.bind(aid, data.pkStatus)
                            applyAudioLinkStatus(data.linkStatus)
                        }
                    }
                    delay(1500)
                }
            }
        }
        collectRedPacket()

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // A false value only tries auto-enter; onTryAutoEnter still needs
                // pendingAutoEnter.
                recommendViewModel.liveEnded.collect { ended ->
                    if (ended) onCancelAutoEnter() else onTryAutoEnter()
                }
            }
        }
    }

    private fun initRecyclerView() {
        // reverseLayout is true, so the first item sits at the bottom.
        binding.audioLink.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, true)
        binding.audioLink.recyclerView.itemAnimator = DefaultItemAnimator().apply {
            // With change animations off, frequent speaking-level updates rebind rows without a
            // crossfade.
            supportsChangeAnimations = false
        }
        binding.audioLink.recyclerView.adapter = audioLinkAdapter
        viewLifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                RtcPlaybackManager.audioLevelsFlowReadOnly.collect { levels ->
                    audioLinkAdapter.updateSpeakingIndicators(levels)
                }
            }
        }
    }

    private fun collectRedPacket() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // First poll after 500 ms, then every 3.5 s. Only successful responses change
                // visibility, so a failure keeps the last state.
                delay(500)
                while (true) {
                    val redPacketRooms = safeApiCall {
                        ApiClient.service.redPacketRooms(RedPacketRoomsReq(listOf(feedItem.roomId)))
                    }
                    if (ResponseUtils.isSuccess(redPacketRooms)) {
                        val data = ResponseUtils.data(redPacketRooms)
                        setRedPacketVisible(!data.exist.isEmpty())
                    }
                    delay(3500)
                }
            }
        }
    }

    private fun onCancelAutoEnter() {
        autoEnterJob?.cancel()
        autoEnterJob = null
        enterCountdown.cancelAnimation()
    }

    private fun onTryAutoEnter() {
        // Returns without starting when blocked, paused, not yet armed or ended. Only the ended
        // case also cancels a running timer.
        if (autoEnterBlocked || !isResumed || !pendingAutoEnter || recommendViewModel.liveEnded.value) {
            if (recommendViewModel.liveEnded.value) {
                onCancelAutoEnter()
            }
            return
        }
        // autoEnterJob is cleared only by onCancelAutoEnter. After the countdown has started,
        // further calls do nothing until a pause or an end cancels it.
        if (autoEnterJob != null) {
            return
        }
        autoEnterJob = viewLifecycleOwner.lifecycleScope.launch {
            // Start the countdown only after 5s of continuous viewing in this page.
            delay(5_000)
            // Re-checked because the page may have paused or the room ended during the wait.
            if (!isResumed || recommendViewModel.liveEnded.value) {
                return@launch
            }
            enterCountdown.start(object : EnterCountdown.CountdownListener {
                override fun onTimeout() {
                    // Blocked before entering, so a later resume cannot start the countdown again.
                    autoEnterBlocked = true
                    onEnterRoom()
                }

                override fun onCancelRequested() {
                    autoEnterBlocked = true
                }

                override fun onCancel() {}
            })
        }
    }

    private fun onEnterRoom() {
        // The third request value is 1 under MainTabFollowsFragment and 0 elsewhere; mainViewModel
        // acts on it.
        if (parentFragment is MainTabFollowsFragment) {
            mainViewModel.selectedFeedItem(
                SelectedFeedRequest(feedItem, true, 1, null)
            )
        } else {
            mainViewModel.selectedFeedItem(
                SelectedFeedRequest(feedItem, true, 0, null)
            )
        }
    }

    private fun onRedPacketRefresh() {
        // Once auto-enter is blocked, matching video events are ignored.
        if (autoEnterBlocked) {
            return
        }
        pendingAutoEnter = true
        onTryAutoEnter()
        // Cancels the collector this call runs in, so only the first match per resume arms
        // auto-enter.
        resumeJob?.cancel()
        resumeJob = null
    }

    private fun setRedPacketVisible(visible: Boolean) {
        // GONE removes the badge's space from the layout.
        binding.tvRedPacket.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun applyAudioLinkStatus(status: com.dormelor.app.data.model.RoomAudioLinkStatus?) {
        // A null status or connect mode 1 empties the list. Otherwise the list is replaced with
        // one item per linked user.
        if (status == null || status.connectSetting?.mode == 1) {
            audioLinkAdapter.clearItems()
            return
        }
        audioLinkAdapter.setItems(
            status.linked.map { user ->
                AudioLinkItem(user)
            }
        )
    }

}
