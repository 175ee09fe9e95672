/*
 * Builds the tab strip of the more-live dialog. loadTabs fetches the first feed page, puts two
 * fixed tabs before the tabs the response lists, and gives the combined list to the pager adapter.
 * The TabLayoutMediator then labels each position through bindTab from that same list, so titles
 * and pages stay aligned.
 */
package com.dormelor.app.live.room.morelive

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.binding.MoreLiveDialogBinding
import app.feed.HotFeedManager
import app.res.StringIds
import com.dormelor.app.data.model.ResponseUtils

private fun MoreLiveFragmentDialog.bindTab(tabs: List<MoreLiveFragmentDialog.TabItem>, tab: TabLayout.Tab, pos: Int) {
    val item = tabs[pos]
    tab.text = when (item.type) {
        MoreLiveFragmentDialog.TabType.ForYou -> getString(StringIds.more_live_tab_recommend)
        MoreLiveFragmentDialog.TabType.Following -> getString(StringIds.more_live_tab_follow)
        // loadTabs creates Other items only from API entries, so option is set; an Other item
        // without one would throw here.
        MoreLiveFragmentDialog.TabType.Other -> item.option!!.name
    }
}

internal suspend fun MoreLiveFragmentDialog.loadTabs(binding: MoreLiveDialogBinding) {
    val resp = HotFeedManager.getFirstFeedData()
    // On an error the method returns before any adapter is set, so the pager stays empty.
    if (ResponseUtils.isError(resp)) return
    val data = ResponseUtils.data(resp)

    // Fixed first two tabs: ForYou, Following
    val fixedTabs = listOf(MoreLiveFragmentDialog.TabItem(MoreLiveFragmentDialog.TabType.ForYou), MoreLiveFragmentDialog.TabItem(MoreLiveFragmentDialog.TabType.Following))
    // Remaining tabs from API
    val apiTabs = (data.tabList ?: emptyList()).map { MoreLiveFragmentDialog.TabItem(MoreLiveFragmentDialog.TabType.Other, it) }
    // For example, three API tabs give five tabs, and position 2 is the first API tab.
    val tabs = fixedTabs + apiTabs

    binding.viewPager.adapter = TabPagerAdapter(tabs)
    TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, pos -> bindTab(tabs, tab, pos) }.attach()
}
