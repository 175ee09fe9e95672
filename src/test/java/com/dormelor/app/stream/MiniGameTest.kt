/*
 * Drives the anchor's live screen through the mini game flow: going live, clicking the toolbar's
 * game button, clicking the first recently played game, then following the game dialog down to its
 * resumed game fragment. Each step polls with waitFor until its fragment or view appears, so the
 * steps only work in this order. The test ends by reading the page the WebView loaded as a local
 * file, which proves the game's files were written to disk and opened from there.
 */
package com.dormelor.app.stream

import android.app.ActivityManager
import android.content.pm.ConfigurationInfo
import com.dormelor.app.AppStart
import com.dormelor.app.Session
import com.dormelor.app.live.stream.LiveStreamingUiFragment
import com.dormelor.app.minigame.MiniGameListFragment
import com.dormelor.app.minigame.vendor.baishun.BsMiniGameDialog
import com.dormelor.app.minigame.vendor.baishun.BsMiniGameFragment
import com.dormelor.app.stream.LiveStreamTest.Companion.goLive
import com.dormelor.app.stream.LiveStreamTest.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.backend.BackendStub

/** Mini games in the anchor's room: the game list, a vendor game downloaded, unzipped and opened in its WebView. */
@RunWith(RobolectricTestRunner::class)
class MiniGameTest : SignedInAnchor() {
    @Test
    fun gameButtonListsGamesAndOpensOneInItsWebView() {
        val live = goLive("Ana sings")
        val ui = live.supportFragmentManager.fragments.filterIsInstance<LiveStreamingUiFragment>().single()
        ui.binding.toolBar.btnGame.performClick()
        // The list must be resumed, not just added, before its RecyclerView is read for a view
        // holder.
        val list = waitFor { ui.childFragmentManager.fragments.filterIsInstance<MiniGameListFragment>().firstOrNull()?.takeIf { it.isResumed } }
        waitFor { list.binding.recyclerViewRecentlyPlayed.findViewHolderForAdapterPosition(0)?.itemView }.performClick()
        val dialog = waitFor { ui.childFragmentManager.fragments.filterIsInstance<BsMiniGameDialog>().firstOrNull() }
        val game = waitFor { dialog.childFragmentManager.fragments.filterIsInstance<BsMiniGameFragment>().firstOrNull()?.takeIf { it.isResumed } }
        val url = waitFor { shadowOf(game.binding.webview).lastLoadedUrl?.takeIf { it.startsWith("file://") } }
        assertTrue(url, url.endsWith("/index.html"))
        // Removing the scheme turns the URL into a plain path, so reading it fails unless the page
        // really exists on local disk.
        assertTrue(java.io.File(url.removePrefix("file://")).readText().contains("1001"))
    }
}
