/*
 * Shows the discover feed: a horizontal tab strip above a vertical list of banner rows and room
 * rows. loadFeed fills both adapters from the first page and keeps the rows in rocketItems. Three
 * loops then keep the list current: collectRocket merges each rocket list into that base,
 * collectRedPacketRooms flips each room's red-packet flag and rebinds the row, and the
 * visual-focus loop drops rooms that are no longer online from both the adapter and rocketItems.
 * The fragment also runs a first-recharge countdown and turns order and payment events from the
 * activity's RechargeFragmentViewModel into navigation.
 */
package com.dormelor.app.main.maintab

import coil.size.Size
import coil.request.ImageRequest
import coil.Coil
import coil.load
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.binding.BannerBinding
import app.binding.BannerSectionBinding
import app.binding.FragmentMainTabPopularBinding
import app.binding.HotRoomItemBinding
import app.binding.PopularTopBarItemBinding
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.core.SchemeProxy
import com.dormelor.app.data.model.BannerItem
import com.dormelor.app.data.model.FeedDiscoverTabOption
import com.dormelor.app.data.model.FeedDiscoverZoneOption
import com.dormelor.app.data.model.RedPacketRoomsReq
import com.dormelor.app.data.model.RocketFeed
import com.dormelor.app.data.model.RoomIds
import com.dormelor.app.live.common.LiveRoomFansClubWebFragment
import com.dormelor.app.recharge.PayMoneyActivity
import com.dormelor.app.recharge.viewmodel.RechargeFragmentViewModel
import common.BannerSnapHelper
import app.common.CheckableData
import app.common.DiffRecyclerViewAdapter
import app.common.MultipleBindingRecyclerViewAdapter
import app.common.MultipleBindingRecyclerViewAdapter.BindingViewHolder
import app.common.ClockOffsetEstimator
import app.common.ImageViewTarget
import app.common.TimedUpdatesSharedFlow
import app.common.formatElapsedHms
import app.common.positiveModulo
import app.common.safeApiCall
import app.common.setTextColorRes
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.dormelor.app.data.api.ApiClient
import app.res.ColorIds
import app.res.Drawables
import app.res.DrawableIds
import com.dormelor.app.data.model.isError
import com.dormelor.app.data.model.isSuccess
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.ResponseUtils
import app.core.FirstRechargeStore
import app.recharge.RechargeStatus
import app.feed.HotFeedManager
import app.settings.openLiveRoom
import kotlin.time.Duration.Companion.seconds

/**
 * Most coroutines run on viewLifecycleOwner's scope and stop with the view. The two lazy flows are
 * built on the fragment's own lifecycleScope.
 */
class MainTabPopularFragment2 : BindingFragment<FragmentMainTabPopularBinding>() {
    /**
     * banners is set only on BANNER rows and rocketFeed only on ROOM rows. Data-class equality
     * over all three fields is what the diff in collectRocket uses for banner rows, and it is also
     * the first check for contents.
     */
    data class FeedListItem(
        val type: FeedItemType,
        val banners: List<BannerItem>? = null,
        val rocketFeed: RocketFeed? = null
    )

    /**
     * value is the RecyclerView view type that getItemViewType returns, so the two values must
     * stay distinct.
     */
    enum class FeedItemType(val value: Int) {
        BANNER(0),
        ROOM(1)
    }

    /**
     * Scoped to the activity, so order results and pay events come from the instance the
     * activity's other fragments share.
     */
    private val rechargeViewModel: RechargeFragmentViewModel by activityViewModels()

