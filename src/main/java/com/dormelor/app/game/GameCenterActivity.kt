/*
 * Builds a game-center screen with three parts: a looping banner of featured games that advances
 * by itself, a horizontal row of recently played games, and a tabbed pager of game catalogs. Data
 * reaches the screen from the view model's results stream and goes into renderResponse. That
 * method looks up the banner and recent id lists in the game list and rebuilds the catalog tabs. A
 * tap on a banner or recent item calls viewModel.open, and the openFlow collector then starts the
 * mini game. Data reloads on every resume, so renderResponse runs many times and must keep the
 * chosen tab.
 */
package com.dormelor.app.game


import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.BindingActivity
import coil.Coil
import coil.load
import coil.request.ImageRequest
import coil.size.Size
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dormelor.app.data.model.GameCenterData
import com.dormelor.app.data.model.GameInfoItem
import com.dormelor.app.data.model.Resp
import com.dormelor.app.widget.loopPager.LoopingPagerLayoutManager
import app.common.TaggedImageTarget
import app.common.DiffRecyclerViewAdapter
import app.common.positiveModulo
import app.common.setLightStatusBars
import app.binding.GameCenterBannerBinding
import app.binding.GameCenterBinding
import app.binding.RecentlyPlayedItemBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.minigame.GameCenterHelper
import app.res.DimenIds
import app.res.DrawableIds
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isError
import com.dormelor.app.recharge.RechargeDialogHost
import app.widget.CenterSnapHelper
import app.gamecenter.GameCenterActivityViewModel
import app.decoration.SpaceItemDecoration

