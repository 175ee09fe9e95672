/*
 * Exercises audio link from the anchor's side on a stream started by goLive. The toolbar's link
 * button opens AudioLinkAnchorBSF, which lists requests and viewers, and the seat panel in
 * LiveStreamingUiFragment shows the linked guest. Each test clicks real views, then polls with
 * waitFor until a fragment resumes, a view holder binds, or BackendStub records a posted body,
 * which is then checked. linkCarla builds the shared starting point: it waits for a push socket,
 * accepts Carla's request and waits for her seat. The helpers seat and menu return null until
 * ready, so they can be polled.
 */
package com.dormelor.app.stream

import android.app.ActivityManager
import android.content.pm.ConfigurationInfo
import android.view.View
import com.dormelor.app.AppStart
import com.dormelor.app.Session
import com.dormelor.app.live.stream.LiveStreamingUiFragment
import com.dormelor.app.live.stream.audiolink.AudioLinkAnchorBSF
import com.dormelor.app.live.common.AudioLinkUserRankingFragment
import com.dormelor.app.live.common.AudioLinkUserRankingFragmentDialog
import android.widget.TextView
import app.res.ViewIds
import com.dormelor.app.live.stream.LiveStreamActivity
import com.dormelor.app.live.stream.LiveStreamStreamerFragment
import com.dormelor.app.live.stream.audiolink.AudioLinkAnchorToUserMenuDialog
import com.dormelor.app.live.stream.audiolink.AudioLinkConfigBottomSheetFragment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.dormelor.app.live.common.audiolink.AudioLinkInviteSearchBS
import com.dormelor.app.stream.LiveStreamTest.Companion.goLive
import com.dormelor.app.stream.LiveStreamTest.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.backend.BackendStub

/** Audio link as the anchor: the link button's sheet lists requests; accepting one; inviting a viewer; the linked guest's seat menu (mute, kick); the link mode. */
@RunWith(RobolectricTestRunner::class)
class AudioLinkAnchorTest : SignedInAnchor() {
    @Test
    fun linkSheetListsRequesterAndAcceptsHer() {
        val live = goLive("Ana sings")
        val ui = live.supportFragmentManager.fragments.filterIsInstance<LiveStreamingUiFragment>().single()
        ui.binding.toolBar.btnAudioLink.performClick()
        // The sheet is taken only once resumed, so its binding and list exist.
        val sheet = waitFor { ui.childFragmentManager.fragments.filterIsInstance<AudioLinkAnchorBSF>().firstOrNull()?.takeIf { it.isResumed } }
        // Row 0 is the requests header, row 1 Carla's request.
        val row = waitFor { sheet.binding.recyclerView.findViewHolderForAdapterPosition(1)?.itemView }
        // The btn view in Carla's request row is the accept button.
        val accept = row.findViewById<View>(app.res.ViewIds.btn)!!
        accept.performClick()
        // The wait returns once the accept path has a posted body. Its single entry must name u3,
        // Carla.
        waitFor { BackendStub.posted["link/streamer/accept"] }
        assertEquals("u3", (BackendStub.posted["link/streamer/accept"]!!.single() as Map<*, *>)["userId"])
        // The button turns disabled asynchronously after the accept, so it is polled before the
        // assertion.
        waitFor { accept.takeIf { !it.isEnabled } }
        assertFalse(accept.isEnabled)
    }

    @Test
    fun linkSheetInvitesAViewer() {
        val sheet = openSheet(ui(goLive("Ana sings")))
        // Rows: requests header, Carla, viewers header, Bruno (scrolled to).
        val invite = waitFor { sheet.binding.recyclerView.apply { scrollToPosition(3) }.findViewHolderForAdapterPosition(3)?.itemView?.findViewById<TextView>(ViewIds.btn) }
        invite.performClick()
        // Once invited, the button's text becomes audio_link_invited and it is disabled, and the
        // invite body names u2, Bruno.
        waitFor { invite.takeIf { it.text == "audio_link_invited" } }
        assertFalse(invite.isEnabled)
        assertEquals("u2", (BackendStub.posted["link/streamer/invite"]!!.single() as Map<*, *>)["userId"])
    }

