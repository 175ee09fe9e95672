/*
 * Feeds a two-column RecyclerView from RecommendFeedManager. onRefresh replaces everything with a
 * top entry plus banner and room entries, and loadMore appends further entries when the list
 * reaches its bottom. Both share the loading flag, so only one runs at a time. Two jobs are
 * started in onViewCreated and cancelled in onDestroyView. Helpers report the rooms on screen,
 * store the red-packet set and drop rooms that are no longer live, and the red-packet update flow
 * is rebuilt lazily for each view.
 */
package com.dormelor.app.main

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.binding.BannerSectionBinding
import app.binding.FeedBinding
import app.binding.FeedTopBinding
import app.binding.ForYouTopRoomBinding
import app.binding.HotRoomItemBinding
import app.common.TimedUpdatesSharedFlow
import app.feed.RecommendFeedManager
import app.settings.openLiveRoom
import coil.load
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.data.model.BannerItem
import com.dormelor.app.data.model.FeedItem
import com.dormelor.app.data.model.FeedV2Item
import feed.FeedItemFilter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import refresh.ChildBackHandler
import theme.ChildNightModeListener
import theme.ThemeMode

/**
 * For-you tab in list mode: pinned top rooms in a pager, banner rows and a two-column grid of
 * recommended live rooms. Red-packet flags are polled for the rooms on screen
 * (CollectRedPacketRoomsJob), and rooms on screen are re-checked periodically (VisualFocusCheckJob).
 */
class ForYouFeedListFragment : BindingFragment<FeedBinding>(), ChildBackHandler, ChildNightModeListener {
    companion object {
        fun newInstance(): ForYouFeedListFragment = ForYouFeedListFragment()

        /**
         * One second, used both for VisualFocusCheckJob and as visualFocusDelay.
         */
        private const val VISUAL_FOCUS_INTERVAL = 1000L
    }

    /**
     * The ordinal doubles as the RecyclerView view type and is mapped back through entries in
     * onCreateViewHolder.
     */
    enum class EntryType { TOP, BANNER, ROOM }

    /** One row: TOP uses topItems, BANNER uses banners, ROOM uses room. */
    class Entry(
        val type: EntryType,
        val topItems: List<FeedV2Item>? = null,
        val banners: List<BannerItem>? = null,
        val room: FeedV2Item? = null,
    )

    val feedBinding: FeedBinding get() = binding
    val feedAdapter = CustomAdapter()

    /**
     * Replaced as a whole by applyRedPacketRooms; isRedPacketRoom reads it when rows bind.
     */
    private val redPacketIds = mutableSetOf<String>()
    /**
     * Shared by onRefresh and loadMore, so a refresh and a page load never overlap;
     * updateVisualFocus also waits while it is set.
     */
    private var loading = false
    private var jobs = emptyList<Job>()

    /**
     * Lazy because viewLifecycleOwner exists only while the view does; onDestroyView swaps in a
     * fresh holder so the next view gets a flow bound to its own lifecycle scope.
     */
    private var redPacketRoomsUpdateFlowHolder = newRedPacketRoomsUpdateFlowHolder()

    val redPacketRoomsUpdateFlow get() = redPacketRoomsUpdateFlowHolder.value

    private fun newRedPacketRoomsUpdateFlowHolder() = lazy {
        TimedUpdatesSharedFlow(viewLifecycleOwner.lifecycleScope) { RedPacketRoomsUpdate(this).run() }
    }

