/*
 * Shows a game center screen with three sections: a looping banner carousel that auto-advances, a
 * horizontal recently-played row, and category tabs over a ViewPager2. onViewCreated sets up the
 * views and observes viewModel.results, and onDataLoaded turns each Resp<GameCenterData> into
 * banner items, recent items and a rebuilt tab pager. Banner and recent entries are ids that are
 * looked up in data.games. Clicking an item calls viewModel.open, and every item that
 * viewModel.openFlow emits is launched as a mini game. Data reloads on view creation, on every
 * resume and on refresh.
 */
package com.dormelor.app.game

import coil.size.Size
import coil.request.ImageRequest
import coil.Coil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding.FragmentGameCenterBinding
import app.binding.GameCenterBannerBinding
import app.binding.RecentlyPlayedItemBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.data.model.GameCenterData
import com.dormelor.app.data.model.GameInfoItem
import com.dormelor.app.data.model.Resp
import com.dormelor.app.widget.loopPager.LoopingPagerLayoutManager
import app.common.DiffRecyclerViewAdapter
import app.common.ImageViewTarget
import app.common.positiveModulo
import app.gamecenter.GameCenterActivityViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.minigame.GameCenterHelper
import refresh.ChildBackHandler
import app.res.DimenIds
import app.res.DrawableIds
import app.widget.CenterSnapHelper
import theme.ChildNightModeListener
import theme.ThemeMode
import com.dormelor.app.data.model.ResponseUtils
import app.decoration.SpaceItemDecoration