    @Test
    fun seatMenuMutesTheLinkedGuest() {
        val ui = linkCarla()
        // Tapping the seat opens AudioLinkAnchorToUserMenuDialog in ui's child fragments, which
        // menu(ui) waits for.
        seat(ui)!!.performClick()
        menu(ui).binding.btnMute.performClick()
        // The seat's iv_muted becomes visible once the mute applies. The posted body must be
        // exactly userId u3 with mute true, with no other keys.
        waitFor { seat(ui)?.findViewById<View>(ViewIds.iv_muted)?.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(mapOf("userId" to "u3", "mute" to true), BackendStub.posted["link/streamer/mute"]!!.single())
    }

    @Test
    fun seatScoreOpensTheLinkRanking() {
        val ui = linkCarla()
        // The btn_score view on the seat opens the link ranking rather than the seat menu.
        seat(ui)!!.findViewById<View>(ViewIds.btn_score)!!.performClick()
        // The ranking list is a fragment nested inside the ranking dialog's own child fragment
        // manager. The wait also requires exactly one laid-out row.
        val rank = waitFor { ui.childFragmentManager.fragments.filterIsInstance<AudioLinkUserRankingFragmentDialog>().firstOrNull()?.childFragmentManager?.fragments
            ?.filterIsInstance<AudioLinkUserRankingFragment>()?.firstOrNull()?.takeIf { it.binding.recyclerView.childCount == 1 } }
        // the sheet's list shows Carla's row: her name and link score
        val row = app.binding.OnlineAudienceItemBinding.bind(rank.binding.recyclerView.getChildAt(0))
        assertEquals("Carla" to "300", row.nickname.text.toString() to row.score.text.toString())
    }

    @Test
    fun seatMenuKicksTheLinkedGuest() {
        val ui = linkCarla()
        seat(ui)!!.performClick()
        // btnDecline removes the guest, but only after the confirm dialog's btn_confirm is tapped.
        menu(ui).binding.btnDecline.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(ViewIds.btn_confirm) }.performClick()
        // Waits until the seat panel's adapter holds zero items, then checks that the unlink body
        // names u3.
        waitFor { ui.binding.audioLink.recyclerView.adapter!!.itemCount.takeIf { it == 0 } }
        assertEquals("u3", (BackendStub.posted["link/streamer/unlink"]!!.single() as Map<*, *>)["userId"])
    }

    @Test
    fun linkModeChangeReachesTheServerAndTheSeatPanelGoes() {
        val ui = linkCarla()
        // single() requires exactly one link sheet left open by linkCarla, whose configButton
        // opens the mode sheet.
        ui.childFragmentManager.fragments.filterIsInstance<AudioLinkAnchorBSF>().single().binding.configButton.performClick()
        val config = waitFor { ui.childFragmentManager.fragments.filterIsInstance<AudioLinkConfigBottomSheetFragment>().firstOrNull()?.takeIf { it.isResumed } }
        config.binding.flBtnMode1.performClick()
        config.binding.btnOk.performClick()
        waitFor { BackendStub.posted["link/streamer/setting"] }
        // The expected value is the Long 1L because assertEquals compares boxed values, and an Int
        // 1 would not equal a Long.
        assertEquals(1L, (BackendStub.posted["link/streamer/setting"]!!.single() as Map<*, *>)["mode"])
        // Mode 1: the seats move from the audio seat panel to video tiles (Ana's, Carla's); Carla's tile opens her menu.
        waitFor { ui.binding.audioLink.recyclerView.adapter!!.itemCount.takeIf { it == 0 } }
        // The streamer fragment is in the activity's fragment manager at
        // live_streaming_stream_container, not among ui's children.
        val streamer = ui.requireActivity().supportFragmentManager.findFragmentById(ViewIds.live_streaming_stream_container) as LiveStreamStreamerFragment
        // Waits for two adapter items and two laid-out children, so getChildAt(1), Carla's tile,
        // exists before it is clicked.
        waitFor { streamer.binding.liveStreamLayout.takeIf { it.adapter?.itemCount == 2 && it.childCount == 2 } }.getChildAt(1).performClick()
        waitFor { streamer.childFragmentManager.fragments.filterIsInstance<AudioLinkAnchorToUserMenuDialog>().firstOrNull()?.takeIf { it.isResumed } }
    }

    @Test
    fun linkTilesShowOnTheStreamViewMadeAgain() {
        val ui = linkCarla()
        val fm = ui.requireActivity().supportFragmentManager
        val streamer = fm.findFragmentById(ViewIds.live_streaming_stream_container) as LiveStreamStreamerFragment
        // The stream's view goes and comes back while the page (and the same stream fragment) stays.
        val oldLayout = streamer.binding.liveStreamLayout
        // Detaching and re-attaching with commitNow destroys and recreates the fragment's view
        // synchronously while the same instance stays. Its binding then points at a new
        // liveStreamLayout, which assertNotSame confirms.
        fm.beginTransaction().detach(streamer).commitNow()
        fm.beginTransaction().attach(streamer).commitNow()
        val layout = streamer.binding.liveStreamLayout
        assertNotSame(oldLayout, layout)
        // Mode 1: Ana's and Carla's tiles show on the view now on screen.
        ui.childFragmentManager.fragments.filterIsInstance<AudioLinkAnchorBSF>().single().binding.configButton.performClick()
        val config = waitFor { ui.childFragmentManager.fragments.filterIsInstance<AudioLinkConfigBottomSheetFragment>().firstOrNull()?.takeIf { it.isResumed } }
        config.binding.flBtnMode1.performClick()
        config.binding.btnOk.performClick()
        // The wait is on the new layout, not oldLayout, so tiles drawn only on the discarded view
        // would not satisfy it.
        waitFor { layout.takeIf { it.adapter?.itemCount == 2 && it.childCount == 2 } }
    }

