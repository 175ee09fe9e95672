/*
 * Shows a bottom sheet listing mini-games, with an optional "recently played" strip above a set of
 * tabbed catalog pages. The data path runs: each onResume clears the activity-scoped
 * GameCenterActivityViewModel and reloads it for the current live room. Its results LiveData then
 * rebuilds the strip and the pager. Games can be opened from the view model's openFlow or by
 * tapping a recent item. Both routes go through openGame, which shows the game dialog and closes
 * this sheet. An error result also closes the sheet.
 */
package com.dormelor.app.minigame

import coil.size.Size
import coil.request.ImageRequest
import coil.Coil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.data.model.GameCenterData
import com.dormelor.app.data.model.GameInfoItem
import com.dormelor.app.game.GameCenterChildPageFragment
import app.common.DiffRecyclerViewAdapter
import app.common.ImageViewTarget
import app.binding.MiniGameListBinding
import app.binding.RecentlyPlayedItemBinding
import app.gamecenter.GameCenterActivityViewModel
import app.minigame.MiniGameHelper
import kotlinx.coroutines.launch
import app.live.vm.LiveCommonViewModel
import app.res.DimenIds
import app.res.DrawableIds
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isError
import app.decoration.SpaceItemDecoration

class MiniGameListFragment : BindingBottomSheetFragment2<MiniGameListBinding>() {
    /**
     * Both view models are scoped to the host activity, so this sheet shares their state with the
     * activity and its other fragments.
     */
    private val listViewModel by activityViewModels<GameCenterActivityViewModel>()
    private val sharedViewModel by activityViewModels<LiveCommonViewModel>()

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        group: ViewGroup?,
        attachToParent: Boolean
    ): MiniGameListBinding {
        return MiniGameListBinding.inflate(layoutInflater, group, attachToParent)
    }

    override fun onResume() {
        super.onResume()

        // The old result is replaced before reloading, so stale data is not shown while the new
        // request for this room is in flight.
        listViewModel.showEmptyResult()
        listViewModel.loadData(sharedViewModel.getRoomId())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The collector is tied to the view's lifecycle, so it stops when the view is destroyed.
        // Each emitted item opens a game and dismisses the sheet.
        viewLifecycleScope.launch {
            listViewModel.openFlow.collect {
                openGame(it)
            }
        }

        listViewModel.results.observe(viewLifecycleOwner) { resp ->
            if (resp.isError()) {
                // The error text is shown as a toast, and the sheet then closes without building
                // any lists.
                resp.handleResponse {
                    toastText(it)
                }

                dismiss()
                return@observe
            }

            resp.data<GameCenterData>().run {
                if (recent.isNotEmpty()) {
                    // Recent entries are IDs looked up in games. Unknown IDs are dropped and order
                    // is kept, so recent [3, 7, 9] with no game 7 yields the items for 3 and 9.
                    val items = recent.mapNotNull { id -> games.findItemById(id) }
                    // A new adapter is created for every result, so item clicks always capture the
                    // latest data.
                    val recentlyPlayedAdapter = object :
                        DiffRecyclerViewAdapter<GameInfoItem<*, *>, RecentlyPlayedItemBinding>() {
                        override fun createBinding(
                            layoutInflater: LayoutInflater,
                            parent: ViewGroup,
                            attachToParent: Boolean
                        ) = RecentlyPlayedItemBinding.inflate(layoutInflater, parent, attachToParent)

                        override fun bindItem(
                            binding: RecentlyPlayedItemBinding,
                            data: GameInfoItem<*, *>,
                            position: Int
                        ) {
                            binding.textView.text = data.name
                            binding.imageView.run {
                                val url = data.icon
                                val imageLoader = Coil.imageLoader(context)
                                val requestBuilder = ImageRequest.Builder(context)
                                    .data(url)
                                    .transformations()
                                    .target(ImageViewTarget(this, url))
                                    .size(Size.ORIGINAL)
                                requestBuilder.placeholder(DrawableIds.feed_cover_placeholder)
                                requestBuilder.error(DrawableIds.feed_cover_placeholder)
                                requestBuilder.crossfade(true)
                                imageLoader.enqueue(requestBuilder.build())
                            }
                            binding.root.setOnClickListener {
                                openGame(data)
                            }
                        }
                    }
                    binding.recyclerViewRecentlyPlayed.run {
                        layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                        adapter = recentlyPlayedAdapter
                        // Results can arrive many times on the same view. The count check stops a
                        // second spacing decoration from stacking extra gaps.
                        if (itemDecorationCount == 0) addItemDecoration(
                            SpaceItemDecoration(
                                resources.getDimensionPixelSize(DimenIds.dp6)
                            )
                        )
                    }
                    recentlyPlayedAdapter.replaceItemsWithDiff(items)
                    binding.recentlyPlayed.visibility = View.VISIBLE
                } else {
                    // Detaching the adapter drops rows left over from an earlier non-empty result
                    // before the section is hidden.
                    binding.recyclerViewRecentlyPlayed.adapter = null
                    binding.recentlyPlayed.visibility = View.GONE
                }

                binding.viewPager.run {
                    // The pager has one page per catalog. Each page receives its index and that
                    // catalog's uiMode, and catalogs is read from this result.
                    adapter = object : FragmentStateAdapter(this@MiniGameListFragment) {
                        override fun createFragment(position: Int) =
                            GameCenterChildPageFragment.newInstance(position, catalogs[position].uiMode)

                        override fun getItemCount() = catalogs.size
                    }
                }
                binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE)
                // The mediator copies each catalog title onto its tab. Calling attach links tab
                // selection to pager swipes.
                TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                    tab.text = catalogs[position].title
                }.attach()
                // With zero or one catalog there is nothing to switch between, so the selection
                // indicator is removed.
                if (catalogs.size <= 1) {
                    binding.tabLayout.setSelectedTabIndicator(null)
                }
            }
        }
    }

    /**
     * The dialog is requested through this sheet's parent manager before dismiss, so it is shown
     * in place of the closing sheet.
     */
    private fun openGame(item: GameInfoItem<*, *>) {
        MiniGameHelper.showDialog(parentFragmentManager, item)
        dismiss()
    }
}
