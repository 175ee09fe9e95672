/*
 * Shows one moment of a paged feed and drives its video, picture pager and actions from the shared
 * MomentFeedViewModel. The view model's shown item decides which page is active: every page
 * compares its mid with that item. onShownChanged then either launches a delayed check while the
 * page is shown and resumed, or pauses playback and the progress loop. Follow results go into the
 * feed manager, the item and the view model, and every page observes the view model, so pages by
 * the same author update their buttons. Network work runs on the view lifecycle scope, and most UI
 * updates first check hasBinding.
 */
package com.dormelor.app.trendtab

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.auth.ApiRequestType
import app.auth.AuthRepository
import app.binding.TrendContentBinding
import app.common.Logger2
import app.common.VideoPlayerFactory
import app.common.formatClock
import app.common.formatCount
import app.common.safeApiCall
import app.res.Drawables
import app.res.StringIds
import app.settings.openLiveRoomByAnchor
import app.trend.MomentFeedViewModel
import app.trend.UserFollowData
import coil.imageLoader
import coil.request.ImageRequest
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.core.MomentTrendManager
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.ApiResponse
import com.dormelor.app.data.model.ResponseUtils
import com.dormelor.app.data.model.TypesMomentFeedItem
import com.dormelor.app.data.model.UserFollowReq2
import com.dormelor.app.login.LoginMenuFragment
import com.dormelor.app.share.ShareHelper
import com.dormelor.app.userPage.UserPageActivity
import com.dormelor.app.widget.Avatar
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * One page of the trend feed: a text, picture or video moment with its author, statistics and
 * like/comment/share/follow actions. The item is the shared object of MomentTrendManager, so
 * changes made here (likes, follow) are seen by the other pages and panels.
 */
class FragmentTrendContent : BindingFragment<TrendContentBinding>() {

    companion object {
        /** A picture pager with several pages repeats them this many times to wrap around. */
        private const val PIC_ROUNDS = 200

        /**
         * On first creation the item itself is kept in memory and only its mid goes into the
         * arguments. After the system recreates the fragment, onViewCreated looks the item up
         * again by that mid.
         */
        fun newInstance(item: TypesMomentFeedItem, isActivity: Boolean): FragmentTrendContent =
            FragmentTrendContent().apply {
                currentItem = item
                arguments = bundleOf("mid" to item.mid, "isActivity" to isActivity)
            }
    }

    /** True inside ActivityMomentPage/ActivityMomentSharedPage, false in the main trend tab. */
    private val isActivity by lazy { arguments?.getBoolean("isActivity") ?: false }

    var currentItem: TypesMomentFeedItem? = null
    val viewModel: MomentFeedViewModel by activityViewModels()
    /**
     * Created by loadVideo on the first refresh with a video URL and released in onDestroyView.
     * Null means no player exists for the current view.
     */
    var mediaPlayer: ExoPlayer? = null
    /**
     * Replaced by startProgress. It is cancelled whenever the page is hidden or paused, or loses
     * its view.
     */
    var progressJob: Job? = null
    /**
     * True only between the start and the end of a seek-bar drag.
     */
    var isUserSeeking = false

    /** Mirrors currentItem.status.isLike after a like/unlike call. */
    val likeState = MutableLiveData<Boolean>()

    /** True while this page is the one shown by the pager (read by the network observer). */
    val followState = MutableLiveData(false)

    /** Index of the shown picture (picture moments). */
    val currentPage = MutableLiveData(0)

