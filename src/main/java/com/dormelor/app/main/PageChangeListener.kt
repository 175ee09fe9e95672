/*
 * Reacts to pager page changes by moving the indicator, the page tracker and the companion list to
 * the new position, then telling the top section which banner page is current. When that page's
 * holder cannot be found yet, it posts a ScrollRetryRunnable. The retry reads selectedPosition, so
 * a retry for a page that is no longer selected does nothing.
 */
package com.dormelor.app.main

import androidx.viewpager2.widget.ViewPager2
import app.binding.FeedTopBinding

class PageChangeListener(
    private val binding: FeedTopBinding,
    private val section: ForYouFeedListFragment.CustomAdapter.TopViewHolder
) : ViewPager2.OnPageChangeCallback() {
    var selectedPosition = 0
        private set

    override fun onPageSelected(position: Int) {
        selectedPosition = position
        binding.indicator.currentPosition = position
        section.pageTracker.onPageChanged(position)
        binding.list.smoothScrollToPosition(position)
        if (section.isAttached) {
            val viewHolder =
                section.pageHolderLookup.find(position) as? ForYouFeedListFragment.BannerPageHolder
            section.setCurrentBanner(viewHolder)
            if (viewHolder == null) {
                // The page may not be laid out yet; retry once shortly after
                binding.pager.postDelayed(
                    ScrollRetryRunnable(position, this, section),
                    200L
                )
            }
        }
    }
}