internal class GameCenterActivity : BindingActivity<GameCenterBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, GameCenterActivity::class.java))
        }
    }

    private val viewModel by viewModels<GameCenterActivityViewModel>()

    /**
     * Kept between renders so the previous mediator can be detached before a new pager adapter is
     * attached.
     */
    private var tabMediator: TabLayoutMediator? = null

    /**
     * The adapter holds this activity so it can reach the view model and the banner indicator
     * binding.
     */
    private val bannerAdapter = GameListAdapter(this)

    private val recentAdapter = object : DiffRecyclerViewAdapter<GameInfoItem<*, *>, RecentlyPlayedItemBinding>() {
        override fun createBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            attachToParent: Boolean
        ): RecentlyPlayedItemBinding {
            return RecentlyPlayedItemBinding.inflate(layoutInflater, parent, attachToParent)
        }

        // Loads the icon at its original size into a target tagged with the url. The same
        // placeholder is used while loading and on failure. A tap sends the item to
        // viewModel.open.
        override fun bindItem(binding: RecentlyPlayedItemBinding, data: GameInfoItem<*, *>, position: Int) {
            binding.textView.text = data.name
            val imageView = binding.imageView
            val url = data.icon
            val imageLoader = Coil.imageLoader(imageView.context)
            val requestBuilder = ImageRequest.Builder(imageView.context)
                .data(url)
                .transformations()
                .target(TaggedImageTarget(imageView, url))
                .size(Size.ORIGINAL)
            requestBuilder.placeholder(DrawableIds.feed_cover_placeholder)
            requestBuilder.error(DrawableIds.feed_cover_placeholder)
            requestBuilder.crossfade(true)
            imageLoader.enqueue(requestBuilder.build())
            binding.root.setOnClickListener {
                viewModel.open(data)
            }
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): GameCenterBinding {
        return GameCenterBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        window.setLightStatusBars(false)
        super.onCreate(savedInstanceState)
        RechargeDialogHost.attach(this)

        binding.btnBack.setOnClickListener {
            finish()
        }
        // The collector is launched straight on lifecycleScope, without repeatOnLifecycle, so it
        // keeps collecting until the activity is destroyed.
        lifecycleScope.launch {
            viewModel.openFlow.collect { item ->
                GameCenterHelper.startMiniGame(
                    this@GameCenterActivity,
                    this@GameCenterActivity.lifecycleScope,
                    item,
                )
            }
        }

        val layoutManager = LoopingPagerLayoutManager()
        binding.recyclerViewBanner.run {
            setHasFixedSize(true)
            setItemViewCacheSize(1)
            setLayoutManager(layoutManager)
            // Snaps the banner page to the center of the list after a scroll or fling.
            CenterSnapHelper(
                this@GameCenterActivity.resources.displayMetrics.density,
                500
            ).attachToRecyclerView(this)
            adapter = this@GameCenterActivity.bannerAdapter
            // Keeps bannerIndicator in step with the page that the user or the auto-advance
            // scrolls to.
            addOnScrollListener(PageScrollListener(layoutManager, this@GameCenterActivity))
        }
        lifecycleScope.launch {
            // repeatOnLifecycle cancels this loop when the activity pauses. It starts the loop
            // again on resume, so each resume waits a fresh 5 seconds before the first advance.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                delay(5000)

                // Auto-advance the banner while it is idle
                while (true) {
                    // Skips the tick while the user is dragging or a scroll is still settling, so
                    // auto-advance never fights a manual scroll.
                    if (binding.recyclerViewBanner.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        val currentPosition = layoutManager.findCurrentPosition()
                        if (currentPosition != RecyclerView.NO_POSITION && bannerAdapter.itemCount > 0) {
                            // Wraps to the start. With 4 items at position 3, positiveModulo(4, 4)
                            // gives 0, so the next tick scrolls to the first banner. The itemCount
                            // check above rules out a modulo by zero.
                            val newPosition = positiveModulo(currentPosition + 1, bannerAdapter.itemCount)
                            binding.recyclerViewBanner.smoothScrollToPosition(newPosition)
                        }
                    }
                    delay(5000)
                }
            }
        }

        binding.recyclerViewRecentlyPlayed.addItemDecoration(
            SpaceItemDecoration(resources.getDimensionPixelSize(DimenIds.dp6))
        )
        binding.recyclerViewRecentlyPlayed.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false,
        )
        binding.recyclerViewRecentlyPlayed.adapter = recentAdapter

        // Results are delivered only while this activity is at least started, and each one
        // triggers a full re-render.
        viewModel.results.observe(this) {
            renderResponse(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from a launched game, so renderResponse runs
        // again with fresh data.
        viewModel.loadData()
    }

    private fun renderResponse(response: Resp<GameCenterData>) {
        // On error, only a toast is shown and the lists already on screen stay as they are.
        if (response.isError()) {
            response.handleResponse {
                showErrorMessage(it)
            }
            return
        }

        val data = response.data<GameCenterData>()
        // Banner ids with no matching game are dropped by mapNotNull, so the banner can hold fewer
        // items than data.banner.
        bannerAdapter.replaceItemsWithDiff(data.banner.mapNotNull { data.games.findItemById(it) })

        binding.recentlyPlayed.isVisible = data.recent.isNotEmpty()
        recentAdapter.replaceItemsWithDiff(data.recent.mapNotNull { data.games.findItemById(it) })

        // The current tab is read before the adapter is swapped, because setting a new adapter
        // resets the pager. For example, tab 2 stays selected when 4 catalogs reload. If only 2
        // catalogs come back, the pager stays where the new adapter puts it.
        val previousItem = binding.viewPager.currentItem
        // The old mediator must be detached before the adapter changes, or it would keep building
        // tabs from the old data.
        tabMediator?.detach()
        binding.viewPager.adapter = CatalogPagerAdapter(this@GameCenterActivity, data)
        // More than 3 catalogs gives scrollable tabs. Three or fewer gives fixed tabs that share
        // the width.
        binding.tabLayout.tabMode = if (data.catalogs.size > 3) TabLayout.MODE_SCROLLABLE else TabLayout.MODE_FIXED

        tabMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            bindTabText(data, tab, position)
        }.also { it.attach() }
        if (previousItem < data.catalogs.size) binding.viewPager.setCurrentItem(previousItem, false)
    }

    private fun bindTabText(
        data: GameCenterData,
        tab: TabLayout.Tab,
        position: Int,
    ) {
        // The mediator only passes positions below the adapter's item count, and that count is
        // catalogs.size, so this index stays in range.
        tab.text = data.catalogs[position].title
    }

    private fun showErrorMessage(errorMessage: String) {
        showToast(errorMessage)
    }

    private class GameListAdapter(
        private val activity: GameCenterActivity,
    ) : DiffRecyclerViewAdapter<GameInfoItem<*, *>, GameCenterBannerBinding>() {

        override fun createBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            attachToParent: Boolean
        ): GameCenterBannerBinding {
            return GameCenterBannerBinding.inflate(layoutInflater, parent, attachToParent)
        }

        override fun bindItem(binding: GameCenterBannerBinding, data: GameInfoItem<*, *>, position: Int) {
            // Fall back to the icon when there is no banner image
            binding.coverImage.load(data.cover?.ifEmpty { data.icon } ?: data.icon) {
                placeholder(DrawableIds.banner_placeholder)
                error(DrawableIds.banner_placeholder)
                crossfade(true)
            }
            binding.nameText.text = data.name
            // Only the first tag is shown, and the view is hidden when there are no tags.
            binding.firstMessageText.text = data.tags.firstOrNull()
            binding.firstMessageText.isVisible = data.tags.isNotEmpty()
            binding.bodyText.text = data.desc

            binding.root.setOnClickListener { activity.viewModel.open(data) }
        }

        /**
         * The indicator count is set before the diff, so the dots match the new list size before
         * positions change.
         */
        override fun replaceItemsWithDiff(data: List<GameInfoItem<*, *>>) {
            activity.binding.bannerIndicator.count = data.size
            super.replaceItemsWithDiff(data)
        }
    }

    private class PageScrollListener(
        private val manager: LoopingPagerLayoutManager,
        private val activity: GameCenterActivity,
    ) : RecyclerView.OnScrollListener() {

        /**
         * The indicator updates when a fling starts settling and again when scrolling stops, but
         * not while the user drags.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE,
                RecyclerView.SCROLL_STATE_SETTLING -> {
                    val currentPosition = manager.findCurrentPosition()
                    activity.binding.bannerIndicator.currentPosition = currentPosition
                }

                else -> {}
            }
        }
    }

    /**
     * A new adapter is built on every render. It creates one fragment per catalog and passes that
     * catalog's index and uiMode.
     */
    private class CatalogPagerAdapter(
        activity: GameCenterActivity,
        private val data: GameCenterData,
    ) : FragmentStateAdapter(activity) {

        override fun getItemCount(): Int {
            return data.catalogs.size
        }

        override fun createFragment(position: Int): Fragment {
            return GameCenterChildPageFragment.newInstance(position, data.catalogs[position].uiMode)
        }
    }

}
