/*
 * Shows the followed anchors who are live in two views filled by one refresh: a horizontal strip
 * through headerAdapter and a vertical pager of room previews through footerAdapter.
 * RefreshController owns one loading flag, so a reload and a load-more never run at the same time.
 * Results come back on viewLifecycleScope, and every path checks hasBinding again after
 * suspending, because the view may be gone by then. A room is opened through openLiveRoom, either
 * from an item an adapter already holds or from a fresh fetch.
 */
package com.dormelor.app.main

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.binding.FollowsTabBinding
import app.common.dpToPx
import app.common.safeApiCall
import app.feed.FollowsFeedManager
import app.main.viewmodel.MainActivityViewModel
import app.main.viewmodel.RecommendFragmentViewModel
import app.res.StringIds
import app.settings.openLiveRoom
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.FeedItem
import com.dormelor.app.data.model.User
import com.dormelor.app.data.model.isError
import feed.FeedItemFilter
import kotlinx.coroutines.launch
import refresh.ChildBackHandler
import kotlin.random.Random

/**
 * Home "follows" tab: a strip of followed anchors that are live (header) above a vertical pager of
 * their rooms (footer). Logged-out users and users whose follows are all offline see the empty
 * views (login button, or recommendations).
 */
class MainTabFollowsFragment : BindingFragment<FollowsTabBinding>(), ChildBackHandler {
    companion object {
        fun create(): MainTabFollowsFragment = MainTabFollowsFragment()
    }

    /**
     * Scoped to the hosting activity, so clickLoginButton here reaches the same instance that the
     * activity and its other fragments get.
     */
    private val mainViewModel: MainActivityViewModel by activityViewModels()
    /**
     * Fragment-scoped; its roomIds flow is collected only while this view exists.
     */
    private val viewModel: RecommendFragmentViewModel by viewModels()

