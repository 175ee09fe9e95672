/*
 * Runs the banner auto-scroll loop only while the fragment is resumed; repeatOnLifecycle cancels
 * the loop on pause and starts a fresh one on resume.
 */
package com.dormelor.app.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class BannerLifecycleCollector(
    private val fragment: ForYouFeedListFragment,
    private val section: ForYouFeedListFragment.CustomAdapter.BannerViewHolder
) {
    suspend fun collect() {
        fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            BannerAutoScrollLoop(section).run()
        }
    }
}
