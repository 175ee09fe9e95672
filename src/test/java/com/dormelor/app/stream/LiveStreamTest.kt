/*
 * Covers the anchor's path from the home screen into a live stream and out to its summary. It also
 * hosts the helpers other tests import: openLiveStream, goLive and waitFor. openLiveStream taps
 * the centre tab and builds LiveStreamActivity from the recorded intent. goLive adds the title and
 * the start tap, and returns once LiveStreamingUiFragment exists. Tests then check the stream
 * state, the bodies BackendStub recorded per path, and views updated by BackendStub.push. waitFor
 * is the single polling primitive: it idles the main looper and retries a getter until it is
 * non-null.
 */
package com.dormelor.app.stream

import android.app.ActivityManager
import android.content.pm.ConfigurationInfo
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.live.pkmatch.AnchorViewModel
import app.res.ViewIds
import com.dormelor.app.AppStart
import com.dormelor.app.Session
import com.dormelor.app.live.stream.LiveStreamActivity
import com.dormelor.app.live.stream.LiveStreamOverActivity
import com.dormelor.app.live.stream.LiveStreamStartFragment
import com.dormelor.app.live.stream.LiveStreamStreamerFragment
import com.dormelor.app.live.stream.audiolink.AudioLinkConfigBottomSheetFragment
import app.anchor.RtcPlaybackManager
import com.dormelor.app.live.stream.LiveStreamingUiFragment
import com.dormelor.app.R
import com.dormelor.app.live.LiveRoom
import com.dormelor.app.live.texts
import com.dormelor.app.live.common.fanclub.FanClubBottomSheetAnchor
import com.dormelor.app.live.common.fanclub.TaskFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import android.widget.TextView
import com.dormelor.app.live.stream.LiveStartErrorDialog
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.backend.BackendStub
import java.time.Duration

/** The anchor's side: from the home screen's centre button to a live stream. */
@RunWith(RobolectricTestRunner::class)
class LiveStreamTest : SignedInAnchor() {
    @Test
    fun centreButtonOpensSetUpAndTitleGoesLive() {
        val live = goLive("Ana sings")
        assertEquals(AnchorViewModel.StreamState.Streaming, live.streamStateViewModel.streamState.value)
        // Both live/pre/check and live/start are posted, and the start body carries the typed
        // title.
        assertEquals("Ana sings", (BackendStub.posted["live/start"]!!.single() as Map<*, *>)["title"])
        assertTrue(BackendStub.posted.containsKey("live/pre/check"))
    }

    @Test
    fun preCheckRefusalShowsItsReasonAndDoesNotGoLive() {
        val live = openLiveStream()
        val start = waitFor { live.supportFragmentManager.fragments.filterIsInstance<LiveStreamStartFragment>().firstOrNull()?.takeIf { it.isResumed } }
        // An empty title is refused before live/start is posted. The error dialog gives the reason
        // and the state stays Initial.
        start.binding.editTextLiveTitle.setText("")
        start.binding.btnStartLiveStream.performClick()
        // The as? cast yields null until the latest dialog is a LiveStartErrorDialog, which keeps
        // the wait polling.
        val dialog = waitFor { ShadowDialog.getLatestDialog() as? LiveStartErrorDialog }
        assertTrue(dialog.isShowing)
        assertEquals("Give your live a title", dialog.findViewById<TextView>(ViewIds.tv_content)!!.text.toString())
        assertNull(BackendStub.posted["live/start"])
        assertEquals(AnchorViewModel.StreamState.Initial, live.streamStateViewModel.streamState.value)
    }

