package com.dormelor.app.live.room.morelive

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding.MoreLiveDialogBinding
import com.dormelor.app.base.BindingDialogFragment
import com.dormelor.app.data.model.FeedDiscoverTabOption
import kotlinx.coroutines.launch

/**
 * The "more lives" drawer of a live room: tabs For you, Following and the feed's own tabs, each a
 * list of rooms to switch to, plus the watch history (opened from a list's history footer).
 */
class MoreLiveFragmentDialog : BindingDialogFragment<MoreLiveDialogBinding>() {

    enum class TabType { ForYou, Following, Other }

    /** A tab: fixed ones have no [option]; feed tabs carry the feed's tab option. */
    class TabItem(val type: TabType, val option: FeedDiscoverTabOption? = null)

    inner class TabPagerAdapter(private val tabs: List<TabItem>) : FragmentStateAdapter(this) {
        override fun getItemCount() = tabs.size

        override fun createFragment(position: Int): Fragment {
            val tab = tabs[position]
            return when (tab.type) {
                TabType.ForYou -> MoreLiveForYouFragment()
                TabType.Following -> MoreLiveFollowingFragment()
                TabType.Other -> MoreLiveOtherTabFragment.newInstance(tab.option!!.key)
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): MoreLiveDialogBinding =
        MoreLiveDialogBinding.inflate(inflater, container, attachToRoot)

    override fun onBindingCreated(binding: MoreLiveDialogBinding) {
        binding.vClose.setOnClickListener { dismiss() }
        binding.root.onDismiss = { dismiss() }
        lifecycleScope.launch { loadTabs(binding) }
    }

    /** Shows the full watch history over the tabs. */
    fun loadMore() {
        binding.watchHistoryContainer.visibility = View.VISIBLE
        if (childFragmentManager.findFragmentById(binding.watchHistoryContainer.id) == null) {
            childFragmentManager.beginTransaction()
                .replace(binding.watchHistoryContainer.id, WatchHistoryFragment())
                .commit()
        }
    }

    companion object {
        fun newInstance() = MoreLiveFragmentDialog()
    }
}
