/*
 * Keeps the picture pager in step with ViewPager2, forwarding scroll states to the view model and
 * publishing the selected page index.
 */
package com.dormelor.app.trendtab

import androidx.viewpager2.widget.ViewPager2

class PageChangeListener(private val pages: List<String>, private val content: FragmentTrendContent) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        // State 1 is dragging, so a user drag cancels the running progress job.
        if (state == 1) {
            content.progressJob?.cancel()
        }
        content.viewModel.setTotalCount(state)
    }

    override fun onPageSelected(position: Int) {
        // Modulo wraps positions back into range, so position 7 with 3 pages gives index 1, and
        // pages must be non-empty.
        val i = position % pages.size
        content.currentPage.value = i
        if (pages.size > 1) {
            content.binding.viewPagePic.adapter?.notifyDataSetChanged()
        }
        content.updateIndicator()
    }
}