    /**
     * Set by bindPictures; updateIndicator does nothing while this list is empty.
     */
    private var pictures: List<String> = emptyList()
    /**
     * networkJob is never set back to null, so the network observer starts at most once per
     * fragment instance, and only for video moments.
     */
    private var networkJob: Job? = null
    /**
     * Holds the pending delayed check. A new showing replaces it, and hiding the page cancels it.
     */
    private var checkJob: Job? = null
    /**
     * Remembers a pause made by tapping, so that refreshPage and loadVideo do not restart a video
     * the user stopped.
     */
    private var pausedByUser = false
    /**
     * Blocks a second follow request while one is still in flight.
     */
    private var following = false
    private val indicatorAdapter = IndicatorAdapter()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) =
        TrendContentBinding.inflate(inflater, container, attachToRoot)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (currentItem == null) {
            // Recreated by the pager: take the item again from the manager that owns the list.
            val mid = arguments?.getInt("mid") ?: 0
            currentItem = MomentTrendManager.acquire(isActivity).findItemById(mid)
        }
        val item = currentItem ?: return
        bindItem(item)
        bindActions(item)

        // Every page observes the same shown item, so each change pauses all pages except the one
        // whose mid matches. A null value counts as not this page.
        viewModel.momentFeedItemLive.observe(viewLifecycleOwner) { shown ->
            val isMe = shown?.mid == item.mid
            if (isMe) {
                // The comment panel hands back the shared item after it changed the comment count.
                refreshStatistics()
            }
            onShownChanged(isMe)
        }
        // A follow made on any page for this author is copied into this page's item, so this
        // page's follow button hides as well.
        viewModel.userFollowDataLive.observe(viewLifecycleOwner) { data ->
            if (data != null && data.userId == item.author?.userId) {
                item.followed = data.followed
                updateFollowView()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The observer first fires when the view starts, before the fragment is resumed, so there
        // onShownChanged only sets followState. The real start, and any restart after a pause,
        // happens here.
        onShownChanged(viewModel.momentFeedItemLive.value?.mid == currentItem?.mid)
    }

    override fun onPause() {
        super.onPause()
        // This pause leaves pausedByUser unchanged, so the video plays again when the page is
        // shown, unless the user had paused it by tapping.
        mediaPlayer?.pause()
        progressJob?.cancel()
    }

    override fun onDestroyView() {
        progressJob?.cancel()
        networkJob?.cancel()
        checkJob?.cancel()
        // The player is released before super, and setting the field to null makes a later
        // refreshPage build a new player.
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroyView()
    }

    // ========== Item display ==========

    private fun bindItem(item: TypesMomentFeedItem) {
        val author = item.author
        binding.btnAvatar.setUser(author, Avatar.AvatarStyle.LITE)
        binding.textNick.text = author?.nickname ?: ""
        binding.lyLiveTopTag.visibility = if (item.isLiving == true) View.VISIBLE else View.GONE
        // createTime is read as seconds and multiplied by 1000 to get the milliseconds that
        // DateUtils expects. A null time leaves the date empty.
        binding.textDate.text = item.createTime?.let { formatRelative(it.toLong() * 1000) } ?: ""
        val desc = item.desc
        binding.tvTrendDesc.text = desc ?: ""
        // Type 1 hides the small description line. Like any type other than 2 and 3, it falls into
        // the text branch below, which shows desc in the large text box.
        binding.tvTrendDesc.visibility = if (desc.isNullOrEmpty() || item.momentType == 1) View.GONE else View.VISIBLE
        // Every content container is hidden first, so the when below only turns on the ones for
        // this type.
        binding.textTypeContentContainer.visibility = View.GONE
        binding.imgTypeContentContainer.visibility = View.GONE
        binding.videoTypeContentContainer.visibility = View.GONE
        binding.videoProgressContainer.visibility = View.GONE
        binding.infoTypeContainer.visibility = View.GONE
        when (item.momentType) {
            2 -> bindPictures(item.pictureInfo?.pictures ?: emptyList())
            3 -> bindVideo(item)
            else -> {
                binding.textTypeContentContainer.visibility = View.VISIBLE
                binding.textTypeContentContainerMsg.text = desc ?: ""
                binding.infoTypeContainer.visibility = View.VISIBLE
                binding.infoTypeIcon.setImageResource(Drawables.icon_trend_type_text)
                binding.infoTypeText.visibility = View.GONE
            }
        }
        updateFollowView()
        updateItemView()
    }

    private fun bindPictures(pages: List<String>) {
        pictures = pages
        binding.imgTypeContentContainer.visibility = View.VISIBLE
        binding.infoTypeContainer.visibility = View.VISIBLE
        binding.infoTypeIcon.setImageResource(Drawables.icon_trend_type_pic)
        // With no pictures the container stays visible but gets no adapter and no indicator.
        if (pages.isEmpty()) return
        binding.viewPagePic.adapter = PicAdapter(pages)
        if (pages.size > 1) {
            // Wraps around: the pager starts in the middle of a long run of repeated pages.
            binding.viewPagePic.setCurrentItem(pages.size * (PIC_ROUNDS / 2), false)
            binding.viewPagePic.registerOnPageChangeCallback(PageChangeListener(pages, this))
        }
        binding.recyclerViewTab.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewTab.adapter = indicatorAdapter
        // A single picture shows no tabs, and updateIndicator also hides the n/total label.
        binding.recyclerViewTab.visibility = if (pages.size > 1) View.VISIBLE else View.GONE
        updateIndicator()
    }

    private fun bindVideo(item: TypesMomentFeedItem) {
        binding.videoTypeContentContainer.visibility = View.VISIBLE
        binding.videoProgressContainer.visibility = View.VISIBLE
        binding.ivVideoCover.visibility = View.VISIBLE
        // This duration is only the first label; loadVideo replaces it with the player's own
        // duration once the media is ready.
        val duration = (item.videoInfo?.duration ?: 0).toLong()
        binding.videoTimeTotalText.text = formatClock(duration)
        binding.videoTimeCurText.text = formatClock(0)
        val cover = item.videoInfo?.cover
        if (!cover.isNullOrEmpty()) {
            val request = ImageRequest.Builder(requireContext()).data(cover)
                .target(VideoCoverTarget(item, this)).build()
            requireContext().imageLoader.enqueue(request)
        }
        binding.videoSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags move the focus bar and the time label here; the player seeks once,
                // when the drag ends.
                if (fromUser) {
                    binding.videoSeekBarFocus.progress = progress
                    binding.videoTimeCurText.text = formatClock(progress.toLong())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isUserSeeking = true
                binding.videoSeekBarFocus.visibility = View.VISIBLE
                binding.videoTimeContainer.visibility = View.VISIBLE
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isUserSeeking = false
                binding.videoSeekBarFocus.visibility = View.GONE
                binding.videoTimeContainer.visibility = View.GONE
                // Seek bar values are used as milliseconds, the unit of seekTo. loadVideo sets the
                // bars' max from player.duration, which is also in milliseconds.
                mediaPlayer?.seekTo(seekBar.progress.toLong())
            }
        })
    }

    /** Like icon and the like/comment/share counts. */
    fun updateItemView() {
        if (!hasBinding) return
        // Only an explicit true counts as liked; a missing status shows the empty heart.
        val liked = currentItem?.status?.isLike == true
        binding.btnLikeIcon.setImageResource(if (liked) Drawables.ic_like_active else Drawables.ic_like)
        refreshStatistics()
    }

    fun refreshStatistics() {
        if (!hasBinding) return
        val stats = currentItem?.statistics
        binding.btnLikeCnt.text = formatCount(stats?.likeCount ?: 0L)
        binding.btnCommentCnt.text = formatCount(stats?.commentCount ?: 0L)
        binding.btnShareCnt.text = formatCount(stats?.shareCount ?: 0L)
        // The comment button shows unless optionAllow says false, so a missing optionAllow or flag
        // still shows it.
        val canComment = currentItem?.optionAllow?.canShowComment != false
        binding.btnComment.visibility = if (canComment) View.VISIBLE else View.GONE
    }

    /** Tabs under the picture pager and the "n/total" label. */
    fun updateIndicator() {
        if (!hasBinding || pictures.isEmpty()) return
        val page = currentPage.value ?: 0
        indicatorAdapter.update(pictures.size, page)
        binding.infoTypeText.visibility = if (pictures.size > 1) View.VISIBLE else View.GONE
        // The label counts from one: page 0 of three pictures reads "1/3".
        binding.infoTypeText.text = "${page + 1}/${pictures.size}"
    }

    private fun updateFollowView() {
        val item = currentItem ?: return
        // On the user's own moments the btnMy button takes the place of follow.
        val isSelf = item.author?.userId == ProfileManager.requireInstance().getUserId()
        binding.btnMy.visibility = if (isSelf) View.VISIBLE else View.GONE
        binding.btnFollow.visibility = if (!isSelf && item.followed != true) View.VISIBLE else View.GONE
        // btnFollowed is only shown briefly by follow, so every redraw hides it.
        binding.btnFollowed.visibility = View.GONE
    }

    // ========== Shown state, read and playback ==========

    private fun onShownChanged(shown: Boolean) {
        if (!hasBinding) return
        // followState is true only for a page that is both the shown one and resumed.
        followState.value = shown && isResumed
        if (shown && isResumed) {
            checkJob?.cancel()
            // Waits a moment so fast flings through the feed don't read or start every page.
            checkJob = viewLifecycleScope.launch {
                // A lambda is passed, so isResumed is read when the check asks for it, not when
                // the check is launched.
                DelayedItemCheck(300, { isResumed }, this@FragmentTrendContent).invoke(this)
            }
            if (networkJob == null && currentItem?.momentType == 3) {
                networkJob = viewLifecycleScope.launch { NetworkObserverCoroutine(this@FragmentTrendContent).invoke(this) }
            }
        } else {
            // Hiding the page also cancels a pending check, so a check started for this page
            // cannot finish after it is hidden.
            checkJob?.cancel()
            mediaPlayer?.pause()
            progressJob?.cancel()
        }
    }

    /** Runs when this page has stayed the shown one: marks the moment read and plays its video. */
    fun refreshPage() {
        if (!hasBinding) return
        // The read call is sent on every refresh, and its result is not used.
        viewLifecycleScope.launch { safeApiCall(ReadMomentCall(this@FragmentTrendContent)) }
        val url = currentItem?.videoInfo?.videoUrl
        if (currentItem?.momentType == 3 && !url.isNullOrEmpty()) {
            val player = mediaPlayer
            // The first refresh creates the player. Later refreshes resume it, unless the user
            // paused it by tapping.
            if (player == null) loadVideo(url) else if (!pausedByUser) player.play()
            startProgress()
        }
    }

    /**
     * A page counts as active only while its view exists, it is resumed and its mid matches the
     * shown item.
     */
    fun isActiveForPlayback(): Boolean =
        hasBinding && isResumed && viewModel.momentFeedItemLive.value?.mid == currentItem?.mid

    fun loadVideo(url: String) {
        val player = VideoPlayerFactory.createPlayer(requireContext())
        mediaPlayer = player
        player.setVideoTextureView(binding.textureView)
        player.repeatMode = Player.REPEAT_MODE_ONE
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (!hasBinding) return
                binding.lyVideoLoadingBar.visibility =
                    if (playbackState == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
                if (playbackState == Player.STATE_READY) {
                    val duration = player.duration
                    // Duration is negative (C.TIME_UNSET) while unknown; in that case the bars
                    // keep their previous max.
                    if (duration > 0) {
                        binding.videoSeekBar.max = duration.toInt()
                        binding.videoSeekBarFocus.max = duration.toInt()
                        binding.videoSeekBarHighlight.max = duration.toInt()
                        binding.videoTimeTotalText.text = formatClock(duration)
                    }
                }
            }

            override fun onRenderedFirstFrame() {
                // The cover stays on top until video is drawn, so the page never shows an empty
                // texture.
                if (hasBinding) binding.ivVideoCover.visibility = View.GONE
            }
        })
        player.setMediaItem(MediaItem.fromUri(url))
        // The media is always prepared, but it starts playing only if this page is active and the
        // user has not paused it.
        player.playWhenReady = isActiveForPlayback() && !pausedByUser
        player.prepare()
    }

    private fun startProgress() {
        progressJob?.cancel()
        progressJob = viewLifecycleScope.launch { ProgressUpdateLoop(this@FragmentTrendContent).invoke(this) }
    }

    private fun togglePause() {
        val player = mediaPlayer ?: return
        // pausedByUser takes the state before the tap. A playing video is paused and flagged. A
        // paused or buffering video is played and the flag cleared.
        pausedByUser = player.isPlaying
        if (pausedByUser) player.pause() else player.play()
        binding.lyVideoPauseImg.visibility = if (pausedByUser) View.VISIBLE else View.GONE
    }

    // ========== Actions ==========

    @SuppressLint("ClickableViewAccessibility")
    private fun bindActions(item: TypesMomentFeedItem) {
        val detector = GestureDetector(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
            // Returning true from onDown lets the detector receive the rest of the gesture;
            // without it the tap callbacks would not arrive.
            override fun onDown(e: MotionEvent) = true

            // A single tap is confirmed only after the double-tap timeout, so a double tap never
            // also toggles pause.
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                if (item.momentType == 3) togglePause()
                return true
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                binding.likesContainer.addLike(e.x, e.y)
                // Every double tap shows the heart animation, but the like request is sent only
                // for a logged-in user, and a double tap never unlikes.
                if (checkLogin() && currentItem?.status?.isLike != true) toggleLike(true)
                return true
            }
        })
        binding.clickContainer.setOnTouchListener { _, event -> detector.onTouchEvent(event) }
        binding.btnLike.setOnClickListener {
            // The button toggles: it asks for the opposite of the current like state.
            if (checkLogin()) toggleLike(currentItem?.status?.isLike != true)
        }
        binding.btnComment.setOnClickListener {
            // The shared item is set before the panel opens. Every page compares it by mid, so
            // this page stays the shown one.
            viewModel.setMomentFeedItem(item)
            FragmentCommentPanel.newInstance(isActivity).show(parentFragmentManager, "FragmentCommentPanel")
        }
        binding.btnShare.setOnClickListener { share(item) }
        binding.btnMy.setOnClickListener {
            FragmentTrendSharePanel.newInstance(item, isActivity).show(parentFragmentManager, "FragmentTrendSharePanel")
        }
        binding.btnFollow.setOnClickListener { if (checkLogin()) follow(item) }
        binding.btnAvatar.setOnClickListener { openAuthor(item) }
        binding.textNick.setOnClickListener { openAuthor(item) }
    }

    private fun checkLogin(): Boolean {
        if (ProfileManager.requireInstance().isLoggedIn()) return true
        // Shows the login sheet on the activity's fragment manager and returns false, so the
        // caller skips its action.
        LoginMenuFragment().show(requireActivity().supportFragmentManager, "LoginMenuFragment")
        return false
    }

    private fun toggleLike(like: Boolean) {
        viewLifecycleScope.launch { LikeToggleCoroutine(like, this@FragmentTrendContent).invoke(this) }
    }

    private fun share(item: TypesMomentFeedItem) {
        viewLifecycleScope.launch {
            val resp = safeApiCall(ShareMomentCall(item.mid))
            val author = item.author
            // Sharing needs both response data and an author. A successful response without data,
            // or a moment without an author, does nothing.
            if (ResponseUtils.hasData(resp) && author != null) {
                val data = ResponseUtils.data(resp)
                ShareHelper.shareMoment(
                    requireActivity(), getString(StringIds.app_name), data.title, data.url,
                    item.mid.toString(), author
                )
            } else if (!ResponseUtils.isSuccess(resp)) {
                handleFailure(resp)
            }
        }
    }

    private fun follow(item: TypesMomentFeedItem) {
        val userId = item.author?.userId ?: return
        if (following) return
        following = true
        viewLifecycleScope.launch {
            val req = UserFollowReq2(userId, null, AuthRepository.request(ApiRequestType.UserFollow).data)
            val resp = safeApiCall(FollowUserCall(req))
            // Cleared whatever the result, so a failed follow can be tried again.
            following = false
            if (ResponseUtils.isSuccess(resp)) {
                // On success the change goes to the feed manager, this item and the view model.
                // The view model's observer then updates other pages by the same author.
                MomentTrendManager.acquire(isActivity).setFollowState(userId, true)
                item.followed = true
                viewModel.setUserFollowData(UserFollowData(userId, true))
                if (!hasBinding) return@launch
                // The followed tick shows briefly, then both buttons go away.
                binding.btnFollow.visibility = View.GONE
                binding.btnFollowed.visibility = View.VISIBLE
                postDelayedToRoot(1000) { binding.btnFollowed.visibility = View.GONE }
            } else {
                handleFailure(resp)
            }
        }
    }

    private fun openAuthor(item: TypesMomentFeedItem) {
        val author = item.author ?: return
        // Only a moment flagged as live triggers the status request; any other moment opens the
        // profile at once.
        if (item.isLiving != true) {
            UserPageActivity.launch(requireContext(), author)
            return
        }
        viewLifecycleScope.launch {
            val resp = safeApiCall(LiveStatusCall(author.userId))
            // A live status other than 0 means the room is open; otherwise the profile is shown.
            if (ResponseUtils.hasData(resp) && ResponseUtils.data(resp).status != 0L) {
                requireActivity().openLiveRoomByAnchor(author.userId)
            } else {
                UserPageActivity.launch(requireContext(), author)
            }
        }
    }

    /** A deleted moment (code 15002) is dropped from the feed; other errors are shown. */
    fun handleFailure(response: ApiResponse<*>) {
        if (response.code == 15002) {
            showToastRes(StringIds.trend_not_exist_msg)
            currentItem?.let { viewModel.setShareCount(it.mid) }
            return
        }
        response.handleResp { showToast(it) }
    }

    private fun formatRelative(timeMs: Long): String =
        android.text.format.DateUtils.getRelativeTimeSpanString(timeMs).toString()

    // ========== Adapters ==========

    private inner class PicAdapter(private val pages: List<String>) :
        FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
        // One picture gives one page. Several pictures give size × 200 pages so the pager can wrap
        // around.
        override fun getItemCount() = if (pages.size > 1) pages.size * PIC_ROUNDS else pages.size
        override fun createFragment(position: Int) =
            FragmentTrendContentPic.newInstance(pages[position % pages.size])
    }

    /** One small tab per picture; the shown one is selected. */
    private class IndicatorAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var count = 0
        private var selected = 0

        @SuppressLint("NotifyDataSetChanged")
        fun update(count: Int, selected: Int) {
            this.count = count
            this.selected = selected
            // Each update redraws all tabs, because both the count and the selected tab can
            // change.
            notifyDataSetChanged()
        }

        override fun getItemCount() = count

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Tab sizes are dp values converted with the density: 16×3 dp bars, 2 dp margins on
            // each side and 2 dp corners.
            val density = parent.resources.displayMetrics.density
            val view = View(parent.context)
            view.layoutParams = RecyclerView.LayoutParams((16 * density).toInt(), (3 * density).toInt()).apply {
                marginStart = (2 * density).toInt(); marginEnd = (2 * density).toInt()
            }
            view.background = GradientDrawable().apply { cornerRadius = 2 * density }
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val bg = holder.itemView.background as GradientDrawable
            // The selected tab is opaque white; the others are white with alpha 0x66, about 40%.
            bg.setColor(if (position == selected) 0xFFFFFFFF.toInt() else 0x66FFFFFF)
        }
    }
}
