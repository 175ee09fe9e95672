/*
 * Tests a live anchor's PK features against BackendStub. Each test goes live, then either clicks
 * through the PK screens or injects server pushes through push and pushPk, and checks both the
 * visible UI and the request bodies recorded in BackendStub.posted. push waits until the anchor's
 * ws/30001 join has been posted, so nothing is pushed before her room can receive it. pushPk
 * rebuilds a full room status from the live room view model's current room, with a PK session pk1
 * that pairs Ana (u1) in her own room with Bruno (u2) in r2. The ui and openPk helpers find the
 * streaming UI fragment and open the matching list.
 */
package com.dormelor.app.stream

import android.app.ActivityManager
import android.content.pm.ConfigurationInfo
import com.dormelor.app.AppStart
import com.dormelor.app.Session
import com.dormelor.app.live.stream.LiveStreamingUiFragment
import com.dormelor.app.live.stream.PkMatchingFragment
import android.view.View
import android.widget.TextView
import app.res.ViewIds
import com.dormelor.app.live.stream.FragmentInPkExitMenu
import com.dormelor.app.live.stream.FragmentInPkMenu
import com.dormelor.app.live.stream.LiveStreamActivity
import com.dormelor.app.live.stream.PkRecordFragment
import com.dormelor.app.live.stream.PkSettingsBlockTodayFragment
import com.dormelor.app.live.stream.PkSettingsFragment
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import com.dormelor.app.live.stream.LiveStreamStreamerFragment
import com.dormelor.app.live.stream.PkInviteCardFragment
import com.dormelor.app.live.stream.PkInviteSearchFragment
import org.robolectric.shadows.ShadowToast
import com.ss.bytertc.engine.RTCRoom
import com.dormelor.app.stream.LiveStreamTest.Companion.goLive
import com.dormelor.app.stream.LiveStreamTest.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.backend.BackendStub

/** PK as an anchor: the PK button opens matching; inviting a live anchor; a PK under way, its result and its end; records, settings, blocks. */
@RunWith(RobolectricTestRunner::class)
class PkTest : SignedInAnchor() {
    @Test
    fun pkButtonListsLiveAnchorsAndInvitesOne() {
        val live = goLive("Ana sings")
        val ui = live.supportFragmentManager.fragments.filterIsInstance<LiveStreamingUiFragment>().single()
        ui.binding.toolBar.btnPk.performClick()
        val pk = waitFor { ui.childFragmentManager.fragments.filterIsInstance<PkMatchingFragment>().firstOrNull()?.takeIf { it.isResumed } }
        // Polls until u2 is in the adapter and yields its index; takeIf turns the -1 of a missing
        // item into null, so waitFor keeps polling.
        val bruno = waitFor { pk.adapter.items.indexOfFirst { it.userId == "u2" }.takeIf { it >= 0 } }
        // Bruno starts uninvited, so the isInvited check after the click shows that the click
        // changed it.
        assertEquals(false, pk.adapter.items[bruno].isInvited)
        // Row 0 of the list is the random-match header.
        waitFor { pk.binding.recyclerView.findViewHolderForAdapterPosition(bruno + 1) }!!.itemView
            .findViewById<android.view.View>(app.res.ViewIds.btn_invite)!!.performClick()
        // Waits for Bruno's item to flip to invited. If Bruno is at index 0 of items, the holder
        // clicked above was at adapter position 1.
        waitFor { pk.adapter.items.firstOrNull { it.userId == "u2" && it.isInvited } }
        // single() also fails if the click posted more than one invite.
        assertEquals("u2", (BackendStub.posted["pk/matching/invite"]!!.single() as Map<*, *>)["userId"])
    }

    @Test
    fun acceptedPkShowsTheBarsThenTheResult() {
        val ui = ui(goLive("Ana sings"))
        // No PK status has arrived yet, so the PK bar is hidden.
        assertFalse(ui.binding.pkBar.root.isShown)
        // Push type 90015 with result 1 and user Bruno, for PK session pk1; the PK bar is then
        // expected once a PK status follows.
        push(90015, mapOf("id" to "n1", "sessionId" to "pk1", "user" to user("u2", "Bruno"), "result" to 1))
        // Status 3 with Ana at 120 and Bruno at 80: Ana's score lands in the left text and Bruno's
        // in the right.
        pushPk(ui, 3, 120, 80)
        waitFor { ui.binding.pkBar.tvLeft.text.takeIf { it == "120" } }
        assertTrue(ui.binding.pkBar.root.isShown)
        // The video: Ana's and Bruno's tiles side by side.
        val video = (ui.requireActivity().supportFragmentManager.findFragmentById(ViewIds.live_streaming_stream_container) as LiveStreamStreamerFragment).binding.liveStreamLayout
        // The streamer layout's adapter must hold exactly two tiles, one for each side.
        waitFor { video.adapter?.itemCount?.takeIf { it == 2 } }
        assertEquals("80", ui.binding.pkBar.tvRight.text.toString())
        // With 150 against 80 Ana leads, so her side of the info bar must read win and Bruno's
        // lose.
        pushPk(ui, 17, 150, 80) // the fight is over: its result
        AppStart.waitFor("PK result", 3000) { ui.binding.pkInfoBar.self.text.toString() == "win" }
        assertEquals("lose", ui.binding.pkInfoBar.other.text.toString())
    }