internal class GameCenterFragment : BindingFragment<FragmentGameCenterBinding>(),
    ChildBackHandler, ChildNightModeListener {

    /**
     * Scoped to the host activity, so open() and openFlow go through the same instance the
     * activity uses.
     */
    private val viewModel: GameCenterActivityViewModel by activityViewModels()
    private val bannerAdapter = GameBannerAdapter()
    /**
     * Held so that each data load can detach the previous mediator before it attaches one bound to
     * the new data.
     */
    private var tabMediator: TabLayoutMediator? = null
    /**
     * Adapter for the recently-played row; clicking an entry opens it through the shared view
     * model.
     */
    private val gameAdapter = object : DiffRecyclerViewAdapter<GameInfoItem<*, *>,
            RecentlyPlayedItemBinding>() {
        override fun createBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            attachToParent: Boolean
        ): RecentlyPlayedItemBinding {
            return RecentlyPlayedItemBinding.inflate(
                layoutInflater,
                parent,
                attachToParent,
            )
        }

        override fun bindItem(
            binding: RecentlyPlayedItemBinding,
            data: GameInfoItem<*, *>,
            position: Int
        ) {
            binding.textView.text = data.name
            val imageView = binding.imageView
            val icon = data.icon
            val imageLoader = Coil.imageLoader(imageView.context)
            val request = ImageRequest.Builder(imageView.context)
                .data(icon)
                .transformations()
                .target(ImageViewTarget(imageView, icon))
                .size(Size.ORIGINAL)
            // Placeholder and error use the same drawable, so an icon that fails to load looks the
            // same as one that is still loading.
            request.placeholder(DrawableIds.feed_cover_placeholder)
            request.error(DrawableIds.feed_cover_placeholder)
            request.crossfade(true)
            imageLoader.enqueue(request.build())
            // The listener is reset on every bind, so a recycled row captures the item it
            // currently shows.
            binding.root.setOnClickListener { onItemClick(data, it) }
        }

        private fun onItemClick(data: GameInfoItem<*, *>, view: View) {
            viewModel.open(data)
        }
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentGameCenterBinding {
        return FragmentGameCenterBinding.inflate(
            layoutInflater,
            parent,
            attachToParent
        )
    }

    /**
     * Always false because onRefresh invokes its callback right after requesting a load, without
     * waiting for the result.
     */
    override fun isRefreshing(): Boolean = false
    override val uiNightMode: ThemeMode get() = ThemeMode.Night
    override fun onRefresh(callback: (() -> Unit)?) {
        viewModel.loadData()
        callback?.invoke()
    }

    override fun onResume() {
        super.onResume()
        // Together with the call in onViewCreated, the first display requests data from both
        // places.
        viewModel.loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleScope.launch {
            // Each game emitted by openFlow goes to RecentItemCollector, which starts it as a mini
            // game; collection ends with the view lifecycle scope.
            viewModel.openFlow.collect(RecentItemCollector())
        }

        binding.nestedScrollContainer.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val y = scrollY / binding.nestedScrollContainer.maxScrollY.toFloat()
            binding.topBar.alpha = 1 - y
        }

        val layoutManager = LoopingPagerLayoutManager()
        val recyclerViewBanner = binding.recyclerViewBanner
        recyclerViewBanner.setHasFixedSize(true)
        recyclerViewBanner.setItemViewCacheSize(1)
        recyclerViewBanner.layoutManager = layoutManager
        // Snaps the centered banner into place after a fling or drag.
        CenterSnapHelper(recyclerViewBanner.resources.displayMetrics.density, 500)
            .attachToRecyclerView(recyclerViewBanner)
        recyclerViewBanner.adapter = bannerAdapter
        // Keeps bannerIndicator in step with the page that is currently shown.
        recyclerViewBanner.addOnScrollListener(PagerScrollListener(layoutManager, this))

        // 禁止手指左右滑动切换分类页
        binding.viewPager.isUserInputEnabled = false
        // 页面处于 RESUMED 时每 5 秒自动滚动到下一张轮播图
        viewLifecycleOwner.lifecycleScope.launch {
            // The loop is cancelled when the view leaves RESUMED and restarts from a fresh
            // 5-second delay on the next resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                while (true) {
                    delay(5000)
                    // Skips this tick while the user drags or a scroll is still settling; the loop
                    // tries again after another full delay.
                    if (binding.recyclerViewBanner.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                        continue
                    }
                    val currentPos = layoutManager.findCurrentPosition()
                    if (currentPos != RecyclerView.NO_POSITION && bannerAdapter.itemCount > 0) {
                        // Wraps past the last banner: with 4 items at position 3, next is
                        // positiveModulo(4, 4) = 0.
                        val next = positiveModulo(currentPos + 1, bannerAdapter.itemCount)
                        binding.recyclerViewBanner.smoothScrollToPosition(next)
                    }
                }
            }
        }

        binding.recyclerViewRecentlyPlayed.addItemDecoration(
            SpaceItemDecoration(resources.getDimensionPixelSize(DimenIds.dp6))
        )
        binding.recyclerViewRecentlyPlayed.layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.HORIZONTAL,
            false
        )
        binding.recyclerViewRecentlyPlayed.adapter = gameAdapter

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so binding
        // is never touched after that.
        viewModel.results.observe(viewLifecycleOwner, ::onDataLoaded)
        viewModel.loadData()
    }

    private fun onDataLoaded(resp: Resp<GameCenterData>) {
        // On error, handleResp shows a toast and the screen keeps whatever content it already had.
        if (ResponseUtils.isError(resp)) {
            resp.handleResp { showToast(it) }
            return
        }
        val data = ResponseUtils.data(resp)
        // Banner ids with no matching game in data.games are dropped by mapNotNull, so they never
        // reach the adapter or the indicator count.
        val banner = data.banner
            .mapNotNull { data.games.findItemById(it) }
        bannerAdapter.replaceItemsWithDiff(banner)

        // The whole recently-played section is hidden when the response has no recent ids.
        binding.recentlyPlayed.isVisible = data.recent.isNotEmpty()
        gameAdapter.replaceItemsWithDiff(
            data.recent
                .mapNotNull { data.games.findItemById(it) }
        )

        // Setting a new adapter resets the pager, so the selected tab index is saved here and
        // restored without animation afterwards.
        val selectedTab = binding.viewPager.currentItem
        binding.viewPager.adapter = TabPagerAdapter(this, data)
        // Tabs fill the width for three or fewer catalogs and become scrollable from four upward.
        binding.tabLayout.tabMode =
            if (data.catalogs.size <= 3) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE
        tabMediator?.detach()
        tabMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.bindTabTitle(data, position)
        }.also { it.attach() }
        binding.viewPager.setCurrentItem(selectedTab, false)
    }

    /**
     * Labels each tab with the title of the catalog at the same index the pager adapter uses.
     */
    private fun TabLayout.Tab.bindTabTitle(data: GameCenterData, position: Int) {
        val catalogData = data.catalogs[position]
        text = catalogData.title
    }

    // 轮播图停止或惯性滑动时将当前位置同步到 indicator
    private class PagerScrollListener(
        private val manager: LoopingPagerLayoutManager,
        private val fragment: GameCenterFragment
    ) : RecyclerView.OnScrollListener() {
        /**
         * Syncs the indicator on IDLE and also on SETTLING, so the dot moves as soon as a fling
         * starts heading for its target.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                val currentPos = manager.findCurrentPosition()
                fragment.binding.bannerIndicator.currentPosition = currentPos
            }
        }
    }

    /**
     * Creates one child page per catalog and passes each page its index and the catalog's uiMode.
     * Each data load builds a new instance.
     */
    private class TabPagerAdapter(
        fragment: Fragment,
        private val data: GameCenterData
    ) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return data.catalogs.size
        }

        override fun createFragment(position: Int): Fragment {
            return GameCenterChildPageFragment.newInstance(
                position,
                data.catalogs[position].uiMode
            )
        }
    }

    /**
     * Declared as an inner class so it can reach the fragment's binding for the indicator and
     * viewModel for clicks.
     */
    private inner class GameBannerAdapter :
        DiffRecyclerViewAdapter<GameInfoItem<*, *>, GameCenterBannerBinding>() {
        override fun createBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            attachToParent: Boolean
        ): GameCenterBannerBinding {
            return GameCenterBannerBinding.inflate(
                layoutInflater,
                parent,
                attachToParent
            )
        }

        override fun bindItem(
            binding: GameCenterBannerBinding,
            data: GameInfoItem<*, *>,
            position: Int
        ) {
            val imageCover = binding.coverImage
            // Falls back to the icon when the cover is null or empty.
            val cover = data.cover.let { if (it.isNullOrEmpty()) data.icon else it } ?: data.icon
            val imageLoader = Coil.imageLoader(imageCover.context)
            val request = ImageRequest.Builder(imageCover.context).data(cover).target(imageCover)
            request.placeholder(DrawableIds.banner_placeholder)
            request.error(DrawableIds.banner_placeholder)
            request.crossfade(true)
            imageLoader.enqueue(request.build())
            binding.nameText.text = data.name
            // Shows only the first tag, and the view is hidden when the game has no tags.
            binding.firstMessageText.text = data.tags.firstOrNull()
            binding.firstMessageText.isVisible = data.tags.isNotEmpty()
            binding.bodyText.text = data.desc
            binding.root.setOnClickListener { onItemClick(data, it) }
        }

        private fun onItemClick(data: GameInfoItem<*, *>, view: View) {
            viewModel.open(data)
        }

        override fun replaceItemsWithDiff(data: List<GameInfoItem<*, *>>) {
            // Sets the indicator count before the list changes, so the count always matches the
            // banner list.
            binding.bannerIndicator.count = data.size
            super.replaceItemsWithDiff(data)
        }
    }

    /**
     * Declared as an inner class so it can use requireContext and viewLifecycleOwner. Each emitted
     * game starts a mini game in the view's lifecycle scope.
     */
    private inner class RecentItemCollector : FlowCollector<GameInfoItem<*, *>> {
        override suspend fun emit(value: GameInfoItem<*, *>) {
            collectItem(value)
        }

        private fun collectItem(value: GameInfoItem<*, *>) {
            GameCenterHelper
                .startMiniGame(requireContext(), viewLifecycleOwner.lifecycleScope, value)
        }
    }

    companion object
}