    private val feedAdapter = MainFeedAdapter()
    private val tabAdapter = TopBarTabBinder(this)
    /**
     * Server tab list from loadFeed. The rocket request reads the entry flagged selected when the
     * user has not picked a tab.
     */
    private var tabOptions: List<FeedDiscoverTabOption>? = null
    /**
     * Server zone list; the rocket request sends the key of the selected zone, or an empty string
     * when none is selected.
     */
    private var zoneOptions: List<FeedDiscoverZoneOption>? = null
    /**
     * Set on a tab tap and cleared on each feed load, so after a reload the server's selected flag
     * decides the rocket tab again.
     */
    private var selectedTabKey: String? = null
    /**
     * Base list for every rocket merge: the rows from loadFeed minus rooms found offline.
     * feedAdapter.items holds what is actually shown. While this is null, collectRocket ignores
     * updates.
     */
    private var rocketItems: List<FeedListItem>? = null
    private var rocketUpdating = false
    /**
     * Room ids that had a red packet in the last successful response. The set is replaced whole
     * and sent again with the next request.
     */
    private var redPacketIds: MutableSet<String> = mutableSetOf()
    private val pendingRemovals = mutableMapOf<String, Int>()
    /**
     * Serves as both the initial delay and the period of the online-check loop. With 1000, the
     * first check runs about 2 s after start and then every second.
     */
    private var visualFocusIntervalMs = 1000L
    private var visualFocusJob: Job? = null
    private var partialRefreshJob: Job? = null
    private var firstRechargeJob: Job? = null

    /**
     * The result callback is empty, so the launcher only starts PayMoneyActivity. It is registered
     * as a field so that it exists before the fragment is created.
     */
    private val payLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * State is read on every call. The tab key is the user's pick, else the server-selected tab,
     * else empty. The lambda yields the response list, or null when the response has no data.
     */
    private val rocketTimedUpdatesSharedFlow by lazy {
        TimedUpdatesSharedFlow(lifecycleScope) {
            val resp = safeApiCall {
                ApiClient.service.feedV2RocketList(
                    (selectedTabKey ?: tabOptions?.firstOrNull { it.selected }?.key).orEmpty(),
                    zoneOptions?.firstOrNull { it.selected }?.key.orEmpty()
                )
            }
            resp.data?.list
        }
    }