    @Test
    fun exitingThePkTerminatesItAndTheBarsGo() {
        val ui = ui(goLive("Ana sings"))
        // Status 3 with Ana at 10 and Bruno at 20; the left bar text then shows 10.
        pushPk(ui, 3, 10, 20)
        waitFor { ui.binding.pkBar.tvLeft.text.takeIf { it == "10" } }
        // The stream is relayed to Bruno's room. The stream's own setup can drop the relay while its token is
        // fetched; the server's next status starts it again.
        var looks = 0
        // Each poll passes once exactly one forward targets r2. On every 20th failed look, pushPk
        // resends the status with Ana's score raised by looks (look 20 pushes 30), and the false
        // keeps that branch from ending the wait.
        AppStart.waitFor("relay to r2", 15000) { RTCRoom.forwarding.singleOrNull()?.roomId == "r2" || (++looks % 20 == 0 && false.also { pushPk(ui, 3, 10 + looks, 20) }) }
        ui.binding.toolBar.btnPk.performClick()
        // During a PK the PK button opens the in-PK menu, whose title must name the opponent
        // Bruno.
        val menu = waitFor { ui.childFragmentManager.fragments.filterIsInstance<FragmentInPkMenu>().firstOrNull()?.takeIf { it.binding.title.text.contains("Bruno") } }
        menu.binding.btnExit.performClick()
        val exit = waitFor { ui.childFragmentManager.fragments.filterIsInstance<FragmentInPkExitMenu>().firstOrNull()?.takeIf { it.isResumed } }
        exit.binding.flExit.performClick()
        // Waits for the terminate request, then checks that it named the session pk1 that pushPk
        // sent.
        waitFor { BackendStub.posted["pk/terminate"] }
        assertEquals("pk1", (BackendStub.posted["pk/terminate"]!!.single() as Map<*, *>)["sessionId"])
        pushPk(ui, 1, 0, 0, pk = false) // the server's next room status: no PK
        AppStart.waitFor("PK bar gone", 3000) { !ui.binding.pkBar.root.isShown }
        // Once no PK is reported, the relay to r2 must be dropped as well, leaving no forward.
        waitFor { RTCRoom.forwarding.takeIf { it.isEmpty() } }
    }

    @Test
    fun pkRecordsListThePastOpponentAndInviteHer() {
        val pk = openPk(goLive("Ana sings"))
        // btnTime opens the records list as a child of the matching fragment.
        pk.binding.btnTime.performClick()
        val records = waitFor { pk.childFragmentManager.fragments.filterIsInstance<PkRecordFragment>().firstOrNull()?.takeIf { it.isResumed } }
        val row = waitFor { records.binding.recyclerView.findViewHolderForAdapterPosition(0)?.itemView }
        // The first record's button must carry the pk_invite text before it is clicked.
        assertEquals("pk_invite", row.findViewById<TextView>(ViewIds.btn)!!.text.toString())
        row.findViewById<View>(ViewIds.btn)!!.performClick()
        waitFor { BackendStub.posted["pk/matching/invite"] }
        // The expected source is a Long, because map equality compares the boxed values and an Int
        // 3 would not equal a Long 3.
        assertEquals(mapOf("userId" to "u2", "source" to 3L), BackendStub.posted["pk/matching/invite"]!!.single())
    }

