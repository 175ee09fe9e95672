/*
 * Exercises a viewer's panels in live room r2 under Robolectric. Each test clicks a control in
 * LiveUIFragment's binding, waits for the panel's fragment or dialog, and checks the rendered
 * texts. Where the panel sends something, it also checks the body the stub recorded in
 * BackendStub.posted. Fragments are looked up afresh on every poll through LiveRoom.find, so a
 * panel not yet attached just yields null or empty text. The two audio-link tests share
 * acceptInvite, which needs the push socket connected before the invite push and RECORD_AUDIO
 * granted before the accept click.
 */
package com.dormelor.app.live

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.res.DrawableIds
import audiolink.ui.AudioLinkAdapter
import com.dormelor.app.AppStart
import com.dormelor.app.live.common.AudienceFragment
import com.dormelor.app.live.common.LiveRoomFansClubWebFragment
import com.dormelor.app.live.common.fanclub.FanClubBottomSheet
import com.dormelor.app.live.common.fanclub.FanClubBottomSheetJoined
import com.dormelor.app.live.room.LiveActivity
import com.dormelor.app.live.room.LiveUIFragment
import com.dormelor.app.live.room.audiolink.AudioViewerMenuDialog
import com.dormelor.app.live.room.morelive.MoreLiveForYouFragment
import com.dormelor.app.live.room.morelive.WatchHistoryFragment
import com.dormelor.app.live.room.rank.LivePopularityRanksChildFragment
import com.dormelor.app.live.room.rank.LiveRanksFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.backend.BackendStub

/** A viewer's panels in a live room: audio link seat, rank and audience lists, fan club, watch history. */
@RunWith(RobolectricTestRunner::class)
class RoomPanelsTest {
    private lateinit var room: LiveActivity
    private val ui get() = LiveRoom.find(room, LiveUIFragment::class.java)!!

    @Before fun enter() { BackendStub.start(); room = LiveRoom.enter() }
    @After fun stop() { LiveRoom.close(); BackendStub.stop() }

    /**
     * Yields an empty list when the fragment is not found or has no view yet, so waits can poll it
     * before the panel opens.
     */
    private fun texts(f: Class<out androidx.fragment.app.Fragment>) = LiveRoom.find(room, f)?.view?.let { LiveRoom.texts(it) }.orEmpty()

    /** The signed-in viewer's (Ana's) seat in the room's audio link panel. */
    private fun seat(): View? = LiveRoom.views(room.window.decorView, RecyclerView::class.java).filter { it.adapter is AudioLinkAdapter }
        .flatMap { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }.firstOrNull { LiveRoom.texts(it).contains("Ana") }

    /** The anchor invites the viewer to the audio link (push 90023); the viewer accepts in the invite sheet. */
    private fun acceptInvite() {
        // The invite push is sent only after the stub has seen a socket connect, waiting up to 10
        // s for it.
        AppStart.waitFor("push socket", 10000) { BackendStub.sockets.isNotEmpty() }
        BackendStub.push(90023, mapOf("id" to "i1", "roomId" to "r2", "anchor" to mapOf("userId" to "u2", "numId" to 100002, "nickname" to "Bruno", "level" to 1)))
        // A safe cast, so polling while no dialog or some other dialog is the latest just returns
        // false.
        AppStart.waitFor("invite", 3000) { (ShadowDialog.getLatestDialog() as? LiveUIFragment.InviteDialog)?.isShowing == true }
        // The grant comes before the click, so the accept path runs with RECORD_AUDIO already
        // held.
        shadowOf(room.application).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        (ShadowDialog.getLatestDialog() as LiveUIFragment.InviteDialog).getBinding().btnAccept.performClick()
        // Seated means a row naming Ana appears in a RecyclerView backed by AudioLinkAdapter.
        AppStart.waitFor("seat", 3000) { seat() != null }
    }

    @Test fun acceptedInviteSeatsTheViewerWithTheirScore() {
        acceptInvite()
        // single() also requires the accept to have been posted exactly once, here with
        // revokeQuitAgency false.
        assertEquals(mapOf("roomId" to "r2", "revokeQuitAgency" to false), BackendStub.posted["link/user/accept"]!!.single())
        // A new seat shows score "0"; the TextView is picked by its tv_score id.
        assertEquals("0", (LiveRoom.views(seat()!!, android.widget.TextView::class.java).first { it.id == app.res.ViewIds.tv_score }).text.toString())
    }

    @Test fun seatMenuLeavesTheLink() {
        acceptInvite()
        // Clicking the viewer's own seat opens AudioViewerMenuDialog, whose btnDecline leaves the
        // link.
        seat()!!.performClick()
        AppStart.waitFor("seat menu", 3000) { LiveRoom.find(room, AudioViewerMenuDialog::class.java)?.view != null }
        LiveRoom.find(room, AudioViewerMenuDialog::class.java)!!.binding.btnDecline.performClick()
        // The seat must vanish from the list first; then exactly one unlink body holding only
        // roomId must have been posted.
        AppStart.waitFor("seat left", 3000) { seat() == null }
        assertEquals(mapOf("roomId" to "r2"), BackendStub.posted["link/user/unlink"]!!.single())
    }