    internal val headerAdapter = FollowAdapter(this)
    /**
     * Lazy, so it is built on first use in onViewCreated with this fragment's child fragment
     * manager and lifecycle, which then own the preview fragments.
     */
    val footerAdapter by lazy { FollowsPagerAdapter(childFragmentManager, lifecycle) }
    val refreshController = RefreshController()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): FollowsTabBinding =
        FollowsTabBinding.inflate(inflater, container, attachToRoot)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.topRecyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = headerAdapter
            // Turns the 4 dp gap into pixels for the current screen density.
            addItemDecoration(ItemOffsetDecoration(dpToPx(context, 4)))
        }
        binding.viewPager.apply {
            orientation = ViewPager2.ORIENTATION_VERTICAL
            // Keeps one page on each side of the shown one created, so the next preview exists
            // before a swipe ends.
            offscreenPageLimit = 1
            adapter = footerAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // The last page asks for the next page of follows.
                    if (position == footerAdapter.itemCount - 1) refreshController.loadMore()
                }
            })
        }
        binding.flBtnExpand.setOnClickListener {
            if (binding.expandableLayout.isExpanded()) binding.expandableLayout.collapse() else binding.expandableLayout.expand()
        }
        binding.btnLogin.setOnClickListener { mainViewModel.clickLoginButton() }
        viewLifecycleScope.launch { viewModel.roomIds.collect(LiveEndCollector(this@MainTabFollowsFragment)) }
        // Posted to the root view rather than run inside the observer, so the work runs on a later
        // main-thread pass; LiveData also delivers its current value when observation starts.
        ProfileManager.requireInstance().loggedInLive.observe(viewLifecycleOwner) {
            binding.root.post(ReloadRunnable(this))
        }
    }

    /**
     * Reads the shared flag, so it is true during a reload and also during a load-more.
     */
    override fun isRefreshing(): Boolean = refreshController.loading

    /**
     * Forced, so the follows feed is fetched again instead of read from the cache; done is called
     * either at once, when the call is skipped, or after the fetch ends.
     */
    override fun onRefresh(done: (() -> Unit)?) = refreshController.reload(true, done)

    fun showEmptyViews() {
        if (!hasBinding) return
        val loggedIn = ProfileManager.requireInstance().isLoggedIn()
        binding.flEmptyView.visibility = View.VISIBLE
        binding.btnLogin.visibility = if (loggedIn) View.GONE else View.VISIBLE
        // INVISIBLE rather than GONE keeps the pager laid out at its size while it is hidden.
        binding.viewPager.visibility = View.INVISIBLE
        // Logged-in users with nobody live get recommended anchors to follow.
        if (loggedIn && childFragmentManager.findFragmentById(binding.flEmptyView.id) == null) {
            // Added only when the container is empty; commitAllowingStateLoss lets this run after
            // the activity state is saved, where a plain commit would throw.
            childFragmentManager.beginTransaction()
                .replace(binding.flEmptyView.id, MainTabFollowsEmptyFragment())
                .commitAllowingStateLoss()
        }
    }

    fun hideEmptyViews() {
        if (!hasBinding) return
        binding.flEmptyView.visibility = View.GONE
        binding.viewPager.visibility = View.VISIBLE
    }

    /** Re-fetches a room whose status looked stale; opens it if still live, else drops it. */
    fun refreshItem(data: FeedItem) {
        viewLifecycleScope.launch {
            // Errors return with no feedback; a null body falls through to the removal branch and
            // is treated as an ended room.
            val resp = safeApiCall { liveRoomByIdFetch(data) }
            if (resp.isError()) return@launch
            val room = resp.data
            // The fetch suspends, so the view may have been destroyed in the meantime.
            if (!hasBinding) return@launch
            if (room != null && FeedItemFilter.isLive(room)) {
                headerAdapter.updateOrRemoveItem(room)
                requireActivity().openLiveRoom(room)
            } else {
                headerAdapter.removeItem(data)
                footerAdapter.removeEndedItem(data.roomId)
                showToastRes(StringIds.recommned_live_is_end)
            }
        }
    }

    fun launchLiveActivity(user: User) {
        // Looks in the header strip first, then in the pager, and fetches by user only when
        // neither holds a room for that userId.
        val item = headerAdapter.items.firstOrNull { it.user.userId == user.userId }
            ?: footerAdapter.find(user.userId)
        if (item != null) {
            requireActivity().openLiveRoom(item)
            return
        }
        viewLifecycleScope.launch {
            // A failed fetch, or one with no body, opens nothing.
            val room = safeApiCall { liveRoomByUserFetch(user) }.data ?: return@launch
            if (hasBinding) requireActivity().openLiveRoom(room)
        }
    }

    inner class RefreshController {
        var loading = false
            private set

        /**
         * force picks a network fetch over the cached follows; a call that is not forced reuses
         * the cache unless the cache is empty.
         */
        fun reload(force: Boolean, done: (() -> Unit)? = null) {
            // Skipped calls still invoke done, so a caller waiting on it, such as a refresh
            // indicator, is released.
            if (!hasBinding || loading) {
                done?.invoke()
                return
            }
            // Logged out: both lists are cleared and the empty views are shown, with no request
            // made.
            if (!ProfileManager.requireInstance().isLoggedIn()) {
                headerAdapter.replaceItemsWithDiff(emptyList())
                footerAdapter.replaceItems(emptyList())
                showEmptyViews()
                done?.invoke()
                return
            }
            loading = true
            viewLifecycleScope.launch {
                try {
                    // The strip keeps only entries that FeedItemFilter counts as live; a missing
                    // body gives an empty strip.
                    val header = headerRemoteDataLoader(null).data?.list.orEmpty().filter { FeedItemFilter.isLive(it) }
                    val rooms = if (force || FollowsFeedManager.getCachedItems().isEmpty()) {
                        FollowsFeedManager.getFeedData()
                    } else {
                        FollowsFeedManager.getCachedItems()
                    }
                    if (!hasBinding) return@launch
                    headerAdapter.replaceItemsWithDiff(header)
                    binding.flBtnExpand.visibility = if (header.isEmpty()) View.GONE else View.VISIBLE
                    footerAdapter.replaceItems(rooms)
                    if (rooms.isEmpty()) showEmptyViews() else hideEmptyViews()
                } finally {
                    // finally clears the flag and calls done even when a fetch throws or the
                    // coroutine is cancelled, so later reloads are not blocked.
                    loading = false
                    done?.invoke()
                }
            }
        }

        /**
         * Shares the loading flag with reload, so a load-more started during a reload, or a second
         * one, is dropped. Unlike reload, it does not check login.
         */
        fun loadMore() {
            if (!hasBinding || loading) return
            loading = true
            viewLifecycleScope.launch {
                try {
                    val more = FollowsFeedManager.getMoreFeedData()
                    if (hasBinding) footerAdapter.addItems(more)
                } finally {
                    loading = false
                }
            }
        }
    }

    /** Pages of followed live rooms, each a RecommendLiveFragment preview. */
    inner class FollowsPagerAdapter(fm: androidx.fragment.app.FragmentManager, lifecycle: androidx.lifecycle.Lifecycle) :
        FragmentStateAdapter(fm, lifecycle) {
        /**
         * Each room is paired with a random id that identifies its page fragment;
         * FragmentStateAdapter relies on getItemId and containsItem to decide which fragments to
         * keep.
         */
        private val entries = mutableListOf<Pair<Long, FeedItem>>()

        @SuppressLint("NotifyDataSetChanged")
        fun replaceItems(items: List<FeedItem>) {
            entries.clear()
            // Every item gets a new id, even a room already shown, so after notifyDataSetChanged
            // no old page fragment matches and all pages are created again.
            entries.addAll(items.map { Random.nextLong() to it })
            notifyDataSetChanged()
        }

        fun addItems(items: List<FeedItem>) {
            val known = entries.map { it.second.roomId }.toSet()
            // Rooms already present by roomId are skipped. For example, with 3 rooms shown and 4
            // fetched, one of them a duplicate, 3 pages are inserted at positions 3 to 5.
            val added = items.filter { it.roomId !in known }.map { Random.nextLong() to it }
            val start = entries.size
            entries.addAll(added)
            notifyItemRangeInserted(start, added.size)
        }

        fun find(userId: String): FeedItem? = entries.firstOrNull { it.second.user.userId == userId }?.second

        fun removeEndedItem(endedItem: String) {
            val index = entries.indexOfFirst { it.second.roomId == endedItem }
            if (index == -1) return
            entries.removeAt(index)
            notifyItemRemoved(index)
        }

        override fun getItemCount(): Int = entries.size

        override fun getItemId(position: Int): Long = entries[position].first

        /**
         * Overridden together with getItemId because ids are not positions, so fragments of pages
         * that were removed get discarded.
         */
        override fun containsItem(itemId: Long): Boolean = entries.any { it.first == itemId }

        override fun createFragment(position: Int): Fragment = RecommendLiveFragment.newInstance(entries[position].second)
    }
}
