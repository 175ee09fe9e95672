/*
 * Shows a vertical, full-screen pager of feed entries, one RecommendLiveFragment per FeedItem.
 * refresh replaces the whole list, from cache or a forced reload, and loadMore appends when the
 * last page is selected. Both share the isLoading flag, so only one load runs at a time, and both
 * stamp lastRefreshTime. A collector on the view model's roomIds flow acts when the room on the
 * current page is emitted: it reloads everything if the data is stale, otherwise it drops that
 * page. The adapter wraps each FeedItem with a random id so FragmentStateAdapter can track its
 * pages.
 */
package com.dormelor.app.main

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import refresh.ChildBackHandler
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.data.model.FeedItem
import app.binding.MianRecommendBinding
import app.feed.RecommendFeedManager
import kotlin.random.Random
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.res.StringIds
import theme.ChildNightModeListener
import theme.ThemeMode
import app.main.viewmodel.RecommendFragmentViewModel

class ForYouFeedPagerFragment : BindingFragment<MianRecommendBinding>(), ChildBackHandler,
    ChildNightModeListener {
    companion object {
        fun newInstance(): ForYouFeedPagerFragment {
            return ForYouFeedPagerFragment()
        }
    }

    private val adapter: FeedPagerAdapter by lazy {
        FeedPagerAdapter(childFragmentManager, lifecycle)
    }
    private val viewModel: RecommendFragmentViewModel by viewModels()
    /**
     * Guards both refresh and loadMore, and isRefreshing reports it, so a pending loadMore also
     * counts as refreshing.
     */
    private var isLoading = false

    /**
     * Stays 0 until the first load. So the first matching room event in checkLiveEnd sees an age
     * above 300000 ms and triggers a full refresh.
     */
    private var lastRefreshTime: Long = 0

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): MianRecommendBinding {
        return MianRecommendBinding.inflate(inflater, container, attachToParent)
    }

    fun loadMore() {
        if (!hasBinding) return
        // A call made while another load runs is dropped, not queued.
        if (isLoading) return

        isLoading = true
        viewLifecycleScope.launch {
            try {
            var firstList = RecommendFeedManager.getMoreFeedData()
            // If there is no more data but a cache exists, the cached feed is appended instead.
            if (RecommendFeedManager.hasCachedData() && firstList.isEmpty()) {
                firstList = RecommendFeedManager.getFeedData()
            }
            // The view may be gone after the suspending calls, and the adapter and binding must
            // not be touched then.
            if (!hasBinding) return@launch

            if (firstList.isNotEmpty()) {
                adapter.addItems(firstList)
            }

            // Updated even when nothing was appended.
            lastRefreshTime = System.currentTimeMillis()
            } finally {
                isLoading = false
            }
        }


    }

    fun refresh(clearCache: Boolean, call: (() -> Unit)?) {
        // The callback still runs when no load starts, so a caller's spinner is not left running.
        if (!hasBinding || isLoading) {
            call?.invoke()
            return
        }
        isLoading = true
        viewLifecycleScope.launch {
            try {
            if (!hasBinding) return@launch
            // 处理页面数据刷新逻辑
            val dataList: List<FeedItem> = if (clearCache) {
                // clearCache=true always forces a reload. false prefers cached items and forces a
                // reload only when the cache is empty.
                RecommendFeedManager.refreshFeedData(true)
            } else {
                val records = RecommendFeedManager.getCachedItems()
                if (records.isEmpty()) {
                    RecommendFeedManager.refreshFeedData(true)
                } else {
                    records
                }
            }


            // Every entry gets a new random id, so all page fragments are rebuilt rather than
            // reused.
            adapter.replaceItems(dataList)
            // 处理空状态显示
            if (dataList.isEmpty()) {
                binding.emptyView.visibility = View.VISIBLE
            } else {
                binding.emptyView.visibility = View.GONE
                // 更新到第一页
                binding.viewPager.setCurrentItem(0, false)
            }
            } finally {
                // Runs on an early return or an exception too. In those cases the timestamp and
                // callback below are skipped.
                isLoading = false
            }
            lastRefreshTime = System.currentTimeMillis()
            call?.invoke()
        }
    }

    override fun isRefreshing(): Boolean {
        return isLoading;
    }

    override fun onRefresh(done: (() -> Unit)?) {
        // Pull-to-refresh always bypasses the cache.
        refresh(true, done)
    }

    // This fragment always reports night mode.
    override val uiNightMode: ThemeMode
        get() = ThemeMode.Night

    override fun onResume() {
        super.onResume()
        // 数据都空了就加载
        if (!isRefreshing() && adapter.itemCount == 0) {
            refresh(false, null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 设置ViewPager2
        binding.viewPager.apply {
            overScrollMode = View.OVER_SCROLL_NEVER
            // Keeps one neighbouring page on each side created.
            offscreenPageLimit = 1
            orientation = ViewPager2.ORIENTATION_VERTICAL
            adapter = this@ForYouFeedPagerFragment.adapter

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    // 判断当前视图是否是最后一页
                    if (this@ForYouFeedPagerFragment.adapter.itemCount == position + 1) {
                        loadMore()
                    }
                }
            })
        }
        viewLifecycleScope.launch {
            // Collection lasts as long as viewLifecycleScope.
            viewModel.roomIds.collect(FeedEmitCollector())
        }
    }

    private inner class FeedEmitCollector : FlowCollector<String> {
        override suspend fun emit(value: String) {
            checkLiveEnd(value)
        }

        private suspend fun checkLiveEnd(roomId: String) {
            // An event that arrives mid-scroll is ignored, not retried.
            if (binding.viewPager.scrollState != ViewPager2.SCROLL_STATE_IDLE) return

            if (adapter.itemCount > 0) {
                val entry = adapter.getItem(binding.viewPager.currentItem)
                if (entry.feedItem.roomId == roomId) {
                    showToastRes(StringIds.recommned_live_is_end)

                    // An older feed is reloaded whole. A recent one only loses the matching page.
                    if (System.currentTimeMillis() - lastRefreshTime > 300000) { // 超过5分钟
                        onRefresh(null)
                    } else {
                        adapter.removeItemById(entry.id)
                    }
                }
            }

            // 如果为空则刷新一次
            if (adapter.itemCount == 0) {
                // If the refresh above already started, this call finds isLoading set and returns
                // at once.
                onRefresh(null)
            }

        }
    }

    // ViewPager适配器
    inner class FeedPagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) : androidx.viewpager2.adapter.FragmentStateAdapter(fragmentManager, lifecycle) {

        /**
         * Holds the adapter's contents. Page ids come from these entries, not from positions.
         */
        private val items: MutableList<FeedEntry> = mutableListOf()

        fun addItems(newItems: List<FeedItem>) {
            val itemIds = newItems.map { FeedEntry(Random.nextLong(), it) }
            val startPosition = itemCount
            items.addAll(itemIds)
            // New entries go after the previous last index. For example, 5 existing plus 3 new
            // inserts positions 5–7.
            notifyItemRangeInserted(startPosition, itemIds.size)
        }

        @SuppressLint("NotifyDataSetChanged")
        fun replaceItems(newItems: List<FeedItem>) {
            val itemIds = newItems.map { FeedEntry(Random.nextLong(), it) }
            items.clear()
            items.addAll(itemIds)
            notifyDataSetChanged() // 需要完全替换时使用
        }


        fun getItem(position: Int): FeedEntry {
            return items[position]
        }

        /**
         * Returns false, with no notification, when the id is absent.
         */
        fun removeItemById(id: Long): Boolean {
            val position = items.indexOfFirst { it.id == id }
            if (position != -1) {
                items.removeAt(position)
                notifyItemRemoved(position)
                return true
            }
            return false
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * The entry id ties each fragment to its entry, so removing a page does not shift
         * fragments to other items.
         */
        override fun getItemId(position: Int): Long {
            // 项目内容改变时可能需要重新实现此方法
            return items[position].id
        }

        override fun containsItem(itemId: Long): Boolean {
            // 项目内容改变时也需要重新实现此方法
            return items.isNotEmpty() && items.any { it.id == itemId }
        }

        override fun createFragment(position: Int): Fragment {
            val item = items[position]
            // The fragment is built only from the FeedItem, so the entry id is not passed to it.
            return RecommendLiveFragment.newInstance(item.feedItem)
        }

        inner class FeedEntry(
            val id: Long,
            val feedItem: FeedItem,
        )
    }
}