    @Test
    fun endingTheLinkReachesTheServerAndTheSeatsGo() {
        val ui = linkCarla()
        ui.childFragmentManager.fragments.filterIsInstance<AudioLinkAnchorBSF>().single().binding.endButton.performClick()
        // Depth-first search of the view tree for a TextView whose text is exactly "confirm".
        // Returns the first match, or null if there is none.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == "confirm") v else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.let(::find) }.performClick()
        waitFor { ui.binding.audioLink.recyclerView.adapter!!.itemCount.takeIf { it == 0 } }
        // Ending the link posts a shutdown body whose roomId is r-u1, the anchor's room.
        assertEquals("r-u1", (BackendStub.posted["link/party/streamer/shutdown"]!!.single() as Map<*, *>)["roomId"])
        // Last, the link sheet itself must be gone from ui's child fragments.
        waitFor { ui.childFragmentManager.fragments.filterIsInstance<AudioLinkAnchorBSF>().takeIf { it.isEmpty() } }
    }

    @Test
    fun inviteSearchListsAFriendAndInvitesHim() {
        val sheet = openSheet(ui(goLive("Ana sings")))
        // A finger's tap: touch mode, where a new window gives its search field no focus (which would start a search).
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        sheet.binding.inviteButton.performClick()
        val search = waitFor { sheet.childFragmentManager.fragments.filterIsInstance<AudioLinkInviteSearchBS>().firstOrNull()?.takeIf { it.isResumed } }
        // The friends (mutual follows): Bruno's row, under the list's title.
        val invite = { waitFor { (0..2).firstNotNullOfOrNull { search.binding.recyclerView.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(ViewIds.btn) } } }
        invite().performClick()
        waitFor { BackendStub.posted["link/streamer/invite"] }
        waitFor { invite().takeIf { it.text == "audio_link_invited" } }
        assertEquals("u2", (BackendStub.posted["link/streamer/invite"]!!.single() as Map<*, *>)["userId"])
    }

    /**
     * Expects exactly one streaming UI fragment; single() throws on zero or several.
     */
    private fun ui(live: LiveStreamActivity) = live.supportFragmentManager.fragments.filterIsInstance<LiveStreamingUiFragment>().single()

    /**
     * Taps the toolbar link button and returns the sheet once it is resumed.
     */
    private fun openSheet(ui: LiveStreamingUiFragment): AudioLinkAnchorBSF {
        ui.binding.toolBar.btnAudioLink.performClick()
        return waitFor { ui.childFragmentManager.fragments.filterIsInstance<AudioLinkAnchorBSF>().firstOrNull()?.takeIf { it.isResumed } }
    }

    /** Live, with Carla's request accepted through the sheet: her seat shows once the server pushes the room's link status. */
    private fun linkCarla(): LiveStreamingUiFragment {
        val ui = ui(goLive("Ana sings"))
        // Carla's seat is drawn from a pushed link status, so a push socket must exist (up to
        // 10000 ms) before the accept is tapped.
        AppStart.waitFor("push socket", 10000) { BackendStub.sockets.isNotEmpty() }
        val sheet = openSheet(ui)
        // Position 1 is Carla's request row, under the header at 0. Its btn accepts her.
        waitFor { sheet.binding.recyclerView.findViewHolderForAdapterPosition(1)?.itemView }.findViewById<View>(ViewIds.btn)!!.performClick()
        waitFor { seat(ui) }
        return ui
    }

    /**
     * The seat at adapter position 0, or null until bound, which lets callers poll it.
     */
    private fun seat(ui: LiveStreamingUiFragment) = ui.binding.audioLink.recyclerView.findViewHolderForAdapterPosition(0)?.itemView

    /**
     * Returns the guest's seat menu once it is resumed in ui's child fragments.
     */
    private fun menu(ui: LiveStreamingUiFragment) =
        waitFor { ui.childFragmentManager.fragments.filterIsInstance<AudioLinkAnchorToUserMenuDialog>().firstOrNull()?.takeIf { it.isResumed } }
}