    @Test fun rankDialogsPopularityTabListsTheAnchorsFans() {
        ui.binding.distribution.distributionItem.performClick()
        AppStart.waitFor("rank dialog", 3000) { LiveRoom.find(room, LiveRanksFragment::class.java)?.view != null }
        // Tab index 1 is selected; the wait expects both Carla and Ana in the popularity child
        // fragment.
        LiveRoom.find(room, LiveRanksFragment::class.java)!!.binding.tabLayout.getTabAt(1)!!.select()
        AppStart.waitFor("popularity rank", 3000) { texts(LivePopularityRanksChildFragment::class.java).containsAll(listOf("Carla", "Ana")) }
    }

    @Test fun onlineCountOpensTheAudienceAndItsDayAndWeekRanks() {
        ui.binding.audienceInfo.text.performClick()
        AppStart.waitFor("online audience", 5000) { texts(AudienceFragment::class.java).contains("Ana") } // the viewer's own row heads the online list
        val tabs = LiveRoom.find(room, AudienceFragment::class.java)!!.binding.tabLayout
        // Tabs 1 and 2 are told apart by the scores 300 and 900 appearing in the audience
        // fragment's text.
        tabs.getTabAt(1)!!.select()
        AppStart.waitFor("day rank", 3000) { texts(AudienceFragment::class.java).contains("300") }
        tabs.getTabAt(2)!!.select()
        AppStart.waitFor("week rank", 3000) { texts(AudienceFragment::class.java).contains("900") }
    }

    @Test fun joiningTheFanClubShowsTheMembersSheetTasksAndBadge() {
        // The fan club button is clicked only once it is shown.
        AppStart.waitFor("fan club badge", 3000) { ui.binding.anchorInfo.btnFanClub.isShown }
        ui.binding.anchorInfo.btnFanClub.performClick()
        AppStart.waitFor("fan club", 3000) { LiveRoom.find(room, FanClubBottomSheet::class.java)?.view != null }
        LiveRoom.find(room, FanClubBottomSheet::class.java)!!.binding.flJoin.performClick()
        // "+10" showing in FanClubBottomSheetJoined marks the switch to the joined sheet.
        AppStart.waitFor("joined", 3000) { texts(FanClubBottomSheetJoined::class.java).contains("+10") }
        // single() also requires the join to have been posted exactly once, with only roomId.
        assertEquals(mapOf("roomId" to "r2"), BackendStub.posted["fansclub/join"]!!.single())
        // Compares the resource id the badge drawable was created from, read through Robolectric's
        // shadow, with the level 1 icon.
        assertEquals(DrawableIds.icon_fan_club_level_1, shadowOf(ui.binding.anchorInfo.ivLevel.drawable).createdFromResId)
    }

    @Test fun fanClubHelpOpensTheRulesPage() {
        AppStart.waitFor("fan club badge", 3000) { ui.binding.anchorInfo.btnFanClub.isShown }
        ui.binding.anchorInfo.btnFanClub.performClick()
        AppStart.waitFor("fan club", 3000) { LiveRoom.find(room, FanClubBottomSheet::class.java)?.view != null }
        LiveRoom.find(room, FanClubBottomSheet::class.java)!!.binding.ivHelp.performClick()
        AppStart.waitFor("rules page", 3000) { LiveRoom.find(room, LiveRoomFansClubWebFragment::class.java)?.view != null }
        // single() also requires the rules fragment to hold exactly one WebView.
        val web = LiveRoom.views(LiveRoom.find(room, LiveRoomFansClubWebFragment::class.java)!!.requireView(), android.webkit.WebView::class.java).single()
        // Only the last loaded URL is checked, and it only has to contain "fans".
        AppStart.waitFor("rules url", 3000) { shadowOf(web).lastLoadedUrl?.contains("fans") == true }
    }

    @Test fun theEnteredRoomShowsInTheWatchHistory() {
        // Waits until the visit has been posted to history/write before opening the panel that
        // lists history.
        AppStart.waitFor("watch recorded", 3000) { BackendStub.posted["history/write"] != null }
        ui.binding.distribution.moreButton.performClick()
        val row = { LiveRoom.find(room, MoreLiveForYouFragment::class.java)?.view?.let { v -> LiveRoom.views(v, RecyclerView::class.java)
            .firstOrNull { (it.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL && LiveRoom.texts(it).contains("Bruno") } } }
        AppStart.waitFor("history row", 5000) { row() != null }
        val header = row()!!
        val more = header.adapter!!.itemCount - 1 // the row's "more" end opens the full history
        // RecyclerView binds only positions in view, and findViewHolderForAdapterPosition returns
        // null for unbound ones, so the last position is scrolled to first.
        header.scrollToPosition(more)
        AppStart.waitFor("more end", 3000) { header.findViewHolderForAdapterPosition(more) != null }
        header.findViewHolderForAdapterPosition(more)!!.itemView.performClick()
        AppStart.waitFor("watch history", 3000) { texts(WatchHistoryFragment::class.java).contains("Bruno") }
        // Exactly one history write must have been posted, and its artId must be the room id r2.
        assertEquals("r2", (BackendStub.posted["history/write"]!!.single() as Map<*, *>)["artId"])
    }
}