    @Test
    fun pkSettingsSaveTheAcceptSwitchAndUnblockAnAnchor() {
        val pk = openPk(goLive("Ana sings"))
        pk.binding.btnSetting.performClick()
        // Waits until the loaded settings have turned the accept switch on, so the click below
        // turns it off.
        val settings = waitFor { pk.childFragmentManager.fragments.filterIsInstance<PkSettingsFragment>().firstOrNull()?.takeIf { it.binding.acceptPkSwitch.isChecked } }
        settings.binding.acceptPkSwitch.performClick()
        // loading the settings posts the loaded value back (acceptable=true); the click posts false after it
        waitFor { BackendStub.posted["pk/anchor/config"]?.lastOrNull()?.takeIf { (it as Map<*, *>)["acceptable"] == false } }
        settings.binding.blockPkLayout.performClick()
        // The block list opens as a child of the settings fragment, not of the matching fragment.
        val blocks = waitFor { settings.childFragmentManager.fragments.filterIsInstance<PkSettingsBlockTodayFragment>().firstOrNull()?.takeIf { it.isResumed } }
        val row = waitFor { blocks.binding.recyclerView.findViewHolderForAdapterPosition(0)?.itemView }
        // The first blocked anchor shown is Carla; removing her row must post her id u3.
        assertEquals("Carla", row.findViewById<TextView>(ViewIds.tv_title)!!.text.toString())
        row.findViewById<View>(ViewIds.btn_remove)!!.performClick()
        // Removing the only row leaves the adapter empty.
        waitFor { blocks.binding.recyclerView.adapter!!.itemCount.takeIf { it == 0 } }
        assertEquals("u3", (BackendStub.posted["pk/block/today/remove"]!!.single() as Map<*, *>)["userId"])
    }

    @Test
    fun randomMatchStartsAndStops() {
        val pk = openPk(goLive("Ana sings"))
        // A lambda rather than a value: each call looks up row 0 again, so every check reads the
        // button as it is now.
        val send = { waitFor { pk.binding.recyclerView.findViewHolderForAdapterPosition(0) }!!.itemView.findViewById<TextView>(ViewIds.btn_send_random)!! }
        send().performClick()
        // The first click starts matching: the label becomes pk_matching and a start request is
        // recorded.
        waitFor { send().takeIf { it.text == "pk_matching" } }
        assertTrue(BackendStub.posted.containsKey("pk/matching/start"))
        send().performClick()
        // A second click stops matching, restores pk_send_random and records a stop request.
        waitFor { send().takeIf { it.text == "pk_send_random" } }
        assertTrue(BackendStub.posted.containsKey("pk/matching/stop"))
    }

    @Test
    fun anInviteFromAnotherAnchorShowsTheCardAndAcceptingReachesTheServer() {
        val live = goLive("Ana sings")
        // Push type 90014 with session pk2. The card is found by the tag pk_invite_card_pk2, which
        // contains that session id.
        push(90014, mapOf("sessionId" to "pk2"))
        val card = waitFor { (live.supportFragmentManager.findFragmentByTag("pk_invite_card_pk2") as PkInviteCardFragment?)?.takeIf { it.isResumed } }
        card.binding.btnYes.performClick()
        // The server asks the anchor ready; her ready starts the PK with Bruno (who invited her): the PK bar shows both at 0.
        AppStart.waitFor("PK started", 10000) { ui(live).binding.pkBar.root.isShown }
        assertEquals("0", ui(live).binding.pkBar.tvRight.text.toString())
        // ready is posted exactly once, with true and the invite's session pk2.
        assertEquals(mapOf("ready" to true, "sessionId" to "pk2"), BackendStub.posted["pk/matching/ready"]!!.single())
    }

