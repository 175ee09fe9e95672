/*
 * Shows a bottom sheet with two paged tabs of live ranks, hour ranks and popularity ranks, and a
 * clock of the time left in the current rank period. The remaining seconds come from an
 * activity-scoped view model. A ticker counts them down locally while the sheet is resumed. Once
 * the count passes zero, every child tab that implements Refreshable is asked to reload. Any
 * emission on the view model's visibility stream closes the sheet.
 */
package com.dormelor.app.live.room.rank

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dormelor.app.base.BindingBottomSheetFragment2
import app.binding.LiveHoursRankBinding
import app.common.formatClock
import gift.LiveRankViewModel
import app.live.room.LiveRoomFragmentFactory
import app.refresh.Refreshable
import app.res.StringIds
import app.res.StyleIds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.max

class LiveRanksFragment : BindingBottomSheetFragment2<LiveHoursRankBinding>() {

    /**
     * Scoped to the activity, so this sheet shares one instance with other screens of the same
     * activity.
     */
    private val viewModel by activityViewModels<LiveRankViewModel>()
    private val anchorId by lazy { requireArguments().getString("anchorId")!! }
    /**
     * Picks the starting tab; getInt yields 0 when the argument is absent.
     */
    private val type by lazy { requireArguments().getInt("type") }
    /**
     * -1 means no period value yet; the ticker stays idle until isLoaded is set by the first
     * emission.
     */
    private var seconds = -1
    private val pagerAdapter by lazy { PagerAdapter(childFragmentManager, lifecycle) }
    private var isLoaded = false

    override fun inflateBinding(
        layoutInflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean
    ) = LiveHoursRankBinding.inflate(layoutInflater, container, attachToParent)

    override fun isPeekEnabled() = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), StyleIds.TransparentBottomSheetDialogTheme2)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnHelp.setOnClickListener(::onRankHelpClick)

        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.viewPager.adapter = pagerAdapter

        // Only 0 and 1 are valid pages; any other type leaves the pager on the first tab, without
        // animation.
        if (type == 0 || type == 1) {
            binding.viewPager.setCurrentItem(type, false)
        }

        // The pager adapter must be set before attach, or TabLayoutMediator throws.
        TabLayoutMediator(
            binding.tabLayout, binding.viewPager, TabLayoutMediator.TabConfigurationStrategy(::configureTab)
        ).attach()

        viewLifecycleScope.launch {
            // Each emission replaces the local countdown with the view model's value, so the
            // ticker resumes from it.
            viewModel.periodRemainSeconds.collect {
                seconds = it
                updateDurationText()
                isLoaded = true
            }
        }

        viewLifecycleScope.launch {
            viewModel.rankVisibility.collect {
                // The emitted value is ignored; any emission closes the sheet.
                dismiss()
            }
        }

        // Counts the remaining period down every second while resumed and refreshes the tabs once it has run out
        viewLifecycleScope.launch {
            // Stops the loop when the sheet leaves RESUMED and starts a fresh one on return, so no
            // ticks run in the background.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                while (true) {
                    delay(1000)
                    if (isLoaded) {
                        // With seconds = 1, one tick gives 0 and no refresh; the next gives -1,
                        // shows zero and refreshes, and every later tick refreshes again until a
                        // new value arrives.
                        if (seconds >= 0) {
                            seconds--
                        }
                        updateDurationText()
                        if (seconds < 0) {
                            onRefresh()
                        }
                    }
                }
            }
        }
    }

    private fun onRefresh() {
        // Goes through the fragment manager rather than tabFragments so that instances restored by
        // the pager are reached too.
        childFragmentManager.fragments.forEach {
            if ((it is LiveHourRanksChildFragment || it is LivePopularityRanksChildFragment) && it is Refreshable) {
                it.onRefresh()
            }
        }
    }

    private fun onRankHelpClick(view: View) {
        // Tab 1 is the popularity tab; every other position opens the other help fragment.
        if (binding.tabLayout.selectedTabPosition == 1) {
            LiveRoomFragmentFactory.createSettingsFragment().show(childFragmentManager)
        } else {
            LiveRoomFragmentFactory.createHomeFragment().show(childFragmentManager)
        }
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // The else branch only covers positions outside 0..1, which a two-item adapter never
        // requests.
        tab.text = when (position) {
            0 -> resources.getString(StringIds.rank_hour)
            1 -> resources.getString(StringIds.rank_popularity)
            else -> resources.getString(StringIds.rank)
        }
    }

    private fun updateDurationText() {
        // Clamps the -1 sentinel so the clock never shows a negative time.
        val seconds = max(0, seconds)
        if (hasBinding) {
            // Converts to milliseconds as a Long, so 90 seconds becomes 90000L without Int
            // overflow.
            binding.tvLeftTime.text = formatClock(seconds * 1000L)
        }
    }

    private class PagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fragmentManager, lifecycle) {

        /**
         * Built once per adapter; position 0 is hour ranks and 1 is popularity, matching
         * configureTab.
         */
        val tabFragments by lazy { createTabFragments() }

        private fun createTabFragments(): List<Fragment> {
            return listOf(
                LiveHourRanksChildFragment(), LivePopularityRanksChildFragment()
            )
        }

        /**
         * Must match the size of tabFragments.
         */
        override fun getItemCount() = 2
        /**
         * The pager is handed the same instances held in tabFragments; after a restore the pager
         * shows restored instances instead, so onRefresh reaches the shown tabs through the fragment manager.
         */
        override fun createFragment(position: Int) = tabFragments[position]
    }

    companion object {

        /**
         * Both arguments are stored in the bundle; anchorId is read back with !!, so it must go
         * through this factory.
         */
        fun newInstance(anchorId: String, type: Int): LiveRanksFragment {
            return LiveRanksFragment().apply {
                arguments = Bundle().apply {
                    putString("anchorId", anchorId)
                    putInt("type", type)
                }
            }
        }
    }
}
