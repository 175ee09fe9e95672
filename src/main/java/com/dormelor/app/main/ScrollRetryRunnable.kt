/*
 * Looks up the banner page holder again after a delay, but only if that page is still selected and
 * the top section is still attached.
 */
package com.dormelor.app.main

class ScrollRetryRunnable(
    private val position: Int,
    private val listener: PageChangeListener,
    private val section: ForYouFeedListFragment.CustomAdapter.TopViewHolder
) : Runnable {
    override fun run() {
        if (position == listener.selectedPosition && section.isAttached) {
            val viewHolder =
                section.pageHolderLookup.find(position) as? ForYouFeedListFragment.BannerPageHolder
            section.setCurrentBanner(viewHolder)
        }
    }
}