    @Test
    fun aRefusedInviteIsToldOnTheStreamScreen() {
        goLive("Ana sings")
        // The same push type as the accepted PK test, but with result 0; the toast text ends with
        // Bruno's nickname from the pushed user.
        push(90015, mapOf("id" to "n2", "sessionId" to "pk3", "user" to user("u2", "Bruno"), "result" to 0))
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "s_pk_refused Bruno" } }
    }

    @Test
    fun searchFindsALiveAnchorAndInvitesHim() {
        val pk = openPk(goLive("Ana sings"))
        pk.binding.btnSearch.performClick()
        val search = waitFor { pk.childFragmentManager.fragments.filterIsInstance<PkInviteSearchFragment>().firstOrNull()?.takeIf { it.isResumed } }
        // Typing bru is enough for the search to return Bruno as its first row.
        search.binding.editText.setText("bru")
        val row = waitFor { search.binding.recyclerView.findViewHolderForAdapterPosition(0)?.itemView }
        assertEquals("Bruno", row.findViewById<TextView>(ViewIds.tv_title)!!.text.toString())
        val invite = row.findViewById<TextView>(ViewIds.btn)!!
        assertEquals("pk_invite", invite.text.toString())
        invite.performClick()
        waitFor { BackendStub.posted["pk/matching/invite"] }
        // After the invite, row 0's button is read again until it shows pk_invite_cancel.
        waitFor { search.binding.recyclerView.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(ViewIds.btn)?.takeIf { it.text == "pk_invite_cancel" } }
        // The search invite posts the same body as the records invite: u2 with the Long source 3.
        assertEquals(mapOf("userId" to "u2", "source" to 3L), BackendStub.posted["pk/matching/invite"]!!.single())
    }

    @Test
    fun pkMenuStartsAnotherRoundAfterTheResult() {
        val ui = ui(goLive("Ana sings"))
        // Status 17 with Ana at 10 and Bruno at 20 shows the result with Ana losing.
        pushPk(ui, 17, 10, 20)
        waitFor { ui.binding.pkInfoBar.self.text.takeIf { it == "lose" } }
        ui.binding.toolBar.btnPk.performClick()
        val menu = waitFor { ui.childFragmentManager.fragments.filterIsInstance<FragmentInPkMenu>().firstOrNull()?.takeIf { it.binding.title.text.contains("Bruno") } }
        // btnAgain asks for another round against Bruno; the toast confirms the invite.
        menu.binding.btnAgain.performClick()
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "live_in_pk_restart_invited" } }
        // Once the PK is over, the PK list shows Bruno invited again.
        pushPk(ui, 1, 0, 0, pk = false)
        AppStart.waitFor("PK bar gone", 3000) { !ui.binding.pkBar.root.isShown }
        ui.binding.toolBar.btnPk.performClick()
        val pk = waitFor { ui.childFragmentManager.fragments.filterIsInstance<PkMatchingFragment>().firstOrNull()?.takeIf { it.isResumed } }
        // After the PK ends, the matching list shows Bruno as already invited.
        waitFor { pk.adapter.items.firstOrNull { it.userId == "u2" && it.isInvited } }
    }

    /**
     * Each live activity holds exactly one streaming UI fragment; single() fails if there are none
     * or several.
     */
    private fun ui(live: LiveStreamActivity) = live.supportFragmentManager.fragments.filterIsInstance<LiveStreamingUiFragment>().single()

    /**
     * Clicks the PK button and returns the matching fragment once it is resumed. It only works
     * outside a PK, because during one the same button opens the in-PK menu.
     */
    private fun openPk(live: LiveStreamActivity): PkMatchingFragment {
        val ui = ui(live)
        ui.binding.toolBar.btnPk.performClick()
        return waitFor { ui.childFragmentManager.fragments.filterIsInstance<PkMatchingFragment>().firstOrNull()?.takeIf { it.isResumed } }
    }

    /**
     * numId comes from the id: u2 drops its first character, parses 2 and gives 100002. An id
     * whose tail is not a number makes toInt throw.
     */
    private fun user(id: String, name: String) = mapOf("userId" to id, "numId" to 100000 + id.drop(1).toInt(), "nickname" to name, "level" to 1)

    /** A push to the anchor once her join of her room is in (what the server then sends to her room reaches her, as on a user's live screen). */
    private fun push(type: Int, data: Any?) {
        // Fails after 10 seconds if no ws/30001 request was ever recorded.
        AppStart.waitFor("anchor in her room", 10000) { BackendStub.posted["ws/30001"] != null }
        BackendStub.push(type, data)
    }

    /** The room status the server pushes to the anchor's room: live [status] bits, with Ana's and Bruno's PK scores when [pk]. */
    private fun pushPk(ui: LiveStreamingUiFragment, status: Int, ana: Int, bruno: Int, pk: Boolean = true) {
        // Waits until the view model holds a room, so its roomId and sessionId can be echoed back
        // in the status.
        val room = waitFor { ui.liveRoomViewModel.room.value }
        // Builds one PK side: the user, the room and the score, with an empty top list, winning 0
        // and not paused.
        fun anchor(id: String, name: String, room: String, score: Int) = mapOf("user" to user(id, name), "roomId" to room, "score" to score, "top" to emptyList<Any>(), "winning" to 0, "paused" to false)
        // With pk false, pkStatus is null, which the tests use to end the PK. With pk true the PK
        // session id is pk1, Ana is in the current room and Bruno is in r2.
        push(90005, mapOf("roomId" to room.roomId, "anchor" to user("u1", "Ana"), "sessionId" to room.sessionId, "sessionStartAt" to 0, "stopReason" to 0, "online" to 3,
            "rank10" to emptyList<Any>(), "likes" to 0, "status" to status, "paused" to false, "luckyScore" to 0, "mute" to false,
            "pkStatus" to if (pk) mapOf("sessionId" to "pk1", "anchors" to listOf(anchor("u1", "Ana", room.roomId, ana), anchor("u2", "Bruno", "r2", bruno)),
                "ongoingCountdown" to 60, "publishCountdown" to 10, "winner" to "", "linkedAt" to 0) else null))
    }
}