    @Test
    fun twoLinkConfigEditsBeforeGoingLiveBothStand() {
        val live = openLiveStream()
        val start = waitFor { live.supportFragmentManager.fragments.filterIsInstance<LiveStreamStartFragment>().firstOrNull()?.takeIf { it.isResumed } }
        start.binding.flLiveStartConfig.performClick()
        val sheet = waitFor { start.childFragmentManager.fragments.filterIsInstance<AudioLinkConfigBottomSheetFragment>().firstOrNull()?.takeIf { it.isResumed } }
        // The switches' initial states are read first, so the check holds whatever defaults the
        // sheet starts with.
        val audience = sheet.binding.switch0.isChecked
        val video = sheet.binding.switch1.isChecked
        sheet.binding.switch0.performClick()
        sheet.binding.switch1.performClick()
        val config = live.streamStateViewModel.audioLinkConfig.value!!
        // Both flipped values must be in audioLinkConfig together, so the second edit has not
        // overwritten the first.
        assertEquals(!audience to !video, config.allowAudience to config.allowGuestVideo)
    }

    @Test
    fun streamerJoinsItsRtcRoomAndSendsHeartbeatsWhileLive() {
        val live = goLive("Ana sings")
        assertTrue(live.supportFragmentManager.findFragmentById(ViewIds.live_streaming_stream_container) is LiveStreamStreamerFragment)
        // The streamer has joined its RTC room once RtcPlaybackManager reports r-u1.
        waitFor { RtcPlaybackManager.currentRoomId?.takeIf { it == "r-u1" } }
        // Advances the main looper's clock by 6 s so that timed work can run. After that,
        // live/heartbeat must have been posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        waitFor { BackendStub.posted["live/heartbeat"] }
    }

    @Test
    fun closingTheLiveStopsItAndShowsTheSummary() {
        val live = goLive("Ana sings")
        // Finishing the live activity posts live/stop and starts LiveStreamOverActivity with
        // roomId r-u1.
        live.finish()
        val over = waitFor { shadowOf(live).nextStartedActivity }
        assertEquals(LiveStreamOverActivity::class.java.name, over.component!!.className)
        assertEquals("r-u1", over.getStringExtra("roomId"))
        assertTrue(BackendStub.posted.containsKey("live/stop"))
        val summary = Robolectric.buildActivity(LiveStreamOverActivity::class.java, over).setup().get()
        // The summary's duration text is polled until it is non-empty.
        waitFor { summary.binding.durationText.text?.takeIf { it.isNotEmpty() } }
    }

    @Test
    fun tappingAGiftInTheTrayFliesItsCountToTheFastGift() {
        val ui = goLive("Ana sings").supportFragmentManager.fragments.filterIsInstance<LiveStreamingUiFragment>().single()
        // The room id comes from the UI's view model, so the pushed gift targets the room on
        // screen.
        val room = waitFor { ui.liveRoomViewModel.room.value }
        AppStart.waitFor("push socket", 10000) { BackendStub.sockets.isNotEmpty() }
        // The pushed body gives Carla's three of gift 2 in combo c1. That giftCount of 3 is what
        // the fast gift should show as +3.
        BackendStub.push(90004, mapOf("id" to "g1", "roomId" to room.roomId, "user" to LiveRoom.carla, "roomUser" to emptyMap<String, Any>(), "giftId" to 2, "giftCount" to 3, "comboId" to "c1", "totalCount" to 3,
            "gift" to mapOf("id" to 2, "name" to "Heart", "imageUrl" to "app/static/gift/2.png", "diamond" to 10, "effectId" to 0, "combo" to true)))
        val tray = ui.binding.giftTray
        // The gift can land in any of six tray slots, three regular and three small. The first one
        // that is shown and mentions Carla is taken.
        val row = waitFor { listOf(tray.slot1.root, tray.slot2.root, tray.slot3.root, tray.slot1Small.root, tray.slot2Small.root, tray.slot3Small.root)
            .firstOrNull { it.isShown && LiveRoom.texts(it).contains("Carla") } }
        row.performClick()
        assertEquals("+3", ui.binding.fastGift.floatTextView.text.toString())
    }