    override val uiNightMode: ThemeMode get() = ThemeMode.Undefined

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): FeedBinding =
        FeedBinding.inflate(inflater, container, attachToRoot)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ROOM rows take one of the two spans, so rooms sit two per line; TOP, BANNER and any
        // position outside the list take the full width.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                    if (feedAdapter.getItems().getOrNull(position)?.type == EntryType.ROOM) 1 else 2
            }
        }
        binding.recyclerView.adapter = feedAdapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Fires on every scroll event at the bottom; the loading flag in loadMore keeps
                // this to one request at a time.
                if (!recyclerView.canScrollVertically(1)) loadMore()
            }
        })
        jobs = listOf(
            viewLifecycleScope.launch { CollectRedPacketRoomsJob(this@ForYouFeedListFragment).run() },
            viewLifecycleScope.launch { VisualFocusCheckJob(VISUAL_FOCUS_INTERVAL, this@ForYouFeedListFragment).run() },
        )
        onRefresh(null)
    }

    override fun onDestroyView() {
        // The jobs stop with the view, and a new view builds a new red-packet flow.
        jobs.forEach { it.cancel() }
        redPacketRoomsUpdateFlowHolder = newRedPacketRoomsUpdateFlowHolder()
        super.onDestroyView()
    }

    override fun isRefreshing(): Boolean = loading

    /**
     * When there is no view or a load is running, done is called at once and nothing is fetched.
     */
    override fun onRefresh(done: (() -> Unit)?) {
        if (!hasBinding || loading) {
            done?.invoke()
            return
        }
        loading = true
        // The center spinner appears only when the list is empty; otherwise the existing rows stay
        // visible.
        binding.ivLoading.isVisible = feedAdapter.itemCount == 0
        viewLifecycleScope.launch {
            try {
                val resp = RecommendFeedManager.getRemoteData()
                if (!hasBinding) return@launch
                val data = resp.data
                // Without remote data or a normalList, the cached raw feed is used; top rooms come
                // only from the remote response.
                val normal = data?.normalList ?: RecommendFeedManager.getRawFeedData()
                feedAdapter.replaceItems(toEntries(data?.topList.orEmpty(), normal))
                binding.emptyView.root.isVisible = feedAdapter.itemCount == 0
            } finally {
                loading = false
                if (hasBinding) binding.ivLoading.isVisible = false
                done?.invoke()
            }
        }
    }

    private fun loadMore() {
        if (!hasBinding || loading) return
        loading = true
        viewLifecycleScope.launch {
            try {
                val more = RecommendFeedManager.getRawMoreFeedData()
                // Appended pages carry no top entry, so only a refresh builds the pager row.
                if (hasBinding) feedAdapter.addItems(toEntries(emptyList(), more))
            } finally {
                loading = false
            }
        }
    }

    /**
     * Example: top [A with a room, B without] and list [banner item, room item C, item with
     * neither] give TOP(A), BANNER, ROOM(C). A banner wins over a room in the same item, and items
     * with neither are dropped.
     */
    private fun toEntries(top: List<FeedV2Item>, list: List<FeedV2Item>): List<Entry> = buildList {
        if (top.any { it.room != null }) add(Entry(EntryType.TOP, topItems = top.filter { it.room != null }))
        list.forEach { item ->
            when {
                !item.banner.isNullOrEmpty() -> add(Entry(EntryType.BANNER, banners = item.banner))
                item.room != null -> add(Entry(EntryType.ROOM, room = item))
            }
        }
    }

    /** Rooms shown on screen now, or null before anything is laid out. */
    fun selectedRoomIds(): List<String>? {
        if (!hasBinding) return null
        // GridLayoutManager extends LinearLayoutManager, so the cast succeeds for the grid set in
        // onViewCreated.
        val lm = binding.recyclerView.layoutManager as? LinearLayoutManager ?: return null
        val first = lm.findFirstVisibleItemPosition()
        val last = lm.findLastVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) return null
        val items = feedAdapter.getItems()
        // last is clamped to the list in case the items shrank since layout; a TOP entry yields
        // all its room ids, a ROOM entry one id and a BANNER entry none.
        return (first..last.coerceAtMost(items.lastIndex)).flatMap { i ->
            val e = items[i]
            e.topItems?.mapNotNull { it.room?.roomId } ?: listOfNotNull(e.room?.room?.roomId)
        }
    }

    /** Rooms that had a red packet last time, asked again so their flag can be cleared. */
    fun pinnedRoomIds(): List<String> = redPacketIds.toList()

    fun applyRedPacketRooms(rooms: List<String>) {
        // Rows that are already bound keep their red-packet badge until they are rebound.
        redPacketIds.clear()
        redPacketIds.addAll(rooms)
    }

    fun isRedPacketRoom(roomId: String): Boolean = redPacketIds.contains(roomId)

    fun isContentReady(): Boolean = hasBinding && feedAdapter.itemCount > 0

    fun visualFocusDelay(): Long = VISUAL_FOCUS_INTERVAL

    /** Drops grid rooms on screen that the recommend feed no longer lists as live. */
    fun updateVisualFocus() {
        if (!hasBinding || loading) return
        val ids = selectedRoomIds() ?: return
        val items = feedAdapter.getItems()
        // Only ROOM entries qualify, since TOP entries have no room. Indices are removed from the
        // highest down, so removing 7 before 3 leaves index 3 pointing at the same entry.
        items.withIndex().filter { (_, e) ->
            val room = e.room?.room
            room != null && room.roomId in ids && !FeedItemFilter.isLive(room)
        }.map { it.index }.asReversed().forEach { feedAdapter.removeAt(it) }
    }

    private fun openRoom(item: FeedItem) {
        activity?.openLiveRoom(item)
    }

    /** Holder of one page of the top pager. */
    inner class BannerPageHolder(val binding: ForYouTopRoomBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: FeedItem) {
            binding.cover.load(item.cover)
            // A missing title falls back to the user's nickname.
            binding.title.text = item.title ?: item.user.nickname
            binding.tvChat.isVisible = FeedItemFilter.canChat(item)
            binding.tvPk.isVisible = FeedItemFilter.canPk(item)
            binding.tvRedPacket.isVisible = isRedPacketRoom(item.roomId)
            binding.root.setOnClickListener { openRoom(item) }
        }
    }

    inner class CustomAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val items = mutableListOf<Entry>()

        fun getItems(): List<Entry> = items

        @SuppressLint("NotifyDataSetChanged")
        fun replaceItems(newItems: List<Entry>) {
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
        }

        fun addItems(newItems: List<Entry>) {
            val start = items.size
            items.addAll(newItems)
            // Only the appended range is announced, starting at the old size.
            notifyItemRangeInserted(start, newItems.size)
        }

        fun removeAt(index: Int) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }

        fun updateItem(index: Int) = notifyItemChanged(index)

        override fun getItemCount(): Int = items.size

        override fun getItemViewType(position: Int): Int = items[position].type.ordinal

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (EntryType.entries[viewType]) {
                EntryType.TOP -> TopViewHolder(FeedTopBinding.inflate(inflater, parent, false))
                EntryType.BANNER -> BannerViewHolder(BannerSectionBinding.inflate(inflater, parent, false))
                EntryType.ROOM -> RoomViewHolder(HotRoomItemBinding.inflate(inflater, parent, false))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val entry = items[position]
            // ROOM entries always carry a room, since toEntries builds them only then.
            when (holder) {
                is TopViewHolder -> holder.bind(entry.topItems.orEmpty())
                is BannerViewHolder -> holder.bind(entry.banners.orEmpty())
                is RoomViewHolder -> entry.room?.room?.let { holder.bind(it) }
            }
        }

        /**
         * Only the top row tracks attachment; other holders ignore these calls.
         */
        override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
            (holder as? TopViewHolder)?.isAttached = true
        }

        override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
            (holder as? TopViewHolder)?.isAttached = false
        }

        inner class RoomViewHolder(private val binding: HotRoomItemBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(item: FeedItem) {
                binding.cover.load(item.cover)
                binding.tvNickname.text = item.user.nickname
                binding.tvTitle.text = item.title.orEmpty()
                binding.tvChat.isVisible = FeedItemFilter.canChat(item)
                binding.tvPk.isVisible = FeedItemFilter.canPk(item)
                binding.tvRedPacket.isVisible = isRedPacketRoom(item.roomId)
                binding.root.setOnClickListener { openRoom(item) }
            }
        }

        /** Banner row; auto-advances every 5 s while the fragment is resumed. */
        inner class BannerViewHolder(private val binding: BannerSectionBinding) : RecyclerView.ViewHolder(binding.root) {
            private val adapter = BannerAdapter(this@ForYouFeedListFragment)
            /**
             * Snaps one banner into place per swipe; findCurrentPosition reads the snapped view's
             * position.
             */
            private val snapHelper = PagerSnapHelper()
            private var loop: Job? = null

            init {
                binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
                binding.recyclerView.adapter = adapter
                snapHelper.attachToRecyclerView(binding.recyclerView)
            }

            fun getBinding(): BannerSectionBinding = binding

            fun getAdapter(): BannerAdapter = adapter

            fun getPositionHelper() = this

            fun findCurrentPosition(): Int {
                val lm = binding.recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
                // NO_POSITION when no layout manager is set or no view is snapped yet.
                return snapHelper.findSnapView(lm)?.let { lm.getPosition(it) } ?: RecyclerView.NO_POSITION
            }

            fun bind(banners: List<BannerItem>) {
                adapter.replaceItemsWithDiff(banners)
                // A rebound holder cancels its previous collector first, so each holder runs one
                // BannerLifecycleCollector at a time.
                loop?.cancel()
                loop = viewLifecycleScope.launch { BannerLifecycleCollector(this@ForYouFeedListFragment, this@BannerViewHolder).collect() }
            }
        }

        /** Pinned top rooms in a horizontal pager with a position indicator. */
        inner class TopViewHolder(private val binding: FeedTopBinding) : RecyclerView.ViewHolder(binding.root) {
            private var rooms: List<FeedItem> = emptyList()
            private var current: BannerPageHolder? = null
            var isAttached = false
            val pageTracker = this
            val pageHolderLookup = this
            private val pagerAdapter = object : RecyclerView.Adapter<BannerPageHolder>() {
                override fun getItemCount(): Int = rooms.size
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    BannerPageHolder(ForYouTopRoomBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                override fun onBindViewHolder(holder: BannerPageHolder, position: Int) = holder.bind(rooms[position])
            }

            init {
                binding.pager.adapter = pagerAdapter
                // Registered once per holder in init, not on each bind.
                binding.pager.registerOnPageChangeCallback(PageChangeListener(binding, this))
            }

            fun bind(top: List<FeedV2Item>) {
                // Top items without a room are skipped, and the indicator count follows the rooms
                // kept.
                rooms = top.mapNotNull { it.room }
                binding.indicator.count = rooms.size
                pagerAdapter.notifyDataSetChanged()
            }

            fun onPageChanged(position: Int) {
                // A page change drops the remembered page holder until setCurrentBanner sets it
                // again.
                current = null
            }

            /**
             * Looks in the pager's first child for the page holder at that position; returns null
             * if that child is not a RecyclerView or the page is not laid out.
             */
            fun find(position: Int): RecyclerView.ViewHolder? =
                (binding.pager.getChildAt(0) as? RecyclerView)?.findViewHolderForAdapterPosition(position)

            fun setCurrentBanner(holder: BannerPageHolder?) {
                current = holder
            }

            fun refreshItem(index: Int) = pagerAdapter.notifyItemChanged(index)
        }
    }
}