    /**
     * Yields null when the list has no layout manager or no laid-out rows. Example: visible rooms
     * r1 and r2 with redPacketIds {r2, r5} send [r1, r2, r5].
     */
    private val redPacketRoomsUpdateFlow by lazy {
        TimedUpdatesSharedFlow(lifecycleScope) {
            // visible rooms plus the rooms that had a red packet last time, so those get cleared too
            visibleRoomIds()?.plus(redPacketIds)?.distinct()?.let { roomIds ->
                safeApiCall { ApiClient.service.redPacketRooms(RedPacketRoomsReq(roomIds)) }
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): FragmentMainTabPopularBinding =
        FragmentMainTabPopularBinding.inflate(inflater, container, attachToRoot)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adapters and layout managers must be in place before initViewEvent, whose loops read the
        // list's layout manager and adapter.
        initViewConfig()
        initViewEvent()
    }

    private fun initViewConfig() {
        binding.recyclerViewTabOption.adapter = tabAdapter
        binding.recyclerViewTabOption.layoutManager = LinearLayoutManager(
            context, RecyclerView.HORIZONTAL, false
        )
        binding.recyclerView.adapter = feedAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    private fun initViewEvent() {
        // Each call below only launches a coroutine, so this order sets launch order and not
        // completion order.
        loadFeed()
        initEvents()
        collectPayOrder()
        collectRechargeSuccess()
        collectRocket()
        collectRedPacketRooms()
        startCheckVisualFocus(visualFocusIntervalMs)
    }

    /** First page of the discover feed: its tabs on top, banner rows and rooms in the list. */
    private fun loadFeed() {
        // If the view is gone when the response arrives, or the response is an error, all state is
        // left untouched.
        viewLifecycleOwner.lifecycleScope.launch {
            val resp = HotFeedManager.fetchRemoteData()
            if (!hasBinding || ResponseUtils.isError(resp)) return@launch
            val data = ResponseUtils.data(resp)
            tabOptions = data.tabList
            // Drops the user's tab pick so the rocket request follows the server's selected flag
            // again.
            selectedTabKey = null
            zoneOptions = data.zoneList
            // Each tab's checked state starts from its server selected flag.
            tabAdapter.replaceItemsWithDiff(data.tabList.orEmpty().map { CheckableData(it, it.selected) })
            // A non-empty banner list takes precedence over a room in the same entry, and entries
            // with neither are dropped. Room rows get a RocketFeed with null as its second
            // argument.
            val items = data.discoverList.mapNotNull {
                when {
                    !it.banner.isNullOrEmpty() -> FeedListItem(FeedItemType.BANNER, banners = it.banner)
                    it.room != null -> FeedListItem(FeedItemType.ROOM, rocketFeed = RocketFeed(it.room, null))
                    else -> null
                }
            }
            // Both the merge base and the shown rows start from this list.
            rocketItems = items
            feedAdapter.setItems(items)
        }
    }

    private fun initEvents() {
        // Every change in showing cancels the old countdown. A new one starts only when showing is
        // true and the store holds a value.
        FirstRechargeStore.state.liveData.observe(viewLifecycleOwner) { showing ->
            firstRechargeJob?.cancel()
            val recharge = FirstRechargeStore.state.value
            if (!showing || recharge == null) return@observe
            firstRechargeJob = viewLifecycleOwner.lifecycleScope.launch {
                // Runs the block on each resume of the fragment and cancels it on pause, so the
                // label only ticks while the fragment is visible.
                this@MainTabPopularFragment2.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // expireAt is in seconds, and the countdown starts again from it each time the
                    // fragment resumes.
                    var endTimeMs = recharge.expireAt * 1000L
                    // The loop ends once the store's live value is no longer true, leaving the
                    // last text shown.
                    while (FirstRechargeStore.state.liveData.value == true) {
                        // Example: expireAt 5000 gives an end of 5_000_000 ms; an estimated server
                        // time of 4_996_400 ms leaves 3_600_000 ms, which is one hour.
                        val remaining = endTimeMs - ClockOffsetEstimator.estimatedServerTime()
                        // Only a negative remainder hides the label and ends this run; zero still
                        // shows. The next resume repeats the check and hides the label again.
                        if (remaining < 0L) {
                            binding.tvEventFirstRecharge.visibility = View.GONE
                            return@repeatOnLifecycle
                        }
                        binding.tvEventFirstRecharge.text = formatElapsedHms(remaining)
                        delay(1.seconds)
                    }
                }
            }
        }
    }

    private fun collectPayOrder() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each result is destructured into the order response and the product id.
            rechargeViewModel.createOrderResult.collect { (resp, productId) ->
                val payUrl = resp.redirectUrl
                // An empty payUrl produces no navigation. external sends the URL to another app,
                // and otherwise PayMoneyActivity opens it.
                if (payUrl.isNotEmpty()) {
                    if (resp.external) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(payUrl))
                        startActivity(intent)
                    } else {
                        // PayMoneyActivity also receives the product id and the trade number.
                        payLauncher.launch(
                            PayMoneyActivity.newIntent(requireActivity(), payUrl, productId, resp.tradeNo)
                        )
                    }
                }
            }
        }
    }

    private fun collectRechargeSuccess() {
        viewLifecycleOwner.lifecycleScope.launch {
            rechargeViewModel.payEventFlow.collect { event ->
                if (event.resultType == RechargeStatus.SUCCESS && event.identifier == rechargeViewModel.firstRechargeLive.value?.identifier) {
                    FirstRechargeStore.reset()
                    // Read after the reset from the view model's offer; a missing or empty URL
                    // opens nothing.
                    val successUrl = rechargeViewModel.firstRechargeLive.value?.jsParams?.successRedirectUrl
                    if (!successUrl.isNullOrEmpty()) {
                        val fragment = LiveRoomFansClubWebFragment.newInstance(successUrl, requireHigh = 530)
                        fragment.show(childFragmentManager)
                    }
                }
            }
        }
    }

    private fun setRedPacketRooms(roomIds: List<String>) {
        // Replaces the set outright, so rooms absent from the latest response lose their red
        // packet.
        redPacketIds = roomIds.toMutableSet()
    }

    /**
     * Membership test against the last red-packet set.
     */
    private fun isRoomForTest(roomId: String): Boolean = redPacketIds.contains(roomId)

    /** The view exists and holds rows. */
    private fun isReady(): Boolean = hasBinding && feedAdapter.itemCount > 0

    /** Tab changes wait while a rocket merge is being applied. */
    fun isTabLocked(): Boolean = rocketUpdating

    /**
     * Only stores the key and forces an online check. The rocket request picks up the key on its
     * next call.
     */
    private fun onTabSelected(option: FeedDiscoverTabOption) {
        selectedTabKey = option.key
        checkVisualFocus(force = true)
    }

    /**
     * Returns room ids from the first to the last visible row, widened by extraBefore and
     * extraAfter and clamped to the list. Banner rows contribute nothing. Example: rows 2..5
     * visible, extraAfter 3, 7 rows gives 2..6.
     */
    private fun visibleRoomIds(extraBefore: Int = 0, extraAfter: Int = 0): List<String>? {
        val layoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager ?: return null
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) return null
        // Adapter positions index this list directly.
        val items = feedAdapter.items
        val from = (first - extraBefore).coerceAtLeast(0)
        val to = (last + extraAfter).coerceAtMost(items.lastIndex)
        return (from..to).mapNotNull { items[it].rocketFeed?.room?.roomId }
    }

    private fun checkVisualFocus(force: Boolean = false) {
        // Without force, a check still in flight makes this tick skip, so polls don't stack up. A
        // tab tap forces another check anyway.
        if (!force && partialRefreshJob?.isActive == true) return
        val roomIds = visibleRoomIds() ?: return
        if (roomIds.isEmpty()) return
        partialRefresh(roomIds)
    }

    private fun startCheckVisualFocus(initialDelayMs: Long) {
        // Cancelling first keeps at most one polling loop per call.
        visualFocusJob?.cancel()
        visualFocusJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(initialDelayMs)
            while (true) {
                delay(visualFocusIntervalMs)
                // The loop keeps ticking while paused but only checks when resumed.
                if (isResumed) {
                    checkVisualFocus()
                }
            }
        }
    }

    private fun partialRefresh(roomIds: List<String>) {
        // Overwrites the job that checkVisualFocus tests to skip ticks.
        partialRefreshJob = viewLifecycleOwner.lifecycleScope.launch {
            val resp = safeApiCall { ApiClient.service.liveOnlineCheck(RoomIds(roomIds)) }
            if (ResponseUtils.isError(resp)) return@launch
            val onlineIds = ResponseUtils.data(resp).roomIds
            // Any requested id missing from the response counts as offline. Example: requested [a,
            // b, c] and online [b] gives offline [a, c].
            val offlineIds = roomIds.filter { roomId -> onlineIds.firstOrNull { it == roomId } == null }
            // Offline rows are removed from the shown list and from rocketItems, so the next
            // rocket merge does not bring them back. Banner rows have no id and stay.
            feedAdapter.removeAll {
                offlineIds.contains(rocketFeed?.room?.roomId)
            }
            rocketItems = rocketItems?.filter { !offlineIds.contains(it.rocketFeed?.room?.roomId) }
            offlineIds.forEach { pendingRemovals.remove(it) }
        }
    }

    private fun collectRedPacketRooms() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Waits half a second after each resume before collecting.
                delay(500L)
                // Equal consecutive responses are dropped. Collection restarts on each resume.
                redPacketRoomsUpdateFlow.distinctUntilChanged().collect { resp ->
                    if (resp != null && ResponseUtils.isSuccess(resp)) {
                        // The set is updated even when the list is not ready, so later merges can
                        // mark rows from it.
                        setRedPacketRooms(ResponseUtils.data(resp).exist)
                        if (!isReady()) return@collect
                        feedAdapter.items.forEachIndexed { index, item ->
                            if (item.type == FeedItemType.ROOM) {
                                val hasRedPacket = isRoomForTest(item.rocketFeed?.room?.roomId ?: "")
                                // Only rows whose flag changes are rebound, in place and without a
                                // notify. Rows that are off screen show the flag when next bound.
                                if (item.rocketFeed?.room?._redPacket != hasRedPacket) {
                                    item.rocketFeed?.room?._redPacket = hasRedPacket
                                    feedAdapter.rebindItem(index)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun collectRocket() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // previous is reset on every resume, so the first list after a resume is always
                // applied.
                delay(1000L)
                var previous: List<RocketFeed> = emptyList()
                rocketTimedUpdatesSharedFlow.collect { data ->
                    if (rocketUpdating) return@collect
                    data ?: return@collect
                    val items = rocketItems ?: return@collect
                    if (previous == data) return@collect

                    previous = data
                    val ids = data.map { it.room.roomId }
                    // Rooms named in data leave the base, then data goes in before the first
                    // remaining room, after any leading banners. Example: [B, r1, r2, r3] with
                    // data [r2, r9] becomes [B, r2, r9, r1, r3]. rocketItems is not updated, so
                    // the next data replaces these rows.
                    val newItems = items
                        .filter { !ids.contains(it.rocketFeed?.room?.roomId) }
                        .toMutableList()
                    val index = newItems.indexOfFirst { it.type == FeedItemType.ROOM }
                    val insertAt = if (index >= 0) index else newItems.size
                    newItems.addAll(insertAt, data.map { FeedListItem(FeedItemType.ROOM, null, it) })
                    // Marks each room from the current set. This mutates room objects that
                    // rocketItems and the shown rows may share.
                    newItems.forEach { item ->
                        item.rocketFeed?.room?.let { it._redPacket = isRoomForTest(it.roomId) }
                    }
                    val diff = DiffUtil.calculateDiff(
                        object : DiffUtil.Callback() {
                            override fun getOldListSize(): Int = feedAdapter.items.size

                            override fun getNewListSize(): Int = newItems.size

                            // Rooms match by roomId, while banner rows match only when every field
                            // is equal.
                            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                                val oldItem = feedAdapter.items[oldItemPosition]
                                val newItem = newItems[newItemPosition]
                                if (oldItem.type != newItem.type) return false
                                if (oldItem.type != FeedItemType.BANNER && newItem.type != FeedItemType.BANNER) {
                                    return oldItem.rocketFeed?.room?.roomId == newItem.rocketFeed?.room?.roomId
                                }
                                return oldItem == newItem
                            }

                            // Rows count as unchanged when they are equal, or when both are rooms
                            // with the same sender user id. A changed title alone therefore causes
                            // no rebind.
                            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                                val oldItem = feedAdapter.items[oldItemPosition]
                                val newItem = newItems[newItemPosition]
                                if (oldItem == newItem) return true
                                if (oldItem.rocketFeed?.room != null && newItem.rocketFeed?.room != null) {
                                    return oldItem.rocketFeed.senderUser?.userId == newItem.rocketFeed.senderUser?.userId
                                }
                                return false
                            }
                        },
                        feedAdapter.items.size <= 100
                    )
                    // The list is swapped only after calculateDiff, because the callbacks read the
                    // old list; dispatch then updates the RecyclerView.
                    feedAdapter.items.clear()
                    feedAdapter.items.addAll(newItems)
                    diff.dispatchUpdatesTo(feedAdapter)
                }
            }
        }
    }

    /**
     * snapPreference is a LinearSmoothScroller SNAP_TO value that sets where the target row lands
     * on either axis. Nothing happens when the list has no layout manager.
     */
    fun smoothScrollTo(position: Int, snapPreference: Int) {
        val scroller = object : LinearSmoothScroller(requireContext()) {
            override fun getHorizontalSnapPreference(): Int = snapPreference

            override fun getVerticalSnapPreference(): Int = snapPreference
        }
        scroller.targetPosition = position
        binding.recyclerView.layoutManager?.startSmoothScroll(scroller)
    }

    inner class MainFeedAdapter : MultipleBindingRecyclerViewAdapter<FeedListItem>() {

        /**
         * Kept so rebindItem can look up holders; it is null while the adapter is detached.
         */
        private var recyclerView: RecyclerView? = null

        /**
         * The view type is FeedItemType.value. createBindingViewHolder maps it back, so a new
         * type must be added in both places.
         */
        override fun getItemViewType(position: Int): Int {
            return getItem(position).type.value
        }

        override fun createBindingViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BindingViewHolder<FeedListItem, *> {
            // Any view type other than the two FeedItemType values throws.
            return when (viewType) {
                FeedItemType.BANNER.value -> {
                    val binding = BannerSectionBinding.inflate(layoutInflater, parent, false)
                    BannerViewHolder(binding)
                }

                FeedItemType.ROOM.value -> {
                    val binding = HotRoomItemBinding.inflate(layoutInflater, parent, false)
                    RoomViewHolder(binding)
                }

                else -> throw IllegalArgumentException("Unknown viewType: $viewType")
            }
        }

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            this.recyclerView = recyclerView
        }

        override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
            this.recyclerView = null
        }

        @Suppress("UNCHECKED_CAST")
        fun rebindItem(position: Int) {
            // A holder exists only for a laid-out position; otherwise nothing happens, and normal
            // binding shows the new data later. The bind is direct, without a notify.
            val holder = recyclerView?.findViewHolderForAdapterPosition(position)
            if (holder != null) {
                (holder as BindingViewHolder<FeedListItem, *>).bind(getItem(position), position)
            }
        }

    }

    inner class BannerViewHolder(
        binding: BannerSectionBinding
    ) : BindingViewHolder<FeedListItem, BannerSectionBinding>(binding) {

        /**
         * Each banner row owns its own horizontal adapter.
         */
        private val bannerAdapter =
            object : DiffRecyclerViewAdapter<BannerItem, BannerBinding>() {
                override fun bindItem(binding: BannerBinding, data: BannerItem, position: Int) {
                    val root = binding.root
                    val imageUrl = data.imageUrl
                    val imageLoader = Coil.imageLoader(root.context)
                    // Loads at original size through Coil into an ImageViewTarget keyed by the
                    // URL. The placeholder is shown both while loading and on error.
                    val request = ImageRequest.Builder(root.context)
                        .data(imageUrl)
                        .transformations()
                        .target(ImageViewTarget(root, imageUrl))
                        .size(Size.ORIGINAL)
                    request.placeholder(DrawableIds.banner_placeholder)
                    request.error(DrawableIds.banner_placeholder)
                    request.crossfade(true)
                    imageLoader.enqueue(request.build())
                    binding.root.setOnClickListener {
                        // An empty link makes the tap do nothing; any other link goes to
                        // SchemeProxy.
                        if (data.linkUrl.isEmpty()) return@setOnClickListener
                        SchemeProxy.handleSchemeString(requireContext(), data.linkUrl)
                    }
                }

                override fun createBinding(
                    inflater: LayoutInflater,
                    parent: ViewGroup,
                    attachToParent: Boolean
                ): BannerBinding {
                    return BannerBinding.inflate(inflater, parent, attachToParent)
                }
            }
        private val snapHelper = BannerSnapHelper()
        private var autoScrollJob: Job? = null

        init {
            binding.recyclerView.layoutManager = LinearLayoutManager(
                binding.root.context,
                RecyclerView.HORIZONTAL,
                false
            )
            binding.recyclerView.adapter = bannerAdapter
            // The snap helper is attached once per holder, and bind reads the current page from
            // it.
            snapHelper.attachToRecyclerView(binding.recyclerView)
        }

        override fun bind(item: FeedListItem, position: Int) {
            bannerAdapter.replaceItemsWithDiff(item.banners.orEmpty())
            // Cancelling first leaves one auto-scroll loop per holder, even when the holder is
            // recycled.
            autoScrollJob?.cancel()
            autoScrollJob = viewLifecycleOwner.lifecycleScope.launch {
                this@MainTabPopularFragment2.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // auto-advance the banner every 5 seconds while the user is not scrolling it
                    while (true) {
                        delay(5000L)
                        if (binding.recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                            val current = snapHelper.currentPosition()
                            if (current != RecyclerView.NO_POSITION && bannerAdapter.itemCount > 0) {
                                // Wraps from the last banner to the first: with 3 banners, current
                                // 2 goes to 0.
                                val next = positiveModulo(current + 1, bannerAdapter.itemCount)
                                binding.recyclerView.smoothScrollToPosition(next)
                            }
                        }
                    }
                }
            }
        }
    }

    inner class RoomViewHolder(binding: HotRoomItemBinding) :
        BindingViewHolder<FeedListItem, HotRoomItemBinding>(binding) {

        override fun bind(item: FeedListItem, position: Int) {
            // A row without a room binds nothing.
            val room = item.rocketFeed?.room ?: return
            binding.cover.load(room.cover)
            binding.tvNickname.text = room.user.nickname
            binding.tvTitle.text = room.title.orEmpty()
            binding.tvRedPacket.isVisible = room._redPacket
            // The rocket marker shows only when the feed carries a sender user.
            binding.flRocket.isVisible = item.rocketFeed?.senderUser != null
            // The click does nothing when the fragment is not attached to an activity.
            binding.root.setOnClickListener { activity?.openLiveRoom(room) }
        }
    }

    /**
     * Drives the tab strip and reports taps back through the given fragment.
     */
    inner class TopBarTabBinder(private val fragment: MainTabPopularFragment2) :
        DiffRecyclerViewAdapter<CheckableData<FeedDiscoverTabOption>, PopularTopBarItemBinding>() {
        override fun bindItem(
            binding: PopularTopBarItemBinding,
            data: CheckableData<FeedDiscoverTabOption>,
            position: Int
        ) {
            binding.root.text = data.data.name
            binding.root.setBackgroundResource(
                if (data.checked) Drawables.fragment_main_tab_popular_top_bar_item_checked
                else
                    Drawables.fragment_main_tab_popular_top_bar_item_unchecked
            )
            binding.root.setTextColorRes(
                if (data.checked) ColorIds.fragment_main_tab_popular_top_bar_item_checked
                else ColorIds.fragment_main_tab_popular_top_bar_item_unchecked
            )
            // Keeps the selection single: every checked tab is unchecked and redrawn, then this
            // one is checked. Example: tapping tab 2 while tab 0 is checked redraws both and calls
            // onTabSelected with tab 2. Taps are ignored while isTabLocked is true.
            binding.root.setOnClickListener {
                if (fragment.isTabLocked()) return@setOnClickListener
                items.forEachIndexed { index, item ->
                    if (item.checked) {
                        item.checked = false
                        notifyItemChanged(index)
                    }
                }
                data.checked = true
                notifyItemChanged(position)
                fragment.onTabSelected(data.data)
            }
        }

        override fun createBinding(
            inflater: LayoutInflater,
            parent: ViewGroup,
            attachToParent: Boolean
        ): PopularTopBarItemBinding {
            return PopularTopBarItemBinding.inflate(inflater, parent, attachToParent)
        }
    }
}