    @Test
    fun fanClubBadgeOpensTheAnchorsClubWithItsTasksAndMembers() {
        val ui = goLive("Ana sings").supportFragmentManager.fragments.filterIsInstance<LiveStreamingUiFragment>().single()
        ui.binding.anchorInfo.btnFanClub.performClick()
        // Waits only until the sheet's view exists, not until it is resumed.
        val sheet = waitFor { ui.childFragmentManager.fragments.filterIsInstance<FanClubBottomSheetAnchor>().firstOrNull()?.takeIf { it.view != null } }
        waitFor { sheet.childFragmentManager.fragments.filterIsInstance<TaskFragment>().firstOrNull()?.binding?.recyclerView?.childCount?.takeIf { it == 1 } }
        // The tasks list must show one row, and the members tab title is formatted with a count of
        // 1.
        assertEquals(ui.getString(R.string.fanclub_anchor_tab_title_member_s, 1), sheet.binding.tabLayout.getTabAt(1)!!.text.toString())
    }

    @Test
    fun aViewersChatLineShowsInTheAnchorsMessageList() {
        val ui = goLive("Ana sings").supportFragmentManager.fragments.filterIsInstance<LiveStreamingUiFragment>().single()
        // The anchor is in its room once BackendStub holds a post under ws/30001. The chat push
        // waits for that.
        AppStart.waitFor("anchor in its room", 10000) { BackendStub.posted["ws/30001"] != null }
        // Bruno's user map: userId u2, numId 100002, as the pushed chat line's sender.
        val bruno = mapOf("userId" to "u2", "numId" to 100002, "nickname" to "Bruno", "level" to 1)
        BackendStub.push(90001, mapOf("id" to "c1", "roomId" to "r-u1", "user" to bruno, "roomUser" to emptyMap<String, Any>(), "text" to "Hi Ana"))
        // The shown line must start with Bruno and end with Hi Ana, leaving whatever separates
        // them open.
        waitFor { LiveRoom.texts(ui.binding.messageView.root).firstOrNull { it.startsWith("Bruno") && it.endsWith("Hi Ana") } }
    }

    companion object {
        /** App start (splash -> home), then the centre button of the bottom tabs, as a user opens the live set-up. */
        fun openLiveStream(): LiveStreamActivity {
            val app = RuntimeEnvironment.getApplication()
            val main = AppStart.home()
            val tabs = main.findViewById<ViewGroup>(ViewIds.ll_tab)!!.findViewById<ViewGroup>(ViewIds.container)!!
            // Child 2 of the bottom tab container is the centre button.
            tabs.getChildAt(2).performClick()
            // The start may be recorded on the activity or on the application, so both shadows are
            // checked.
            val next = shadowOf(main).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            assertEquals(LiveStreamActivity::class.java.name, next.component!!.className)
            return Robolectric.buildActivity(LiveStreamActivity::class.java, next).setup().get()
        }

        /** Opens the set-up screen, types the title and taps start; answers once the streaming UI shows. */
        fun goLive(title: String): LiveStreamActivity {
            val live = openLiveStream()
            val start = waitFor { live.supportFragmentManager.fragments.filterIsInstance<LiveStreamStartFragment>().firstOrNull()?.takeIf { it.isResumed } }
            start.binding.editTextLiveTitle.setText(title)
            start.binding.btnStartLiveStream.performClick()
            waitFor { live.supportFragmentManager.fragments.filterIsInstance<LiveStreamingUiFragment>().firstOrNull() }
            return live
        }

        /** Idles the main looper until [get] answers non-null (the app's calls run on background threads). */
        fun <T> waitFor(ms: Long = 5000, get: () -> T?): T {
            var v: T? = null
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) // idle once before the first look, as before
            try {
                // Each predicate call stores get's result in v, so the value returned is the one
                // that ended the wait.
                AppStart.waitFor("a value", ms) { get().also { v = it } != null }
            } catch (e: AssertionError) {
                // On timeout, the AssertionError is rethrown with the last 30 ShadowLog entries
                // (tag, message, throwable), keeping the original as its cause.
                throw AssertionError("not reached in $ms ms; " + ((org.robolectric.shadows.ShadowLog.getLogs().takeLast(30)).joinToString("\n") { it.tag + ": " + it.msg + " " + (it.throwable ?: "") }), e)
            }
            return v!!
        }
    }
}
